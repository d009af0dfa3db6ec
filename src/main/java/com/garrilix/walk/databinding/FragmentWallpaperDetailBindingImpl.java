/*
 * Hides or shows flTranslucent from the view model's showAllScreen LiveData. setViewModel and
 * changes of that LiveData set dirty bits and schedule a pass, and executeBindings re-registers
 * the LiveData and sets the visibility. The click proxy is only stored, and no view reads it.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;

/** flTranslucent (the top bar) is gone while viewModel.showAllScreen is true. */
@SuppressWarnings("unchecked")
public class FragmentWallpaperDetailBindingImpl extends FragmentWallpaperDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rvContainer and titleBar have ids but no expressions, so they are found by id in slots 2
        // and 3; flTranslucent comes from its binding tag in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvContainer, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWallpaperDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWallpaperDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the showAllScreen LiveData, index 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.hjq.bar.TitleBar) bindings[3]
            );
        this.flTranslucent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and is part of the 0xd mask, so the first pass sets
                // the visibility; it replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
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
        if (BR.click == variableId) {
            setClick((com.garrilix.walk.home.fragment.WallpaperDetailFragment.ClickProxy) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.garrilix.walk.home.fragment.WallpaperDetailFragment.ClickProxy Click) {
        // No dirty bit, notify or rebind here: flag 1 is never set, and setting click leaves every
        // view as it is.
        this.mClick = Click;
    }
    public void setViewModel(@Nullable com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in the 0xd mask, so the next pass reads showAllScreen from the new view
            // model and moves the observation to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowAllScreen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowAllScreen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAllScreen, int fieldId) {
        // Only BR._all, a new LiveData value, marks bit 0; any other field id is ignored and
        // reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so bits set during the pass start a new
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAllScreen = null;
        int viewModelShowAllScreenViewGONEViewVISIBLE = 0;

        // 0xd is bits 0, 2 and 3: a new showAllScreen value, a new view model or a full rebind;
        // bit 1 for click is left out.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showAllScreen
                    viewModelShowAllScreen = viewModel.getShowAllScreen();
                }
                // With a null view model this passes null, dropping the old observation, and the
                // value below reads as false.
                updateLiveDataRegistration(0, viewModelShowAllScreen);
                // read viewModel.showAllScreen.getValue() ? View.GONE : View.VISIBLE
                viewModelShowAllScreenViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAllScreen != null ? viewModelShowAllScreen.getValue() : null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: showAllScreen true gives GONE; false, a null value or no view model gives
            // VISIBLE.
            this.flTranslucent.setVisibility(viewModelShowAllScreenViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showAllScreen
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
