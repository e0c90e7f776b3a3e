// Stand-in for the ad mediation host's listener of a custom data request.
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String result);

    void onFail(String msg);
}
