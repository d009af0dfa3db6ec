/*
 * Connects the four fragment_tool_charge_history views to the base class fields. It binds no
 * expressions, so its dirty flag only records whether the first rebind has run. The constructor's
 * invalidateAll sets bit 0x1 and schedules that rebind, and executeBindings resets the flag to 0.
 * hasPendingBindings reports true exactly while the flag is non-zero.
 */
package com.garrilix.ylcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ylcd.R;

public class FragmentToolChargeHistoryBindingImpl extends FragmentToolChargeHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots for mapBindings are titleBar 1, rvRecords 2, ivEmpty 3 and tvEmpty 4; slot 0 is
        // the root, so the array has 5 entries.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.rvRecords, 2);
        sViewsWithIds.put(R.id.ivEmpty, 3);
        sViewsWithIds.put(R.id.tvEmpty, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentToolChargeHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentToolChargeHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order is ivEmpty, rvRecords, titleBar, tvEmpty, so the slots read
        // are 3, 2, 1 and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.hjq.bar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // No observable fields are bound, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
