// Stand-in for the FaceTec SDK, which no reachable registry serves (see README).
package com.facetec.sdk;

public enum FaceTecSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    USER_CANCELLED
}
