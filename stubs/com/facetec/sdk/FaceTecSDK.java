// Stand-in for the FaceTec SDK (see README).
package com.facetec.sdk;

import android.content.Context;

public final class FaceTecSDK {
    public interface InitializeCallback {
        void onCompletion(boolean successful);
    }

    private FaceTecSDK() {
    }

    public static void preload(Context context) {
    }

    /** The licence check on the device key: the stand-in holds no licence, so it always fails. */
    public static void initialize(Context context, String deviceKeyIdentifier, InitializeCallback callback) {
        callback.onCompletion(false);
    }

    /**
     * Ignores its argument here; the SDK applies the customization to its screens.
     */
    public static void setCustomization(FaceTecCustomization customization) {
    }

    public static String createFaceTecAPIUserAgentString(String sessionId) {
        return "facetec|sdk|android|standin|" + sessionId;
    }
}
