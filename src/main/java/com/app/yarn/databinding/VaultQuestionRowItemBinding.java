/*
 * Gives callers typed access to the vault question row's three views, and static factories to get
 * a binding: inflate R.layout.vault_question_row_item anew, or attach to a view already inflated
 * from it. Short overloads add DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take a component, so all paths end in inflateInternal or the library's
 * bind. Fields are final and are filled once by the subclass constructor.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.yarn.R;

/**
 * Base type for the vault_question_row_item binding. It exposes the two text views and the
 * delete icon ivDelete.
 */
public abstract class VaultQuestionRowItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvQuestion;

  /**
   * VaultQuestionRowItemBindingImpl passes 0 for _localFieldCount, so ViewDataBinding tracks no
   * observable fields for this row.
   */
  protected VaultQuestionRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, TextView tvCategory, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvCategory = tvCategory;
    this.tvQuestion = tvQuestion;
  }

  @NonNull
  public static VaultQuestionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false uses root only for its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VaultQuestionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VaultQuestionRowItemBinding>inflateInternal(inflater, R.layout.vault_question_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static VaultQuestionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VaultQuestionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VaultQuestionRowItemBinding>inflateInternal(inflater, R.layout.vault_question_row_item, null, false, component);
  }

  public static VaultQuestionRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VaultQuestionRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a vault_question_row_item tree.
    return (VaultQuestionRowItemBinding)bind(component, view, R.layout.vault_question_row_item);
  }
}
