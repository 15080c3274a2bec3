// Stand-in for the FaceTec SDK (see README).
package com.facetec.sdk;

public class FaceTecSessionResult {
    /**
     * Unset in this stub, so getters return null, unlike the FaceTec SDK's filled result.
     */
    FaceTecSessionStatus status;
    String faceScan;
    String[] auditTrail;
    String sessionId;

    public FaceTecSessionStatus getStatus() {
        return status;
    }

    public String getFaceScanBase64() {
        return faceScan;
    }

    public String[] getAuditTrailCompressedBase64() {
        return auditTrail;
    }

    public String getSessionId() {
        return sessionId;
    }
}
