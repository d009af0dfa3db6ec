/*
 * Builds the main charge binding from an inflated tree. mapBindings walks the tree once and fills
 * a 43-slot array using the id table below. The private constructor casts slots 1 to 42 into the
 * parent's fields and keeps slot 0, the root LinearLayout, itself. The only state is mDirtyFlags,
 * which invalidateAll sets to 1, hasPendingBindings reads and executeBindings clears, all under
 * this object's lock, so no field or variable can trigger a rebind on its own.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

@SuppressWarnings("unchecked")
public class MainChargeItemLayoutBindingImpl extends MainChargeItemLayoutBinding  {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 42 in the same order the parent constructor takes its views; slot 0
        // stays free for the root.
        sViewsWithIds.put(R.id.battery_view, 1);
        sViewsWithIds.put(R.id.uid_tv, 2);
        sViewsWithIds.put(R.id.user_gold_tv, 3);
        sViewsWithIds.put(R.id.second_text, 4);
        sViewsWithIds.put(R.id.charge_gold_animation_tv, 5);
        sViewsWithIds.put(R.id.iv_disable_charge_get_gold, 6);
        sViewsWithIds.put(R.id.withdrawTv, 7);
        sViewsWithIds.put(R.id.withdraw_lay, 8);
        sViewsWithIds.put(R.id.stepClickGetGoldBtn, 9);
        sViewsWithIds.put(R.id.click_get_gold_lay, 10);
        sViewsWithIds.put(R.id.click_get_gold_tv, 11);
        sViewsWithIds.put(R.id.click_get_gold_tv2, 12);
        sViewsWithIds.put(R.id.click_get_gold_shou_zhi_tv, 13);
        sViewsWithIds.put(R.id.fifth_animation, 14);
        sViewsWithIds.put(R.id.click_cash_red_lav, 15);
        sViewsWithIds.put(R.id.click_cash_red_tips_tv, 16);
        sViewsWithIds.put(R.id.count_down_lay_1, 17);
        sViewsWithIds.put(R.id.count_down_view_1, 18);
        sViewsWithIds.put(R.id.count_down_tips_1, 19);
        sViewsWithIds.put(R.id.chb_img, 20);
        sViewsWithIds.put(R.id.qd_img, 21);
        sViewsWithIds.put(R.id.charge_img, 22);
        sViewsWithIds.put(R.id.helpTv, 23);
        sViewsWithIds.put(R.id.feedback_tv, 24);
        sViewsWithIds.put(R.id.vf_app_flow, 25);
        sViewsWithIds.put(R.id.cl_main, 26);
        sViewsWithIds.put(R.id.task_lay_left_top, 27);
        sViewsWithIds.put(R.id.task_gold_left_top, 28);
        sViewsWithIds.put(R.id.task_name_left_top, 29);
        sViewsWithIds.put(R.id.task_gold_left_top_tag, 30);
        sViewsWithIds.put(R.id.task_lay_right_top, 31);
        sViewsWithIds.put(R.id.task_gold_right_top, 32);
        sViewsWithIds.put(R.id.task_name_right_top, 33);
        sViewsWithIds.put(R.id.task_gold_right_top_tag, 34);
        sViewsWithIds.put(R.id.task_lay_left_bottom, 35);
        sViewsWithIds.put(R.id.task_gold_left_bottom, 36);
        sViewsWithIds.put(R.id.task_name_left_bottom, 37);
        sViewsWithIds.put(R.id.task_gold_left_bottom_tag, 38);
        sViewsWithIds.put(R.id.task_lay_right_bottom, 39);
        sViewsWithIds.put(R.id.task_gold_right_bottom, 40);
        sViewsWithIds.put(R.id.task_name_right_bottom, 41);
        sViewsWithIds.put(R.id.task_gold_right_bottom_tag, 42);
    }
    // views
    private final @NonNull android.widget.LinearLayout mboundView0;

    public MainChargeItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the root plus the 42 mapped ids; the array must be one larger than the highest
        // slot, 42, or filling it would run past its end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private MainChargeItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field declares. A view of another class under one of
        // these ids throws ClassCastException here, and an id missing from the tree passes null
        // into its field.
        super(bindingComponent, root, 0
            , (com.garrilix.walk.home.view.HomeBatteryView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (cn.iwgang.countdownview.CountdownView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ViewFlipper) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            );
        // The root is kept here rather than in the parent because it has no entry in the id table
        // and the parent exposes only mapped views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag has done its job once mapping is finished, so it is cleared. setRootTag
        // then records this binding on the root, so a later bind on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty field is set to all ones only after super returns, and this call leaves it at
        // 1 and schedules a rebind, so hasPendingBindings answers true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this object's lock, so setting and
        // clearing cannot interleave.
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
        // No layout variables exist, so the value is dropped, and true comes back for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark the binding dirty and
        // the answer is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; a rebind only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
