// Stand-in for the ad mediation host's listener of an adapter's init.
package com.hn.union.ad.sdk.platform;

public interface InitListener {
    void onSuccess();

    void onFail(HNAdError error);
}
