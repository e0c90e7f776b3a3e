/*
 * Loads and shows a splash ad for the host. load only checks Entry.adEnabled and reports to
 * StateManager. The SDK request is made in show, through Entry.initMimoSdk and a SplashLoadHandler
 * that is given the activity, slot id, container and listener. release drops the SDK splash and
 * empties the container on the UI thread.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.ViewGroup;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.crypt.StringCrypt;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.json.JSONObject;

public class Splash extends BaseAd {
    String splashPosId;
    MMAdSplash mmAdSplash;

    @Override
    public void load(Activity activity, ViewGroup container, String id, JSONObject jsonObject, IHNAdListener listener) {
        super.load(activity, container, id, jsonObject, listener);
        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
            return;
        }
        StateManager.getInstance().load(activity, StringCrypt.decode(new byte[]{}, new byte[]{}), StringCrypt.decode(new byte[]{}, new byte[]{}), HNAdType.SPLASH.getAdType(), slotId, params);
    }

    // The splash is loaded into the host's container and shows itself there.
    @Override
    public void show(Activity activity, ViewGroup container, String id, JSONObject jsonObject, IHNAdListener listener) {
        super.show(activity, container, id, jsonObject, listener);
        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
            return;
        }
        StateManager.getInstance().show(activity, StringCrypt.decode(new byte[]{}, new byte[]{}), StringCrypt.decode(new byte[]{}, new byte[]{}), HNAdType.SPLASH.getAdType(), slotId, params);
        // Remembers the slot id of the last show.
        splashPosId = id;
        Entry.initMimoSdk(activity, new SplashLoadHandler(this, activity, id, container, listener));
    }

    /**
     * Nulls mmAdSplash so it cannot be reused, and skips the view cleanup when there is no
     * container.
     */
    void release(Activity activity, ViewGroup container) {
        mmAdSplash = null;
        if (container != null) {
            // Views may only be changed on the UI thread, so the removal is posted there whichever
            // thread calls release.
            activity.runOnUiThread(container::removeAllViews);
        }
    }
}
