// Stand-in for the FaceTec SDK, which no reachable registry serves (see README).
package com.facetec.sdk;

public interface FaceTecFaceScanProcessor {
    void processSessionWhileFaceTecSDKWaits(FaceTecSessionResult result, FaceTecFaceScanResultCallback callback);
}
