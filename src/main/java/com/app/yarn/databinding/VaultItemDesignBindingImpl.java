/*
 * Binds the vault item row: the constructor finds the root and five tagged views in one pass,
 * hands the five to VaultItemDesignBinding, keeps the root as mboundView0 and marks the binding
 * dirty. No variable or expression is bound, so mDirtyFlags is the only state; invalidateAll sets
 * it and asks for a rebind, hasPendingBindings reads it under the same lock and executeBindings
 * clears it.
 */
package com.app.yarn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yarn.R;

public class VaultItemDesignBindingImpl extends VaultItemDesignBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the RelativeLayout root and the bound views take 1 to 5, so
        // mapBindings below needs 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvVaultName, 1);
        sViewsWithIds.put(R.id.tvVaultQuestionCount, 2);
        sViewsWithIds.put(R.id.rlEdit, 3);
        sViewsWithIds.put(R.id.rlView, 4);
        sViewsWithIds.put(R.id.rlDelete, 5);
    }
    /**
     * Held here because the base type has no field for the root.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public VaultItemDesignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VaultItemDesignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the index order: bindings[5],
        // rlDelete, comes first and the TextViews at 1 and 2 come last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapBindings has read it, and setRootTag then attaches
        // this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
