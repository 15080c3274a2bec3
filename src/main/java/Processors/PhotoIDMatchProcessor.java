/*
 * Runs one session that carries both a face scan and an ID scan, with this object handling each
 * step. The face scan is stored on the activity and enrolled under the activity's latest reference
 * ID. The ID scan is then stored and sent to the match endpoint under that same ID. Processor.send
 * answers the SDK after each step.
 */
package Processors;

import android.content.Context;

import com.facetec.sdk.FaceTecFaceScanProcessor;
import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecIDScanProcessor;
import com.facetec.sdk.FaceTecIDScanResult;
import com.facetec.sdk.FaceTecIDScanResultCallback;
import com.facetec.sdk.FaceTecSessionActivity;
import com.facetec.sdk.FaceTecSessionResult;

//Enrolls a face scan under the activity's latest externalDatabaseRefID, then matches an ID scan to it.
public class PhotoIDMatchProcessor extends Processor implements FaceTecFaceScanProcessor, FaceTecIDScanProcessor {
    public PhotoIDMatchProcessor(String sessionToken, Context context) {
        super(context);
        // Passing this as both processors makes the two scans of one session come back to the same
        // object.
        FaceTecSessionActivity.createAndLaunchSession(context, this, this, sessionToken);
    }

    @Override
    public void processSessionWhileFaceTecSDKWaits(FaceTecSessionResult sessionResult, FaceTecFaceScanResultCallback faceScanResultCallback) {
        faceTechActivity.setLatestSessionResult(sessionResult);
        // Both steps read getLatestExternalDatabaseRefID, so that ID must stay the same between
        // the face scan and the ID scan for the match to refer to the face just enrolled.
        sendFaceScan("/enrollment-3d", sessionResult, faceTechActivity.getLatestExternalDatabaseRefID(), faceScanResultCallback);
    }

    @Override
    public void processIDScanWhileFaceTecSDKWaits(FaceTecIDScanResult idScanResult, FaceTecIDScanResultCallback idScanResultCallback) {
        faceTechActivity.setLatestIDScanResult(idScanResult);
        // The match request carries the same reference ID as the enrollment above, and
        // Processor.send stores any documentData from the answer on the activity.
        sendIDScan("/match-3d-2d-idscan", idScanResult, faceTechActivity.getLatestExternalDatabaseRefID(), idScanResultCallback);
    }
}
