// Stand-in for the ad mediation host's ad types.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    SPLASH("splash"),
    INTERSTITIAL("interstitial"),
    FULLVIDEO("fullvideo"),
    REWARDVIDEO("rewardvideo"),
    FEED("feed"),
    BANNER("banner");

    private final String adType;

    HNAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }
}
