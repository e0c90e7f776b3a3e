/*
 * Starts a splash load once the init callback reports back. onSuccess creates the MMAdSplash on
 * the splash object, builds an MMAdConfig sized to the screen and starts the load with a
 * SplashInteractionListener that points back to this handler. onFail only passes the message to
 * the listener. The request arguments are kept in final fields so that the interaction listener
 * can read them later.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.crypt.StringCrypt;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * Splash广告加载器
 */
class SplashLoadHandler implements Entry.InitCallback {
    final Splash splash;
    final Activity activity;
    final String slotId;
    final ViewGroup container;
    final IHNAdListener listener;

    SplashLoadHandler(Splash splash, Activity activity, String slotId, ViewGroup container, IHNAdListener listener) {
        this.splash = splash;
        this.activity = activity;
        this.slotId = slotId;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        Ut.logD(this.splash.logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
        Ut.vShow(activity, StringCrypt.decode(new byte[]{}, new byte[]{}), StringCrypt.decode(new byte[]{}, new byte[]{}), AdConstants.AdStyle.O000O0O00OO0O0OOOO0_2.name(), slotId);
        Ut.wShow(activity, StringCrypt.decode(new byte[]{}, new byte[]{}), StringCrypt.decode(new byte[]{}, new byte[]{}), HNAdType.SPLASH.getAdType(), slotId, this.splash.params);
        // Kept on the splash object so the interaction listener's release call can reach it;
        // onCreate runs before any load.
        this.splash.mmAdSplash = new MMAdSplash(activity, slotId);
        this.splash.mmAdSplash.onCreate();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        // Matches the full display in pixels; a 1080x2340 screen asks for images 2340 high and
        // 1080 wide.
        mmAdConfig.imageHeight = dm.heightPixels;
        mmAdConfig.imageWidth = dm.widthPixels;
        // In milliseconds, so the SDK gets six seconds for the splash.
        mmAdConfig.splashAdTimeOut = 6000;
        mmAdConfig.setSplashActivity(activity);
        // The SDK shows the ad in this activity and container, the same ones later passed to
        // release.
        mmAdConfig.setSplashContainer(this.container);
        Ut.wLoad(activity, StringCrypt.decode(new byte[]{}, new byte[]{}), StringCrypt.decode(new byte[]{}, new byte[]{}), HNAdType.SPLASH.getAdType(), slotId, this.splash.params);
        // StateManager gets splashPosId, while the calls above pass slotId.
        StateManager.getInstance().load(activity, StringCrypt.decode(new byte[]{}, new byte[]{}), StringCrypt.decode(new byte[]{}, new byte[]{}), HNAdType.SPLASH.getAdType(), this.splash.splashPosId, this.splash.params);
        Ut.logD(this.splash.logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
        // Called last, once the config is fully set; later events arrive at the new interaction
        // listener.
        this.splash.mmAdSplash.load(mmAdConfig, new SplashInteractionListener(this));
    }

    @Override
    public void onFail(String msg) {
        Ut.logD(this.splash.logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
        // The listener may be null, and in that case the failure is only passed on above.
        if (listener != null) {
            listener.onAdFailed(new HNAdError(msg));
        }
    }
}
