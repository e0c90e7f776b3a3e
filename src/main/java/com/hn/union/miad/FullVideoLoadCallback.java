/*
 * Runs once Entry.initMimoSdk finishes and turns a FullVideo load into a request to the
 * full-screen interstitial API. On success it returns early if the FullVideo reports isLoaded.
 * Otherwise it creates a fresh MMAdFullScreenInterstitial, fills an MMAdConfig sized for the
 * screen orientation, reports the load to Ut and StateManager, and marks the FullVideo loaded. It
 * then starts the load with a FullVideoAdLoadListener, which later reads these fields back. On
 * failure, only the host listener hears of it.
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

class FullVideoLoadCallback implements Entry.InitCallback {
    IHNAdListener adListener;
    /**
     * When true, the load listener shows the ad as soon as it arrives.
     */
    boolean showAfterLoad;
    String posId;
    Activity activity;
    FullVideo fullVideo;



    FullVideoLoadCallback(FullVideo fullVideo,Activity activity, IHNAdListener adListener,boolean showAfterLoad, String posId) {
        this.fullVideo=fullVideo;
        this.activity=activity;
        this.adListener=adListener;
        this.showAfterLoad=showAfterLoad;
        this.posId=posId;
    }



    @Override
    public void onFail(String msg) {
        Ut.logD(fullVideo.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
        if (adListener != null) {
            adListener.onAdFailed(new HNAdError(msg));
        }

    }

    @Override
    public void onSuccess() {
        Ut.logD(fullVideo.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
        // Returns before creating another interstitial, so a FullVideo that reports isLoaded keeps
        // its current request.
        if (fullVideo.isLoaded()) {
            Ut.logD(fullVideo.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        fullVideo.needLoad = false;

        // Creates a new interstitial for each load, built from the FullVideo's own activity and
        // slot id rather than the ones passed to this callback.
        fullVideo.interstitial = new MMAdFullScreenInterstitial(fullVideo.activity, fullVideo.slotId);
        fullVideo.interstitial.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        /** 是否支持深度链接 **/
        adConfig.supportDeeplink = true;
        // Landscape asks for 1920x1080 images in a 450x300 view with horizontal video; portrait
        // swaps each pair, giving 1080x1920 and 300x450 with vertical video.
        if (Ut.isScreenOriatationLandscape(fullVideo.activity)) {
            // 横屏：素材 1920*1080
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
            adConfig.viewWidth = 450;
            adConfig.viewHeight = 300;
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            // 竖屏：素材 1080*1920
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 300;
            adConfig.viewHeight = 450;
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        adConfig.setInsertActivity(fullVideo.activity);

        Ut.vShow(fullVideo.activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), AdVendor.Vendor.MIMO.name(), fullVideo.slotId);
        Ut.wLoad(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.FULLVIDEO.getAdType(), fullVideo.slotId, fullVideo.params);


        StateManager.getInstance().load(
                activity,
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                HNAdType.FULLVIDEO.getAdType(),
                fullVideo.slotId,
                fullVideo.params
        );


        Ut.logD(fullVideo.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
        // Set before load so the listener can clear it when either result arrives.
        fullVideo.loaded = true;
        fullVideo.interstitial.load(adConfig, new FullVideoAdLoadListener(this));
    }
}
