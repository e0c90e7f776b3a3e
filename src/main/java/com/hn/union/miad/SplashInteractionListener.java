/*
 * Passes splash events from the mediation SDK back to the caller through the SplashLoadHandler
 * that created this listener, reading the splash, its splashPosId and params from it. Each
 * callback reports the event and then calls the handler's listener only when it is non-null.
 * Dismiss, skip and error release the splash with the handler's activity and container before the
 * listener hears of it. Skip reaches the listener as onAdDismissed, so callers handle one close
 * path, and errors are turned into an HNAdError carrying the SDK's error code and text.
 */
package com.hn.union.miad;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.oct.ytr.xs.cl.crypt.StringCrypt;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * 开屏广告的交互监听
 */
class SplashInteractionListener implements MMAdSplash.SplashAdInteractionListener {
    /**
     * One instance per load, made in SplashLoadHandler.onSuccess, so it always sees that load's
     * activity, container and listener.
     */
    final SplashLoadHandler loadHandler;

    SplashInteractionListener(SplashLoadHandler handler) {
        this.loadHandler = handler;
    }

    @Override
    public void onAdClicked() {
        Ut.logD(loadHandler.splash.logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
        Ut.vOnClick(loadHandler.splash.splashPosId);
        Ut.wOnClick(HNAdType.SPLASH.getAdType(), loadHandler.splash.splashPosId, this.loadHandler.splash.params);
        // StateManager hears about clicks and shows only; dismiss, skip and error do not reach it
        // from this class.
        StateManager.getInstance().onClick(HNAdType.SPLASH.getAdType(), loadHandler.splash.splashPosId, this.loadHandler.splash.params);
        // The listener may be null, and the event is still reported above in that case.
        if (loadHandler.listener != null) {
            loadHandler.listener.onAdClick();
        }
    }

    @Override
    public void onAdDismissed() {
        Ut.logD(loadHandler.splash.logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
        Ut.vOnClose(loadHandler.splash.splashPosId);
        Ut.wOnClose(HNAdType.SPLASH.getAdType(), loadHandler.splash.splashPosId, this.loadHandler.splash.params);
        // Release runs before the listener callback, so the caller reacts after the splash has
        // been released.
        this.loadHandler.splash.release(this.loadHandler.activity, this.loadHandler.container);
        if (loadHandler.listener != null) {
            loadHandler.listener.onAdDismissed();
        }
    }

    @Override
    public void onAdShow() {
        Ut.logD(this.loadHandler.splash.logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
        Ut.vOnShow(loadHandler.splash.splashPosId);
        Ut.wOnShow(HNAdType.SPLASH.getAdType(), loadHandler.splash.splashPosId, this.loadHandler.splash.params);
        StateManager.getInstance().onShow(HNAdType.SPLASH.getAdType(), loadHandler.splash.splashPosId, this.loadHandler.splash.params);
        if (loadHandler.listener != null) {
            loadHandler.listener.onAdShow();
        }
    }

    @Override
    public void onAdSkip() {
        Ut.logD(this.loadHandler.splash.logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
        Ut.vOnClose(loadHandler.splash.splashPosId);
        Ut.wOnClose(HNAdType.SPLASH.getAdType(), loadHandler.splash.splashPosId, this.loadHandler.splash.params);
        // Handled the same way as a dismissal, including the onAdDismissed callback.
        this.loadHandler.splash.release(this.loadHandler.activity, this.loadHandler.container);
        if (loadHandler.listener != null) {
            loadHandler.listener.onAdDismissed();
        }
    }

    @Override
    public void onError(MMAdError mmAdError) {
        Ut.logD(this.loadHandler.splash.logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}) + mmAdError);
        Ut.wOnFail(HNAdType.SPLASH.getAdType(), loadHandler.splash.splashPosId, this.loadHandler.splash.params);
        this.loadHandler.splash.release(this.loadHandler.activity, this.loadHandler.container);
        if (loadHandler.listener != null) {
            // The SDK's errorCode is passed through unchanged and its toString becomes the
            // message.
            loadHandler.listener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.toString()));
        }
    }
}
