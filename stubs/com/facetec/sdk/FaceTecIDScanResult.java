// Stand-in for the FaceTec SDK (see README).
package com.facetec.sdk;

import java.util.ArrayList;

public class FaceTecIDScanResult {
    /**
     * Unset in this stub, so each getter returns null; the FaceTec SDK fills these from the scan.
     */
    FaceTecIDScanStatus status;
    String idScan;
    ArrayList<String> frontImages;
    ArrayList<String> backImages;
    String sessionId;

    public FaceTecIDScanStatus getStatus() {
        return status;
    }

    public String getIDScanBase64() {
        return idScan;
    }

    public ArrayList<String> getFrontImagesCompressedBase64() {
        return frontImages;
    }

    public ArrayList<String> getBackImagesCompressedBase64() {
        return backImages;
    }

    public String getSessionId() {
        return sessionId;
    }
}
