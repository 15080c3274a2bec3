/*
 * Bridges JavaScript calls to FaceTechActivity and returns what that activity reports as one
 * JSON-shaped string. execute answers "echo" at once; each of the four capture actions saves the
 * callback, then launches the activity with a REQUEST_TYPE extra naming the action. When the
 * activity finishes, onActivityResult turns the stage keys in its extras into image strings from
 * the static map, which is filled through setScanImageMap. It then builds the reply, clears the
 * map and answers through the saved callback.
 */
package cordova.plugin;

import android.content.Context;
import android.content.Intent;

import com.daldador.FaceTechActivity;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceTechSDK extends CordovaPlugin {

    public Context context;
    /**
     * Set by each capture action and read in onActivityResult, so a second capture started before
     * the first returns takes over the reply.
     */
    public CallbackContext callbackContext;
    
    /**
     * Static, so every plugin instance shares it; keys are stage names and values are scan
     * strings, and only a successful result clears it.
     */
    public static HashMap<String, String> photoScanImageMap = new HashMap<String, String>();

    /**
     * Gives null for a stage never stored; onActivityResult then writes that null into the reply
     * as the text null.
     */
    public static String getScanImageMap(String stage) {
        return photoScanImageMap.get(stage);
    }

    public static void setScanImageMap(String stage, String scan) {
        photoScanImageMap.put(stage, scan);
    }


    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        final int requestCode;
        
        switch (action) {
            case "echo":
                // An empty args array makes getString throw a JSONException out of execute.
                final String message = args.getString(0);
                callbackContext.success(message);
                return true;
            case "livenessCheck":     
                context = cordova.getContext();
                this.callbackContext = callbackContext;

                requestCode = 1;
                Intent livenessCheckIntent = new Intent(context, FaceTechActivity.class);
                livenessCheckIntent.putExtra("REQUEST_TYPE", "livenessCheck");
                // Passing this makes Cordova deliver the activity's result to this plugin's
                // onActivityResult.
                cordova.startActivityForResult(this, livenessCheckIntent, requestCode);

                return true;
            case "photoIdScan":
                context = cordova.getContext();
                this.callbackContext = callbackContext;

                requestCode = 2;
                Intent photoIdScanIntent = new Intent(context, FaceTechActivity.class);
                photoIdScanIntent.putExtra("REQUEST_TYPE", "photoIdScan");
                cordova.startActivityForResult(this, photoIdScanIntent, requestCode);

                return true; 
            case "photoIdMatch":
                context = cordova.getContext();
                this.callbackContext = callbackContext;

                requestCode = 3;
                Intent photoIdIntent = new Intent(context, FaceTechActivity.class);
                photoIdIntent.putExtra("REQUEST_TYPE", "photoIdMatch");
                cordova.startActivityForResult(this, photoIdIntent, requestCode);

                return true; 
            case "enrollmentFace":
                context = cordova.getContext();
                this.callbackContext = callbackContext;

                requestCode = 3;
                Intent enrollmentFaceIntent = new Intent(context, FaceTechActivity.class);
                enrollmentFaceIntent.putExtra("REQUEST_TYPE", "enrollmentFace");
                cordova.startActivityForResult(this, enrollmentFaceIntent, requestCode);

                return true; 
        }
        // Returning false tells Cordova the action name was not recognised.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no returned Intent, for example when the activity is cancelled, result stays null
        // and the error branch runs.
        String result = data != null ? data.getStringExtra("result") : null;

        // Any result other than exactly "SUCCESS" sends ERROR with no message, and the stored
        // scans stay in the map.
        if ("SUCCESS".equals(result)) {

            String selfie = "";
            // Like the photo scans, this extra holds the selfie's stage key in the static map.
            if (data.getStringExtra("selfie") != null) {
                selfie = getScanImageMap(data.getStringExtra("selfie"));
            }

            String photoScanFront = "";
            String photoScanFrontStage = data.getStringExtra("photoScanFront");
            if (photoScanFrontStage != null) {
                photoScanFront = getScanImageMap(photoScanFrontStage);
            }

            String photoScanBack = "";
            String photoScanBackStage = data.getStringExtra("photoScanBack");
            if (photoScanBackStage != null) {
                photoScanBack = getScanImageMap(photoScanBackStage);
            }

            String externalDatabaseRefId = "";
            if (data.getStringExtra("externalDatabaseRefID") != null) {
                externalDatabaseRefId = data.getStringExtra("externalDatabaseRefID");
            }

            String documentData = "";
            if (data.getStringExtra("documentData") != null) {
                String responseString = data.getStringExtra("documentData");
                // Escaped as in a JSON string, without its outer quotes
                documentData = JSONObject.quote(responseString);
                // For input a"b, quote gives "a\"b" and this cut leaves a\"b, which can sit inside
                // the quotes below.
                documentData = documentData.substring(1, documentData.length() - 1);

            }

            // Every scan has already been copied into locals above, so clearing here loses nothing
            // this reply needs.
            photoScanImageMap.clear();

            // Each value is placed between quotes; only documentData has been escaped.
            String resultString = "{\"result\": \"" + result +
                                        "\", \"selfie\": \"" + selfie +
                                        "\", \"photoScanFront\": \"" + photoScanFront +
                                        "\", \"photoScanBack\": \"" + photoScanBack +
                                        "\", \"externalDatabaseRefID\": \"" + externalDatabaseRefId +
                                        "\", \"documentData\": \"" + documentData + "\"}";

            // The reply goes out as a string, not a JSONObject, so the JavaScript side gets text
            // to parse.
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, resultString));
        } else {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
        }
    }
}
