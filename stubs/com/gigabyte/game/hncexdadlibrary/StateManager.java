// Plain stand-in for the ad state recorder: records each call in the log.
package com.gigabyte.game.hncexdadlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class StateManager {
    public static final String TAG = "StateManager";
    private static final StateManager INSTANCE = new StateManager();

    private StateManager() {
    }

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Log.i(TAG, "init " + application.getPackageName());
    }

    public void start(Activity activity) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void setYd(Context context) {
        Log.i(TAG, "setYd");
    }

    public void load(Activity activity, String platform, String sdk, String adType, String slotId, JSONObject params) {
        Log.i(TAG, "load " + adType + " " + slotId);
    }

    public void show(Activity activity, String platform, String sdk, String adType, String slotId, JSONObject params) {
        Log.i(TAG, "show " + adType + " " + slotId);
    }

    public void onShow(String adType, String slotId, JSONObject params) {
        Log.i(TAG, "onShow " + adType + " " + slotId);
    }

    public void onClick(String adType, String slotId, JSONObject params) {
        Log.i(TAG, "onClick " + adType + " " + slotId);
    }
}
