// Stand-in for the ad mediation host's interface of a sub-SDK (ad network adapter): the
// application and activity lifecycle that the host hands on to each adapter.
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

public interface IHNSub {
    void attachBaseContext(Context baseContext, JSONObject sdkInfo, InitListener initListener);

    void onApplicationCreate();

    void onApplicationTerminate(Context baseContext);

    void onApplicationLowMemory(Context baseContext);

    void onApplicationConfigurationChanged(Context baseContext, Configuration baseConfig);

    void setPersonalRecommend(boolean enable);

    void onActivityCreate(Activity me);

    void onStart(Activity me);

    void onResume(Activity me);

    void onPause(Activity me);

    void onStop(Activity me);

    void onDestroy(Activity me);

    void onRestart(Activity me);

    void onActivityResult(Activity me, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity me, int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Activity me, Configuration config);

    void onNewIntent(Activity me, Intent data);

    void onNotification(int adType, int eventId, JSONObject object);

    void showExitAd(IHNExitAdListener listener);
}
