/*
 * Binds the forgot-password layout to typed view references. The inflate overloads build the view
 * tree and pass its root to bind, which finds each required child by id in a fixed order, and only
 * then calls the private constructor to hold them. The eleven public fields are final, so a
 * binding stays tied to the one tree it was made from. If any lookup fails, no binding is made and
 * bind throws a NullPointerException naming the first id that was not found.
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etEmailId;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSignin;

  @NonNull
  public final ProgressBar pbMainForgotPassword;

  @NonNull
  public final RelativeLayout rlForgotPassword;

  @NonNull
  public final RelativeLayout rlMainForgotPassword;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvResetPasswordLinkMail;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; each
   * argument is stored unchanged.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etEmailId, @NonNull ImageView ivBack, @NonNull ImageView ivSignin,
      @NonNull ProgressBar pbMainForgotPassword, @NonNull RelativeLayout rlForgotPassword,
      @NonNull RelativeLayout rlMainForgotPassword, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvResetPasswordLinkMail,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etEmailId = etEmailId;
    this.ivBack = ivBack;
    this.ivSignin = ivSignin;
    this.pbMainForgotPassword = pbMainForgotPassword;
    this.rlForgotPassword = rlForgotPassword;
    this.rlMainForgotPassword = rlMainForgotPassword;
    this.toolbarLayout = toolbarLayout;
    this.tvForgotPassword = tvForgotPassword;
    this.tvResetPasswordLinkMail = tvResetPasswordLinkMail;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, even when attachToParent is true, so the inflater
    // returns the layout's own root rather than the parent; the parent is passed only so the root
    // gets layout params that suit that container.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; the
    // root is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // set to the view that was missing; only a full pass through every lookup reaches the return.
    missingId: {
      id = R.id.etEmailId;
      EditText etEmailId = ViewBindings.findChildViewById(rootView, R.id.etEmailId);
      if (etEmailId == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSignin;
      ImageView ivSignin = ViewBindings.findChildViewById(rootView, R.id.ivSignin);
      if (ivSignin == null) {
        break missingId;
      }

      id = R.id.pbMainForgotPassword;
      ProgressBar pbMainForgotPassword = ViewBindings.findChildViewById(rootView,
          R.id.pbMainForgotPassword);
      if (pbMainForgotPassword == null) {
        break missingId;
      }

      id = R.id.rlForgotPassword;
      RelativeLayout rlForgotPassword = ViewBindings.findChildViewById(rootView,
          R.id.rlForgotPassword);
      if (rlForgotPassword == null) {
        break missingId;
      }

      id = R.id.rlMainForgotPassword;
      RelativeLayout rlMainForgotPassword = ViewBindings.findChildViewById(rootView,
          R.id.rlMainForgotPassword);
      if (rlMainForgotPassword == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, R.id.tvForgotPassword);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvResetPasswordLinkMail;
      TextView tvResetPasswordLinkMail = ViewBindings.findChildViewById(rootView,
          R.id.tvResetPasswordLinkMail);
      if (tvResetPasswordLinkMail == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, R.id.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, etEmailId, ivBack,
          ivSignin, pbMainForgotPassword, rlForgotPassword, rlMainForgotPassword, toolbarLayout,
          tvForgotPassword, tvResetPasswordLinkMail, tvSubmit, tvTitle);
    }
    // Reached only by a break. For example, if etEmailId and ivBack were found but ivSignin was
    // not, id holds R.id.ivSignin and the message ends with a name such as package:id/ivSignin;
    // later ids are never checked, so only the first absence is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
