/*
 * Runs as a started service that listens for power and screen broadcasts through a receiver
 * registered in onCreate and unregistered in onDestroy. On power connection it plays a configured
 * charging sound and launches ChargeAnimActivity half a second later. On disconnection it stops
 * the shared MusicPlayer. Sound and animation read AppConfig2 on every broadcast and run only when
 * KEY_TO_MAIN_ACTIVITY is 1, its default.
 */
package com.garrilix.ylcd.ui.charge;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.garrilix.mvvm.music.MusicPlayer;

import unnamed.TaskScheduler;
import unnamed.AppConfig2;
import unnamed.DelayedRunnable;

public class ChargeService extends Service {

    private PowerReceiver powerReceiver;
    public ChargeService() {
    }

    /**
     * Any exception from starting, such as background-start restrictions on newer Android
     * versions, is printed and swallowed, so callers never see it.
     */
    public static void startService(Context context) {
        try {
            Intent intent = new Intent(context, ChargeService.class);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers the receiver again; the intent is not read, so a null intent on restart
        // is harmless.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerPowerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPowerReceiver();
    }
    /**
     * The null check makes a repeat call, or a call with no receiver registered, do nothing.
     */
    private void unregisterPowerReceiver() {
        try {
            if (powerReceiver == null) {
                return;
            }
            unregisterReceiver(powerReceiver);
            powerReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runtime registration is required here because ACTION_SCREEN_ON and ACTION_SCREEN_OFF are
     * only delivered to receivers registered in code; a second call returns early.
     */
    private void registerPowerReceiver() {
        try {
            if (powerReceiver != null) {
                return;
            }
            IntentFilter powerBroadcastFilter = new IntentFilter();
            powerBroadcastFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            powerBroadcastFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            powerBroadcastFilter.addAction(Intent.ACTION_SCREEN_OFF);
            powerBroadcastFilter.addAction(Intent.ACTION_SCREEN_ON);
            powerBroadcastFilter.addAction(Intent.ACTION_USER_PRESENT);
            powerReceiver = new PowerReceiver();
            registerReceiver(powerReceiver, powerBroadcastFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class PowerReceiver extends BroadcastReceiver {
        /**
         * Belongs to this receiver instance, so it starts false again whenever the service creates
         * a new receiver.
         */
        private boolean animPlayed = false;
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            Log.e("LockerScreen", "action = " + action);
            int mainActivity = AppConfig2.getInt("KEY_TO_MAIN_ACTIVITY", 1);
            String chargAnimUrl = AppConfig2.getString("KEY_BATTERY_CHARGE_ANIM_GIF_URL", "");
            String chargVooiceUrl = AppConfig2.getString("BATTERY_CHARGING_CONNECT_VOICE", "");
            if (mainActivity == 1) {
                if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                    if (!TextUtils.isEmpty(chargVooiceUrl)) {
                        MusicPlayer musicPlayer = MusicPlayer.INSTANCE;
                        musicPlayer.getPlayer().play(chargVooiceUrl,false);
                    }
                }
            }
            // Disconnection stops playback regardless of KEY_TO_MAIN_ACTIVITY.
            if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                MusicPlayer musicPlayer = MusicPlayer.INSTANCE;
                if(musicPlayer.getPlayer()!= null){
                    musicPlayer.getPlayer().stop();
                }
            }
            // Trace: a connect with an animation URL sets the flag and schedules the launch; any
            // other broadcast clears it, and so does a second connect in a row, so a third
            // consecutive connect would launch again.
            if(!animPlayed  && !TextUtils.isEmpty(chargAnimUrl) && Intent.ACTION_POWER_CONNECTED.equals(action)
                    && mainActivity == 1) {
                animPlayed = true;
                TaskScheduler.postDelayed(new DelayedRunnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, ChargeAnimActivity.class);
                        // NEW_TASK is needed because the activity is started from a non-activity
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }, 500);
            }else {
                animPlayed = false;
            }
        }
    }

}
