/*
 * Holds typed references to the views of the activity_notification layout, so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind, which looks up nine child views by resource id and throws on the first one that is
 * absent. bind can also be called directly on a tree that already exists. The result keeps the
 * root and the nine views in final fields, set once by the private constructor, so they all come
 * from the same tree.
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

public final class ActivityNotificationBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to RelativeLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llNoNotifications;

  @NonNull
  public final ProgressBar pbMainNotification;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvNONotification;

  @NonNull
  public final TextView tvTitle;

  private ActivityNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivBack, @NonNull LinearLayout llNoNotifications,
      @NonNull ProgressBar pbMainNotification, @NonNull RelativeLayout rlNotification,
      @NonNull RecyclerView rvNotification, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView tvNONotification, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivBack = ivBack;
    this.llNoNotifications = llNoNotifications;
    this.pbMainNotification = pbMainNotification;
    this.rlNotification = rlNotification;
    this.rvNotification = rvNotification;
    this.toolbarLayout = toolbarLayout;
    this.tvNONotification = tvNONotification;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand rather than by the inflater, so that inflate returns the
    // layout's own root, which bind needs. parent is still passed so the root can get layout
    // params from it. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // absent view in this order. For example, if ivAppIcon is found but ivBack is not, the
    // exception names ivBack and the later seven views are never looked up.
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

      id = R.id.llNoNotifications;
      LinearLayout llNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNoNotifications == null) {
        break missingId;
      }

      id = R.id.pbMainNotification;
      ProgressBar pbMainNotification = ViewBindings.findChildViewById(rootView, id);
      if (pbMainNotification == null) {
        break missingId;
      }

      id = R.id.rlNotification;
      RelativeLayout rlNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.rvNotification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvNONotification;
      TextView tvNONotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNONotification == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityNotificationBinding((RelativeLayout) rootView, ivAppIcon, ivBack,
          llNoNotifications, pbMainNotification, rlNotification, rvNotification, toolbarLayout,
          tvNONotification, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, which
    // tells more than the raw integer would.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
