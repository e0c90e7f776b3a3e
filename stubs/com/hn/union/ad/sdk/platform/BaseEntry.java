// Stand-in for the ad mediation host's base class of an adapter's entry: keeps what the host hands in.
package com.hn.union.ad.sdk.platform;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseEntry implements IHNSub {
    protected Context mContext;
    protected JSONObject mInitParams;
    protected InitListener mInitListener;
    protected String sdkNm;
    protected String sdkVer;
    protected List<String> sdkPermission;

    @Override
    public void attachBaseContext(Context baseContext, JSONObject sdkInfo, InitListener initListener) {
        mContext = baseContext;
        mInitParams = sdkInfo;
        mInitListener = initListener;
    }
}
