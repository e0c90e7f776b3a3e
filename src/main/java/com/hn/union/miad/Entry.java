package com.hn.union.miad;

import static com.oct.ytr.xs.cl.crypt.StringCrypt.decrypt;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.hn.union.ad.sdk.platform.IHNSub;
import com.hn.union.ad.sdk.platform.InitListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.hn.union.hnu.spg.tool.KeyControlTool;
import com.oct.ytr.xs.cl.storage.Config;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Entry extends BaseEntry implements IHNSub {
    private static String appId = null;
    private static boolean mimoInitializing;
    private static WebView webView = null;
    private static final int MSG_RESUME_TIMERS = 1023;
    private static final String notifyKey = decrypt(new byte[]{}, new byte[]{});
    private static final String logTag = decrypt(new byte[]{}, new byte[]{});
    public static boolean adEnabled = true;
    private static boolean sdkEnabled = true;
    public static boolean keyControlled = false;
    private static boolean debugMode = false;
    static boolean mimoInitialized = false;
    public static boolean ydEnabled = false;

    private static Map<String, IHNAd> splashAdCache = new HashMap<>();
    private static Map<String, IHNAd> interstitialAdCache = new HashMap<>();
    private static Map<String, IHNAd> fullVideoAdCache = new HashMap<>();
    private static Map<String, IHNAd> rewardVideoAdCache = new HashMap<>();
    private static Map<String, IHNAd> feedAdCache = new HashMap<>();

    private static ArrayList<InitCallback> pendingCallbacks = new ArrayList<>();

    static Handler mainHandler = new Handler(Looper.getMainLooper());

    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RESUME_TIMERS) {
                scheduleWebViewTimers(mContext);
            }
        }
    };

    private void requestKeyControl() {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(decrypt(new byte[]{}, new byte[]{}));
        permissionList.add(decrypt(new byte[]{}, new byte[]{}));
        Map deviceInfo = new HashMap<>();
        deviceInfo.put(decrypt(new byte[]{}, new byte[]{}), decrypt(new byte[]{}, new byte[]{}) + decrypt(new byte[]{}, new byte[]{}).replaceAll(decrypt(new byte[]{}, new byte[]{}), decrypt(new byte[]{}, new byte[]{}))
                );
        KeyControlTool.keyControl(mContext, permissionList, deviceInfo, new IHNKeyControlResultListener() {
            @Override
            public void onFailure(String msg) {
                Ut.logI(decrypt(new byte[]{}, new byte[]{}) + msg);
                Ut.setIntParam(mContext, decrypt(new byte[]{}, new byte[]{}), decrypt(new byte[]{}, new byte[]{}), 0, 1);
                if (Config.externalFileExists) {
                    ydEnabled = true;
                    StateManager.getInstance().setYd(mContext);
                }
            }
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Ut.logI(decrypt(new byte[]{}, new byte[]{}) + jsonObject);
                boolean keyEnable = jsonObject.optBoolean(decrypt(new byte[]{}, new byte[]{}), false);
                if (keyEnable) {
                    ydEnabled = true;
                    StateManager.getInstance().setYd(mContext);
                }
            }
        });
    }

    private static boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(decrypt(new byte[]{}, new byte[]{}));
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    interface InitCallback {
        void onSuccess();

        void onFail(String msg);
    }

    static void initMimoSdk(final Context ctx, final InitCallback callback) {
        if (ctx == null || callback == null) {
            Ut.logE(decrypt(new byte[]{}, new byte[]{}) + ctx + decrypt(new byte[]{}, new byte[]{}) + callback);
            return;
        }

        if (ctx == null && callback != null) {
            callback.onFail(decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        if (!isMainProcess(ctx)) {
            Ut.logE(decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (mimoInitialized) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        mimoInitializing = true;
        MIMOAdSdkConfig.Builder builder = new MIMOAdSdkConfig.Builder();
        builder.setDebug(debugMode);
        Ut.logD(decrypt(new byte[]{}, new byte[]{}) + appId);
        MiMoNewSdk.init(ctx, appId, Ut.getAppName(ctx), builder.build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                mimoInitializing = false;
                mimoInitialized = true;
                Ut.logI(decrypt(new byte[]{}, new byte[]{}));
                if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                    for (InitCallback cb : pendingCallbacks) {
                        cb.onSuccess();
                    }
                    pendingCallbacks.clear();
                } else if (callback != null) {
                    callback.onSuccess();
                }
            }
            @Override
            public void onFailed(int i) {
                mimoInitializing = false;
                mimoInitialized = false;
                Ut.logI(decrypt(new byte[]{}, new byte[]{}) + i);
                if (callback != null) {
                    callback.onFail(decrypt(new byte[]{}, new byte[]{}) + i);
                }
            }
        });
    }

    private void scheduleWebViewTimers(final Context ctx) {
        if (!keyControlled || ctx == null) {
            return;
        }
        if (webView == null) {
            webView = new WebView(ctx.getApplicationContext());
        }
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.resumeTimers();
                }
                timerHandler.sendEmptyMessage(MSG_RESUME_TIMERS);
            }
        }, 1000);
    }

    private void parseConfig(String cfgStr) {
        try {
            String type1 = decrypt(new byte[]{}, new byte[]{});
            String key1 = decrypt(new byte[]{}, new byte[]{});
            String key2 = decrypt(new byte[]{}, new byte[]{});
            String key3 = decrypt(new byte[]{}, new byte[]{});
            String key4 = decrypt(new byte[]{}, new byte[]{});
            JSONObject cfg = new JSONObject(cfgStr);
            Ut.setIntParam(mContext, type1, key1, cfg.optInt(decrypt(new byte[]{}, new byte[]{}), 0), 1);
            Ut.setIntParam(mContext, type1, key2, cfg.optInt(decrypt(new byte[]{}, new byte[]{}), 0), 1);
            String bannerUaStr = cfg.optString(decrypt(new byte[]{}, new byte[]{}), "");
            if (!TextUtils.isEmpty(bannerUaStr)) {
                Ut.setStringParam(mContext, type1, key3, new String(Base64.decode(bannerUaStr, Base64.DEFAULT)), 1);
            }
            String bannerGameArchivedStr = cfg.optString(decrypt(new byte[]{}, new byte[]{}), "");
            if (!TextUtils.isEmpty(bannerGameArchivedStr)) {
                Ut.setStringParam(mContext, type1, key4, new String(Base64.decode(bannerGameArchivedStr, Base64.DEFAULT)), 1);
            }
            Log.i(logTag, cfgStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCustomData(Activity me) {
        requestCustomData(me, new IHNCustomListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(decrypt(new byte[]{}, new byte[]{}), decrypt(new byte[]{}, new byte[]{}) + result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONArray jsonArray = (new JSONObject(result)).optJSONArray(decrypt(new byte[]{}, new byte[]{}));
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                boolean enableStatus = json.optBoolean(decrypt(new byte[]{}, new byte[]{}));
                                String type = json.optString(decrypt(new byte[]{}, new byte[]{}));
                                if (type.equals(decrypt(new byte[]{}, new byte[]{}))) {
                                    Log.i(decrypt(new byte[]{}, new byte[]{}), decrypt(new byte[]{}, new byte[]{}));
                                    if (enableStatus) {
                                        String config = json.optString(decrypt(new byte[]{}, new byte[]{}), null);
                                        if (!TextUtils.isEmpty(config)) {
                                            parseConfig(config);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                Log.i(decrypt(new byte[]{}, new byte[]{}), msg);
            }
        });
    }

    private void requestCustomData(Activity me, IHNCustomListener listener) {
        HNCUnionSDK.requestCustomData(me, listener);
    }

    public Entry() {
        sdkNm = decrypt(new byte[]{}, new byte[]{});
        sdkVer = decrypt(new byte[]{}, new byte[]{});
        sdkPermission = Config.emptyPathList;
        Ut.addSub(this);
    }

    @Override
    public void attachBaseContext(Context baseContext, JSONObject sdkInfo, InitListener initListener) {
        super.attachBaseContext(baseContext, sdkInfo, initListener);
    }

    @Override
    public void onApplicationCreate() {
        Class cls = Ut.getCls(mContext.getClassLoader(), decrypt(new byte[]{}, new byte[]{}));
        if (cls == null) {
            if (mInitListener != null) {
                mInitListener.onFail(new HNAdError(112, sdkNm + decrypt(new byte[]{}, new byte[]{}) + sdkVer + decrypt(new byte[]{}, new byte[]{})));
            }
            return;
        }
        appId = mInitParams.optString(decrypt(new byte[]{}, new byte[]{}));
        Ut.logD(decrypt(new byte[]{}, new byte[]{}) + appId);
        if (Ut.isStringEmpty(appId)) {
            if (mInitListener != null) {
                mInitListener.onFail(new HNAdError(111, sdkNm + decrypt(new byte[]{}, new byte[]{}) + sdkVer + decrypt(new byte[]{}, new byte[]{})));
            }
            return;
        }
        keyControlled = mInitParams.optBoolean(decrypt(new byte[]{}, new byte[]{}), false);
        if (mInitParams.has(decrypt(new byte[]{}, new byte[]{}))) {
            debugMode = mInitParams.optBoolean(decrypt(new byte[]{}, new byte[]{}), false);
        }
        requestKeyControl();
        if (mInitListener != null) {
            mInitListener.onSuccess();
        }
        String sdkStatus = Ut.getStringParam(mContext, decrypt(new byte[]{}, new byte[]{}), decrypt(new byte[]{}, new byte[]{}), decrypt(new byte[]{}, new byte[]{}), 1);
        if (!TextUtils.isEmpty(sdkStatus)) {
            sdkEnabled = Boolean.parseBoolean(sdkStatus);
        }
        Ut.logI(decrypt(new byte[]{}, new byte[]{}) + sdkEnabled);
        Ut.setStringParam(mContext, new String(Base64.decode(decrypt(new byte[]{}, new byte[]{}), Base64.DEFAULT)), new String(Base64.decode(decrypt(new byte[]{}, new byte[]{}), Base64.DEFAULT)), new String(Base64.decode(decrypt(new byte[]{}, new byte[]{}), Base64.DEFAULT)), 1);
        Ut.setStringParam(mContext, new String(Base64.decode(decrypt(new byte[]{}, new byte[]{}), Base64.DEFAULT)), new String(Base64.decode(decrypt(new byte[]{}, new byte[]{}), Base64.DEFAULT)), new String(Base64.decode(decrypt(new byte[]{}, new byte[]{}), Base64.DEFAULT)) + sdkEnabled, 1);

        String rpCommitTimeKey = decrypt(new byte[]{}, new byte[]{});

        long lastUploadTime = Ut.getLongParam(mContext, new String(Base64.decode(decrypt(new byte[]{}, new byte[]{}), Base64.DEFAULT)), rpCommitTimeKey, 0L, 1);
        Ut.logD(decrypt(new byte[]{}, new byte[]{}) + Math.abs(System.currentTimeMillis() - lastUploadTime));
        long timeDiff = Math.abs(System.currentTimeMillis() - lastUploadTime);
        // three days in milliseconds
        if (0 != lastUploadTime && timeDiff >= 259200000L) {
            Ut.setIntParam(mContext, new String(Base64.decode(decrypt(new byte[]{}, new byte[]{}), Base64.DEFAULT)), new String(Base64.decode(decrypt(new byte[]{}, new byte[]{}), Base64.DEFAULT)), (mInitParams.optBoolean(decrypt(new byte[]{}, new byte[]{}), false)) ? 1 : -1, 1);
        }
        if (0 == lastUploadTime) {
            Ut.setLongParam(mContext, new String(Base64.decode(decrypt(new byte[]{}, new byte[]{}), Base64.DEFAULT)), rpCommitTimeKey, System.currentTimeMillis(), 1);
        }

        Ut.setBoolParam(mContext, decrypt(new byte[]{}, new byte[]{}), HNAdType.SPLASH.getAdType(), !(mInitParams.optBoolean(decrypt(new byte[]{}, new byte[]{}), false)), 0);
        Ut.setBoolParam(mContext, decrypt(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), !(mInitParams.optBoolean(decrypt(new byte[]{}, new byte[]{}), false)), 0);
        Ut.setBoolParam(mContext, decrypt(new byte[]{}, new byte[]{}), HNAdType.FULLVIDEO.getAdType(), !(mInitParams.optBoolean(decrypt(new byte[]{}, new byte[]{}), false)), 0);
        Ut.setBoolParam(mContext, decrypt(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), !(mInitParams.optBoolean(decrypt(new byte[]{}, new byte[]{}), false)), 0);
        Ut.setBoolParam(mContext, decrypt(new byte[]{}, new byte[]{}), HNAdType.FEED.getAdType(), !(mInitParams.optBoolean(decrypt(new byte[]{}, new byte[]{}), false)), 0);
        Ut.setBoolParam(mContext, decrypt(new byte[]{}, new byte[]{}), HNAdType.BANNER.getAdType(), !(mInitParams.optBoolean(decrypt(new byte[]{}, new byte[]{}), false)), 0);

        int minShowIntervalTime = mInitParams.optInt(decrypt(new byte[]{}, new byte[]{}), 18);
        if (minShowIntervalTime < 18) minShowIntervalTime = 18;
        Ut.setIntParam(mContext, decrypt(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType() + decrypt(new byte[]{}, new byte[]{}), minShowIntervalTime, 0);
        Ut.setIntParam(mContext, decrypt(new byte[]{}, new byte[]{}), HNAdType.FULLVIDEO.getAdType() + decrypt(new byte[]{}, new byte[]{}), minShowIntervalTime, 0);
        Ut.setIntParam(mContext, decrypt(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType() + decrypt(new byte[]{}, new byte[]{}), minShowIntervalTime, 0);
        Ut.setIntParam(mContext, decrypt(new byte[]{}, new byte[]{}), HNAdType.FEED.getAdType() + decrypt(new byte[]{}, new byte[]{}), minShowIntervalTime, 0);
        Ut.setIntParam(mContext, decrypt(new byte[]{}, new byte[]{}), HNAdType.BANNER.getAdType() + decrypt(new byte[]{}, new byte[]{}), minShowIntervalTime, 0);
        StateManager.getInstance().init((Application) mContext);
    }

    @Override
    public void onApplicationTerminate(Context baseContext) {
    }

    @Override
    public void onApplicationLowMemory(Context baseContext) {
    }

    @Override
    public void onApplicationConfigurationChanged(Context baseContext, Configuration baseConfig) {
    }

    @Override
    public void setPersonalRecommend(boolean b) {
    }

    @Override
    public void onActivityCreate(Activity me) {
        loadCustomData(me);
        StateManager.getInstance().start(me);
    }

    @Override
    public void onStart(Activity me) {
    }

    @Override
    public void onResume(Activity me) {
        scheduleWebViewTimers(me);
    }

    @Override
    public void onPause(Activity me) {
    }

    @Override
    public void onStop(Activity me) {
    }

    @Override
    public void onDestroy(Activity me) {
    }

    @Override
    public void onRestart(Activity me) {
    }

    @Override
    public void onActivityResult(Activity me, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity me, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onConfigurationChanged(Activity me, Configuration config) {
    }

    @Override
    public void onNewIntent(Activity me, Intent data) {
    }

    @Override
    public void onNotification(int adType, int eventId, JSONObject object) {
        boolean enAd = object.optBoolean(notifyKey, true);
        if (!enAd) {
            adEnabled = false;
            Ut.logD(decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showExitAd(IHNExitAdListener adlistener) {
    }
}
