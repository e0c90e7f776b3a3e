/*
 * Tests Splash showing and failing. The test calls SplashLoadHandler.onSuccess by hand, then
 * checks the listener's events and the container's child count.
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

import org.junit.Test;

public class SplashTest extends AdTestBase {

    @Test
    public void splashShowsInTheContainerAndIsGoneWhenDismissed() throws Exception {
        Splash splash = new Splash();
        splash.show(activity, container, "splash-1", params(0), listener);
        // An int array is used because the anonymous Recorder can capture only effectively final
        // locals; -1 means onAdShow never ran.
        int[] shownChildren = {-1};
        Recorder shownIn = new Recorder() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                shownChildren[0] = container.getChildCount();
            }
        };

        new SplashLoadHandler(splash, activity, "splash-1", container, shownIn).onSuccess();

        assertEquals(List.of("show", "dismissed"), shownIn.events);
        // One child while the ad shows and none after dismissal: the splash view is added to the
        // container and removed again.
        assertEquals(1, shownChildren[0]);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void loadErrorReachesListener() throws Exception {
        Splash splash = new Splash();
        splash.show(activity, container, "", params(0), listener);

        new SplashLoadHandler(splash, activity, "", container, listener).onSuccess();

        assertEquals(List.of("failed"), listener.events);
        assertEquals(MMAdError.ERROR_NO_SLOT_ID, listener.error.getCode());
    }
}
