// Stand-in for the ad mediation host's interface of one ad slot's adapter.
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IHNAd {
    boolean isReady();

    void entryAdScenario(String actionName);

    void setVisibility(boolean visible);

    void load(Activity activity, ViewGroup container, String slotId, JSONObject params, IHNAdListener listener);

    void show(Activity activity, ViewGroup container, String slotId, JSONObject params, IHNAdListener listener);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onStart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
