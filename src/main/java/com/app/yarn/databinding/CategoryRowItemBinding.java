/*
 * Declares the typed view handles for category_row_item and the static entry points that inflate
 * or bind that layout. The overloads without a component fill in DataBindingUtil's default
 * component and pass on to the deprecated overloads. Those hand the layout id to ViewDataBinding's
 * inflateInternal or bind, which build the concrete binding whose constructor fills the final
 * fields.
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
 * Base type for the category_row_item binding. It exposes the root rlCategory, the image
 * ivCategory and the two text views, and subclasses supply the binding logic.
 */
public abstract class CategoryRowItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final RelativeLayout rlCategory;

  @NonNull
  public final TextView tvCategoryDiscription;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * The fields are final and set once here, so each binding refers to one inflated view tree for
   * its whole life.
   */
  protected CategoryRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCategory, RelativeLayout rlCategory, TextView tvCategoryDiscription,
      TextView tvCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCategory = ivCategory;
    this.rlCategory = rlCategory;
    this.tvCategoryDiscription = tvCategoryDiscription;
    this.tvCategoryName = tvCategoryName;
  }

  @NonNull
  public static CategoryRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Asking to attach with a null root attaches nothing, so pass a root whenever the row must be
    // attached.
    return ViewDataBinding.<CategoryRowItemBinding>inflateInternal(inflater, R.layout.category_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryRowItemBinding>inflateInternal(inflater, R.layout.category_row_item, null, false, component);
  }

  /**
   * Binds a view already inflated from category_row_item instead of inflating a new one.
   */
  public static CategoryRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the layout id to build the concrete class, and the cast narrows the result to
    // this base type.
    return (CategoryRowItemBinding)bind(component, view, R.layout.category_row_item);
  }
}
