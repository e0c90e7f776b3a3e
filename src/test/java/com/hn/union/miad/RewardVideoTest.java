/*
 * Tests RewardVideo's load, show with reward, repeated show, counted shows and skip handling. The
 * SDK-ready step runs when the test builds the ad's private VideoPreparer through reflection and
 * calls its onSuccess. Results are read from the listener's events, the HNUt lines and
 * Robolectric's toast count.
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.hn.union.ad.sdk.Ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.lang.reflect.Constructor;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RewardVideoTest extends AdTestBase {

    /** The SDK-ready callback that RewardVideo hands to Entry.initMimoSdk (a private inner class). */
    private Entry.InitCallback preparer(RewardVideo ad, String slotId) throws Exception {
        // Index 0 takes the first declared constructor, and getDeclaredConstructors returns them
        // in no set order, so this holds only while the class declares one.
        Constructor<?> constructor = Class.forName("com.hn.union.miad.RewardVideo$VideoPreparer").getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        // The arguments must match that constructor's parameters in order; setAccessible is what
        // lets the private class be built from here.
        return (Entry.InitCallback) constructor.newInstance(ad, ad, activity, slotId, false, listener);
    }

    @Test
    public void loadedVideoShowsAndRewards() throws Exception {
        RewardVideo ad = new RewardVideo();
        ad.load(activity, container, "rv-1", params(1), listener);

        preparer(ad, "rv-1").onSuccess();
        assertEquals(List.of("ready"), listener.events);

        ad.show(activity, container, "rv-1", params(1), listener);
        // With params(1), one runFor step plays the video through: show, reward, then dismissed.
        runFor(1);
        assertEquals(List.of("ready", "show", "reward", "dismissed"), listener.events);
    }

    @Test
    public void loadErrorReachesListener() throws Exception {
        RewardVideo ad = new RewardVideo();
        ad.load(activity, container, "", params(0), listener);

        preparer(ad, "").onSuccess();

        assertEquals(List.of("failed"), listener.events);
    }

    @Test
    public void failedShowReachesListenerWithAToast() throws Exception {
        RewardVideo ad = new RewardVideo();
        ad.load(activity, container, "rv-2", params(0), listener);
        preparer(ad, "rv-2").onSuccess();

        // Two shows of one loaded video: the second finds it played already.
        ad.showVideo(activity, "rv-2", listener);
        // The second showVideo gets ERROR_SHOWN_ALREADY, which arrives as failed after the first
        // play's dismissed, together with exactly one toast.
        ad.showVideo(activity, "rv-2", listener);
        runFor(1);

        assertEquals(List.of("ready", "show", "reward", "dismissed", "failed"), listener.events);
        assertEquals(MMAdError.ERROR_SHOWN_ALREADY, listener.error.getCode());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void successionShowsCountDownToZeroOnceTheSdkIsReady() throws Exception {
        RewardVideo ad = new RewardVideo();
        ad.show(activity, container, "rv-s", params(2), listener);
        ad.successionShow();
        assertEquals(0, logged(Ut.TAG, "wOnShow rewardvideo rv-s"));

        Entry.mimoInitialized = true;
        // The same successionShow that logged nothing before the flag was set now logs two wOnShow
        // lines with params(2).
        ad.successionShow();
        assertEquals(2, logged(Ut.TAG, "wOnShow rewardvideo rv-s"));
    }

    @Test
    public void skippedVideoIsClosedOnceAndFollowedOnce() throws Exception {
        RewardVideo ad = new RewardVideo();
        ad.show(activity, container, "rv-k", params(1), listener);
        Entry.mimoInitialized = true;
        ad.readyAd = new MMRewardVideoAd() {
            RewardVideoAdInteractionListener adListener;

            @Override
            public void setInteractionListener(RewardVideoAdInteractionListener listener) {
                adListener = listener;
            }

            @Override
            public void showAd(Activity activity) {
                // Shown, skipped and closed all fire at once inside showAd, so the listener sees
                // no reward event for a skipped video.
                adListener.onAdShown(this);
                adListener.onAdVideoSkipped(this);
                adListener.onAdClosed(this);
            }
        };
        ad.isAdLoaded = true;

        ad.showVideo(activity, "rv-k", listener);
        runFor(1);

        assertEquals(List.of("show", "dismissed"), listener.events);
        assertEquals(2, logged(Ut.TAG, "wOnClose rewardvideo rv-k"));
    }
}
