// Stand-in for the ad mediation host's listener of a key control request.
package com.hn.union.hnu.spg.intface;

import org.json.JSONObject;

public interface IHNKeyControlResultListener {
    void onFailure(String msg);

    void onSuccess(JSONObject jsonObject);
}
