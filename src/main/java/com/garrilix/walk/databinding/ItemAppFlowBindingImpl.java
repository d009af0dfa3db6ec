/*
 * Builds the item_app_flow binding from a view tree. mapBindings walks the tree once and fills an
 * object array, and the private constructor casts its slots into the parent's three fields. There
 * are no variables and no observed fields, so the only state is mDirtyFlags, which invalidateAll
 * sets, hasPendingBindings reads and executeBindings clears, each under this object's lock.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

@SuppressWarnings("unchecked")
public class ItemAppFlowBindingImpl extends ItemAppFlowBinding  {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so the mapped ids take slots 1 to 3, matching the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.desc_text, 2);
        sViewsWithIds.put(R.id.btn_text, 3);
    }
    // views
    private final @NonNull android.widget.LinearLayout mboundView0;

    public ItemAppFlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus the three mapped ids; a view absent from the tree leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAppFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty field starts with every bit set, but it is initialized only after super
        // returns; this call then leaves it at 1 and schedules a rebind.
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
