/*
 * Receives the result of a full-screen ad load started by FullVideoLoadCallback and writes it back
 * into that callback's FullVideo. A failure records the time in BaseAd.loadTimes and tells Ut and
 * the host listener. A success stores the ad, fires onAdReady and shows it at once if the load
 * came from a show. Either way, the loaded flag set just before the load is cleared.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.oct.ytr.xs.cl.StringCrypt;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

// 加载小米插屏广告
class FullVideoAdLoadListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {

    /**
     * Gives access to the request's FullVideo, activity, slot id, listener and show-after-load
     * flag.
     */
    FullVideoLoadCallback loadCallback;

    FullVideoAdLoadListener(FullVideoLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        // 记录加载失败的时间
        BaseAd.loadTimes.put(loadCallback.fullVideo.adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());

        loadCallback.fullVideo.loaded = false;
        loadCallback.fullVideo.adLoaded = false;
        Ut.logD(loadCallback.fullVideo.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + error.toString());
        Ut.wOnFail(HNAdType.FULLVIDEO.getAdType(), loadCallback.fullVideo.slotId, loadCallback.fullVideo.params);
        if (loadCallback.adListener != null) {
            loadCallback.adListener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        // Cleared first on every outcome, a null ad included, undoing the flag
        // FullVideoLoadCallback set before calling load.
        loadCallback.fullVideo.loaded = false;
        if (ad != null) {
            if (loadCallback.adListener != null) {
                loadCallback.adListener.onAdReady();
            }
            loadCallback.fullVideo.adLoaded = true;
            Ut.logD(loadCallback.fullVideo.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + loadCallback.showAfterLoad);
            loadCallback.fullVideo.fullScreenAd = ad;
            if (loadCallback.showAfterLoad) {
                loadCallback.fullVideo.showInter(loadCallback.activity, loadCallback.posId, loadCallback.adListener);
            }
        } else {
            // A load that returns a null ad is reported to the host as a failure with a
            // StringCrypt message, but it updates neither loadTimes nor Ut.wOnFail.
            loadCallback.fullVideo.adLoaded = false;
            Ut.logD(loadCallback.fullVideo.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            if (loadCallback.adListener != null) {
                loadCallback.adListener.onAdFailed(new HNAdError(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})));
            }
        }
    }
}
