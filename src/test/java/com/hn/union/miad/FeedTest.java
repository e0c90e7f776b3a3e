/*
 * Tests Feed against the SDK without waiting on Entry.initMimoSdk: each test calls
 * FeedLoadCallback.onSuccess directly, as an SDK init success would. The tests cover a load
 * followed by a show into the host container with a click, a load error for an empty slot id, and
 * an empty ad list that must end the load.
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

import org.junit.Test;

public class FeedTest extends AdTestBase {

    @Test
    public void loadedFeedShowsInsideTheHostContainer() throws Exception {
        Feed feed = new Feed();
        feed.load(activity, container, "feed-1", params(0), listener);

        // showAfterLoad is false, so only onAdReady follows, and the later show uses the ready ad.
        new FeedLoadCallback(feed, "feed-1", activity, false, listener).onSuccess();
        assertEquals(List.of("ready"), listener.events);

        feed.show(activity, container, "feed-1", params(0), listener);
        assertEquals(List.of("ready", "show"), listener.events);
        ViewGroup templateContainer = (ViewGroup) container.getChildAt(0);
        assertEquals(1, templateContainer.getChildCount());

        templateContainer.getChildAt(0).performClick();
        assertEquals(List.of("ready", "show", "click"), listener.events);
    }

    @Test
    public void loadErrorReachesListener() throws Exception {
        Feed feed = new Feed();
        feed.load(activity, container, "", params(0), listener);

        new FeedLoadCallback(feed, "", activity, false, listener).onSuccess();

        assertEquals(List.of("failed"), listener.events);
        assertEquals(MMAdError.ERROR_NO_SLOT_ID, listener.error.getCode());
    }

    @Test
    public void emptyAdListEndsTheLoadSoTheNextLoadRuns() throws Exception {
        Feed feed = new Feed();
        feed.load(activity, container, "feed-e", params(0), listener);
        FeedLoadCallback callback = new FeedLoadCallback(feed, "feed-e", activity, false, listener);

        // Simulates a load in flight; the empty list must clear it, or the following onSuccess
        // would not produce ready.
        feed.loading = true;
        new FeedTemplateAdListener(callback).onTemplateAdLoaded(List.of());
        assertEquals(List.of("failed"), listener.events);

        callback.onSuccess();
        assertEquals(List.of("failed", "ready"), listener.events);
    }
}
