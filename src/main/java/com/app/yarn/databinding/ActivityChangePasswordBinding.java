/*
 * Holds typed references to the views of the change-password screen, so callers avoid repeated
 * findViewById calls. inflate builds the view tree from R.layout.activity_change_password and
 * hands it to bind. bind looks up every required child by ID and builds the instance only if all
 * of them are found. The fields are final and set once in the private constructor, so inflate and
 * bind are the only ways to get an instance.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * This is the same object as rlChangePassword, because bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edConfirmPassword;

  @NonNull
  public final EditText edNewPassword;

  @NonNull
  public final EditText edOldPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbMainChangePassword;

  /**
   * Not looked up by ID: bind casts the root view itself into this field.
   */
  @NonNull
  public final RelativeLayout rlChangePassword;

  @NonNull
  public final RelativeLayout rlMainChangePassword;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final TextView tvNewPassword;

  @NonNull
  public final TextView tvOldPassword;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edConfirmPassword, @NonNull EditText edNewPassword,
      @NonNull EditText edOldPassword, @NonNull ImageView ivBack,
      @NonNull ProgressBar pbMainChangePassword, @NonNull RelativeLayout rlChangePassword,
      @NonNull RelativeLayout rlMainChangePassword, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView tvConfirmPassword, @NonNull TextView tvNewPassword,
      @NonNull TextView tvOldPassword, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edConfirmPassword = edConfirmPassword;
    this.edNewPassword = edNewPassword;
    this.edOldPassword = edOldPassword;
    this.ivBack = ivBack;
    this.pbMainChangePassword = pbMainChangePassword;
    this.rlChangePassword = rlChangePassword;
    this.rlMainChangePassword = rlMainChangePassword;
    this.toolbarLayout = toolbarLayout;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvNewPassword = tvNewPassword;
    this.tvOldPassword = tvOldPassword;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root element are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // without adding the view. It also makes inflate return the layout root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // Setting attachToParent to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root of this layout, because the root is cast to RelativeLayout. Lookups run in the
   * order below and stop at the first absent view, so only that view is named in the error even if
   * several are missing.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edConfirmPassword;
      EditText edConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edNewPassword;
      EditText edNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edNewPassword == null) {
        break missingId;
      }

      id = R.id.edOldPassword;
      EditText edOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (edOldPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbMainChangePassword;
      ProgressBar pbMainChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (pbMainChangePassword == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself is this view. If the root is not
      // a RelativeLayout, the cast throws ClassCastException rather than the missing-view error.
      RelativeLayout rlChangePassword = (RelativeLayout) rootView;

      id = R.id.rlMainChangePassword;
      RelativeLayout rlMainChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (rlMainChangePassword == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvConfirmPassword;
      TextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tvNewPassword;
      TextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tvOldPassword;
      TextView tvOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPassword == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All thirteen child references and the root are non-null here, which matches the @NonNull
      // fields.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, edConfirmPassword,
          edNewPassword, edOldPassword, ivBack, pbMainChangePassword, rlChangePassword,
          rlMainChangePassword, toolbarLayout, tvConfirmPassword, tvNewPassword, tvOldPassword,
          tvSubmit, tvTitle);
    }
    // id still holds the ID of the lookup that failed, because each break comes right after its
    // assignment. getResourceName turns that ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
