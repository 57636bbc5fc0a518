/*
 * Supplies the concrete binding for category_row_item, which has no variables or observed fields.
 * The public constructor finds the four views through mapBindings, passes them to the base
 * constructor in its field order and starts one rebind. The dirty-flag methods then track whether
 * that pass has run, and executeBindings only clears the flag.
 */
package com.app.yarn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.yarn.R;

public class CategoryRowItemBindingImpl extends CategoryRowItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root rlCategory; the other views take 1 to 3, so mapBindings
        // below needs an array of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCategory, 1);
        sViewsWithIds.put(R.id.tvCategoryName, 2);
        sViewsWithIds.put(R.id.tvCategoryDiscription, 3);
    }

    public CategoryRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CategoryRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes in as the description and slot 2 as the name, which matches the base
        // constructor's argument order rather than the map's order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rlCategory.setTag(null);
        // Storing this binding as the root's tag lets a later DataBindingUtil.getBinding on the
        // root return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 marks the one pending pass. executeBindings resets it to 0, so
                // hasPendingBindings turns false after the first rebind.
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
