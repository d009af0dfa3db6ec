/*
 * Shows a short-lived score tip and a click effect over the tap point, each removed again after
 * half a second. Each showResultTip call adds a TextView and an inflated click view as children
 * and starts an animation on the text. It also starts a 500 ms timer whose onFinish removes both
 * children. Every timer is kept in a shared list so onDetachedFromWindow can cancel the pending
 * ones.
 */
package com.garrilix.walk.redenveloprain.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.utils.ScreenUtils;
import com.garrilix.walk.R;

import java.util.ArrayList;
import java.util.List;

public class RedPacketClickResultView extends FrameLayout {

    /**
     * Holds each timer started by showResultTip, so detaching can cancel any that have not
     * finished.
     */
    private List<CountDownTimer> timers = new ArrayList<>();

    public RedPacketClickResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled timers never reach onFinish, so no removeView runs on a view that has already
        // left the window.
        if(timers!=null){
            for (CountDownTimer timer : timers) {
                timer.cancel();
            }
        }
    }

    @SuppressLint("InflateParams")
    public void showResultTip(int marginLeft, int marginTop,int x,int y, String score, boolean isSuccess) {
        TextView textView = new TextView(getContext());
        MarginLayoutParams tipLayoutParam = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipLayoutParam.leftMargin = marginLeft;
        tipLayoutParam.topMargin = marginTop;
        // A success prefixes the score with "+", so "5" shows as "+5"; otherwise the score text is
        // shown as given.
        textView.setText(isSuccess?"+"+score:score);
        textView.setTextColor(Color.parseColor("#FFEAD8"));
        // The single-argument setTextSize is in sp, so this size scales with the user's font
        // setting.
        textView.setTextSize(29);
        addView(textView, tipLayoutParam);
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.red_result_tip_anim);
        textView.startAnimation(animation);

        // Inflated without a parent, so the XML root's layout params are dropped and the margins
        // set below decide placement.
        View clickView = LayoutInflater.from(getContext()).inflate(R.layout.red_fall_click_anim_view, null);
        MarginLayoutParams clickLayoutParam = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centres a 145 dp box on the tap point: at density 2, 145 dp is 290 px, so x = 400 gives
        // leftMargin 400 - 145 = 255.
        clickLayoutParam.leftMargin = (x-ScreenUtils.dpToPx(getContext(),145)/2);
        clickLayoutParam.topMargin = (y-ScreenUtils.dpToPx(getContext(),145)/2);

        addView(clickView, clickLayoutParam);

        // One-shot 500 ms timer with ticks unused. On finish it cancels the text animation, then
        // removes the score text and the click view.
        CountDownTimer timer = new CountDownTimer( 500,100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                animation.cancel();
                RedPacketClickResultView.this.removeView(textView);
                RedPacketClickResultView.this.removeView(clickView);
            }
        };
        timers.add(timer);
        timer.start();
    }
}
