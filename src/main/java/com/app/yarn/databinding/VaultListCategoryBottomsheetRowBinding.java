/*
 * Gives callers typed access to the vault list category bottom-sheet row, plus static factories
 * that either inflate R.layout.vault_list_category_bottomsheet_row or attach to a view already
 * inflated from it. Every short overload fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the deprecated overload that takes a component, so all paths meet in inflateInternal
 * or the library's bind. The three view fields are final and are filled once by the subclass
 * constructor.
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
 * Base type for the vault_list_category_bottomsheet_row binding. The root rlCheckbox takes the
 * taps; cbVault is an ImageView whose background shows the ticked or unticked box.
 */
public abstract class VaultListCategoryBottomsheetRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cbVault;

  @NonNull
  public final RelativeLayout rlCheckbox;

  @NonNull
  public final TextView tvVaultName;

  /**
   * Parameter order is cbVault, rlCheckbox, tvVaultName; the subclass passes bindings[2],
   * bindings[0] and bindings[1] in that order.
   */
  protected VaultListCategoryBottomsheetRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cbVault, RelativeLayout rlCheckbox, TextView tvVaultName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbVault = cbVault;
    this.rlCheckbox = rlCheckbox;
    this.tvVaultName = tvVaultName;
  }

  @NonNull
  public static VaultListCategoryBottomsheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root null, attachToRoot has no effect and the row takes no layout parameters from a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VaultListCategoryBottomsheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VaultListCategoryBottomsheetRowBinding>inflateInternal(inflater, R.layout.vault_list_category_bottomsheet_row, root, attachToRoot, component);
  }

  @NonNull
  public static VaultListCategoryBottomsheetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VaultListCategoryBottomsheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<VaultListCategoryBottomsheetRowBinding>inflateInternal(inflater, R.layout.vault_list_category_bottomsheet_row, null, false, component);
  }

  public static VaultListCategoryBottomsheetRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VaultListCategoryBottomsheetRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a vault_list_category_bottomsheet_row tree.
    return (VaultListCategoryBottomsheetRowBinding)bind(component, view, R.layout.vault_list_category_bottomsheet_row);
  }
}
