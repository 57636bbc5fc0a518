/*
 * Gives callers typed access to the vault item row's views and two ways to get a binding for it:
 * inflate a new tree from R.layout.vault_item_design, or attach to a view already inflated from
 * that layout. Each short overload supplies DataBindingUtil.getDefaultComponent() and forwards to
 * the deprecated overload that takes a component, so every path ends in inflateInternal or the
 * library's bind. The five view fields are final and are set once, by the subclass constructor.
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

/**
 * Base type for the vault_item_design binding. It exposes the vault's two text views and its
 * three action areas, rlEdit, rlView and rlDelete.
 */
public abstract class VaultItemDesignBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvVaultName;

  @NonNull
  public final TextView tvVaultQuestionCount;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track;
   * VaultItemDesignBindingImpl passes 0.
   */
  protected VaultItemDesignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlDelete, RelativeLayout rlEdit, RelativeLayout rlView, TextView tvVaultName,
      TextView tvVaultQuestionCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDelete = rlDelete;
    this.rlEdit = rlEdit;
    this.rlView = rlView;
    this.tvVaultName = tvVaultName;
    this.tvVaultQuestionCount = tvVaultQuestionCount;
  }

  @NonNull
  public static VaultItemDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VaultItemDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VaultItemDesignBinding>inflateInternal(inflater, R.layout.vault_item_design, root, attachToRoot, component);
  }

  @NonNull
  public static VaultItemDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VaultItemDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VaultItemDesignBinding>inflateInternal(inflater, R.layout.vault_item_design, null, false, component);
  }

  public static VaultItemDesignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VaultItemDesignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a vault_item_design tree.
    return (VaultItemDesignBinding)bind(component, view, R.layout.vault_item_design);
  }
}
