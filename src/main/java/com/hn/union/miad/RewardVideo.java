/*
 * Adapts a mediation SDK's reward video ads to the IHNAdListener contract. load() initialises the
 * SDK through Entry.initMimoSdk; once that succeeds, VideoPreparer requests an ad, and
 * VideoLoadListener stores the result in readyAd and isAdLoaded. show() plays the stored ad after
 * a configurable delay, or starts a load that plays on arrival when nothing is ready. Closing or
 * skipping a shown ad hands off to successionShow, which loads and plays further ads back to back
 * while the static remainingShows count stays positive. Loads are throttled to one per three
 * seconds across all instances through the static lastLoadTime, and most stages are also reported
 * through Ut and StateManager.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.oct.ytr.xs.cl.StringCrypt;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.json.JSONObject;

public class RewardVideo extends BaseAd {
    MMAdRewardVideo rewardVideo;
    /**
     * Seconds to wait between a show request and the actual showAd call; multiplied by 1000 when
     * posted, so 2 gives a 2000 ms delay and 0 posts for the next main-loop pass.
     */
    private int showDelaySeconds;
    private boolean autoShow;
    /**
     * Static, so the three-second load gate in loadVideo is shared by every RewardVideo instance,
     * not kept per slot.
     */
    private static long lastLoadTime;
    /**
     * Static count of extra ads that successionShow may still chain. It is decremented only when a
     * chained ad reports onAdShown, so the first ad played through showVideo does not consume it.
     */
    private static int remainingShows;

    /**
     * With null extras it logs and returns, so autoShow, showDelaySeconds and remainingShows keep
     * whatever values an earlier call set. Missing keys fall back to false, 0 and 0, which
     * disables both the delay and the chaining.
     */
    private void parseConfig(JSONObject params) {
        if (params == null) {
            Ut.logE(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        autoShow = params.optBoolean(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), false);
        showDelaySeconds = params.optInt(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), 0);
        remainingShows = params.optInt(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Set only by VideoLoadListener on a successful load; showVideo needs both this and isAdLoaded
     * before it will play anything.
     */
    MMRewardVideoAd readyAd;
    boolean isAdLoaded = false;
    /**
     * Cleared by VideoPreparer.onSuccess once SDK init has gone through; an init failure leaves it
     * true.
     */
    boolean pendingLoad = true;

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void load(final Activity activity, final ViewGroup adRootView, final String unitId, JSONObject extras, final IHNAdListener adListener) {
        super.load(activity, adRootView, unitId, extras, adListener);

        StateManager.getInstance().load(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), slotId, params);//加载广告

        // An ad that has already arrived is reported ready at once, and no new request is made.
        // Config parsing is skipped on this path too, so extras passed here are ignored.
        if (isAdLoaded) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onAdReady();
            }
            return;
        }

        // Parsed before loadVideo so remainingShows and the other settings from this call are in
        // place before any ad can arrive and chain.
        parseConfig(extras);

        // The first request never auto-plays; the ad is only stored until show() is called.
        loadVideo(activity, unitId, false, adListener);

        // loadTimes holds the time of the last load error for this adId (written in
        // VideoLoadListener.onRewardVideoAdLoadError). A recent failure triggers a second request
        // that plays as soon as it loads.
        if (loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})) != null && loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})) != null) {
            long diff = Math.abs(System.currentTimeMillis() - loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})));
            long diff2 = Math.abs(System.currentTimeMillis() - loadTimes.get(adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})));
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + diff + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + diff2);
            // The gate in loadVideo also applies here, measured from the call just above. A retry
            // issued within three seconds of that call is therefore dropped by loadVideo.
            if (diff < timeoutMillis && diff2 < timeoutMillis) {
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                loadVideo(activity, unitId, true, adListener);
            }
        }
    }

    private long loadIntervalMs = 20000;

    /**
     * The autoShow parameter shadows the field of the same name and is passed on to VideoPreparer,
     * deciding whether this particular load plays on arrival.
     */
    public void loadVideo(final Activity activity, final String unitId, final boolean autoShow, final IHNAdListener adListener) {
        // The elapsed time is truncated to whole seconds, so 2999 ms gives 2 and the request is
        // dropped, while 3000 ms gives 3 and it proceeds. Math.abs keeps a clock set backwards
        // from blocking loads forever.
        long interval = Math.abs(System.currentTimeMillis() - lastLoadTime) / 1000;
        if (interval < 3) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The timestamp is taken before init starts, so a second call made while init is still
        // pending is also throttled.
        lastLoadTime = System.currentTimeMillis();
        // The actual ad request happens only in VideoPreparer.onSuccess, after SDK init reports
        // back; init failure goes to VideoPreparer.onFail.
        Entry.initMimoSdk(activity, new VideoPreparer(this, activity, unitId, autoShow, adListener));
    }

    @Override
    public void show(final Activity activity, final ViewGroup adRootView, final String unitId, JSONObject extras, final IHNAdListener adListener) {

        super.show(activity, adRootView, unitId, extras, adListener);

        StateManager.getInstance().show(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), slotId, params);

        // Parsed before showVideo so the delay from this call's extras is the one applied.
        parseConfig(extras);

        showVideo(activity, unitId, adListener);
    }

    /**
     * With an ad ready, it installs the interaction listener and then schedules showAd. Otherwise
     * it falls through to a load with autoShow true, and VideoLoadListener calls back into this
     * method once the ad arrives.
     */
    public void showVideo(final Activity activity, final String unitId, final IHNAdListener adListener) {
        if (readyAd != null && isAdLoaded) {

            readyAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                // A skipped video is closed after the skip: its close is reported and followed once.
                boolean skipped;

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    shown = false;
                    Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                    Ut.wOnComplete(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    shown = false;
                    Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                    Ut.vOnClick(unitId);
                    Ut.wOnClick(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                    StateManager.getInstance().onClick(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                }


                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    shown = false;
                    Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                    Ut.vOnClose(unitId);
                    // After a skip, onAdVideoSkipped has already reported the close and started
                    // the chain, so both are suppressed here. The dismissal is still forwarded to
                    // adListener in either case.
                    if (!skipped) {
                        Ut.wOnClose(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                    }
                    if (adListener != null) {
                        adListener.onAdDismissed();
                    }
                    if (!skipped) {
                        successionShow();
                    }
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    shown = false;
                    Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + mmAdError.toString());
                    Ut.vOnFail(unitId);
                    Ut.wOnFail(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                    if (adListener != null) {
                        adListener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.errorMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + mmAdError.externalErrorCode));
                    }

                    // isAdLoaded was cleared when this ad started playing, so unless a newer load
                    // has finished, this depends on the autoShow field parsed from extras.
                    boolean canShow = autoShow || (readyAd != null && isAdLoaded);
                    if (!canShow && RewardVideo.this.activity != null) {
                        // The Toast is posted to the main looper, so it is built on a Looper
                        // thread whatever thread delivered the error.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(RewardVideo.this.activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }


                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    shown = false;
                    Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdReward();
                    }
                }

                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    shown = false;
                    Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                    Ut.vOnShow(unitId);
                    Ut.wOnShow(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                    StateManager.getInstance().onShow(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    // The flag set here makes the later onAdClosed for the same ad skip its close
                    // report and chain start, so the chain starts once per ad.
                    shown = false;
                    skipped = true;
                    Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                    Ut.wOnClose(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                    successionShow();
                }
            });
            // The listener is attached before the delayed post, so it is in place for every
            // callback from showAd. The delay is showDelaySeconds * 1000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isAdLoaded is cleared only when the delay ends, not when the show is
                    // scheduled. load() during the delay still reports the old ad as ready.
                    isAdLoaded = false;
                    shown = true;
                    Ut.wShow(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), slotId, params);//展示广告
                    readyAd.showAd(activity);
                }
            }, showDelaySeconds * 1000);
        } else {
            // With no ad in hand, the request becomes a load that plays on arrival; it is subject
            // to the three-second gate in loadVideo.
            loadVideo(activity, unitId, true, adListener);
        }
    }

    /**
     * Plays one more ad straight after the previous one closed or was skipped, using slotId and a
     * fresh MMAdRewardVideo rather than readyAd. Each chained ad restarts the chain on its own
     * close or skip.
     */
    public void successionShow() {
        Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + remainingShows);
        // Chaining is only attempted after the SDK has been initialised by an earlier load.
        if (!Entry.mimoInitialized) {
            return;
        }
        // Example: with remainingShows 2, the first chained ad drops it to 1 in onAdShown and its
        // close calls back here, and the second drops it to 0. The next call stops at this check.
        if (remainingShows <= 0) {
            return;
        }
        // The same portrait 1080x1920 configuration that VideoPreparer.onSuccess builds for the
        // first load.
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.setRewardVideoActivity(activity);

        // onCreate runs before load, the same order used in VideoPreparer.onSuccess.
        final MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(activity, slotId);
        rewardVideoAd.onCreate();
        Ut.vShow(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), AdSlotKind.REWARD_VIDEO.name(), slotId);
        Ut.wLoad(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), slotId, params);
        StateManager.getInstance().load(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), slotId, params);
        rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                // The ad is played immediately on arrival; a null ad is ignored silently and ends
                // the chain.
                if (mmRewardVideoAd != null) {
                    mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        boolean skipped;

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnComplete(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnClick(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                            StateManager.getInstance().onClick(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            // As in showVideo, a close that follows a skip neither reports again
                            // nor starts a second chain.
                            if (!skipped) {
                                Ut.wOnClose(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                                successionShow();
                            }
                        }

                        // Errors from chained ads are reported to Ut only; adListener gets no
                        // callbacks from chained ads.
                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + mmAdError.toString());
                            Ut.wOnFail(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                        }


                        // Rewards from chained ads are only logged, not forwarded to adListener.
                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnShow(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                            StateManager.getInstance().onShow(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                            // The guard keeps the count from going below zero.
                            if (remainingShows > 0) {
                                remainingShows--;
                            }
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            skipped = true;
                            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
                            successionShow();
                        }
                    });
                    mmRewardVideoAd.showAd(activity);
                }
            }

            // A failed chained load only reports the failure; remainingShows is unchanged, but no
            // retry is made, so the chain ends here.
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + mmAdError.toString());
                Ut.wOnFail(HNAdType.REWARDVIDEO.getAdType(), slotId, params);
            }
        });
    }

    /**
     * Carries the arguments of one loadVideo call until SDK init reports back. Because it is an
     * inner class created with this, mAdapter and the enclosing RewardVideo are the same object.
     */
    private class VideoPreparer implements Entry.InitCallback {
        Activity activity;
        String unitId;
        boolean autoShow;
        IHNAdListener adListener;
        RewardVideo mAdapter;

        public VideoPreparer(RewardVideo adapter, Activity activity, String unitId, boolean autoShow, IHNAdListener adListener) {
            mAdapter = adapter;
            this.activity = activity;
            this.unitId = unitId;
            this.autoShow = autoShow;
            this.adListener = adListener;
        }

        @Override
        public void onSuccess() {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));

            // Marks init as done for this adapter before the ad request is built.
            mAdapter.pendingLoad = false;

            final MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
            adConfig.rewardCount = 5;
            adConfig.setRewardVideoActivity(activity);
            // The request uses the unitId of the load call, whereas chained ads in successionShow
            // use slotId.
            mAdapter.rewardVideo = new MMAdRewardVideo(activity, this.unitId);
            mAdapter.rewardVideo.onCreate();
            Ut.vShow(mAdapter.activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), AdSlotKind.REWARD_VIDEO.name(), mAdapter.slotId);
            Ut.wLoad(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), mAdapter.slotId, mAdapter.params);
            StateManager.getInstance().load(activity, StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), mAdapter.slotId, mAdapter.params);

            // loaded stays true while the request is in flight; both outcomes in VideoLoadListener
            // reset it to false.
            mAdapter.loaded = true;
            mAdapter.rewardVideo.load(adConfig, new VideoLoadListener(this));
        }

        private class VideoLoadListener implements MMAdRewardVideo.RewardVideoAdListener {
            VideoPreparer outer;

            VideoLoadListener(VideoPreparer outerInstance) {
                this.outer = outerInstance;
            }

            /**
             * loaded is cleared first, on success and on a null ad alike.
             */
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                outer.mAdapter.loaded = false;
                Ut.logD(outer.mAdapter.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + outer.autoShow);
                Ut.vOnReady(mAdapter.slotId);

                // A non-null ad is stored and announced through onAdReady. With the per-call
                // autoShow flag set, it is passed straight to showVideo, which still applies
                // showDelaySeconds.
                if (mmRewardVideoAd != null) {
                    outer.mAdapter.isAdLoaded = true;
                    outer.mAdapter.readyAd = mmRewardVideoAd;
                    if (outer.adListener != null) {
                        outer.adListener.onAdReady();
                    }
                    if (outer.autoShow) {
                        outer.mAdapter.showVideo(outer.activity, outer.unitId, outer.adListener);
                    }
                } else {
                    // A null ad counts as a failure, so a stale isAdLoaded cannot make showVideo
                    // replay an old readyAd.
                    outer.mAdapter.isAdLoaded = false;
                    if (outer.adListener != null) {
                        outer.adListener.onAdFailed(new HNAdError(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{})));
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                // The failure time recorded here is what load() checks against timeoutMillis to
                // decide on an auto-playing retry.
                loadTimes.put(outer.mAdapter.adId + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                outer.mAdapter.loaded = false;
                outer.mAdapter.isAdLoaded = false;
                Ut.logD(outer.mAdapter.logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + mmAdError.toString());
                Ut.vOnFail(outer.mAdapter.slotId);
                Ut.wOnFail(HNAdType.REWARDVIDEO.getAdType(), outer.mAdapter.slotId, outer.mAdapter.params);
                if (outer.adListener != null) {
                    outer.adListener.onAdFailed(new HNAdError(StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}) + mmAdError.toString()));
                }
            }
        }

        /**
         * Only forwards the init error; pendingLoad and the load flags stay as they were, so a
         * later load() starts over through loadVideo.
         */
        @Override
        public void onFail(String error) {
            Ut.logD(logMessage + StringCrypt.Cipher.decrypt(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(error));
            }
        }
    }
}
