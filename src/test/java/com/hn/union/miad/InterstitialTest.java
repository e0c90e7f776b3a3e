/*
 * Tests Interstitial's load failures, retry limit, load throttle, counted and timed shows, skip
 * handling and the stop on destroy. Loads finish when the test calls
 * InterstitialLoadCallback.onSuccess or the load listener by hand. Time moves through runFor, or
 * through real sleeps for the throttle. Results are read from the listener's events and from the
 * HNUt lines that the Ut stub logs.
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;

import com.hn.union.ad.sdk.Ut;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

import org.junit.Test;

public class InterstitialTest extends AdTestBase {

    @Test
    public void loadedAdShowsAfterTheConfiguredDelay() throws Exception {
        Interstitial ad = new Interstitial();
        ad.load(activity, container, "inter-1", params(2), listener);

        new InterstitialLoadCallback(ad, activity, false, listener, "inter-1").onSuccess();
        assertEquals(List.of("ready"), listener.events);

        ad.showInter(activity, "inter-1", listener);
        // With params(2), only ready is there after one runFor step; show and dismissed follow
        // after the second.
        runFor(1);
        assertEquals(List.of("ready"), listener.events);
        runFor(1);
        assertEquals(List.of("ready", "show", "dismissed"), listener.events);
    }

    @Test
    public void loadErrorReachesListenerAndOnlyMinus300IsRetriedFiveTimes() throws Exception {
        Interstitial ad = new Interstitial();
        ad.load(activity, container, "", params(0), listener);
        InterstitialLoadCallback callback = new InterstitialLoadCallback(ad, activity, false, listener, "");

        callback.onSuccess();
        assertEquals(List.of("failed"), listener.events);
        assertEquals(MMAdError.ERROR_NO_SLOT_ID, listener.error.getCode());
        // The no-slot failure comes through the callback and leaves loadRetry at 0, so that path
        // does not retry.
        assertEquals(0, ad.loadRetry);

        InterstitialAdLoadListener loadListener = new InterstitialAdLoadListener(callback);
        // Seven -300 errors stop loadRetry at 5 while the events grow from 1 to 8, so every error
        // still reaches the listener once and only the retry count is capped.
        for (int i = 0; i < 7; i++) {
            loadListener.onFullScreenInterstitialAdLoadError(new MMAdError(-300, "no fill", ""));
        }
        assertEquals(5, ad.loadRetry);
        assertEquals(8, listener.events.size());
    }

    @Test
    public void loadsAreThrottledToOneInThreeSeconds() throws Exception {
        Interstitial ad = new Interstitial();
        ad.load(activity, container, "inter-t", params(0), listener);
        // These are real sleeps rather than runFor, so the throttle is expected to read wall-clock
        // time; 3100 ms waits out any window left by the load above.
        Thread.sleep(3100);
        long before = errorsLogged();

        // Each load that passes the throttle reaches the SDK init, which stops at the main-process check.
        ad.loadInter(activity, "inter-t", false, listener);
        ad.loadInter(activity, "inter-t", false, listener);
        // Two calls back to back add only one logged error, because the second falls inside the
        // window.
        assertEquals(before + 1, errorsLogged());

        Thread.sleep(3100);
        ad.loadInter(activity, "inter-t", false, listener);
        assertEquals(before + 2, errorsLogged());
    }

    @Test
    public void successionShowsCountDownToZero() throws Exception {
        Interstitial ad = new Interstitial();
        ad.show(activity, container, "inter-s", params(2), listener);
        Entry.mimoInitialized = true;

        ad.successionShow();

        assertEquals(2, logged(Ut.TAG, "wOnShow interstitial inter-s"));
    }

    @Test
    public void timedShowsRepeatEveryIntervalOnceTheSdkIsReady() throws Exception {
        Interstitial ad = new Interstitial();
        ad.show(activity, container, "inter-timed", params(true), listener);
        runFor(30);
        assertEquals(0, logged(Ut.TAG, "wOnShow interstitial inter-timed"));

        Entry.mimoInitialized = true;
        // A fresh instance is shown after the flag is set. The totals for this slot's log line are
        // 1 after 15 steps and 2 after 30, which gives one show per 15 steps.
        Interstitial timed = new Interstitial();
        timed.show(activity, container, "inter-timed", params(true), listener);
        runFor(15);
        assertEquals(1, logged(Ut.TAG, "wOnShow interstitial inter-timed"));
        runFor(15);
        assertEquals(2, logged(Ut.TAG, "wOnShow interstitial inter-timed"));
    }

    @Test
    public void skippedAdIsClosedOnceAndFollowedOnce() throws Exception {
        Interstitial ad = new Interstitial();
        ad.show(activity, container, "inter-k", params(1), listener);
        Entry.mimoInitialized = true;
        ad.mmAd = new SkippedFullScreenAd();
        ad.adReady = true;

        ad.showInter(activity, "inter-k", listener);
        runFor(1);

        assertEquals(List.of("show", "dismissed"), listener.events);
        assertEquals(2, logged(Ut.TAG, "wOnClose interstitial inter-k"));
    }

    @Test
    public void timedShowsStopWhenTheActivityIsDestroyed() throws Exception {
        Entry.mimoInitialized = true;
        Interstitial ad = new Interstitial();
        ad.show(activity, container, "inter-d", params(true), listener);
        runFor(15);
        assertEquals(1, logged(Ut.TAG, "wOnShow interstitial inter-d"));

        // After onDestroy the count stays at 1 through 30 more steps, two intervals that would
        // otherwise have added two shows.
        ad.onDestroy(activity);
        runFor(30);
        assertEquals(1, logged(Ut.TAG, "wOnShow interstitial inter-d"));
    }
}
