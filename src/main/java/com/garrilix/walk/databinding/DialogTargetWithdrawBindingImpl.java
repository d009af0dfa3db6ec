/*
 * Wires the withdraw dialog's two clickable views to a handler. The constructor maps the views,
 * makes one click listener per source id and marks a full rebind; executeBindings then attaches
 * both listeners once. Each tap goes through _internalCallbackOnClick, which reads the current
 * handler and calls it. Changing the handler only marks flag 0x1, which no binding step reads, so
 * the listeners are never re-set and the handler is looked up on each click instead.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;

import unnamed.GeneratedClickListener;

@SuppressWarnings("unchecked")
public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding implements GeneratedClickListener.ClickCallback {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tvMoney has an id but no binding expression, so it is found by id into slot 3; slots 1
        // and 2 are found by their binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMoney, 3);
    }
    // views
    private final @NonNull android.widget.LinearLayout mboundView0;
    // listeners
    private final @Nullable android.view.View.OnClickListener mCallback1;
    private final @Nullable android.view.View.OnClickListener mCallback2;

    public DialogTargetWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogTargetWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields, so onFieldChange never has anything to mark.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.btnWithdraw.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new GeneratedClickListener(this, 1);
        mCallback2 = new GeneratedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the full-rebind bit; it replaces the all-ones starting value, and
                // executeBindings acts only when it is set.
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
        if (BR.handler == variableId) {
            setHandler((com.garrilix.walk.dialog.TargetWithdrawDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.garrilix.walk.dialog.TargetWithdrawDialog.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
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
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnWithdraw.setOnClickListener(mCallback1);
            this.ivClose.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler.onWithdrawClick() (1) / handler.onCloseClick() (2), skipped while handler is null
        com.garrilix.walk.dialog.TargetWithdrawDialog.ClickHandler handler = mHandler;
        if (handler == null) {
            return;
        }
        // Any id other than 1 is treated as close.
        if (sourceId == 1) {
            handler.onWithdrawClick();
        } else {
            handler.onCloseClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
