// Stand-in for the FaceTec SDK (see README).
package com.facetec.sdk;

/**
 * Only two statuses here; the SDK's enum has more.
 */
public enum FaceTecIDScanStatus {
    SUCCESS,
    USER_CANCELLED
}
