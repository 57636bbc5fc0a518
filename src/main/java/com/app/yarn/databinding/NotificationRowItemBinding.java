/*
 * Declares the typed holder for the notification_row_item layout under the data binding library,
 * exposing its date-time, description and title text views. Each static inflate and bind overload
 * reaches ViewDataBinding's inflateInternal or bind for that layout id and casts the result. The
 * overloads without a component argument supply DataBindingUtil's default component, and the
 * overloads that take one are deprecated.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yarn.R;

public abstract class NotificationRowItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass the three text views they resolved, in date-time, description, title order;
   * the root itself is not kept here.
   */
  protected NotificationRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDateTime, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDateTime = tvDateTime;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NotificationRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationRowItemBinding>inflateInternal(inflater, R.layout.notification_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationRowItemBinding>inflateInternal(inflater, R.layout.notification_row_item, null, false, component);
  }

  public static NotificationRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind creates the binding for this layout id; the cast assumes the view
    // came from notification_row_item.
    return (NotificationRowItemBinding)bind(component, view, R.layout.notification_row_item);
  }
}
