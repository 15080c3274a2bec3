// Stand-in for the FaceTec SDK (see README).
package com.facetec.sdk;

/**
 * Only two statuses here; the SDK's enum has more.
 */
public enum FaceTecSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    USER_CANCELLED
}
