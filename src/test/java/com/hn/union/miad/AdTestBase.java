package com.hn.union.miad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.InitListener;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Shared set-up of the ad tests: a host activity and container, ads on, the SDK not yet initialised. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected Activity activity;
    protected FrameLayout container;
    protected final Recorder listener = new Recorder();

    @Before
    public void setUpHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        Entry.adEnabled = true;
        Entry.mimoInitialized = false;
    }

    /** The params the host hands in: every key the adapter reads is hidden, so it reads the empty key. */
    protected static JSONObject params(Object value) throws Exception {
        return new JSONObject().put("", value);
    }

    protected static void runFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** How many host or StateManager log lines start with the given words. */
    protected static long logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
    }

    protected static long errorsLogged() {
        return ShadowLog.getLogsForTag(Ut.TAG).stream().filter(l -> l.type == Log.ERROR).count();
    }

    /** A full-screen ad that the user skips: the SDK reports the skip, then the close as usual. */
    protected static class SkippedFullScreenAd extends MMFullScreenInterstitialAd {
        private FullScreenInterstitialAdInteractionListener adListener;

        @Override
        public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
            adListener = listener;
        }

        @Override
        public void showAd(Activity activity) {
            adListener.onAdShown(this);
            adListener.onAdVideoSkipped(this);
            adListener.onAdClosed(this);
        }
    }

    /** Records the host's callbacks in order. */
    protected static class Recorder implements IHNAdListener, InitListener {
        final List<String> events = new ArrayList<>();
        HNAdError error;

        @Override
        public void onAdReady() {
            events.add("ready");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdDismissed() {
            events.add("dismissed");
        }

        @Override
        public void onAdFailed(HNAdError error) {
            events.add("failed");
            this.error = error;
        }

        @Override
        public void onAdReward() {
            events.add("reward");
        }

        @Override
        public void onSuccess() {
            events.add("init ok");
        }

        @Override
        public void onFail(HNAdError error) {
            events.add("init failed");
            this.error = error;
        }
    }
}
