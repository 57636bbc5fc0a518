/*
 * Binds the activity_sub_category layout: inflate builds the tree and passes it to bind, which
 * looks up seven children by R.id and hands them, with the root, to the private constructor. bind
 * fills rlSubCategory from the root itself instead of a lookup, so getRoot and that field return
 * the same object. The first child that cannot be found stops bind with a NullPointerException
 * naming its id.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

public final class ActivitySubCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ProgressBar pbSubCategory;

  /**
   * This is the same object as rootView, so anything done through one is seen through the other;
   * it is never null because it is the root.
   */
  @NonNull
  public final RelativeLayout rlSubCategory;

  @NonNull
  public final RecyclerView rvSubcategories;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvSubcategories;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Stores references unchecked; bind supplies each one, and rootView and rlSubCategory are both
   * the root.
   */
  private ActivitySubCategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ProgressBar pbSubCategory,
      @NonNull RelativeLayout rlSubCategory, @NonNull RecyclerView rvSubcategories,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView tvSubcategories,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.pbSubCategory = pbSubCategory;
    this.rlSubCategory = rlSubCategory;
    this.rvSubcategories = rvSubcategories;
    this.toolbarLayout = toolbarLayout;
    this.tvSubcategories = tvSubcategories;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that addView below is the one attach step; attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubCategoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.pbSubCategory;
      ProgressBar pbSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (pbSubCategory == null) {
        break missingId;
      }

      // The root view itself is the rlSubCategory layout.
      RelativeLayout rlSubCategory = (RelativeLayout) rootView;

      // The root is taken by a cast above because findChildViewById searches beneath the root, not
      // the root itself. That step needs no null check, and id stays at R.id.pbSubCategory until
      // this assignment.
      id = R.id.rvSubcategories;
      RecyclerView rvSubcategories = ViewBindings.findChildViewById(rootView, id);
      if (rvSubcategories == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvSubcategories;
      TextView tvSubcategories = ViewBindings.findChildViewById(rootView, id);
      if (tvSubcategories == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout has already thrown at the earlier cast, which runs
      // after the first three lookups, so a missing ivBack, ivBackground or pbSubCategory is
      // reported before a wrong root type.
      return new ActivitySubCategoryBinding((RelativeLayout) rootView, ivBack, ivBackground,
          pbSubCategory, rlSubCategory, rvSubcategories, toolbarLayout, tvSubcategories, tvTitle1);
    }
    // id names the lookup that returned null; for example, a missing tvTitle1 leaves id at
    // R.id.tvTitle1 and the message ends in :id/tvTitle1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
