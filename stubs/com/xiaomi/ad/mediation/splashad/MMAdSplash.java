// Plain stand-in for the ad SDK's splash: a slot id gives a splash, shown in the splash container
// and then dismissed.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private final Context context;
    private final String slotId;

    public MMAdSplash(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdError error = MMAdError.check(slotId);
        if (error != null) {
            listener.onError(error);
            return;
        }
        ViewGroup container = config.getSplashContainer();
        if (container != null) {
            View splash = new View(context);
            splash.setBackgroundColor(Color.DKGRAY);
            container.addView(splash);
        }
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);
    }
}
