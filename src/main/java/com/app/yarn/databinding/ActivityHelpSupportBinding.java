/*
 * Binds the help-and-support layout to typed view references. The inflate overloads create the
 * view tree and hand its root to bind, which looks up the required children in a fixed order and
 * only then builds the binding through the private constructor. One field, rlHelpSupport, is not
 * looked up at all but is the root itself, so it and getRoot return the same object. A missing
 * child stops the lookups and makes bind throw with that view's resource name.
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

public final class ActivityHelpSupportBinding implements ViewBinding {
  /**
   * Refers to the same view as rlHelpSupport; both are set from the root bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edMessage;

  @NonNull
  public final EditText edSubject;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbMainHelpSupport;

  @NonNull
  public final RelativeLayout rlHelpSupport;

  @NonNull
  public final RelativeLayout rlMainHelpSupport;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, once every looked-up child is non-null.
   */
  private ActivityHelpSupportBinding(@NonNull RelativeLayout rootView, @NonNull EditText edMessage,
      @NonNull EditText edSubject, @NonNull ImageView ivBack,
      @NonNull ProgressBar pbMainHelpSupport, @NonNull RelativeLayout rlHelpSupport,
      @NonNull RelativeLayout rlMainHelpSupport, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView tvMessage, @NonNull TextView tvSubject, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edMessage = edMessage;
    this.edSubject = edSubject;
    this.ivBack = ivBack;
    this.pbMainHelpSupport = pbMainHelpSupport;
    this.rlHelpSupport = rlHelpSupport;
    this.rlMainHelpSupport = rlMainHelpSupport;
    this.toolbarLayout = toolbarLayout;
    this.tvMessage = tvMessage;
    this.tvSubject = tvSubject;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attachToRoot stays
    // false so the inflater returns the layout's root, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_help_support, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this block carries the last assigned id to the error path; falling through to
    // the return is the only way to succeed.
    missingId: {
      id = R.id.edMessage;
      EditText edMessage = ViewBindings.findChildViewById(rootView, R.id.edMessage);
      if (edMessage == null) {
        break missingId;
      }

      id = R.id.edSubject;
      EditText edSubject = ViewBindings.findChildViewById(rootView, R.id.edSubject);
      if (edSubject == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbMainHelpSupport;
      ProgressBar pbMainHelpSupport = ViewBindings.findChildViewById(rootView,
          R.id.pbMainHelpSupport);
      if (pbMainHelpSupport == null) {
        break missingId;
      }

      // The root is used as is rather than looked up, and id is not updated, so this step can
      // never be the one reported as missing; the cast fails with ClassCastException if the layout
      // root is not a RelativeLayout.
      RelativeLayout rlHelpSupport = (RelativeLayout) rootView;

      id = R.id.rlMainHelpSupport;
      RelativeLayout rlMainHelpSupport = ViewBindings.findChildViewById(rootView,
          R.id.rlMainHelpSupport);
      if (rlMainHelpSupport == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, R.id.tvSubject);
      if (tvSubject == null) {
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

      // The root is cast again for the private root field, so rootView and rlHelpSupport hold the
      // same object.
      return new ActivityHelpSupportBinding((RelativeLayout) rootView, edMessage, edSubject, ivBack,
          pbMainHelpSupport, rlHelpSupport, rlMainHelpSupport, toolbarLayout, tvMessage, tvSubject,
          tvSubmit, tvTitle);
    }
    // For example, if edMessage and edSubject exist but ivBack does not, id is R.id.ivBack when
    // the break happens, so the message names ivBack and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
