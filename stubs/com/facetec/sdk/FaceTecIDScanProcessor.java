// Stand-in for the FaceTec SDK, which no reachable registry serves (see README).
package com.facetec.sdk;

public interface FaceTecIDScanProcessor {
    void processIDScanWhileFaceTecSDKWaits(FaceTecIDScanResult result, FaceTecIDScanResultCallback callback);
}
