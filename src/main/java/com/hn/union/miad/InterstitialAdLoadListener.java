/*
 * Receives the result of an interstitial load started by InterstitialLoadCallback and updates that
 * callback's Interstitial. On failure it clears the flags, records the time in BaseAd.loadTimes
 * and tells the host; for one kind of error it also retries the load a bounded number of times. On
 * success it resets the retry count, stores the ad, fires onAdReady and shows the ad at once if
 * asked.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.oct.ytr.xs.cl.StringCrypt;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

class InterstitialAdLoadListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    final InterstitialLoadCallback loadCallback;

    InterstitialAdLoadListener(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        loadCallback.interstitial.loaded = false;
        loadCallback.interstitial.adReady = false;
        Ut.logD(loadCallback.interstitial.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + error.toString());
        BaseAd.loadTimes.put(loadCallback.interstitial.adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // The host hears of every failure, including those followed by a retry.
        if (loadCallback.listener != null)
            loadCallback.listener
                    .onAdFailed(new HNAdError(error.errorCode, error.toString()));
        // Retries only on error code -300 with one of two external codes; since loadRetry starts
        // at 0 and retries happen at 0 through 4, at most five follow in a row until a success
        // resets it.
        if (loadCallback.interstitial.loadRetry < 5 && error.errorCode == -300 && (StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}).equals(error.externalErrorCode) || StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}).equals(error.externalErrorCode))) {
            loadCallback.interstitial.loadInter(loadCallback.activity, loadCallback.slotId, loadCallback.show, loadCallback.listener);
            loadCallback.interstitial.loadRetry++;
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
        loadCallback.interstitial.loaded = false;
        // Any success, a null ad included, restores the full retry budget.
        loadCallback.interstitial.loadRetry = 0;
        if (mmFullScreenInterstitialAd != null) {
            if (loadCallback.listener != null) {
                loadCallback.listener.onAdReady();
            }
            loadCallback.interstitial.adReady = true;
            Ut.logD(loadCallback.interstitial.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            loadCallback.interstitial.mmAd = mmFullScreenInterstitialAd;
            if (loadCallback.show) {
                loadCallback.interstitial.showInter(loadCallback.activity, loadCallback.slotId, loadCallback.listener);
            }
        } else {
            // A null ad is reported as a failure but is not retried.
            loadCallback.interstitial.adReady = false;
            Ut.logD(loadCallback.interstitial.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            if (loadCallback.listener != null)
                loadCallback.listener
                        .onAdFailed(new HNAdError(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})));
        }

    }
}
