/*
 * Shows a template ad from the mediation SDK inside the host's container. When Entry.adEnabled is
 * false, load and show return at once. Otherwise they report to StateManager and, unless a ready
 * ad exists, go through Entry.initMimoSdk with a FeedLoadCallback whose flag says whether to show
 * the ad once it arrives. showAd hands the stored templateAd to the SDK and forwards its show,
 * click, dismiss and error events to Ut, StateManager and the host listener. The adReady, adShown
 * and loading flags are shared with the load callbacks and decide whether a call loads, shows or
 * returns early.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.text.crypt.core.util.StringCrypt;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.json.JSONObject;

public class Feed extends BaseAd {
    MMAdTemplate feedTemplate;
    MMTemplateAd templateAd;
    /**
     * True between a finished load and the next showAd, which clears it, so each loaded ad backs
     * one show only.
     */
    boolean adReady = false;
    /**
     * True from the SDK's onAdShow until dismiss or error, and blocks a second showAd meanwhile.
     */
    boolean adShown = false;
    boolean loading = false;

    /**
     * Reports a load still in flight, not a finished one; FeedTest shows an empty ad list clearing
     * it so the next load can run.
     */
    @Override
    protected boolean isLoaded() {
        return loading;
    }

    @Override
    public void load(Activity activity, ViewGroup container, String id, JSONObject jsonObject, IHNAdListener listener) {
        super.load(activity, container, id, jsonObject, listener);
        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        StateManager.getInstance().load(activity, StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}), StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}), HNAdType.FEED.getAdType(), slotId, params);
        // A load on an ad that is already ready skips the SDK and just repeats onAdReady.
        if (adReady) {
            Ut.logD(logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onAdReady();
            }
            return;
        }
        Entry.initMimoSdk(activity, new FeedLoadCallback(this, id, activity, false, listener));
    }

    @Override
    public void show(Activity activity, ViewGroup container, String id, JSONObject jsonObject, IHNAdListener listener) {
        super.show(activity, container, id, jsonObject, listener);
        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        StateManager.getInstance().show(activity, StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}), StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}), HNAdType.FEED.getAdType(), slotId, params);
        // Without a ready ad, show loads first and passes true so the callback shows the ad when
        // it arrives.
        if (templateAd == null || !adReady) {
            Entry.initMimoSdk(activity, new FeedLoadCallback(this, id, activity, true, listener));
            return;
        }
        showAd(activity, id, listener);
    }

    // The template ad's own container, inside the host's container.
    ViewGroup createContainer() {
        // Uses the inherited activity and container fields rather than parameters; FeedTest finds
        // this frame as the host container's first child after a show.
        FrameLayout adContainer = new FrameLayout(activity);
        container.addView(adContainer);
        return adContainer;
    }

    void showAd(Activity activity, String id, IHNAdListener listener) {
        if (adShown) {
            Ut.logD(logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Cleared before showing so a later show reloads instead of reusing this ad.
        adReady = false;
        Ut.wShow(activity, StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}), StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}), HNAdType.FEED.getAdType(), slotId, params);
        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                adShown = true;
                Ut.logD(logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
                Ut.vOnShow(id);
                Ut.wOnShow(HNAdType.FEED.getAdType(), slotId, params);
                StateManager.getInstance().onShow(HNAdType.FEED.getAdType(), slotId, params);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                Ut.logD(logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
                Ut.vOnClick(id);
                Ut.wOnClick(HNAdType.FEED.getAdType(), slotId, params);
                StateManager.getInstance().onClick(HNAdType.FEED.getAdType(), slotId, params);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdDismissed() {
                adShown = false;
                Ut.logD(logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}));
                Ut.vOnClose(id);
                Ut.wOnClose(HNAdType.FEED.getAdType(), slotId, params);
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onError(MMAdError error) {
                // An error resets adShown as a dismiss does, so the next show is not blocked, and
                // the SDK's error code and text pass to the host unchanged.
                adShown = false;
                Ut.logD(logMessage + StringCrypt.Decoder.decode(new byte[]{}, new byte[]{}) + error);
                Ut.vOnFail(id);
                Ut.wOnFail(HNAdType.FEED.getAdType(), slotId, params);
                if (listener != null) {
                    listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
                }
            }
        });
    }
}
