/*
 * Runs once Entry.initMimoSdk finishes and starts an interstitial request for an Interstitial. On
 * success it returns early if the Interstitial reports isLoaded. Otherwise it builds a new
 * MMAdFullScreenInterstitial and an orientation-sized MMAdConfig, reports the load to Ut and
 * StateManager, and marks the Interstitial loaded. It then hands an InterstitialAdLoadListener to
 * the load. That listener reads the fields here to update the Interstitial, decide whether to
 * show, and retry through Interstitial.loadInter.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.StringCrypt;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

class InterstitialLoadCallback implements Entry.InitCallback {
    final Interstitial interstitial;
    final Activity activity;
    /**
     * Whether the ad should be shown as soon as it loads.
     */
    final boolean show;
    final IHNAdListener listener;
    final String slotId;

    InterstitialLoadCallback(Interstitial interstitial, Activity activity, boolean show, IHNAdListener listener, String slotId) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.show = show;
        this.listener = listener;
        this.slotId = slotId;
    }

    /**
     * Init failures only reach the host listener; the Interstitial's flags are left untouched.
     */
    @Override
    public void onFail(String message) {
        Ut.logD(interstitial.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
        if (listener != null) listener
                .onAdFailed(new HNAdError(message));
    }

    @Override
    public void onSuccess() {
        Ut.logD(interstitial.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));

        // An Interstitial that reports isLoaded is left alone, so a second request does not
        // replace its interstitial.
        if (interstitial.isLoaded()) {
            Ut.logD(interstitial.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        interstitial.mmInterstitial = new MMAdFullScreenInterstitial(interstitial.activity, interstitial.slotId);
        interstitial.mmInterstitial.onCreate();
        MMAdConfig adInfo = new MMAdConfig();
        adInfo.supportDeeplink = true;

        // Starts as horizontal, but both branches below overwrite it.
        MMAdConfig.Orientation screenOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        // Landscape asks for 1920x1080 images in a 450x300 view; portrait swaps both pairs to
        // 1080x1920 and 300x450.
        if (Ut.isScreenOriatationLandscape(interstitial.activity)) {
            adInfo.imageWidth = 1920;
            adInfo.imageHeight = 1080;

            adInfo.viewWidth = 450;
            adInfo.viewHeight = 300;

            screenOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            adInfo.imageWidth = 1080;
            adInfo.imageHeight = 1920;

            adInfo.viewWidth = 300;
            adInfo.viewHeight = 450;

            screenOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }

        // One value sets both the interstitial orientation and the video orientation.
        adInfo.interstitialOrientation = screenOrientation;
        adInfo.videoOrientation = screenOrientation;

        adInfo.setInsertActivity(interstitial.activity);
        Ut.vShow(interstitial.activity,
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                AdFormat.Type.INTERSTITIAL.name(),
                interstitial.slotId);
        Ut.wLoad(activity,
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                HNAdType.INTERSTITIAL.getAdType(),
                interstitial.slotId, interstitial.params);
        StateManager.getInstance().load(activity,
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                HNAdType.INTERSTITIAL.getAdType(),
                interstitial.slotId, interstitial.params);
        // Logs the previous loaded value and the show flag before loaded is set.
        Ut.logD(interstitial.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + interstitial.loaded + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + show);
        interstitial.loaded = true;
        // The listener holds this callback and reads the activity, slot id, show flag and host
        // listener back from it.
        interstitial.mmInterstitial.load(adInfo, new InterstitialAdLoadListener(this));
    }

}
