// Stand-in for the FaceTec SDK, which no reachable registry serves (see README).
package com.facetec.sdk;

public interface FaceTecIDScanResultCallback {
    void proceedToNextStep(String scanResultBlob);

    void cancel();
}
