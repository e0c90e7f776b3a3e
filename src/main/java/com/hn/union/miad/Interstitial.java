/*
 * Loads and displays full-screen interstitial ads through the MMAd mediation SDK for the BaseAd
 * framework, and reports each lifecycle event to Ut, StateManager and the caller's listener. Both
 * load and show check Entry.adEnabled, re-read the JSON config and lead into loadInter, which
 * allows at most one SDK init every 3 seconds and passes the outcome to InterstitialLoadCallback.
 * showInter displays mmAd after delaySeconds. After a normal close or a skip, successionShow loads
 * and shows further ads while the static successionShowsLeft stays positive. show can also start a
 * main-thread handler loop that runs loadAd every intervalSeconds until onDestroy.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.StringCrypt;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Interstitial extends BaseAd {
    /**
     * Prefix for the log lines written by the SDK callbacks in loadAd and successionShow; each
     * instance decrypts it once.
     */
    String tag = StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{});

    /**
     * The handler acts only on this message code and ignores every other one.
     */
    private static final int MSG_SHOW_NEXT = 1023;
    /**
     * Serves as the default and as the floor for intervalSeconds: readConfig raises any configured
     * value at or below 15 to 15, so 10 becomes 15 and 20 stays 20.
     */
    private static final int DEFAULT_INTERVAL_SECONDS = 15;
    private static final long TIMEOUT_MS = 300L;
    /**
     * Static, so the 3-second throttle in loadInter is shared by every Interstitial instance, not
     * kept per slot. Because it starts at 0, the first call sees a huge difference and passes.
     */
    private static long lastLoadTime = 0;
    private int intervalSeconds = DEFAULT_INTERVAL_SECONDS;

    private long lastAdTime;
    /**
     * Seconds that showInter waits before it displays the ad. When the key is absent, optInt gives
     * 0 and the display is only posted to the next main-loop turn.
     */
    private int delaySeconds;
    /**
     * When false, show never starts the timed handler loop.
     */
    private boolean successionEnabled;
    /**
     * Static budget of chained shows that all instances share. Every readConfig call overwrites
     * it, the succession onAdShown decrements it, and successionShow stops once it is at or below
     * 0.
     */
    private static int successionShowsLeft;
    /**
     * Ids that have already started the timed loop. This class only adds to the list, so each id
     * starts the loop at most once while the process lives.
     */
    private static List<String> shownSlotIds = new ArrayList<>();
    /**
     * Per-instance guard that stops show from scheduling a second loop on the same object.
     */
    private boolean successionScheduled;

    int loadRetry = 0;

    /**
     * isReady reports this flag. The delayed runnable in showInter clears it once the ad is
     * actually displayed.
     */
    boolean adReady = false;

    @Override
    public boolean isReady() {
        return adReady;
    }

    MMAdFullScreenInterstitial mmInterstitial;
    /**
     * The loaded ad that showInter displays. If it is null, or adReady is false, showInter
     * requests a load with show=true.
     */
    MMFullScreenInterstitialAd mmAd;

    /**
     * Bound to the main looper, so loadAd always runs on the UI thread, whatever thread called
     * show.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_NEXT) {
                // loadAd posts this same message again, so one message keeps the loop alive until
                // onDestroy removes it or loadAd returns early.
                loadAd();
            }
        }
    };

    // The timed shows end with the activity that they show in.
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        handler.removeMessages(MSG_SHOW_NEXT);
    }

    // Loads and shows an interstitial directly, rescheduling itself every intervalSeconds.
    private void loadAd() {

        // Returning here, before the repost below, is the only exit from the timed loop other than
        // onDestroy.
        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }


        // Reposting before the load times the next cycle from the start of this one and keeps the
        // loop running even if the load fails or never calls back. For example, intervalSeconds 20
        // gives a delay of 20000 ms.
        handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, intervalSeconds * 1000);

        // Each cycle creates a new SDK object and calls onCreate on it before load. It is kept in
        // no field, so only the listener below refers to it.
        final MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(activity, slotId);
        interstitial.onCreate();
        MMAdConfig adInfo = new MMAdConfig();
        adInfo.supportDeeplink = true;

        MMAdConfig.Orientation screenOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        // Landscape asks for a 1920x1080 image in a 450x300 view. Portrait swaps both pairs to
        // 1080x1920 and 300x450 and switches to vertical orientation.
        if (Ut.isScreenOriatationLandscape(activity)) {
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

        // The static and video parts of the ad both follow the current screen orientation.
        adInfo.interstitialOrientation = screenOrientation;
        adInfo.videoOrientation = screenOrientation;

        adInfo.setInsertActivity(activity);

        // The load is reported before the SDK call, so it is counted even if the SDK then reports
        // an error.
        Ut.wLoad(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), slotId, params);
        StateManager.getInstance().load(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), slotId, params);

        // A load error is only logged: there is no retry and no listener callback. A loaded ad is
        // shown at once, without touching adReady or mmAd, so these timed shows leave showInter's
        // state untouched.
        interstitial.load(adInfo, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + mmAdError);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));

                if (mmFullScreenInterstitialAd != null) {
                    mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        // A skip already reports a close, so onAdClosed drops its own wOnClose
                        // after a skip and the close is reported once.
                        boolean skipped;

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnClick(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                            StateManager.getInstance().onClick(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            if (!skipped) Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad,
                                                   int errorCode, String errorMessage) {
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnFail(HNAdType.INTERSTITIAL.getAdType(), slotId, params);

                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            try {
                                // The flag is written into the shared params object, so it stays
                                // in every later report that passes the same params. If put
                                // throws, both show reports are skipped, but the ad is still on
                                // screen.
                                params.put(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), true);
                                Ut.wOnShow(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                                StateManager.getInstance().onShow(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnComplete(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            skipped = true;
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                        }

                    });
                    // The show is reported right before showAd. Unlike showInter, this path does
                    // not wait for delaySeconds.
                    Ut.wShow(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                    mmFullScreenInterstitialAd.showAd(activity);

                }
            }
        });
    }

    /**
     * A null config is logged and leaves all earlier values unchanged. Missing keys fall back to
     * delay 0, succession off, interval 15 and budget 0.
     */
    private void readConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            Ut.logE(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        delaySeconds = jsonObject.optInt(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
        successionEnabled = jsonObject.optBoolean(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), false);
        intervalSeconds = jsonObject.optInt(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), DEFAULT_INTERVAL_SECONDS);
        // Clamps the value to the floor: a configured 0 or 15 both end up as 15.
        if (intervalSeconds <= DEFAULT_INTERVAL_SECONDS) {
            intervalSeconds = DEFAULT_INTERVAL_SECONDS;
        }
        // Static, so every load or show that carries a config resets the remaining chain budget
        // for all instances.
        successionShowsLeft = jsonObject.optInt(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void load(Activity activity, ViewGroup container, String id, JSONObject jsonObject, IHNAdListener listener) {

        // super.load runs ahead of every early return below.
        super.load(activity, container, id, jsonObject, listener);

        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The load is reported to StateManager even when the call then ends as already ready or
        // throttled.
        StateManager.getInstance().load(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), slotId, params);

        // An ad that is already loaded is answered at once. readConfig is skipped, so this call's
        // jsonObject is not applied.
        if (adReady) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onAdReady();
            }
            return;
        }

        readConfig(jsonObject);

        // Skip loading when both recorded times are less than a second old.
        if (BaseAd.loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})) != null
                && BaseAd.loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})) != null) {
            // Math.abs keeps each age positive even if the clock moved backwards. If timeoutMillis
            // were 1000, ages of 400 ms and 900 ms would skip the load, while ages of 400 ms and
            // 1200 ms would let it go ahead.
            long diff = Math.abs(System.currentTimeMillis()
                    - BaseAd.loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})));

            long diff2 = Math.abs(System.currentTimeMillis() - BaseAd.loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})));

            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + diff
                    + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + diff2);

            if (diff < timeoutMillis && diff2 < timeoutMillis) {
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }

        // show=false asks only for a load. InterstitialLoadCallback receives the flag and the
        // listener.
        loadInter(activity, id, false, listener);

    }

    public void loadInter(Activity activity, String id, boolean show, IHNAdListener listener) {
        Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));

        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Integer division gives whole seconds: 2999 ms gives 2 and is rejected, 3000 ms gives 3
        // and passes. A rejected call returns without notifying the listener.
        long diff = Math.abs(System.currentTimeMillis() - lastLoadTime) / 1000;

        if (diff < 3) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The time is stamped before the init starts, so calls made while the init is still
        // running are throttled as well.
        lastLoadTime = System.currentTimeMillis();

        // The load runs through the SDK init callback, which is handed this instance, the
        // activity, the show flag, the listener and the id.
        Entry.initMimoSdk(activity, new InterstitialLoadCallback(this, activity, show, listener, id));
    }

    @Override
    public void show(Activity activity, ViewGroup container, String id, JSONObject jsonObject, IHNAdListener listener) {
        // super.show runs ahead of every early return below.
        super.show(activity, container, id, jsonObject, listener);

        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Reported before any readiness check, so it counts show requests, including those that
        // end up loading instead.
        StateManager.getInstance().show(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), slotId, params);

        // Re-reading here lets the config passed to show override the one passed to load,
        // including the static chain budget.
        readConfig(jsonObject);

        showInter(activity, id, listener);

        // The loop starts at most once per instance and once per id. If the SDK is not yet
        // initialized, the id is not recorded, so a later show can try again. The first loadAd
        // runs intervalSeconds later, for example 15 s.
        if (!successionScheduled && successionEnabled && !shownSlotIds.contains(id)) {
            if (Entry.mimoInitialized) {
                shownSlotIds.add(id);
                successionScheduled = true;
                handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, intervalSeconds * 1000);
            }
        }

    }

    public void showInter(Activity activity, String id, IHNAdListener adListener) {
        Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));

        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // A missing or unready ad turns the show into a load with show=true, and that load is
        // still subject to the 3-second throttle.
        if (mmAd == null || !adReady) {
            loadInter(activity, id, true, adListener);
            return;
        }

        // shown is set inside the delayed runnable below, so a display already in progress blocks
        // another one.
        if (isShown()) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Each showInter call replaces the listener, so callbacks always go to the latest
        // adListener.
        mmAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            // A skipped ad is closed after the skip: its close is reported and followed once.
            boolean skipped;

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                // Every callback clears shown, so whichever SDK event arrives first releases the
                // isShown guard.
                shown = false;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                Ut.vOnClick(id);
                Ut.wOnClick(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                StateManager.getInstance().onClick(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                if (adListener != null) adListener.onAdClick();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                shown = false;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                lastAdTime = System.currentTimeMillis();
                Ut.vOnClose(id);
                // A skip has already reported the close and started the chain. The close therefore
                // reports and chains only when no skip came first, so each ad starts
                // successionShow once.
                if (!skipped) Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                // The caller hears the dismissal whether or not the ad was skipped.
                if (adListener != null) adListener.onAdDismissed();
                if (!skipped) successionShow();
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int i, String s) {
                shown = false;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + i + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + s);
                // A render failure reports the error and does not call successionShow, so the
                // chain stops at this ad.
                lastAdTime = System.currentTimeMillis();
                Ut.vOnFail(id);
                Ut.wOnFail(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                if (adListener != null) adListener
                        .onAdFailed(new HNAdError(i, s));
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                shown = false;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                Ut.vOnShow(id);
                Ut.wOnShow(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                StateManager.getInstance().onShow(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                if (adListener != null) adListener.onAdShow();
                // The time is stamped on show, close and render failure.
                lastAdTime = System.currentTimeMillis();
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                shown = false;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                Ut.wOnComplete(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                shown = false;
                skipped = true;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                // A skip starts the next chained ad immediately, without waiting for the close
                // that follows.
                successionShow();
            }
        });

        // The display is posted to the main looper after delaySeconds * 1000 ms: 3 gives 3000 ms
        // and 0 means the next loop turn. adReady and shown change only when the runnable runs,
        // not when it is posted.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adReady = false;
                shown = true;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                Ut.wShow(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                        HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                // mmAd is read when the runnable runs, not when it is posted.
                mmAd.showAd(activity);
            }
        }, delaySeconds * 1000);

    }

    /**
     * Loads and shows one more ad in the chain. The budget is decremented only in onAdShown, so a
     * failed load does not use it up. A budget of 2 shows ad A (1 left), then after A closes shows
     * ad B (0 left), and after B closes returns here.
     */
    public void successionShow() {
        Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + successionShowsLeft);

        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // Chaining needs the SDK to be initialized already; this method never starts the init
        // itself.
        if (!Entry.mimoInitialized) {
            return;
        }

        if (successionShowsLeft <= 0) {
            return;
        }

        // Builds a new SDK object with the same orientation-dependent config as loadAd.
        final MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(activity, slotId);
        interstitial.onCreate();
        MMAdConfig adInfo = new MMAdConfig();
        adInfo.supportDeeplink = true;

        MMAdConfig.Orientation screenOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        if (Ut.isScreenOriatationLandscape(activity)) {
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

        adInfo.interstitialOrientation = screenOrientation;
        adInfo.videoOrientation = screenOrientation;

        adInfo.setInsertActivity(activity);
        // The load is reported before the SDK call, in the same way as in loadAd.
        Ut.wLoad(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})
                , StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})
                , HNAdType.INTERSTITIAL.getAdType(), slotId, params);
        StateManager.getInstance().load(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})
                , StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})
                , HNAdType.INTERSTITIAL.getAdType(), slotId, params);

        // A load error is only logged and nothing calls successionShow again, so the chain ends
        // there.
        interstitial.load(adInfo, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {

                Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + mmAdError);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));

                if (mmFullScreenInterstitialAd != null) {

                    mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        // A skip already reports the close and starts the next ad, so the close
                        // handler does neither of these after a skip.
                        boolean skipped;

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnClick(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                            StateManager.getInstance().onClick(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            if (!skipped) {
                                Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                                // Continues the chain through the SDK callbacks rather than by
                                // direct recursion, so the call stack does not grow.
                                successionShow();
                            }
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad,
                                                   int errorCode, String errorMessage) {
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnFail(HNAdType.INTERSTITIAL.getAdType(), slotId, params);

                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            try {
                                Ut.wOnShow(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                                StateManager.getInstance().onShow(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                                // The check keeps the budget from going below 0. Because the
                                // decrement sits inside the try block, an exception from either
                                // show report leaves the budget unchanged.
                                if (successionShowsLeft > 0) {
                                    successionShowsLeft--;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnComplete(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            skipped = true;
                            Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                            // A skip moves straight on to the next ad, and the later close adds
                            // nothing.
                            successionShow();
                        }

                    });
                    // The chained ad is shown as soon as it loads, with no delaySeconds wait.
                    Ut.wShow(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                            StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                            HNAdType.INTERSTITIAL.getAdType(), slotId, params);
                    mmFullScreenInterstitialAd.showAd(activity);
                    Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                }

                // Logged whether or not the SDK delivered an ad object.
                Ut.logD(tag + HNAdType.INTERSTITIAL.getAdType() + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            }

        });
    }

}
