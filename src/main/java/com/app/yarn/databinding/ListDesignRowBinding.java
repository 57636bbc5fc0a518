/*
 * Declares the typed holder for the list_design_row layout under the data binding library: a
 * RelativeLayout container and one item TextView. The static inflate and bind overloads all reach
 * ViewDataBinding's inflateInternal or bind, keyed by the list_design_row layout id, and cast the
 * result to this type. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yarn.R;

public abstract class ListDesignRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final TextView tvItem;

  /**
   * Subclasses pass the views they resolved; _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected ListDesignRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlList, TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlList = rlList;
    this.tvItem = tvItem;
  }

  @NonNull
  public static ListDesignRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component, so both paths
    // inflate the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListDesignRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListDesignRowBinding>inflateInternal(inflater, R.layout.list_design_row, root, attachToRoot, component);
  }

  @NonNull
  public static ListDesignRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListDesignRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListDesignRowBinding>inflateInternal(inflater, R.layout.list_design_row, null, false, component);
  }

  public static ListDesignRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListDesignRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind, which builds the binding for the view from the
    // list_design_row layout id; the cast assumes the view was inflated from that layout.
    return (ListDesignRowBinding)bind(component, view, R.layout.list_design_row);
  }
}
