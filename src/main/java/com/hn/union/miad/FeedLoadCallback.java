/*
 * After SDK initialization succeeds, starts loading a feed template ad for one slot into a shared
 * Feed object. If initialization fails, it forwards the failure to the listener. It holds the
 * request arguments so that FeedTemplateAdListener can read the feed, activity, slot and show flag
 * back when the load finishes.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.text.crypt.core.util.StringCrypt;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

class FeedLoadCallback implements Entry.InitCallback {
    final Feed feed;
    final String slotId;
    final Activity activity;
    final boolean showWhenLoaded;
    final IHNAdListener listener;

    FeedLoadCallback(Feed feed, String slotId, Activity activity, boolean showWhenLoaded, IHNAdListener listener) {
        this.feed = feed;
        this.slotId = slotId;
        this.activity = activity;
        this.showWhenLoaded = showWhenLoaded;
        this.listener = listener;
    }

    @Override
    public void onFail(String code) {
        // The failure code is wrapped in HNAdError; a null listener is skipped.
        Ut.logD(feed.logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onAdFailed(new HNAdError(code));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(feed.logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
        // If the feed already holds a loaded ad, no new load starts and the listener is not
        // called.
        if (feed.isLoaded()) {
            Ut.logD(feed.logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Resets the shown flag before replacing the ad.
        feed.adShown = false;
        Ut.logD(feed.logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
        MMAdConfig adConfig = new MMAdConfig();
        // Requests images sized 1080 wide by 1920 high.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setTemplateContainer(feed.createContainer());
        Ut.logD(feed.logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{})+slotId);
        // A fresh template object is created per load, and onCreate runs before load.
        feed.feedTemplate = new MMAdTemplate(activity, slotId);
        feed.feedTemplate.onCreate();
        // Set true here and cleared by FeedTemplateAdListener on every outcome.
        feed.loading = true;
        Ut.logD(feed.logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
        // Destroys the previously loaded ad before a new one can replace it.
        if (feed.templateAd != null) {
            feed.templateAd.destroy();
        }
        // Reports the load request through Ut.wLoad with the feed ad type, slot id and params.
        Ut.wLoad(activity,StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}),StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}),HNAdType.FEED.getAdType(),feed.slotId,feed.params);
        // Passes this callback so the result listener can reach the feed and the request
        // arguments.
        feed.feedTemplate.load(adConfig, new FeedTemplateAdListener(this));
    }
}
