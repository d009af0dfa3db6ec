/*
 * Keeps the picture-guess-idiom screen in step with its view model. setVm and LiveData changes set
 * dirty bits and schedule a pass, and executeBindings reads and clears the bits, redoing only the
 * views whose own bit, the vm bit (14) or the full-rebind bit (16) is set. Each pass re-registers
 * the LiveData it reads under the local field whose index equals that LiveData's bit, so a later
 * change returns through onFieldChange and marks exactly that view. The included top bar has its
 * own binding, which this one invalidates, checks and runs along with its own views.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment;
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel;

import unnamed.GeneratedClickListener;

/**
 * Clicks by source id: 1 back, 2 tips, 3 remove interference, 4-7 the red papers. Local fields 0-13
 * are the vm's LiveData, in the order of the dirty bits below.
 */
@SuppressWarnings("unchecked")
public class FragmentAnswerPicGuessIdiomBindingImpl extends FragmentAnswerPicGuessIdiomBinding implements GeneratedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 slots in all: the root is 0, tagged views are 1-17, the included top bar is 18
        // (declared on the root, index 0 here), and views found only by id are 19-22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0,
            new String[] {"layout_reward_top_bar"},
            new int[] {18},
            new int[] {R.layout.layout_reward_top_bar});
        // These four ids have no binding expression; they are looked up by id only so the base
        // class can expose them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 19);
        sViewsWithIds.put(R.id.statusBarView, 20);
        sViewsWithIds.put(R.id.rvIdiom, 21);
        sViewsWithIds.put(R.id.rvAnswer, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // flag 0 (0x1L) .. flag 13 (0x2000L): vm.redPaper1Visible .. redPaper4Visible, tipsAdVisible,
    // removeAdVisible, tipsFreeCount, removeFreeCount, redPaperNum, progress, withdrawalLimitText,
    // progressStartText, questionCountText, topic; flag 14 (0x4000L): vm; flag 15 (0x8000L): click;
    // flag 16 (0x10000L): null
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAnswerPicGuessIdiomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentAnswerPicGuessIdiomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable local fields, one per LiveData the layout reads; the view
        // arguments must follow the base constructor's order, for example bindings[1] is tvBack
        // and bindings[7] is ivTopic.
        super(bindingComponent, root, 14
            , (android.view.View) bindings[19]
            , (com.garrilix.walk.databinding.LayoutRewardTopBarBinding) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Makes the top bar binding a child of this one, so a rebind the top bar requests is
        // scheduled through this binding.
        setContainedBinding(this.includeRewardTopBar);
        // Clearing the tags once the slots are mapped removes the binding-tag strings the layout
        // put on these views.
        this.ivTopic.setTag(null);
        this.llRemove.setTag(null);
        this.llTips.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbProgress.setTag(null);
        this.tvBack.setTag(null);
        this.tvProgressStart.setTag(null);
        this.tvQuestionCount.setTag(null);
        this.tvRedPaper1.setTag(null);
        this.tvRedPaper2.setTag(null);
        this.tvRedPaper3.setTag(null);
        this.tvRedPaper4.setTag(null);
        this.tvRedPaperNum.setTag(null);
        this.tvRemoveAd.setTag(null);
        this.tvRemoveCount.setTag(null);
        this.tvTipsAd.setTag(null);
        this.tvTipsCount.setTag(null);
        this.tvWithdrawalLimit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new GeneratedClickListener(this, 1);
        mCallback2 = new GeneratedClickListener(this, 2);
        mCallback3 = new GeneratedClickListener(this, 3);
        mCallback4 = new GeneratedClickListener(this, 4);
        mCallback5 = new GeneratedClickListener(this, 5);
        mCallback6 = new GeneratedClickListener(this, 6);
        mCallback7 = new GeneratedClickListener(this, 7);
        // Sets only the full-rebind bit, which is part of every mask in executeBindings, so the
        // first pass binds every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: pending bits can be dropped because bit 16 redoes
                // all of them anyway.
                mDirtyFlags = 0x10000L;
        }
        // Invalidates the top bar too, so it redraws in the same pass.
        includeRewardTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the top bar counts as pending here, since executeBindings runs it.
        if (includeRewardTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((AnswerPicGuessIdiomViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((AnswerPicGuessIdiomFragment.ButtonClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AnswerPicGuessIdiomViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 14 is in every LiveData mask, so a new vm makes the next pass read all 14
            // LiveData again and move each registration from the old vm's LiveData to the new
            // one's.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable AnswerPicGuessIdiomFragment.ButtonClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 15 is in no mask, so the pass this schedules changes no view; a new handler
            // still takes effect because the listeners read mClick at tap time.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData expressions are only observed once a lifecycle owner is set, so the top bar is
        // given the same owner as this binding.
        includeRewardTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field is one of the vm's LiveData; its flag is bit localFieldId.
        if (localFieldId >= 0 && localFieldId < 14 && fieldId == BR._all) {
            synchronized(this) {
                    // Example: vm.progress is local field 9, so a new progress value sets 1L << 9
                    // = 0x200 and the next pass redraws only pbProgress.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during the
            // pass sets new bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the pass. With a null vm every LiveData below is null and its registration
        // is removed, and the views fall back to GONE, "0", progress 0 or no text.
        AnswerPicGuessIdiomViewModel vm = mVm;

        // 0x14001 is bit 0 (redPaper1Visible), bit 14 (vm) and bit 16 (full rebind); each block
        // below uses its own bit together with the same two.
        if ((dirtyFlags & 0x14001L) != 0) {
            MutableLiveData<Boolean> vmRedPaper1Visible = vm != null ? vm.getRedPaper1Visible() : null;
            // The index passed must equal the field's dirty bit, because onFieldChange turns a
            // change in local field n into bit n.
            updateLiveDataRegistration(0, vmRedPaper1Visible);
            this.tvRedPaper1.setVisibility(visibility(vmRedPaper1Visible));
        }
        if ((dirtyFlags & 0x14002L) != 0) {
            MutableLiveData<Boolean> vmRedPaper2Visible = vm != null ? vm.getRedPaper2Visible() : null;
            updateLiveDataRegistration(1, vmRedPaper2Visible);
            this.tvRedPaper2.setVisibility(visibility(vmRedPaper2Visible));
        }
        if ((dirtyFlags & 0x14004L) != 0) {
            MutableLiveData<Boolean> vmRedPaper3Visible = vm != null ? vm.getRedPaper3Visible() : null;
            updateLiveDataRegistration(2, vmRedPaper3Visible);
            this.tvRedPaper3.setVisibility(visibility(vmRedPaper3Visible));
        }
        if ((dirtyFlags & 0x14008L) != 0) {
            MutableLiveData<Boolean> vmRedPaper4Visible = vm != null ? vm.getRedPaper4Visible() : null;
            updateLiveDataRegistration(3, vmRedPaper4Visible);
            this.tvRedPaper4.setVisibility(visibility(vmRedPaper4Visible));
        }
        if ((dirtyFlags & 0x14010L) != 0) {
            MutableLiveData<Boolean> vmTipsAdVisible = vm != null ? vm.getTipsAdVisible() : null;
            updateLiveDataRegistration(4, vmTipsAdVisible);
            this.tvTipsAd.setVisibility(visibility(vmTipsAdVisible));
        }
        if ((dirtyFlags & 0x14020L) != 0) {
            MutableLiveData<Boolean> vmRemoveAdVisible = vm != null ? vm.getRemoveAdVisible() : null;
            updateLiveDataRegistration(5, vmRemoveAdVisible);
            this.tvRemoveAd.setVisibility(visibility(vmRemoveAdVisible));
        }
        if ((dirtyFlags & 0x14040L) != 0) {
            MutableLiveData<Integer> vmTipsFreeCount = vm != null ? vm.getTipsFreeCount() : null;
            updateLiveDataRegistration(6, vmTipsFreeCount);
            // safeUnbox turns a null count into 0, so the text shows "0" rather than "null".
            this.tvTipsCount.setText(String.valueOf(safeUnbox(value(vmTipsFreeCount))));
        }
        if ((dirtyFlags & 0x14080L) != 0) {
            MutableLiveData<Integer> vmRemoveFreeCount = vm != null ? vm.getRemoveFreeCount() : null;
            updateLiveDataRegistration(7, vmRemoveFreeCount);
            this.tvRemoveCount.setText(String.valueOf(safeUnbox(value(vmRemoveFreeCount))));
        }
        if ((dirtyFlags & 0x14100L) != 0) {
            MutableLiveData<Integer> vmRedPaperNum = vm != null ? vm.getRedPaperNum() : null;
            updateLiveDataRegistration(8, vmRedPaperNum);
            this.tvRedPaperNum.setText(String.valueOf(safeUnbox(value(vmRedPaperNum))));
        }
        if ((dirtyFlags & 0x14200L) != 0) {
            MutableLiveData<Integer> vmProgress = vm != null ? vm.getProgress() : null;
            updateLiveDataRegistration(9, vmProgress);
            this.pbProgress.setProgress(safeUnbox(value(vmProgress)));
        }
        if ((dirtyFlags & 0x14400L) != 0) {
            MutableLiveData<String> vmWithdrawalLimitText = vm != null ? vm.getWithdrawalLimitText() : null;
            updateLiveDataRegistration(10, vmWithdrawalLimitText);
            this.tvWithdrawalLimit.setText(value(vmWithdrawalLimitText));
        }
        if ((dirtyFlags & 0x14800L) != 0) {
            MutableLiveData<String> vmProgressStartText = vm != null ? vm.getProgressStartText() : null;
            updateLiveDataRegistration(11, vmProgressStartText);
            this.tvProgressStart.setText(value(vmProgressStartText));
        }
        if ((dirtyFlags & 0x15000L) != 0) {
            MutableLiveData<String> vmQuestionCountText = vm != null ? vm.getQuestionCountText() : null;
            updateLiveDataRegistration(12, vmQuestionCountText);
            this.tvQuestionCount.setText(value(vmQuestionCountText));
        }
        // Every topic change, vm change or full rebind starts a new Glide load into ivTopic, and a
        // null topic is passed to Glide unchanged.
        if ((dirtyFlags & 0x16000L) != 0) {
            MutableLiveData<String> vmTopic = vm != null ? vm.getTopic() : null;
            updateLiveDataRegistration(13, vmTopic);
            // app:imageUrl="@{vm.topic}": the picture loads through Glide
            com.bumptech.glide.Glide.with(this.ivTopic).load(value(vmTopic)).into(this.ivTopic);
        }
        // Listeners are set only on a full rebind; they read click when tapped.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.llRemove.setOnClickListener(mCallback3);
            this.llTips.setOnClickListener(mCallback2);
            this.tvBack.setOnClickListener(mCallback1);
            this.tvRedPaper1.setOnClickListener(mCallback4);
            this.tvRedPaper2.setOnClickListener(mCallback5);
            this.tvRedPaper3.setOnClickListener(mCallback6);
            this.tvRedPaper4.setOnClickListener(mCallback7);
        }
        // Runs the top bar's pending bindings after this layout's own, in the same pass.
        executeBindingsOn(includeRewardTopBar);
    }

    private static <T> T value(MutableLiveData<T> liveData) {
        // Null-safe getValue: a missing LiveData reads as null, which the callers then unbox or
        // set directly.
        return liveData != null ? liveData.getValue() : null;
    }

    /** visibility="@{safeUnbox(flag) ? View.VISIBLE : View.GONE}" */
    private static int visibility(MutableLiveData<Boolean> flag) {
        // A null LiveData or a null value unboxes to false, so the view is GONE.
        return safeUnbox(value(flag)) ? View.VISIBLE : View.GONE;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // read once, so a concurrent setClick(null) cannot land between the check and the call
        AnswerPicGuessIdiomFragment.ButtonClickHandler click = mClick;
        // With no handler set, taps are ignored.
        if (click == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                click.back();
                break;
            }
            case 2: {
                click.clickTips();
                break;
            }
            case 3: {
                click.clickRemoveInterference();
                break;
            }
            // Ids 4 to 7, the four red papers, all land here and call clickRedPaper with no
            // argument.
            default: {
                click.clickRedPaper();
                break;
            }
        }
    }
}
