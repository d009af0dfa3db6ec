/*
 * Implements the binding with three dirty bits and one included title binding: setters set their
 * bit and request a rebind, and executeBindings snapshots and clears the bits, updates the error
 * view, and finally runs the include's pending bindings. The error view is shown only for a
 * resource whose status is ERROR, and its single click listener calls presenter.retry().
 * invalidateAll and hasPendingBindings both reach into the include, so the two bindings stay in
 * step.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.common.network.Status;

import unnamed.GeneratedClickListener;

/** Slot 1 is the title row holding the include (slot 3); slot 2 is the error view. */
public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding implements GeneratedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 slots: 0 is the root, 1 the title row, 2 the error view, 3 the include, and 4 to 14
        // the id'd views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits inside slot 1 and takes slot 3, so mapBindings builds its binding there
        // and the constructor can cast slot 3 to IncludeWalletTitleBinding.
        sIncludes.setIncludes(1,
            new String[] {"include_wallet_title"},
            new int[] {3},
            new int[] {R.layout.include_wallet_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flStatusBar, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.tvWithdrawDetail, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.tvMoney, 8);
        sViewsWithIds.put(R.id.tvBtnWithdraw, 9);
        sViewsWithIds.put(R.id.flLevel, 10);
        sViewsWithIds.put(R.id.tvLevelTitle, 11);
        sViewsWithIds.put(R.id.tvLevelDesc, 12);
        sViewsWithIds.put(R.id.rvWithdrawTask, 13);
        sViewsWithIds.put(R.id.tvNoData, 14);
    }
    // views
    @NonNull
    private final android.widget.TextView tvError;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener errorClickListener;
    // bit 0x1: resource, bit 0x2: presenter, bit 0x4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentUserWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (com.garrilix.answer.databinding.IncludeWalletTitleBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // The error view has no id, so it reaches this class only through its slot and has no
        // public field.
        this.tvError = (android.widget.TextView) bindings[2];
        this.tvError.setTag(null);
        setRootTag(root);
        // listeners
        errorClickListener = new GeneratedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone covers both branches of executeBindings, since masks 0x5 and 0x4 both
                // include it.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so a full rebind also rebuilds the title.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        return includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.resource == variableId) {
            setResource((com.garrilix.common.network.Resource<com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result>) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.garrilix.common.network.Retryable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResource(@Nullable com.garrilix.common.network.Resource<com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result> Resource) {
        this.mResource = Resource;
        synchronized(this) {
            // Resource changes only set 0x1, so they never reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resource);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable com.garrilix.common.network.Retryable Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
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
        com.garrilix.common.network.Resource<com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result> resource = mResource;
        // resource.status == Status.ERROR ? View.VISIBLE : View.GONE
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: a resource with status LOADING, or no resource at all, gives GONE; only
            // ERROR gives VISIBLE.
            boolean isError = resource != null && resource.getStatus() == Status.ERROR;
            this.tvError.setVisibility(isError ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvError.setOnClickListener(errorClickListener);
        }
        // Called on every pass; the include's own dirty flag decides whether it does any work.
        executeBindingsOn(includeTitle);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        com.garrilix.common.network.Retryable presenter = mPresenter;
        // With no presenter set, tapping the error view does nothing.
        if (presenter != null) {
            presenter.retry();
        }
    }
}
