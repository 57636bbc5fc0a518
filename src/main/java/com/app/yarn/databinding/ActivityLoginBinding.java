/*
 * Binds the login layout to sixteen typed view references plus its root. The inflate overloads
 * produce the view tree and pass its root to bind. bind looks up each child in field order and
 * stops at the first one absent, so only a full pass reaches the private constructor. Every field
 * is final and set once, so a binding stays tied to the tree it was made from. A failed lookup
 * ends in a NullPointerException that carries the resource name of the missing view.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etEmailId;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivSignin;

  @NonNull
  public final ProgressBar pbMain;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvDontHaveAccount;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvSignInYourAccount;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvSignin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelcomeBack;

  /**
   * Private; called only from bind, with all sixteen views non-null and passed in the same order
   * as the fields.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText etEmailId,
      @NonNull EditText etPassword, @NonNull ImageView ivBack, @NonNull ImageView ivEye,
      @NonNull ImageView ivSignin, @NonNull ProgressBar pbMain, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView tvDontHaveAccount, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvSignInYourAccount, @NonNull TextView tvSignUp, @NonNull TextView tvSignin,
      @NonNull TextView tvTitle, @NonNull TextView tvWelcomeBack) {
    this.rootView = rootView;
    this.etEmailId = etEmailId;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivEye = ivEye;
    this.ivSignin = ivSignin;
    this.pbMain = pbMain;
    this.rlMain = rlMain;
    this.rlPassword = rlPassword;
    this.toolbarLayout = toolbarLayout;
    this.tvDontHaveAccount = tvDontHaveAccount;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignInYourAccount = tvSignInYourAccount;
    this.tvSignUp = tvSignUp;
    this.tvSignin = tvSignin;
    this.tvTitle = tvTitle;
    this.tvWelcomeBack = tvWelcomeBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's root; attaching, when asked
    // for, is done explicitly next.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it; the
    // root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Sixteen lookups follow, each setting id before searching; a null from any of them breaks out
    // with id still naming that view.
    missingId: {
      id = R.id.etEmailId;
      EditText etEmailId = ViewBindings.findChildViewById(rootView, R.id.etEmailId);
      if (etEmailId == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, R.id.etPassword);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, R.id.ivEye);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ivSignin;
      ImageView ivSignin = ViewBindings.findChildViewById(rootView, R.id.ivSignin);
      if (ivSignin == null) {
        break missingId;
      }

      id = R.id.pbMain;
      ProgressBar pbMain = ViewBindings.findChildViewById(rootView, R.id.pbMain);
      if (pbMain == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, R.id.rlMain);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlPassword;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, R.id.rlPassword);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvDontHaveAccount;
      TextView tvDontHaveAccount = ViewBindings.findChildViewById(rootView, R.id.tvDontHaveAccount);
      if (tvDontHaveAccount == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, R.id.tvForgotPassword);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvSignInYourAccount;
      TextView tvSignInYourAccount = ViewBindings.findChildViewById(rootView,
          R.id.tvSignInYourAccount);
      if (tvSignInYourAccount == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, R.id.tvSignUp);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tvSignin;
      TextView tvSignin = ViewBindings.findChildViewById(rootView, R.id.tvSignin);
      if (tvSignin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWelcomeBack;
      TextView tvWelcomeBack = ViewBindings.findChildViewById(rootView, R.id.tvWelcomeBack);
      if (tvWelcomeBack == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; any other type fails with
      // ClassCastException, not the missing-view message.
      return new ActivityLoginBinding((RelativeLayout) rootView, etEmailId, etPassword, ivBack, ivEye,
          ivSignin, pbMain, rlMain, rlPassword, toolbarLayout, tvDontHaveAccount, tvForgotPassword,
          tvSignInYourAccount, tvSignUp, tvSignin, tvTitle, tvWelcomeBack);
    }
    // Example: if every view up to rlMain is found and rlPassword is absent, id is
    // R.id.rlPassword, getResourceName turns it into a name such as package:id/rlPassword, and the
    // remaining eight views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of bind and both inflate overloads
    // without a declared throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
