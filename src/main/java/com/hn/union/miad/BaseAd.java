/*
 * Base ad object whose load and show both copy the caller's activity, container, slot id, listener
 * and params into fields and rebuild logMessage from them. Show also records the current time in a
 * static map shared by every instance, keyed by the ad id plus a suffix. isReady always answers
 * true, and the lifecycle callbacks do nothing except onDestroy, which only passes logMessage on.
 * The fields are protected so subclasses can read what the last load or show call supplied.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.crypt.StringCrypt;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class BaseAd implements IHNAd {
    protected static final String decodedTag = StringCrypt.decode(new byte[]{}, new byte[]{});
    protected static final String timeKeySuffix = StringCrypt.decode(new byte[]{}, new byte[]{});
    protected static final long timeoutMillis = 1000L;

    /**
     * Takes four arguments in this order: the runtime class's simple name, adId, slotId and the
     * activity's simple class name, as used at every String.format call below.
     */
    private String logFormat = StringCrypt.decode(new byte[]{}, new byte[]{});

    protected Activity activity;
    protected String adId;
    /**
     * Starts empty so any concatenation before the first load or show does not begin with "null".
     */
    protected String logMessage = "";
    protected IHNAdListener listener;
    protected JSONObject params;
    protected String slotId;
    public ViewGroup container;
    protected IHNAd selfAd = this;

    /**
     * Static, so all instances and threads share it; entries are only written in show here, and a
     * repeat show with the same adId overwrites the earlier time.
     */
    protected static ConcurrentHashMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    /**
     * Volatile so a value written on one thread is seen on another; nothing in this class sets
     * either flag.
     */
    protected volatile boolean loaded = false;
    protected volatile boolean shown = false;

    protected boolean isLoaded() {
        return loaded;
    }
    protected boolean isShown() {
        return shown;
    }

    /**
     * Skips the refresh while activity is still null, that is before load or show has run, and
     * leaves logMessage unchanged.
     */
    protected void updateLogMessage() {
        if (activity != null) {
            logMessage = String.format(logFormat, getClass().getSimpleName(), adId, slotId, activity.getClass().getSimpleName());
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void entryAdScenario(String actionName) {
    }

    @Override
    public void setVisibility(boolean visible) {
        // The value is appended to the message built earlier, and only afterwards is the message
        // rebuilt.
        Ut.logD(logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}) + visible);
        updateLogMessage();
    }

    @Override
    public void load(Activity activity, ViewGroup container, String slotId, JSONObject params, IHNAdListener listener) {
        // Params and activity must be non-null here, since optString on params and getClass on
        // activity would throw a NullPointerException; a missing key falls back to the second
        // argument.
        adId = params.optString(StringCrypt.decode(new byte[]{}, new byte[]{}), StringCrypt.decode(new byte[]{}, new byte[]{}));
        logMessage = String.format(logFormat, getClass().getSimpleName(), adId, slotId, activity.getClass().getSimpleName());

        Ut.logD(logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
        Ut.logD(logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}) + params);
        // The message above is built from the arguments, so it is correct even though the fields
        // are still from the previous call.
        this.activity = activity;
        this.slotId = slotId;
        this.container = container;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String slotId, JSONObject params, IHNAdListener listener) {
        adId = params.optString(StringCrypt.decode(new byte[]{}, new byte[]{}), StringCrypt.decode(new byte[]{}, new byte[]{}));
        logMessage = String.format(logFormat, getClass().getSimpleName(), adId, slotId, activity.getClass().getSimpleName());

        Ut.logD(logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
        Ut.logD(logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}) + params);
        this.activity = activity;
        this.slotId = slotId;
        this.container = container;
        this.listener = listener;
        this.params = params;

        // The value is milliseconds since the epoch; for an adId of "123" the key is "123"
        // followed by timeKeySuffix.
        loadTimes.put(adId + timeKeySuffix, System.currentTimeMillis());
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        // No fields are cleared here, so activity, container and listener stay referenced after
        // destroy.
        Ut.logD(logMessage + StringCrypt.decode(new byte[]{}, new byte[]{}));
    }
}
