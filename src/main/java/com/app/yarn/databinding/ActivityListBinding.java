/*
 * Binds the list layout: the inflate overloads build the tree, bind finds etSearch, ivBack1,
 * pbMainList, rvList, toolbarLayout and tvTitle1 among the root's children, and the private
 * constructor stores them. rlList is not looked up but is the root itself, so rlList and getRoot
 * return one object. If any lookup fails, bind stops and throws naming that view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

public final class ActivityListBinding implements ViewBinding {
  /**
   * The same object as rlList.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack1;

  @NonNull
  public final ProgressBar pbMainList;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvTitle1;

  private ActivityListBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack1, @NonNull ProgressBar pbMainList, @NonNull RelativeLayout rlList,
      @NonNull RecyclerView rvList, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack1 = ivBack1;
    this.pbMainList = pbMainList;
    this.rlList = rlList;
    this.rvList = rvList;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root comes back; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in this order and the first null breaks out with id naming it, so the order
    // decides which view the error reports when several are absent.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.etSearch);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack1;
      ImageView ivBack1 = ViewBindings.findChildViewById(rootView, R.id.ivBack1);
      if (ivBack1 == null) {
        break missingId;
      }

      id = R.id.pbMainList;
      ProgressBar pbMainList = ViewBindings.findChildViewById(rootView, R.id.pbMainList);
      if (pbMainList == null) {
        break missingId;
      }

      // id is left at R.id.pbMainList here, but it is reassigned before the next possible break,
      // so the error never names rlList; the cast requires a RelativeLayout root.
      RelativeLayout rlList = (RelativeLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rvList);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, R.id.tvTitle1);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlList.
      return new ActivityListBinding((RelativeLayout) rootView, etSearch, ivBack1, pbMainList,
          rlList, rvList, toolbarLayout, tvTitle1);
    }
    // Example: with etSearch, ivBack1 and pbMainList present and rvList absent, id is R.id.rvList,
    // so the message names rvList and toolbarLayout and tvTitle1 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
