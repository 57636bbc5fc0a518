/*
 * Declares typed handles for subcategory_row_item, including ivLock, and the static calls that
 * inflate or bind that layout. The overloads without a component fill in DataBindingUtil's default
 * and forward to the deprecated ones. Those pass R.layout.subcategory_row_item to ViewDataBinding,
 * which builds the concrete binding and runs this constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yarn.R;

/**
 * Base type for the subcategory_row_item binding. It exposes the root rlCategory, the image
 * ivCategory, the lock marker ivLock and tvCategoryName.
 */
public abstract class SubcategoryRowItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final RelativeLayout rlCategory;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Unlike CategoryRowItemBinding, the argument order here is two images, then the root, then one
   * text view, so a subclass must pass ivLock second.
   */
  protected SubcategoryRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCategory, ImageView ivLock, RelativeLayout rlCategory, TextView tvCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCategory = ivCategory;
    this.ivLock = ivLock;
    this.rlCategory = rlCategory;
    this.tvCategoryName = tvCategoryName;
  }

  @NonNull
  public static SubcategoryRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Asking to attach with a null root attaches nothing, so only a non-null root can take the new
    // row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubcategoryRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubcategoryRowItemBinding>inflateInternal(inflater, R.layout.subcategory_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static SubcategoryRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubcategoryRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, which leaves the caller to add the row's root to a
    // container.
    return ViewDataBinding.<SubcategoryRowItemBinding>inflateInternal(inflater, R.layout.subcategory_row_item, null, false, component);
  }

  public static SubcategoryRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubcategoryRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding for the layout id, and the cast gives callers the four
    // typed fields.
    return (SubcategoryRowItemBinding)bind(component, view, R.layout.subcategory_row_item);
  }
}
