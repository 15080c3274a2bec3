// Stand-in for the FaceTec SDK (see README).
package com.facetec.sdk;

public interface FaceTecFaceScanResultCallback {
    void proceedToNextStep(String scanResultBlob);

    void cancel();
}
