// Stand-in for the XPopup library (not served): a popup shown full screen in its own Dialog window
// over the activity, with a dim background, outside-tap and back-press dismissal, and a lifecycle.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int DISMISSED = 0, SHOWING = 1, SHOWN = 2, DISMISSING = 3;
    public PopupInfo popupInfo = new PopupInfo();
    /** The window the popup is shown in; set from the first show(), before onCreate(). */
    public Dialog dialog;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout box;
    private boolean created;
    private int status = DISMISSED;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
        box = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(limit(widthSpec, getMaxWidth(), popupInfo.popupWidth),
                        limit(heightSpec, popupInfo.maxHeight, 0));
            }
        };
        box.setClickable(true); // taps inside the popup never reach the outside-tap listener below
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
    }

    private static int limit(int spec, int max, int exact) {
        if (exact > 0) return MeasureSpec.makeMeasureSpec(max > 0 ? Math.min(exact, max) : exact, MeasureSpec.EXACTLY);
        int mode = MeasureSpec.getMode(spec);
        if (max <= 0 || (mode != MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(spec) <= max)) return spec;
        return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** Inflates getImplLayoutId() into the popup's content box. */
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) box.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), box, false));
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** The box holding the popup's layout (child 0). */
    public View getPopupContentView() {
        return box;
    }

    /** The root of the inflated getImplLayoutId() layout. */
    public View getPopupImplView() {
        return box.getChildCount() > 0 ? box.getChildAt(0) : null;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public boolean isShow() {
        return status != DISMISSED;
    }

    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (status != DISMISSED || activity == null || activity.isFinishing()) return this;
        status = SHOWING;
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
                @Override
                public void onBackPressed() {
                    if (popupInfo.isDismissOnBackPressed) BasePopupView.this.dismiss();
                }
            };
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dialog.dismiss();
                        status = DISMISSED;
                        destroy();
                    }
                });
            }
        }
        // Set at once here; the library fades this dim colour in and out with its shadow
        // animation.
        setBackgroundColor(popupInfo.shadowBgColor);
        dialog.show();
        if (!created) {
            created = true;
            initPopupContent();
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
        }
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        handler.post(() -> { // the library calls onShow after its show animation
            if (status != SHOWING) return;
            status = SHOWN;
            lifecycle.setCurrentState(Lifecycle.State.RESUMED);
            onShow();
        });
        return this;
    }

    public void dismiss() {
        if (status == DISMISSED || status == DISMISSING) return;
        status = DISMISSING;
        beforeDismiss();
        handler.post(() -> { // the library finishes after its dismiss animation
            dialog.dismiss();
            status = DISMISSED;
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onDismiss();
            Runnable then = afterDismiss;
            afterDismiss = null;
            if (then != null) then.run();
            if (popupInfo.isDestroyOnDismiss) destroy();
        });
    }

    public void dismissWith(Runnable then) {
        afterDismiss = then;
        dismiss();
    }

    /** Ends the popup's lifecycle (observers of its LiveData are removed). */
    public void destroy() {
        if (!created || lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        onDestroy();
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
