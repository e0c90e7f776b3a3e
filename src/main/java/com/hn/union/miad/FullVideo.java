package com.hn.union.miad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.StringCrypt;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.json.JSONObject;

public class FullVideo extends BaseAd {

    /**
     * 展示前的延迟秒数
     */
    private int delaySeconds;

    private static long lastLoadTime = 0;

    /**
     * 广告是否加载完毕
     */
    boolean adLoaded = false;
    /**
     * 是否需要加载广告
     */
    boolean needLoad = true;

    /**
     * 加载广告的超时时长（毫秒）
     */
    private long loadTimeout = 25_000;

    /**
     * 连续播放的剩余次数
     */
    private static int successionCount;

    MMAdFullScreenInterstitial interstitial;
    MMFullScreenInterstitialAd fullScreenAd;

    private void readConfig(JSONObject json) {
        if (json == null) {
            Ut.logE(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        delaySeconds = json.optInt(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), 0);
        successionCount = json.optInt(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), 0);

    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void load(
            Activity activity,
            ViewGroup viewGroup,
            String posId,
            JSONObject json,
            IHNAdListener adListener
    ) {
        super.load(activity, viewGroup, posId, json, adListener);
        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        StateManager.getInstance().load(
                activity,
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                HNAdType.FULLVIDEO.getAdType(),
                slotId,
                params
        );



        if (adLoaded) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onAdReady();
            }
            return;
        }
        readConfig(json);
        loadInter(activity, posId, false, adListener);

        if (BaseAd.loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})) == null) {
            return;
        }

        if (BaseAd.loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})) == null) {
            return;
        }

        long diff = Math.abs(System.currentTimeMillis() - BaseAd.loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})));
        long diff2 = Math.abs(System.currentTimeMillis() - BaseAd.loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})));
        Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + diff + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + diff2);
        if (diff < timeoutMillis && diff2 < timeoutMillis) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            loadInter(activity, posId, true, adListener);
        }
    }

    public void loadInter(
            Activity activity,
            String posId,
            boolean showAfterLoad,
            IHNAdListener adListener
    ) {
        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        if ((Math.abs(System.currentTimeMillis() - lastLoadTime) / 1000) < 3) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        // 初始化小米SDK后再加载广告
        Entry.initMimoSdk(activity, new FullVideoLoadCallback(this, activity, adListener
                , showAfterLoad, posId));
    }




    @Override
    public void show(
            Activity activity,
            ViewGroup viewGroup,
            String posId,
            JSONObject json,
            IHNAdListener adListener
    ) {
        super.show(activity, viewGroup, posId, json, adListener);
        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        StateManager.getInstance().show(
                activity,
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                HNAdType.FULLVIDEO.getAdType(),
                slotId,
                params
        );
        readConfig(json);
        showInter(activity, posId, adListener);
    }

    public void showInter(
            Activity activity,
            String posId,
            IHNAdListener adListener
    ) {
        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (fullScreenAd == null || !adLoaded) {
            loadInter(activity, posId, true, adListener);
            return;
        }

        if (isShown()) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        fullScreenAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            // A skipped video is closed after the skip: its close is reported and followed once.
            boolean skipped;

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                shown = false;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));

                Ut.vOnShow(posId);
                Ut.wOnShow(HNAdType.FULLVIDEO.getAdType(), slotId, params);
                StateManager.getInstance().onShow(
                        HNAdType.FULLVIDEO.getAdType(),
                        slotId,
                        params
                );
                if (adListener != null) {
                    adListener.onAdShow();
                }


            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                shown = false;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));

                Ut.vOnClick(posId);
                Ut.wOnClick(HNAdType.FULLVIDEO.getAdType(), slotId, params);
                StateManager.getInstance().onClick(
                        HNAdType.FULLVIDEO.getAdType(),
                        slotId,
                        params
                );

                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                shown = false;
                skipped = true;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                Ut.wOnClose(HNAdType.FULLVIDEO.getAdType(), slotId, params);
                successionShow();
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                shown = false;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                Ut.wOnComplete(HNAdType.FULLVIDEO.getAdType(), slotId, params);
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                shown = false;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                Ut.vOnClose(posId);
                if (!skipped) {
                    Ut.wOnClose(HNAdType.FULLVIDEO.getAdType(), slotId, params);
                }

                if (adListener != null) {
                    adListener.onAdDismissed();
                }

                if (!skipped) {
                    successionShow();
                }
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg) {
                shown = false;
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                Ut.vOnFail(posId);
                Ut.wOnFail(HNAdType.FULLVIDEO.getAdType(), slotId, params);
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(errorCode, errorMsg));
                }
            }
        });


        // 按配置的秒数延迟展示
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                adLoaded = false;
                                shown = true;
                                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                                Ut.wShow(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.FULLVIDEO.getAdType(), slotId, params);
                                fullScreenAd.showAd(activity);
                            }
                        }
                        ,
                        delaySeconds * 1000
                );

    }

    /**
     * 连续播放：按剩余次数加载并直接展示下一个广告
     */
    public void successionShow() {
        Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + successionCount);
        if (!Entry.adEnabled) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (!Entry.mimoInitialized) {
            return;
        }


        if (successionCount <= 0) {
            return;
        }


        MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(activity, slotId);
        interstitial.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        /** 是否支持深度链接 **/
        adConfig.supportDeeplink = true;
        if (Ut.isScreenOriatationLandscape(activity)) {
            // 横屏：素材 1920*1080
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
            adConfig.viewWidth = 450;
            adConfig.viewHeight = 300;
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            // 竖屏：素材 1080*1920
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 300;
            adConfig.viewHeight = 450;
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        adConfig.setInsertActivity(activity);

        Ut.vShow(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), AdVendor.Vendor.MIMO.name(), slotId);
        Ut.wLoad(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.FULLVIDEO.getAdType(), slotId, params);

        StateManager.getInstance().load(
                activity,
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}),
                HNAdType.FULLVIDEO.getAdType(),
                slotId,
                params
        );


        Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));

        interstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                if (ad != null) {
                    Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));

                    ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        boolean skipped;

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            Ut.wOnShow(HNAdType.FULLVIDEO.getAdType(), slotId, params);

                            StateManager.getInstance().onShow(
                                    HNAdType.FULLVIDEO.getAdType(),
                                    slotId,
                                    params
                            );

                            if (successionCount > 0) {
                                successionCount--;
                            }

                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            skipped = true;
                            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.FULLVIDEO.getAdType(), slotId, params);
                            successionShow();
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));

                            Ut.wOnComplete(HNAdType.FULLVIDEO.getAdType(), slotId, params);
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg) {
                            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                            Ut.wOnFail(HNAdType.FULLVIDEO.getAdType(), slotId, params);
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            if (!skipped) {
                                Ut.wOnClose(HNAdType.FULLVIDEO.getAdType(), slotId, params);

                                successionShow();
                            }
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            Ut.wOnClick(HNAdType.FULLVIDEO.getAdType(), slotId, params);

                            StateManager.getInstance().onClick(
                                    HNAdType.FULLVIDEO.getAdType(),
                                    slotId,
                                    params
                            );
                        }
                    });
                    ad.showAd(activity);
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + error.toString());
                Ut.wOnFail(HNAdType.FULLVIDEO.getAdType(), slotId, params);

            }
        });

    }

}
