// Plain stand-in for the host's key control server, a server that commands the app: it always refuses.
package com.hn.union.hnu.spg.tool;

import android.content.Context;

import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;

import java.util.List;
import java.util.Map;

public final class KeyControlTool {
    private KeyControlTool() {
    }

    public static void keyControl(Context context, List<String> permissions, Map deviceInfo, IHNKeyControlResultListener listener) {
        listener.onFailure("key control refused: no key control server here");
    }
}
