// Stand-in for the FaceTec SDK, which no reachable registry serves (see README).
package com.facetec.sdk;

public class FaceTecCustomization {
}
