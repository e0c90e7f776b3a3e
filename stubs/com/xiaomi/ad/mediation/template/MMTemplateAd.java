// Plain stand-in for the ad SDK's loaded template ad: shows as one view in its container;
// a click on it is reported.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public static final int ERROR_NO_CONTAINER = -400;

    private final ViewGroup container;
    private final View view;

    MMTemplateAd(Context context, ViewGroup container) {
        this.container = container;
        view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
    }

    public void showAd(TemplateAdInteractionListener listener) {
        if (container == null) {
            listener.onError(new MMAdError(ERROR_NO_CONTAINER, "no template container", null));
            return;
        }
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        if (container != null) {
            container.removeView(view);
        }
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
