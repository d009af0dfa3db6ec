/*
 * Binds the fragment_tool_charge_check views and sends taps on tvCheckState to whatever
 * autoStarter holds at the moment of the tap. The constructor maps the views, creates the one
 * click listener and calls invalidateAll. The first executeBindings then sees the full-rebind bit
 * and attaches the listener. Later setAutoStarter calls set only bit 0x1, which executeBindings
 * clears without touching any view.
 */
package com.garrilix.ylcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ylcd.BR;
import com.garrilix.ylcd.R;

import unnamed.GeneratedClickListener;

public class FragmentToolChargeCheckBindingImpl extends FragmentToolChargeCheckBinding implements GeneratedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.tvCheckHint, 3);
        sViewsWithIds.put(R.id.tvElapsed, 4);
        sViewsWithIds.put(R.id.tvStartBattery, 5);
        sViewsWithIds.put(R.id.tvTimeLeft, 6);
        sViewsWithIds.put(R.id.tvCapacity, 7);
        sViewsWithIds.put(R.id.tvRate, 8);
        sViewsWithIds.put(R.id.tvPower, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // bit 0x1: autoStarter, bit 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentToolChargeCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots: the root in 0, tvCheckState in 1, and the eight views listed in
        // sViewsWithIds in 2 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentToolChargeCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // tvCapacity comes second but is read from bindings[7].
        super(bindingComponent, root, 0
            , (com.hjq.bar.TitleBar) bindings[2]
            , (com.garrilix.ylcd.ui.widget.ChargeKVView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.garrilix.ylcd.ui.widget.ChargeKVView) bindings[4]
            , (com.garrilix.ylcd.ui.widget.ChargeKVView) bindings[9]
            , (com.garrilix.ylcd.ui.widget.ChargeKVView) bindings[8]
            , (com.garrilix.ylcd.ui.widget.ChargeKVView) bindings[5]
            , (com.garrilix.ylcd.ui.widget.ChargeKVView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 has no sViewsWithIds entry, so mapBindings matches it by its tag; the tag is
        // cleared afterwards, as the root's is.
        this.tvCheckState.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new GeneratedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 with the full-rebind bit.
                mDirtyFlags = 0x2L;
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
        // Only BR.autoStarter, 9, is applied; any other id changes nothing and returns false.
        if (BR.autoStarter == variableId) {
            setAutoStarter((com.garrilix.ylcd.ui.fragment.ToolChargeCheckFragment.ChargeCheckAutoStarter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAutoStarter(@Nullable com.garrilix.ylcd.ui.fragment.ToolChargeCheckFragment.ChargeCheckAutoStarter AutoStarter) {
        this.autoStarter = AutoStarter;
        synchronized(this) {
            // Set under the lock that executeBindings takes to read and clear the flags, so a mark
            // cannot fall between that read and that clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.autoStarter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After only a setAutoStarter call, dirtyFlags is 0x1, so this test fails and no view is
        // touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvCheckState.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // autoStarter != null
        boolean autoStarterJavaLangObjectNull = false;
        // Copies the field once so the null check and the call use the same object, even if
        // setAutoStarter runs in between. sourceId is not checked, since this binding creates only
        // one listener.
        com.garrilix.ylcd.ui.fragment.ToolChargeCheckFragment.ChargeCheckAutoStarter autoStarter = this.autoStarter;

        autoStarterJavaLangObjectNull = (autoStarter) != (null);
        if (autoStarterJavaLangObjectNull) {
            autoStarter.onCheckClick();
        }
    }
}
