/*
 * Turns a top-bar view tree into the binding. mapBindings fills an eight-slot array keyed by
 * sViewsWithIds, and the private constructor casts each slot into its parent field while keeping
 * slot 0, the root ConstraintLayout, for itself. The only state is mDirtyFlags, which
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears under this object's
 * lock.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

@SuppressWarnings("unchecked")
public class LayoutRewardTopBarBindingImpl extends LayoutRewardTopBarBinding  {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers decide which array slot each view lands in, not the order in which the
        // parent constructor takes them.
        sViewsWithIds.put(R.id.flStatusBar, 1);
        sViewsWithIds.put(R.id.expIcon, 2);
        sViewsWithIds.put(R.id.expText, 3);
        sViewsWithIds.put(R.id.expProgressBar, 4);
        sViewsWithIds.put(R.id.gpExp, 5);
        sViewsWithIds.put(R.id.txMoneyText, 6);
        sViewsWithIds.put(R.id.topSmallRedIcon, 7);
    }
    // views
    private final @NonNull androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutRewardTopBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven mapped ids; the array must be one larger than the highest
        // slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutRewardTopBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: expIcon, the first,
        // comes from slot 2, and flStatusBar, the fourth, from slot 1. Renumbering an id above
        // means moving its index here too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings stays true until executeBindings has run.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
