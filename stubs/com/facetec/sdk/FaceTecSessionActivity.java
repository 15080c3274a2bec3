// Stand-in for the FaceTec SDK (see README). With no face.jpg in the camera folder the user cancels the face
// scan, with no front.jpg the ID scan; no back.jpg: a one-sided ID.
package com.facetec.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.UUID;

public class FaceTecSessionActivity extends Activity implements FaceTecFaceScanResultCallback, FaceTecIDScanResultCallback {
    private static FaceTecFaceScanProcessor faceScanProcessor;
    private static FaceTecIDScanProcessor idScanProcessor;
    private final String sessionId = UUID.randomUUID().toString();
    private boolean scanningID;

    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor processor, String sessionToken) {
        createAndLaunchSession(context, processor, null, sessionToken);
    }

    public static void createAndLaunchSession(Context context, FaceTecIDScanProcessor processor, String sessionToken) {
        createAndLaunchSession(context, null, processor, sessionToken);
    }

    /**
     * The session token is ignored here, while the FaceTec SDK needs one to start a session.
     */
    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor faceProcessor,
                                              FaceTecIDScanProcessor idProcessor, String sessionToken) {
        faceScanProcessor = faceProcessor;
        idScanProcessor = idProcessor;
        ((Activity) context).startActivityForResult(new Intent(context, FaceTecSessionActivity.class), 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (faceScanProcessor == null) {
            scanID();
            return;
        }
        FaceTecSessionResult result = new FaceTecSessionResult();
        // Here the face scan is the picture's plain Base64 and also the only audit-trail image;
        // the SDK produces an encrypted 3D face scan instead.
        result.faceScan = picture("face.jpg");
        result.status = result.faceScan == null ? FaceTecSessionStatus.USER_CANCELLED : FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY;
        result.auditTrail = result.faceScan == null ? new String[0] : new String[] {result.faceScan};
        result.sessionId = sessionId;
        faceScanProcessor.processSessionWhileFaceTecSDKWaits(result, this);
    }

    private void scanID() {
        scanningID = true;
        FaceTecIDScanResult result = new FaceTecIDScanResult();
        result.idScan = picture("front.jpg");
        result.status = result.idScan == null ? FaceTecIDScanStatus.USER_CANCELLED : FaceTecIDScanStatus.SUCCESS;
        result.frontImages = images(result.idScan);
        result.backImages = images(picture("back.jpg"));
        result.sessionId = sessionId;
        idScanProcessor.processIDScanWhileFaceTecSDKWaits(result, this);
    }

    @Override
    public void proceedToNextStep(String scanResultBlob) {
        runOnUiThread(() -> {
            if (scanningID || idScanProcessor == null) {
                setResult(RESULT_OK);
                finish();
            } else {
                scanID();
            }
        });
    }

    @Override
    public void cancel() {
        runOnUiThread(this::finish);
    }

    private static String picture(String name) {
        File file = new File(System.getProperty("faceTecCamera", "camera"), name);
        try {
            return file.isFile() ? Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static ArrayList<String> images(String image) {
        return image == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(image));
    }
}
