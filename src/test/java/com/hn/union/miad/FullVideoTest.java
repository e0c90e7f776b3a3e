/*
 * Tests FullVideo's delayed show, load failure, counted shows and skip handling by calling its
 * entry points directly, running the load callback's onSuccess by hand, moving time with runFor,
 * and reading the listener's events and the HNUt lines that the Ut stub logs.
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;

import com.hn.union.ad.sdk.Ut;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

import org.junit.Test;

public class FullVideoTest extends AdTestBase {

    @Test
    public void loadedVideoShowsAfterTheConfiguredDelay() throws Exception {
        FullVideo ad = new FullVideo();
        ad.load(activity, container, "fv-1", params(2), listener);

        new FullVideoLoadCallback(ad, activity, listener, false, "fv-1").onSuccess();
        assertEquals(List.of("ready"), listener.events);

        ad.showInter(activity, "fv-1", listener);
        // With params(2), one runFor step still leaves only ready; the second step brings show and
        // dismissed.
        runFor(1);
        assertEquals(List.of("ready"), listener.events);
        runFor(1);
        assertEquals(List.of("ready", "show", "dismissed"), listener.events);
    }

    @Test
    public void loadErrorReachesListener() throws Exception {
        FullVideo ad = new FullVideo();
        ad.load(activity, container, "", params(0), listener);

        new FullVideoLoadCallback(ad, activity, listener, false, "").onSuccess();

        assertEquals(List.of("failed"), listener.events);
        assertEquals(MMAdError.ERROR_NO_SLOT_ID, listener.error.getCode());
    }

    @Test
    public void successionShowsCountDownToZeroOnceTheSdkIsReady() throws Exception {
        FullVideo ad = new FullVideo();
        ad.show(activity, container, "fv-s", params(2), listener);
        ad.successionShow();
        assertEquals(0, logged(Ut.TAG, "wOnShow fullvideo fv-s"));

        // Entry.mimoInitialized is static and the test sets it itself; with it false,
        // successionShow above logged no show, and with params(2) the same call now logs two.
        Entry.mimoInitialized = true;
        ad.successionShow();
        assertEquals(2, logged(Ut.TAG, "wOnShow fullvideo fv-s"));
    }

    @Test
    public void skippedVideoIsClosedOnceAndFollowedOnce() throws Exception {
        FullVideo ad = new FullVideo();
        ad.show(activity, container, "fv-k", params(1), listener);
        Entry.mimoInitialized = true;
        // The loaded ad and its flag are set straight on the fields, so showInter runs with no
        // load at all.
        ad.fullScreenAd = new SkippedFullScreenAd();
        ad.adLoaded = true;

        ad.showInter(activity, "fv-k", listener);
        runFor(1);

        assertEquals(List.of("show", "dismissed"), listener.events);
        // The skipped video's close and the one follow-up's close.
        assertEquals(2, logged(Ut.TAG, "wOnClose fullvideo fv-k"));
    }
}
