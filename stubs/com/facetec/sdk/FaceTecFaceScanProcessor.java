// Stand-in for the FaceTec SDK (see README).
package com.facetec.sdk;

public interface FaceTecFaceScanProcessor {
    void processSessionWhileFaceTecSDKWaits(FaceTecSessionResult result, FaceTecFaceScanResultCallback callback);
}
