/*
 * Starts a face-scan session when built and, once the scan arrives, stores the result on the
 * activity and posts it to the liveness endpoint with no reference ID.
 */
package Processors;

import android.content.Context;

import com.facetec.sdk.FaceTecFaceScanProcessor;
import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecSessionActivity;
import com.facetec.sdk.FaceTecSessionResult;

//Launches a face scan and has the server check its liveness.
public class LivenessCheckProcessor extends Processor implements FaceTecFaceScanProcessor {
    public LivenessCheckProcessor(String sessionToken, Context context) {
        super(context);
        FaceTecSessionActivity.createAndLaunchSession(context, this, sessionToken);
    }

    @Override
    public void processSessionWhileFaceTecSDKWaits(FaceTecSessionResult sessionResult, FaceTecFaceScanResultCallback faceScanResultCallback) {
        faceTechActivity.setLatestSessionResult(sessionResult);
        // Passing null leaves externalDatabaseRefID out of the request, so liveness is checked
        // without tying the scan to any stored record.
        sendFaceScan("/liveness-3d", sessionResult, null, faceScanResultCallback);
    }
}
