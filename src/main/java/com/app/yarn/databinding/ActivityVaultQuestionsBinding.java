/*
 * Binds the activity_vault_questions layout, whose root must be a RelativeLayout, to ten typed
 * child references. inflate builds the tree and hands it to bind, which looks each child up in
 * field order by the R.id of the same name. bind breaks out at the first missing child and throws
 * a NullPointerException naming it; otherwise it passes every view to the private constructor.
 * Fields are final and set once, so a binding belongs to one tree.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

public final class ActivityVaultQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llNoVaultQuestion;

  @NonNull
  public final ProgressBar pbMainVaultQuestion;

  /**
   * This view is found by lookup beneath the root, so it is never the root itself; getRoot returns
   * the enclosing RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlVaultQuestion;

  @NonNull
  public final RecyclerView rvVaultQuestion;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvNOVaultQuestion;

  @NonNull
  public final TextView tvStartGame;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and unchecked: only bind calls it, after rejecting nulls. Several neighbouring
   * parameters share a type, so the argument order in that call must match this list.
   */
  private ActivityVaultQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivBack,
      @NonNull LinearLayout llNoVaultQuestion, @NonNull ProgressBar pbMainVaultQuestion,
      @NonNull RelativeLayout rlVaultQuestion, @NonNull RecyclerView rvVaultQuestion,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView tvNOVaultQuestion,
      @NonNull TextView tvStartGame, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivBack = ivBack;
    this.llNoVaultQuestion = llNoVaultQuestion;
    this.pbMainVaultQuestion = pbMainVaultQuestion;
    this.rlVaultQuestion = rlVaultQuestion;
    this.rvVaultQuestion = rvVaultQuestion;
    this.toolbarLayout = toolbarLayout;
    this.tvNOVaultQuestion = tvNOVaultQuestion;
    this.tvStartGame = tvStartGame;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the RelativeLayout root, typed more narrowly than the View of ViewBinding, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaultQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaultQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the root without attaching it; attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vault_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaultQuestionsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A successful run returns inside this block; it is left only through break, with id pointing
    // at the lookup that failed.
    missingId: {
      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llNoVaultQuestion;
      LinearLayout llNoVaultQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llNoVaultQuestion == null) {
        break missingId;
      }

      id = R.id.pbMainVaultQuestion;
      ProgressBar pbMainVaultQuestion = ViewBindings.findChildViewById(rootView, id);
      if (pbMainVaultQuestion == null) {
        break missingId;
      }

      id = R.id.rlVaultQuestion;
      RelativeLayout rlVaultQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlVaultQuestion == null) {
        break missingId;
      }

      id = R.id.rvVaultQuestion;
      // RecyclerView comes from androidx; the view with R.id.rvVaultQuestion must be that class or
      // a subclass, or this assignment throws ClassCastException rather than the missing-view
      // error.
      RecyclerView rvVaultQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvVaultQuestion == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvNOVaultQuestion;
      TextView tvNOVaultQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNOVaultQuestion == null) {
        break missingId;
      }

      id = R.id.tvStartGame;
      TextView tvStartGame = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGame == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout, even
      // though every child lookup has already passed.
      return new ActivityVaultQuestionsBinding((RelativeLayout) rootView, ivAppIcon, ivBack,
          llNoVaultQuestion, pbMainVaultQuestion, rlVaultQuestion, rvVaultQuestion, toolbarLayout,
          tvNOVaultQuestion, tvStartGame, tvTitle);
    }
    // Resolves id to its package:id/name text; for example, a missing tvStartGame gives a message
    // ending in :id/tvStartGame, and later ids such as tvTitle are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
