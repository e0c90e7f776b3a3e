// Stand-in for the ad mediation host's custom data request to its server: reads the custom data
// from the local file that the system property hnu.custom.data names, and fails when there is none.
package com.hn.union.hnu.pub;

import android.app.Activity;

import com.hn.union.ad.sdk.platform.IHNCustomListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class HNCUnionSDK {
    public static final String CUSTOM_DATA_FILE = "hnu.custom.data";

    private HNCUnionSDK() {
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        String path = System.getProperty(CUSTOM_DATA_FILE);
        if (path == null) {
            listener.onFail("no custom data: " + CUSTOM_DATA_FILE + " is not set");
            return;
        }
        try {
            listener.onSuccess(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            listener.onFail("no custom data: " + e);
        }
    }
}
