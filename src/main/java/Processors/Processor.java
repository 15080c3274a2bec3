/*
 * Shared base of the scan processors. Each subclass passes its SDK result to sendFaceScan or
 * sendIDScan, which pack the Base64 scan and images into a map. send then posts the map through
 * NetworkingHelpers and answers the SDK callback with proceed or cancel. The success flag and the
 * activity are the state shared with FaceTechActivity: send resets and sets the flag on every
 * call, and stores documentData before the SDK proceeds. Answers arrive on an OkHttp thread, so
 * the SDK callbacks and activity setters run there.
 */
package Processors;

import android.content.Context;

import com.daldador.FaceTechActivity;
import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecIDScanResult;
import com.facetec.sdk.FaceTecIDScanResultCallback;
import com.facetec.sdk.FaceTecIDScanStatus;
import com.facetec.sdk.FaceTecSessionResult;
import com.facetec.sdk.FaceTecSessionStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

//The base of the processors: FaceTechActivity asks the latest one for success.
public abstract class Processor {
    /**
     * Cast from the constructor's Context, so a processor built with any other Context throws
     * ClassCastException.
     */
    protected final FaceTechActivity faceTechActivity;
    /**
     * Reset at the start of every send and true only after the server reports wasProcessed, so for
     * a photo ID match it reflects whichever of the two calls ran last.
     */
    private boolean success = false;

    Processor(Context context) {
        faceTechActivity = (FaceTechActivity) context;
    }

    public boolean isSuccess() {
        return success;
    }

    //Sends a completed face scan to the server; externalDatabaseRefID goes along where it is not null.
    void sendFaceScan(String path, FaceTecSessionResult sessionResult, String externalDatabaseRefID, FaceTecFaceScanResultCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        // A scan the user did not complete leaves the map empty, which send takes as the signal to
        // cancel without any network call.
        if (sessionResult.getStatus() == FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            parameters.put("faceScan", sessionResult.getFaceScanBase64());
            // Only the first audit-trail image is sent.
            parameters.put("auditTrailImage", sessionResult.getAuditTrailCompressedBase64()[0]);
        }
        // Passing the callback's methods as references lets one send serve both face and ID
        // callbacks, whose interfaces share no common type.
        send(path, parameters, externalDatabaseRefID, sessionResult.getSessionId(), callback::proceedToNextStep, callback::cancel);
    }

    //Sends a completed ID scan, its front and any back, to the server.
    void sendIDScan(String path, FaceTecIDScanResult idScanResult, String externalDatabaseRefID, FaceTecIDScanResultCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        if (idScanResult.getStatus() == FaceTecIDScanStatus.SUCCESS) {
            parameters.put("idScan", idScanResult.getIDScanBase64());
            // Only the first front image is sent; the back image is optional and simply left out
            // for a one-sided ID.
            parameters.put("idScanFrontImage", idScanResult.getFrontImagesCompressedBase64().get(0));
            if (!idScanResult.getBackImagesCompressedBase64().isEmpty()) {
                parameters.put("idScanBackImage", idScanResult.getBackImagesCompressedBase64().get(0));
            }
        }
        send(path, parameters, externalDatabaseRefID, idScanResult.getSessionId(), callback::proceedToNextStep, callback::cancel);
    }

    //A scan the server processed succeeds and proceeds; a cancelled scan (no parameters), failed call or refusal
    //cancels.
    private void send(String path, Map<String, Object> parameters, String externalDatabaseRefID, String sessionId,
                      Consumer<String> proceedToNextStep, Runnable cancel) {
        // Reset before anything else, so a cancel or a failed call never leaves an earlier success
        // standing.
        success = false;
        // Empty exactly when the scan did not complete, because a completed scan always puts at
        // least two entries above.
        if (parameters.isEmpty()) {
            cancel.run();
            return;
        }
        if (externalDatabaseRefID != null) {
            // Added after the empty check, so a reference ID on its own never counts as a scan.
            parameters.put("externalDatabaseRefID", externalDatabaseRefID);
        }
        // This lambda runs on an OkHttp thread, not the main thread, and it is the only place
        // success can become true.
        NetworkingHelpers.post(path, parameters, sessionId, responseJSON -> {
            // optBoolean gives false when wasProcessed is missing, so an answer without it cancels
            // just like a failed call, which arrives as null.
            success = responseJSON != null && responseJSON.optBoolean("wasProcessed");
            if (!success) {
                cancel.run();
                return;
            }
            // Stored before proceedToNextStep, so the document data is in place on the activity
            // before the SDK moves on.
            if (responseJSON.has("documentData")) {
                faceTechActivity.setDocumentDataResult(responseJSON.optString("documentData"));
            }
            // The SDK still proceeds when scanResultBlob is missing, receiving optString's default
            // instead.
            proceedToNextStep.accept(responseJSON.optString("scanResultBlob"));
        });
    }
}
