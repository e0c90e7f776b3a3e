/*
 * Handles the result of a feed template load, updating the shared Feed's loading and ready flags
 * and notifying the caller's listener. On success it keeps the first ad, reports readiness, and
 * shows the ad right away if the request asked for that. A load error is also reported through
 * Ut.wOnFail and stamped with a time in BaseAd.loadTimes.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.text.crypt.core.util.StringCrypt;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

class FeedTemplateAdListener implements MMAdTemplate.TemplateAdListener {
    final FeedLoadCallback callback;

    FeedTemplateAdListener(FeedLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
        // Only the first ad in the list is kept.
        if (ads != null && ads.size() > 0) {
            callback.feed.adReady = true;
            callback.feed.templateAd = ads.get(0);
            Ut.logD(callback.feed.logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{})+callback.showWhenLoaded);
            callback.feed.loading = false;
            if (callback.listener != null) {
                callback.listener.onAdReady();
            }
            // Showing happens after onAdReady, so the listener hears of readiness before display.
            if (callback.showWhenLoaded) callback.feed.showAd(callback.activity, callback.slotId, callback.listener);
        } else {
            // An empty or null list counts as failure, but unlike a load error it is not reported
            // through wOnFail and not stamped in loadTimes.
            callback.feed.loading = false;
            callback.feed.adReady = false;
            Ut.logD(callback.feed.logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
            if (callback.listener != null) {
                callback.listener.onAdFailed(new HNAdError(StringCrypt.Decoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    @Override
    public void onTemplateAdLoadError(MMAdError error) {
        callback.feed.loading = false;
        callback.feed.adReady = false;
        Ut.wOnFail(HNAdType.FEED.getAdType(),callback.feed.slotId,callback.feed.params);
        // Records the failure time in milliseconds under the feed's adId plus a suffix.
        BaseAd.loadTimes.put(callback.feed.adId+ StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        Ut.logD(callback.feed.logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{})+ error.toString());
        if (callback.listener != null) {
            // Passes the SDK's numeric error code and its text to the caller.
            callback.listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
        }
    }
}
