/*
 * Finds the tool home layout's seventeen views, wires four click listeners on the icons and action
 * texts, and forwards taps to the current click handler. The constructor maps the tree into an
 * array, passes sixteen entries to the parent in its parameter order, keeps slot 0 as the root and
 * then marks a full rebind. That first executeBindings pass attaches all four listeners. After
 * that, only the clickProxy field changes what a tap does. _internalCallbackOnClick turns a
 * listener's id into onFirstAction or onSecondAction.
 */
package com.garrilix.ylcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ylcd.BR;
import com.garrilix.ylcd.R;

import unnamed.GeneratedClickListener;

public class FragmentToolHomeBindingImpl extends FragmentToolHomeBinding implements GeneratedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 5 to 16. Slots 1 to 4, the two icons and the two action texts, are found
        // through binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 5);
        sViewsWithIds.put(R.id.statusBar, 6);
        sViewsWithIds.put(R.id.circleProgress, 7);
        sViewsWithIds.put(R.id.tvKeyCurrentBattery, 8);
        sViewsWithIds.put(R.id.tvValueCurrentBattery, 9);
        sViewsWithIds.put(R.id.tvKeyExpectedTime, 10);
        sViewsWithIds.put(R.id.tvValueExpectedTime, 11);
        sViewsWithIds.put(R.id.topPosition, 12);
        sViewsWithIds.put(R.id.layoutMenuCard, 13);
        sViewsWithIds.put(R.id.vAnimTag, 14);
        sViewsWithIds.put(R.id.tvChargeAnimRecommend, 15);
        sViewsWithIds.put(R.id.rlvAnim, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener ivRightClickListener;
    @Nullable
    private final android.view.View.OnClickListener tvSecondClickListener;
    @Nullable
    private final android.view.View.OnClickListener ivLeftClickListener;
    @Nullable
    private final android.view.View.OnClickListener tvFirstClickListener;
    // bit 0x1: clickProxy changed, bit 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentToolHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: root at 0, four tagged clickable views at 1 to 4, and twelve id-mapped views
        // at 5 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentToolHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the parent constructor's parameters: bindings[7] is circleProgress,
        // bindings[1] ivLeftIcon, bindings[3] ivRightIcon, bindings[2] tvFirstAction and
        // bindings[4] tvSecondAction.
        super(bindingComponent, root, 0
            , (com.garrilix.ylcd.ui.widget.BatteryCircleView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.garrilix.common.widget.StatusBarHeightView) bindings[6]
            , (androidx.legacy.widget.Space) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.hjq.shape.view.ShapeView) bindings[14]
            );
        // Clears the tags used to find these four views once they are held as fields.
        this.ivLeftIcon.setTag(null);
        this.ivRightIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFirstAction.setTag(null);
        this.tvSecondAction.setTag(null);
        // Records this binding on the root so a later bind on the same view returns this instance.
        setRootTag(root);
        // listeners
        ivRightClickListener = new GeneratedClickListener(this, 3);
        tvSecondClickListener = new GeneratedClickListener(this, 4);
        ivLeftClickListener = new GeneratedClickListener(this, 1);
        tvFirstClickListener = new GeneratedClickListener(this, 2);
        // Overwrites the all-ones start value with 0x2 and schedules the pass that attaches the
        // listeners.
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
            // Returns true for either bit, including the 0x1 that setClickProxy sets, although
            // only 0x2 leads to view changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout declares no such
        // variable.
        if (BR.clickProxy == variableId) {
            setClickProxy((com.garrilix.ylcd.ui.fragment.ToolHomeFragment.ToolHomeClicks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable com.garrilix.ylcd.ui.fragment.ToolHomeFragment.ToolHomeClicks ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x1 is recorded but not acted on in executeBindings. The listeners read
            // clickProxy at tap time, so a new handler takes effect without rebinding.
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
            // Reading and clearing under the lock keeps a flag set by another thread during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners are attached only on a full rebind, such as the first pass after
            // construction or a later invalidateAll.
            this.ivLeftIcon.setOnClickListener(ivLeftClickListener);
            this.ivRightIcon.setOnClickListener(ivRightClickListener);
            this.tvFirstAction.setOnClickListener(tvFirstClickListener);
            this.tvSecondAction.setOnClickListener(tvSecondClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Ids 1 and 2, the left icon and the first action text, both call onFirstAction, so
            // either view triggers the same action.
            case 1: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // The field is copied to a local so the null check and the call act on the same
                // handler, even if setClickProxy runs meanwhile.
                com.garrilix.ylcd.ui.fragment.ToolHomeFragment.ToolHomeClicks clickProxy = this.clickProxy;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onFirstAction();
                }
                break;
            }
            case 2: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                com.garrilix.ylcd.ui.fragment.ToolHomeFragment.ToolHomeClicks clickProxy = this.clickProxy;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onFirstAction();
                }
                break;
            }
            // Ids 3 and 4, the right icon and the second action text, both call onSecondAction.
            case 3: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                com.garrilix.ylcd.ui.fragment.ToolHomeFragment.ToolHomeClicks clickProxy = this.clickProxy;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onSecondAction();
                }
                break;
            }
            case 4: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                com.garrilix.ylcd.ui.fragment.ToolHomeFragment.ToolHomeClicks clickProxy = this.clickProxy;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.onSecondAction();
                }
                break;
            }
        }
    }

}
