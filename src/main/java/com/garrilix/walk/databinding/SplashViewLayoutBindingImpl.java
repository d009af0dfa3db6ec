/*
 * Builds the splash binding. mapBindings fills a three-slot array, and the private constructor
 * casts slots 1 and 2 into the parent's fields and keeps the root FrameLayout from slot 0.
 * mDirtyFlags is set by invalidateAll and cleared by executeBindings, and hasPendingBindings
 * reports whether it is non-zero.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

@SuppressWarnings("unchecked")
public class SplashViewLayoutBindingImpl extends SplashViewLayoutBinding  {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 1);
        sViewsWithIds.put(R.id.skip_view, 2);
    }
    // views
    private final @NonNull android.widget.FrameLayout mboundView0;

    public SplashViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two mapped ids, ad_container in slot 1 and skip_view in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SplashViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then records this binding
        // on the root so a later bind on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and schedules a rebind, so a pending binding is reported until
        // executeBindings runs.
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
        // No variables are kept, so any value is dropped and true comes back for every id.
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
