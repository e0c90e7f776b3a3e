// Stand-in for the ad SDK's error.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int ERROR_NO_SLOT_ID = -100;
    public static final int ERROR_SHOWN_ALREADY = -200;

    public final int errorCode;
    public final String errorMessage;
    public final String externalErrorCode;

    public MMAdError(int errorCode, String errorMessage, String externalErrorCode) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.externalErrorCode = externalErrorCode;
    }

    // A load with no slot id gives no ad.
    public static MMAdError check(String slotId) {
        return slotId == null || slotId.isEmpty() ? new MMAdError(ERROR_NO_SLOT_ID, "no slot id", null) : null;
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + ", " + errorMessage + ", " + externalErrorCode + "}";
    }
}
