/*
 * Runs the adapter the way a host app would, under Robolectric, and prints each callback instead
 * of asserting. Building Entry registers it with Ut. The test then drives the host lifecycle in
 * order: init config, application create, activity create and resume. Every ad type is loaded and
 * shown on a named slot and on an empty slot, and the main looper is idled so posted callbacks
 * run. Finally a notification turns ads off before one last interstitial show.
 */
import android.app.Activity;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.InitListener;
import com.hn.union.miad.Entry;
import com.hn.union.miad.Feed;
import com.hn.union.miad.FullVideo;
import com.hn.union.miad.Interstitial;
import com.hn.union.miad.RewardVideo;
import com.hn.union.miad.Splash;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the host's part (the ad mediation SDK) under Robolectric as the Android host, and prints
 * what comes back. It asserts nothing. Run: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Prefixes every callback with the given name so output from different ads and slots can be
     * told apart.
     */
    private static IHNAdListener printing(String ad) {
        return new IHNAdListener() {
            @Override
            public void onAdReady() {
                System.out.println("host: " + ad + " onAdReady");
            }

            @Override
            public void onAdShow() {
                System.out.println("host: " + ad + " onAdShow");
            }

            @Override
            public void onAdClick() {
                System.out.println("host: " + ad + " onAdClick");
            }

            @Override
            public void onAdDismissed() {
                System.out.println("host: " + ad + " onAdDismissed");
            }

            @Override
            public void onAdFailed(HNAdError error) {
                System.out.println("host: " + ad + " onAdFailed " + error);
            }

            @Override
            public void onAdReward() {
                System.out.println("host: " + ad + " onAdReward");
            }
        };
    }

    @Test
    public void run() throws Exception {
        Entry entry = new Entry();
        // Constructing Entry alone adds it to Ut's subscriber list.
        System.out.println("host: Entry registered: " + Ut.getSubs().contains(entry));
        entry.attachBaseContext(RuntimeEnvironment.getApplication(), new JSONObject().put("", "example-app-id"), new InitListener() {
            @Override
            public void onSuccess() {
                System.out.println("host: init onSuccess");
            }

            @Override
            public void onFail(HNAdError error) {
                System.out.println("host: init onFail " + error);
            }
        });
        entry.onApplicationCreate();

        // setup() takes the activity through create, start and resume so it can host the
        // container.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        entry.onActivityCreate(activity);
        entry.onResume(activity);

        IHNAd[] ads = {new Splash(), new Interstitial(), new FullVideo(), new RewardVideo(), new Feed()};
        for (IHNAd ad : ads) {
            // Each ad runs once with a slot id named after its class and once with an empty id,
            // which FeedTest shows the SDK rejects for Feed.
            for (String slotId : new String[]{"slot-" + ad.getClass().getSimpleName(), ""}) {
                String name = ad.getClass().getSimpleName() + " '" + slotId + "'";
                System.out.println("host: " + name + " load and show");
                ad.load(activity, container, slotId, new JSONObject(), printing(name));
                // Show follows load at once, without waiting for onAdReady, so a show arrives
                // while the load may still be pending.
                ad.show(activity, container, slotId, new JSONObject(), printing(name));
            }
        }
        // Runs whatever the adapters posted to the main looper within five seconds, so late
        // callbacks print before ads are turned off.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);

        System.out.println("host: notification turning ads off");
        // A false payload sets Entry.adEnabled to false, as EntryTest checks.
        entry.onNotification(0, 0, new JSONObject().put("", false));
        System.out.println("host: Interstitial show with ads off");
        ads[1].show(activity, container, "slot-Interstitial", new JSONObject(), printing("Interstitial"));
        System.out.println("host: done");
    }
}
