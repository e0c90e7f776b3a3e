/*
 * Tests Entry's host-facing side: registration with Ut, init reporting, the custom data read on
 * activity create, the effect of keyControlled on resume, and the ads switch driven by host
 * notifications. Entry keeps static state, so tearDown resets keyControlled and the custom data
 * property, and AdTestBase resets the rest before each test.
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.hnu.pub.HNCUnionSDK;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class EntryTest extends AdTestBase {

    @After
    public void tearDown() {
        // Static settings survive between Robolectric tests, so they are reset after each one.
        System.clearProperty(HNCUnionSDK.CUSTOM_DATA_FILE);
        Entry.keyControlled = false;
    }

    @Test
    public void entryRegistersWithHostAndInitReportsMissingSdk() {
        Entry entry = new Entry();
        assertTrue(Ut.getSubs().contains(entry));

        entry.attachBaseContext(RuntimeEnvironment.getApplication(), new JSONObject(), listener);
        entry.onApplicationCreate();

        assertEquals(List.of("init failed"), listener.events);
        assertEquals(112, listener.error.getCode());
    }

    @Test
    public void activityCreateReadsHostCustomDataAndStartsStateManager() throws Exception {
        File data = File.createTempFile("custom", ".json");
        data.deleteOnExit();
        // The file content is later matched verbatim in the logs, so onActivityCreate must log
        // what it read unchanged.
        Files.writeString(data.toPath(), "{\"\":[{\"\":\"\"}]}");
        System.setProperty(HNCUnionSDK.CUSTOM_DATA_FILE, data.getPath());

        new Entry().onActivityCreate(activity);

        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("{\"\":[{\"\":\"\"}]}")));
        assertEquals(1, logged(StateManager.TAG, "start"));
    }

    @Test
    public void resumeKeepsWebViewTimersRunningOnlyWhenKeyControlled() {
        Entry entry = new Entry();
        entry.attachBaseContext(RuntimeEnvironment.getApplication(), new JSONObject(), listener);
        entry.onResume(activity);
        // Without keyControlled, nothing is left on the main looper after five seconds; with it, a
        // task is still pending, so resume keeps work scheduled.
        runFor(5);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        Entry.keyControlled = true;
        entry.onResume(activity);
        runFor(5);
        assertFalse(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }

    @Test
    public void hostNotificationTurnsAdsOffAndEveryAdStops() throws Exception {
        Entry entry = new Entry();
        // A true payload leaves ads on; only false turns them off.
        entry.onNotification(0, 0, params(true));
        assertTrue(Entry.adEnabled);

        entry.onNotification(0, 0, params(false));
        assertFalse(Entry.adEnabled);

        // Every listed ad must stop before reaching StateManager or the container, even after five
        // seconds of looper time.
        for (BaseAd ad : Arrays.asList(new Splash(), new Interstitial(), new FullVideo(), new Feed())) {
            ad.load(activity, container, "off", params(0), listener);
            ad.show(activity, container, "off", params(0), listener);
        }
        runFor(5);
        assertEquals(List.of(), listener.events);
        assertEquals(0, logged(StateManager.TAG, "load"));
        assertEquals(0, logged(StateManager.TAG, "show"));
        assertEquals(0, container.getChildCount());
    }
}
