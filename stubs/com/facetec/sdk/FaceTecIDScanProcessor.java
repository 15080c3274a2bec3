// Stand-in for the FaceTec SDK (see README).
package com.facetec.sdk;

public interface FaceTecIDScanProcessor {
    void processIDScanWhileFaceTecSDKWaits(FaceTecIDScanResult result, FaceTecIDScanResultCallback callback);
}
