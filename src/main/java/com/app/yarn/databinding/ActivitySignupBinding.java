/*
 * Holds typed references to the root and thirty-one child views of the activity_signup layout, so
 * calling code reads fields instead of searching the tree. inflate builds the tree from
 * R.layout.activity_signup and passes it to bind, which looks up each child by the R.id of the
 * same name. If a child is missing, bind stops with a NullPointerException naming the first id it
 * cannot find; otherwise it hands the views to the private constructor. The root must be a
 * RelativeLayout, and since every field is final, one instance stays tied to the single tree it
 * was built from.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

/**
 * Instances exist only through bind, which hands the constructor a non-null view for each field or
 * throws before constructing anything.
 */
public final class ActivitySignupBinding implements ViewBinding {
  /**
   * Root of the tree the fields below were found in; kept private and reachable only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child whose R.id has the same name as the field, found under
   * rootView by bind; none of them is ever null.
   */
  @NonNull
  public final CheckBox cbTermsCondition;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmailId;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirmEye;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivSignin;

  @NonNull
  public final LinearLayout llOr;

  @NonNull
  public final ProgressBar pbMain1;

  @NonNull
  public final RelativeLayout rlAlreadyUser;

  @NonNull
  public final RelativeLayout rlConfirmPassword;

  @NonNull
  public final RelativeLayout rlMain1;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlTermsCondition;

  /**
   * NestedScrollView comes from androidx.core, so the view carrying R.id.scroll must be that class
   * or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvAlreadyUser;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvContinueWithApple;

  @NonNull
  public final TextView tvContinueWithGoogle;

  @NonNull
  public final TextView tvIAgree;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignInYourAccount;

  @NonNull
  public final TextView tvSignup;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTermsCondition;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references without checking them, relying on the null checks in bind. Most parameters
   * share a type, so a swapped argument in the call from bind would still compile and put one view
   * in another's field; keep the two lists in the same order.
   */
  private ActivitySignupBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbTermsCondition,
      @NonNull EditText etConfirmPassword, @NonNull EditText etEmailId,
      @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etPassword,
      @NonNull ImageView ivBack, @NonNull ImageView ivConfirmEye, @NonNull ImageView ivEye,
      @NonNull ImageView ivSignin, @NonNull LinearLayout llOr, @NonNull ProgressBar pbMain1,
      @NonNull RelativeLayout rlAlreadyUser, @NonNull RelativeLayout rlConfirmPassword,
      @NonNull RelativeLayout rlMain1, @NonNull RelativeLayout rlPassword,
      @NonNull RelativeLayout rlTermsCondition, @NonNull NestedScrollView scroll,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView tvAlreadyUser,
      @NonNull TextView tvAnd, @NonNull TextView tvContinueWithApple,
      @NonNull TextView tvContinueWithGoogle, @NonNull TextView tvIAgree,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvSignIn,
      @NonNull TextView tvSignInYourAccount, @NonNull TextView tvSignup, @NonNull TextView tvSubmit,
      @NonNull TextView tvTermsCondition, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbTermsCondition = cbTermsCondition;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmailId = etEmailId;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivConfirmEye = ivConfirmEye;
    this.ivEye = ivEye;
    this.ivSignin = ivSignin;
    this.llOr = llOr;
    this.pbMain1 = pbMain1;
    this.rlAlreadyUser = rlAlreadyUser;
    this.rlConfirmPassword = rlConfirmPassword;
    this.rlMain1 = rlMain1;
    this.rlPassword = rlPassword;
    this.rlTermsCondition = rlTermsCondition;
    this.scroll = scroll;
    this.toolbarLayout = toolbarLayout;
    this.tvAlreadyUser = tvAlreadyUser;
    this.tvAnd = tvAnd;
    this.tvContinueWithApple = tvContinueWithApple;
    this.tvContinueWithGoogle = tvContinueWithGoogle;
    this.tvIAgree = tvIAgree;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSignIn = tvSignIn;
    this.tvSignInYourAccount = tvSignInYourAccount;
    this.tvSignup = tvSignup;
    this.tvSubmit = tvSubmit;
    this.tvTermsCondition = tvTermsCondition;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers need no cast to
   * use layout methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams from the root's layout_ attributes, so a
   * container that later adds the view falls back to its own default params.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent only supplies the LayoutParams type for the root; whether the root joins
   * parent is decided by attachToParent alone.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the single attach
    // point and the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so callers
    // asking to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same missing-view check covers freshly inflated
    // trees and trees handed straight to bind.
    return bind(root);
  }

  /**
   * Works on any tree already built from this layout; lookups run in field order and stop at the
   * first absent id.
   */
  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The normal path returns from inside this labeled block, so the lines after it run only after
    // a break, with id still holding the id that was not found.
    missingId: {
      id = R.id.cbTermsCondition;
      // findChildViewById is generic, so the cast to CheckBox happens at this assignment: a view
      // with this id but another class throws ClassCastException here, not the missing-view error.
      CheckBox cbTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsCondition == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      // For example, if both etEmailId and tvTitle were absent, bind would break here and the
      // message would name etEmailId only, ending in :id/etEmailId.
      id = R.id.etEmailId;
      EditText etEmailId = ViewBindings.findChildViewById(rootView, id);
      if (etEmailId == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivConfirmEye;
      ImageView ivConfirmEye = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmEye == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ivSignin;
      ImageView ivSignin = ViewBindings.findChildViewById(rootView, id);
      if (ivSignin == null) {
        break missingId;
      }

      id = R.id.llOr;
      LinearLayout llOr = ViewBindings.findChildViewById(rootView, id);
      if (llOr == null) {
        break missingId;
      }

      id = R.id.pbMain1;
      ProgressBar pbMain1 = ViewBindings.findChildViewById(rootView, id);
      if (pbMain1 == null) {
        break missingId;
      }

      id = R.id.rlAlreadyUser;
      RelativeLayout rlAlreadyUser = ViewBindings.findChildViewById(rootView, id);
      if (rlAlreadyUser == null) {
        break missingId;
      }

      id = R.id.rlConfirmPassword;
      RelativeLayout rlConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirmPassword == null) {
        break missingId;
      }

      id = R.id.rlMain1;
      RelativeLayout rlMain1 = ViewBindings.findChildViewById(rootView, id);
      if (rlMain1 == null) {
        break missingId;
      }

      id = R.id.rlPassword;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rlTermsCondition;
      RelativeLayout rlTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (rlTermsCondition == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvAlreadyUser;
      TextView tvAlreadyUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyUser == null) {
        break missingId;
      }

      id = R.id.tvAnd;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tvContinueWithApple;
      TextView tvContinueWithApple = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWithApple == null) {
        break missingId;
      }

      id = R.id.tvContinueWithGoogle;
      TextView tvContinueWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWithGoogle == null) {
        break missingId;
      }

      id = R.id.tvIAgree;
      TextView tvIAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvIAgree == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvSignInYourAccount;
      TextView tvSignInYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInYourAccount == null) {
        break missingId;
      }

      id = R.id.tvSignup;
      TextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTermsCondition;
      TextView tvTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsCondition == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirty-one ids above were
      // found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new ActivitySignupBinding((RelativeLayout) rootView, cbTermsCondition,
          etConfirmPassword, etEmailId, etFirstName, etLastName, etPassword, ivBack,
          ivConfirmEye, ivEye, ivSignin, llOr, pbMain1, rlAlreadyUser, rlConfirmPassword, rlMain1,
          rlPassword, rlTermsCondition, scroll, toolbarLayout, tvAlreadyUser, tvAnd,
          tvContinueWithApple, tvContinueWithGoogle, tvIAgree, tvPrivacyPolicy, tvSignIn,
          tvSignInYourAccount, tvSignup, tvSubmit, tvTermsCondition, tvTitle);
    }
    // getResourceName turns the int id into its package:id/name text, so the message shows the
    // name from the layout. If these resources do not know the id, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; ids later in the order are never checked in this
    // call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
