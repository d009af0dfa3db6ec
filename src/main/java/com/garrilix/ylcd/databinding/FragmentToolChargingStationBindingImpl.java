/*
 * Finds the charging-station layout's views, attaches two click listeners and routes their taps to
 * whatever click handler is set. Construction maps the view tree into a six-slot array, passes the
 * slots to the parent constructor and then marks a full rebind. The first executeBindings pass
 * attaches the listeners. Each listener carries an id, 1 for the left button and 2 for the right,
 * and _internalCallbackOnClick switches on that id. mDirtyFlags, guarded by the instance lock, is
 * the state shared by the setters and executeBindings.
 */
package com.garrilix.ylcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ylcd.BR;
import com.garrilix.ylcd.R;

import unnamed.GeneratedClickListener;

public class FragmentToolChargingStationBindingImpl extends FragmentToolChargingStationBinding implements GeneratedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views reached by id sit in this table, for example R.id.tvXhContent goes to slot 5.
        // Slots 1 and 2 are absent because btnLeft and btnRight are located through their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 3);
        sViewsWithIds.put(R.id.ivTitle, 4);
        sViewsWithIds.put(R.id.tvXhContent, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener rightClickListener;
    @Nullable
    private final android.view.View.OnClickListener leftClickListener;
    // bit 0x1: clickProxy changed, bit 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentToolChargingStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the array: slot 0 is the root, 1 and 2 are the tagged buttons, and 3
        // to 5 are the ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentToolChargingStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.garrilix.common.widget.StatusBarHeightView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views, once they are held as
        // fields.
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view returns
        // it instead of mapping again.
        setRootTag(root);
        // listeners
        rightClickListener = new GeneratedClickListener(this, 2);
        leftClickListener = new GeneratedClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x2 and schedules the first executeBindings
        // pass, which is what attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. Right after setClickProxy, with flags at 0x1, this reports
            // pending work even though executeBindings will change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (BR.clickProxy == variableId) {
            setClickProxy((com.garrilix.ylcd.ui.fragment.ToolChargingStationFragment.ToolChargingStationClicks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable com.garrilix.ylcd.ui.fragment.ToolChargingStationFragment.ToolChargingStationClicks ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x1 records the change, but executeBindings acts only on 0x2. The listeners read
            // clickProxy when tapped, so swapping the handler needs no reattachment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickProxy);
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
            // Reading and clearing under the lock means a flag set by another thread after this
            // point survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnLeft.setOnClickListener(leftClickListener);
            this.btnRight.setOnClickListener(rightClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // The field is copied to a local so the null check and the call use the same
                // object, even if setClickProxy runs in between.
                com.garrilix.ylcd.ui.fragment.ToolChargingStationFragment.ToolChargingStationClicks clickProxy = this.clickProxy;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onLeftClick();
                }
                break;
            }
            case 2: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                com.garrilix.ylcd.ui.fragment.ToolChargingStationFragment.ToolChargingStationClicks clickProxy = this.clickProxy;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onRightClick();
                }
                break;
            }
        }
    }

}
