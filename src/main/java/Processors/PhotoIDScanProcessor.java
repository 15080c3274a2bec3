/*
 * Starts an ID-only session when built and, once the document is scanned, stores the result on the
 * activity and posts it to the ID-scan endpoint.
 */
package Processors;

import android.content.Context;

import com.facetec.sdk.FaceTecIDScanProcessor;
import com.facetec.sdk.FaceTecIDScanResult;
import com.facetec.sdk.FaceTecIDScanResultCallback;
import com.facetec.sdk.FaceTecSessionActivity;

//Launches an ID scan alone and has the server read the document.
public class PhotoIDScanProcessor extends Processor implements FaceTecIDScanProcessor {
    public PhotoIDScanProcessor(String sessionToken, Context context) {
        super(context);
        FaceTecSessionActivity.createAndLaunchSession(context, this, sessionToken);
    }

    @Override
    public void processIDScanWhileFaceTecSDKWaits(FaceTecIDScanResult idScanResult, FaceTecIDScanResultCallback idScanResultCallback) {
        faceTechActivity.setLatestIDScanResult(idScanResult);
        // With a null reference ID the request holds only the document images; Processor.send
        // still stores any documentData from the answer on the activity.
        sendIDScan("/idscan-only", idScanResult, null, idScanResultCallback);
    }
}
