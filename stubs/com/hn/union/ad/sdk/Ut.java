// Stand-in for the ad mediation host's utility class: logs to android.util.Log, keeps params in
// SharedPreferences (one file per param type), logs the host's event reports and keeps the subs.
package com.hn.union.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNSub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class Ut {
    public static final String TAG = "HNUt";
    private static final List<IHNSub> subs = new ArrayList<>();

    private Ut() {
    }

    public static void addSub(IHNSub sub) {
        subs.add(sub);
    }

    public static List<IHNSub> getSubs() {
        return subs;
    }

    public static Class getCls(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context ctx) {
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }

    public static boolean isScreenOriatationLandscape(Context ctx) {
        return ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isStringEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }

    // The last argument is the host's storage flag; every param of a type is kept in that type's file.
    private static SharedPreferences prefs(Context ctx, String type) {
        return ctx.getSharedPreferences("hn_param_" + type, Context.MODE_PRIVATE);
    }

    public static String getStringParam(Context ctx, String type, String key, String def, int flag) {
        return prefs(ctx, type).getString(key, def);
    }

    public static long getLongParam(Context ctx, String type, String key, long def, int flag) {
        return prefs(ctx, type).getLong(key, def);
    }

    public static void setStringParam(Context ctx, String type, String key, String value, int flag) {
        prefs(ctx, type).edit().putString(key, value).apply();
    }

    public static void setIntParam(Context ctx, String type, String key, int value, int flag) {
        prefs(ctx, type).edit().putInt(key, value).apply();
    }

    public static void setLongParam(Context ctx, String type, String key, long value, int flag) {
        prefs(ctx, type).edit().putLong(key, value).apply();
    }

    public static void setBoolParam(Context ctx, String type, String key, boolean value, int flag) {
        prefs(ctx, type).edit().putBoolean(key, value).apply();
    }

    private static void report(String event, Object... args) {
        StringBuilder sb = new StringBuilder(event);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        Log.i(TAG, sb.toString());
    }

    public static void vShow(Activity activity, String platform, String sdk, String kind, String slotId) {
        report("vShow", platform, sdk, kind, slotId);
    }

    public static void vOnReady(String slotId) {
        report("vOnReady", slotId);
    }

    public static void vOnShow(String slotId) {
        report("vOnShow", slotId);
    }

    public static void vOnClick(String slotId) {
        report("vOnClick", slotId);
    }

    public static void vOnClose(String slotId) {
        report("vOnClose", slotId);
    }

    public static void vOnFail(String slotId) {
        report("vOnFail", slotId);
    }

    public static void wLoad(Activity activity, String platform, String sdk, String adType, String slotId, JSONObject params) {
        report("wLoad", platform, sdk, adType, slotId);
    }

    public static void wShow(Activity activity, String platform, String sdk, String adType, String slotId, JSONObject params) {
        report("wShow", platform, sdk, adType, slotId);
    }

    public static void wOnShow(String adType, String slotId, JSONObject params) {
        report("wOnShow", adType, slotId);
    }

    public static void wOnClick(String adType, String slotId, JSONObject params) {
        report("wOnClick", adType, slotId);
    }

    public static void wOnClose(String adType, String slotId, JSONObject params) {
        report("wOnClose", adType, slotId);
    }

    public static void wOnComplete(String adType, String slotId, JSONObject params) {
        report("wOnComplete", adType, slotId);
    }

    public static void wOnFail(String adType, String slotId, JSONObject params) {
        report("wOnFail", adType, slotId);
    }
}
