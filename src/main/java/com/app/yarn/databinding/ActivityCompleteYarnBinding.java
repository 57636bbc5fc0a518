/*
 * Bundles the seven views of the completion screen (R.layout.activity_complete_yarn) behind typed
 * final fields. inflate creates the tree and delegates to bind. bind resolves each child by ID in
 * a fixed order and either returns a complete instance or throws, naming the first absent view.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

public final class ActivityCompleteYarnBinding implements ViewBinding {
  /**
   * Unlike the child views, the root has no public field, and callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground1;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvEndYarnDesc;

  @NonNull
  public final TextView tvEndYarnTitle;

  @NonNull
  public final TextView tvLetsGoHome;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYarnAgain;

  private ActivityCompleteYarnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground1, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView tvEndYarnDesc, @NonNull TextView tvEndYarnTitle,
      @NonNull TextView tvLetsGoHome, @NonNull TextView tvTitle, @NonNull TextView tvYarnAgain) {
    this.rootView = rootView;
    this.ivBackground1 = ivBackground1;
    this.toolbarLayout = toolbarLayout;
    this.tvEndYarnDesc = tvEndYarnDesc;
    this.tvEndYarnTitle = tvEndYarnTitle;
    this.tvLetsGoHome = tvLetsGoHome;
    this.tvTitle = tvTitle;
    this.tvYarnAgain = tvYarnAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteYarnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteYarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that matching LayoutParams are created. The view is attached by
    // addView below, not by the inflater, so bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_complete_yarn, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout. The root is cast to RelativeLayout at the end, so a root of
   * another type throws ClassCastException even after every lookup succeeds.
   */
  @NonNull
  public static ActivityCompleteYarnBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBackground1;
      ImageView ivBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground1 == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvEndYarnDesc;
      TextView tvEndYarnDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndYarnDesc == null) {
        break missingId;
      }

      id = R.id.tvEndYarnTitle;
      TextView tvEndYarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndYarnTitle == null) {
        break missingId;
      }

      id = R.id.tvLetsGoHome;
      TextView tvLetsGoHome = ViewBindings.findChildViewById(rootView, id);
      if (tvLetsGoHome == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYarnAgain;
      TextView tvYarnAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvYarnAgain == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new ActivityCompleteYarnBinding((RelativeLayout) rootView, ivBackground1, toolbarLayout,
          tvEndYarnDesc, tvEndYarnTitle, tvLetsGoHome, tvTitle, tvYarnAgain);
    }
    // id holds the ID of the failed lookup, because each break follows its assignment. For
    // example, a missing tvLetsGoHome reports that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
