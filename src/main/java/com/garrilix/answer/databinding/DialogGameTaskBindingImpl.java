/*
 * Implements the dialog binding with dirty bits: each setter stores its value, sets one bit and
 * requests a rebind, and executeBindings takes and clears the bits under the lock, then updates
 * only views whose inputs changed. The type value selects one of two tab views without ids, and
 * both tabs share one callback that forwards taps to the click handler by source id. The viewModel
 * and resource variables are stored and flagged but drive no view here.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

import unnamed.GeneratedClickListener;

/** The two tabs (slots 1 and 2) call clickHandler, told apart by source id 1 and 2. */
public class DialogGameTaskBindingImpl extends DialogGameTaskBinding implements GeneratedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the id'd views are listed; the two tabs still get slots 1 and 2 from mapBindings,
        // and slot 0 is the root, giving 5 in all.
        sViewsWithIds.put(R.id.swipeRefresh, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView tabFirst;
    @NonNull
    private final android.widget.TextView tabSecond;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener firstTabClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondTabClickListener;
    // bit 0x1: type, 0x2: viewModel, 0x4: clickHandler, 0x8: resource, 0x10: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.tabFirst = (android.widget.TextView) bindings[1];
        this.tabFirst.setTag(null);
        this.tabSecond = (android.widget.TextView) bindings[2];
        this.tabSecond.setTag(null);
        setRootTag(root);
        // listeners
        firstTabClickListener = new GeneratedClickListener(this, 1);
        secondTabClickListener = new GeneratedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x10 alone suffices, since both branches of
                // executeBindings test it (0x11 and 0x10).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id changes nothing and returns false, so a caller can tell the variable isn't
        // in this layout.
        if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.ClickHandler) variable);
        }
        else if (BR.resource == variableId) {
            setResource((com.garrilix.common.network.Resource<com.garrilix.common.bean.qcjb.GameTaskBean.Result>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and clear the flags, so a
            // change is either seen by the running pass or left pending for the next.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setResource(@Nullable com.garrilix.common.network.Resource<com.garrilix.common.bean.qcjb.GameTaskBean.Result> Resource) {
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.resource);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing together means changes made during the view updates below stay
        // flagged for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int type = safeUnbox(mType);
        // type == 1 / type == 2 select the tabs
        if ((dirtyFlags & 0x11L) != 0) {
            this.tabFirst.setSelected(type == 1);
            this.tabSecond.setSelected(type == 2);
        }
        // Listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tabFirst.setOnClickListener(firstTabClickListener);
            this.tabSecond.setOnClickListener(secondTabClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickHandler != null
        com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.ClickHandler clickHandler = mClickHandler;
        // The handler is read once into a local, so the check and the call see the same object;
        // with none set, a tap does nothing.
        if (clickHandler == null) {
            return;
        }
        // Any source id other than 1, which here can only be 2, goes to the second tab.
        if (sourceId == 1) {
            clickHandler.onFirstTabClick();
        } else {
            clickHandler.onSecondTabClick();
        }
    }
}
