/*
 * Starts a face-scan session as soon as the processor is built, using the FaceTechActivity passed
 * in as context. When the SDK hands back the scan, the processor records the result on that
 * activity. It then posts the scan to the enrollment endpoint together with the activity's current
 * reference ID. Processor.send answers the SDK with proceed or cancel.
 */
package Processors;

import android.content.Context;

import com.facetec.sdk.FaceTecFaceScanProcessor;
import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecSessionActivity;
import com.facetec.sdk.FaceTecSessionResult;

//Launches a face scan and enrolls it on the server under the activity's latest externalDatabaseRefID.
public class EnrollmentProcessor extends Processor implements FaceTecFaceScanProcessor {
    public EnrollmentProcessor(String sessionToken, Context context) {
        super(context);
        // Launching in the constructor means building this object starts the session, after super
        // has cast the context to FaceTechActivity.
        FaceTecSessionActivity.createAndLaunchSession(context, this, sessionToken);
    }

    @Override
    public void processSessionWhileFaceTecSDKWaits(FaceTecSessionResult sessionResult, FaceTecFaceScanResultCallback faceScanResultCallback) {
        faceTechActivity.setLatestSessionResult(sessionResult);
        sendFaceScan("/enrollment-3d", sessionResult, faceTechActivity.getLatestExternalDatabaseRefID(), faceScanResultCallback);
    }
}
