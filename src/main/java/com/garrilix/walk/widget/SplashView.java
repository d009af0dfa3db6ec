/*
 * Hosts a splash-ad overlay that starts hidden and is shown only when an ad has loaded. The
 * constructor inflates the layout, registers the view on EventBus and builds a SplashAdPresenter.
 * Then, using a stored config value and two switches, it either posts a SplashCloseEvent after 100
 * ms or registers a load listener. attachToActivity adds the view over the activity's content and
 * shows a loading dialog. Any SplashCloseEvent, whether posted here or elsewhere, reaches
 * initEvent, which calls the close listener, drops the dialog and hides the view.
 */
package com.garrilix.walk.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.helper.SplashAdManager;
import com.garrilix.ad.msdk.presenter.SplashAdPresenter;
import com.garrilix.common.dialog.LoadingDialog;
import com.garrilix.common.event.SplashCloseEvent;
import com.garrilix.common.utils.AdSwitchChecker;
import com.garrilix.walk.R;
import com.garrilix.walk.databinding.SplashViewLayoutBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AdDismissListener;
import unnamed.AppConfig;
import unnamed.DelayedRunnable;
import unnamed.SwitchConfig;
import unnamed.TaskScheduler;

public class SplashView extends FrameLayout {
    /**
     * The constructor context must be a FragmentActivity: initView casts it for the presenter, and
     * attachToActivity casts it to Activity.
     */
    private Context context;
    private CloseListener closeListener;
    private LoadingDialog loadingDialog = null;
    private SplashViewLayoutBinding binding;
    private SplashAdPresenter adPresenter;

    public SplashView(@NonNull Context context) {
        this(context, null);
    }

    public SplashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    /**
     * Any existing dialog is dismissed before a new one is made, so at most one loading dialog is
     * kept in the field.
     */
    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        loadingDialog = new LoadingDialog(context, "加载中,请稍候...", false, true);
        loadingDialog.show();
    }


    /**
     * Clearing the field makes repeated calls, from initEvent and from the load listener, no-ops.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
            loadingDialog = null;
        }
    }

    private void initView() {
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.splash_view_layout, null);
        binding = DataBindingUtil.bind(view);
        adPresenter = new SplashAdPresenter((FragmentActivity) context, binding.adContainer, new AdDismissListener() {
            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdSkipped() {
            }
        }, binding.skipView, 2);
        addView(view);
        // Stays hidden until onSplashLoadSuccess sets it to VISIBLE.
        setVisibility(GONE);


        // Defaults to 2 when the key is missing. Only 1 or 0, each with its own switch off, close
        // early; any other value goes on to load the ad.
        int toolSwitch = AppConfig.INSTANCE.getInt("KEY_TO_MAIN_ACTIVITY", 2);

        Log.e("SplashView", "toolSwitch:" + toolSwitch);
        // For example, with toolSwitch 1 and the store switch off, no ad is loaded and a close
        // event follows after 100 ms.
        if (toolSwitch == 1 && !SwitchConfig.INSTANCE.isStoreKpSwitch()) {
            // Posting later rather than at once means a close listener set right after
            // construction still receives onClose.
            TaskScheduler.postDelayed(new DelayedRunnable() {
                @Override
                public void run() {
                    Log.e("SplashView", "onSplashClose000--");
                    // This view is itself subscribed, so initEvent calls onClose and hides it.
                    EventBus.getDefault().post(new SplashCloseEvent());
                }
            }, 100);

            // Returning here skips loadSplashAd, so no load listener is added on this path.
            return;
        } else if (toolSwitch == 0 && !SwitchConfig.INSTANCE.isXxlKpSwitch()) {
            TaskScheduler.postDelayed(new DelayedRunnable() {
                @Override
                public void run() {
                    Log.e("SplashView", "onSplashClose1111--");
                    EventBus.getDefault().post(new SplashCloseEvent());
                }
            }, 100);

            return;
        }

        Log.e("SplashView", "开始处理开屏");

        setClickable(false);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        loadSplashAd();
    }

    /**
     * Runs both for posted events and when called directly from onSplashLoadSuccess, so the close
     * listener can be invoked from either path.
     */
    @Subscribe
    public void initEvent(SplashCloseEvent event) {
        if (closeListener != null) {
            closeListener.onClose();
        }
        dismissLoading();
        setVisibility(GONE);
    }

    /**
     * Each call adds another load listener. On success the view is made visible before the ad
     * switch check; when no ad may be shown it closes at once, taking the loading dialog with it.
     */
    public void loadSplashAd() {
        //处理加载成功后事件
        SplashAdManager.INSTANCE.addLoadListener(new SplashAdManager.SplashLoadListener() {
            @Override
            public void onSplashLoadSuccess() {
                setVisibility(View.VISIBLE);
                if (AdSwitchChecker.canShowAd()) {
                    Log.e("SplashView", "onSplashLoadSuccess--show-ad");
                    dismissLoading();
                    adPresenter.showAd(SplashAdManager.INSTANCE.getAdContainer());
                } else {
                    initEvent(new SplashCloseEvent());
                }
            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens only in the constructor path, so a view that detaches and attaches
        // again no longer receives close events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes the status bar transparent, shows the loading dialog and adds this view to the
     * activity's content root. The view is added last so it draws above the existing content,
     * while remaining GONE until an ad loads.
     */
    public void attachToActivity() {
        ImmersionBar immersionBar = ImmersionBar.with((Activity) context);
        immersionBar.transparentStatusBar();
        immersionBar.init();
        //添加开屏
        dismissLoading();
        showLoading();
        ViewGroup contentRoot = ((Activity) context).findViewById(android.R.id.content);
        if (contentRoot != null) {
            contentRoot.addView(this);
        }

        setClickable(false);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        adPresenter.showLoading();
    }

    public interface CloseListener {
        void onClose();
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
