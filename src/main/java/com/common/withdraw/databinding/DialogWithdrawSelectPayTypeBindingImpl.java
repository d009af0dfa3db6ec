/*
 * Builds the select-pay-type binding from an inflated view. mapBindings walks the root and fills
 * an 8-slot array: slot 0 holds the root view group, and slots 1–7 hold the views whose R.id
 * appears in sViewsWithIds. The private constructor hands those slots to the parent's fields. The
 * layout has no variables or expressions, so binding only clears the dirty flag that invalidateAll
 * sets.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

@SuppressWarnings("unchecked")
public class DialogWithdrawSelectPayTypeBindingImpl extends DialogWithdrawSelectPayTypeBinding  {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the layout. R.id.confirmButton maps to slot 7, and the constructor
        // passes bindings[7] as confirmButton.
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.minMoneyText, 2);
        sViewsWithIds.put(R.id.firstOption, 3);
        sViewsWithIds.put(R.id.firstCheck, 4);
        sViewsWithIds.put(R.id.secondOption, 5);
        sViewsWithIds.put(R.id.secondCheck, 6);
        sViewsWithIds.put(R.id.confirmButton, 7);
    }
    // views
    private final @NonNull android.view.ViewGroup mboundView0;

    public DialogWithdrawSelectPayTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawSelectPayTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag associates this binding
        // with root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty flag. requestRebind schedules executeBindings, which
                // resets the flags to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as accepted with no effect.
        return true;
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
