/*
 * Runs each plugin action end to end through FaceTechExample.execute, against the stub SDK and the
 * stub server. A temporary folder stands in for the camera: the pictures a test writes decide
 * which scans complete, and a missing one means the user cancelled. Each picture file holds its
 * own name, so expected Base64 values and byte counts follow from the name alone. Two tests bypass
 * execute: one calls the plugin's onActivityResult directly, the other drives FaceTechActivity's
 * token wait and back press.
 */
package cordova.plugin;

import static cordova.plugin.FaceTechExample.await;
import static cordova.plugin.FaceTechExample.execute;
import static cordova.plugin.FaceTechExample.keep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import Processors.Config;

import android.app.Activity;
import android.content.Intent;

import com.daldador.FaceTechActivity;

import facetecserver.FaceTecServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceTechSDKTest {
    /**
     * A fresh folder per test, so a picture written by one test never leaks into another and an
     * absent file means a cancelled scan.
     */
    @Rule
    public TemporaryFolder camera = new TemporaryFolder();

    /** The pictures: face, front, back, each holding its name. */
    private PluginResult run(String action, String... pictures) throws Exception {
        // The stub session reads this property on every picture lookup, so pointing it at the
        // per-test folder is enough.
        System.setProperty("faceTecCamera", camera.getRoot().getPath());
        for (String picture : pictures) {
            // Each file's bytes are its own name, for example "back" gives 4 bytes, which
            // assertIDScan relies on.
            Files.write(new File(camera.getRoot(), picture + ".jpg").toPath(), picture.getBytes());
        }
        return execute(action, new JSONArray());
    }

    private JSONObject session(String action, String... pictures) throws Exception {
        PluginResult result = run(action, pictures);
        // getStatus returns the ordinal, so it is compared with OK.ordinal().
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        JSONObject json = new JSONObject(result.getStrMessage());
        // The message is a JSON object whose result field reads "SUCCESS" for a completed session;
        // the other fields depend on the action.
        assertEquals("SUCCESS", json.getString("result"));
        return json;
    }

    private static String base64(String picture) {
        return Base64.getEncoder().encodeToString(picture.getBytes());
    }

    private static void assertIDScan(JSONObject json) throws Exception {
        // The stub SDK sends each picture's Base64 unchanged, so the plugin's photoScanFront must
        // equal base64("front").
        assertEquals(base64("front"), json.getString("photoScanFront"));
        assertEquals(base64("back"), json.getString("photoScanBack"));
        // backImageBytes is the stub server's decoded length of idScanBackImage; "back" is 4
        // bytes, which proves the back image reached the server intact.
        assertEquals(4, new JSONObject(json.getString("documentData")).getInt("backImageBytes"));
    }

    @Test
    public void echoAnswersItsArgumentAndNeedsOne() throws Exception {
        assertEquals("hello", execute("echo", new JSONArray().put("hello")).getStrMessage());
        // With no argument, the echo action throws JSONException out of execute rather than
        // answering with an error result.
        assertThrows(JSONException.class, () -> execute("echo", new JSONArray()));
    }

    @Test
    public void anUnknownActionIsRefused() throws Exception {
        // Null from execute means the plugin's execute returned false.
        assertNull(execute("scanIris", new JSONArray()));
    }

    @Test
    public void livenessCheckHandsBackTheSelfie() throws Exception {
        assertEquals(base64("face"), session("livenessCheck", "face").getString("selfie"));
    }

    @Test
    public void enrollmentFaceHandsBackTheSelfieAndANewRefID() throws Exception {
        JSONObject json = session("enrollmentFace", "face");
        assertEquals(base64("face"), json.getString("selfie"));
        // Only the prefix of the generated ID is fixed, so only the prefix is checked.
        assertTrue(json.getString("externalDatabaseRefID").startsWith("cbxr2_android_"));
    }

    @Test
    public void photoIdScanHandsBackBothSidesAndTheDocumentData() throws Exception {
        assertIDScan(session("photoIdScan", "front", "back"));
    }

    @Test
    public void photoIdMatchHandsBackAllOfThem() throws Exception {
        // All three pictures are needed: without face.jpg the enrollment is cancelled and the ID
        // scan never runs.
        JSONObject json = session("photoIdMatch", "face", "front", "back");
        assertEquals(base64("face"), json.getString("selfie"));
        assertTrue(json.getString("externalDatabaseRefID").startsWith("cbxr2_android_"));
        assertIDScan(json);
    }

    @Test
    public void documentDataKeepsQuotesBackslashesAndNewlines() throws Exception {
        // A Java string holding a quote, a backslash and a newline around a, b and c, all of which
        // the plugin must escape when it builds its JSON message.
        String documentData = "\"a\\b\nc\"";
        // The plugin is called directly, with a made-up Intent, so no activity or server takes
        // part.
        FaceTechSDK plugin = new FaceTechSDK();
        PluginResult[] result = new PluginResult[1];
        // callbackContext is set by hand since no execute runs in this test.
        plugin.callbackContext = keep(result);
        plugin.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("result", "SUCCESS").putExtra("documentData", documentData));
        assertEquals(documentData, new JSONObject(result[0].getStrMessage()).getString("documentData"));
    }

    @Test
    public void aScanTheUserCancelsEndsInError() throws Exception {
        // No pictures are written, so the stub session cancels the face scan and the plugin
        // answers ERROR.
        assertEquals(PluginResult.Status.ERROR.ordinal(), run("livenessCheck").getStatus());
    }

    @Test
    public void backIsIgnoredWhileASessionTokenIsAwaitedAndNoTokenEndsTheScreen() throws Exception {
        // No server, then a server whose answer holds no token.
        for (String url : new String[] {"http://localhost:1", FaceTecServer.start() + "/liveness-3d?"}) {
            // For the second URL the trailing "?" turns any appended path into a query.
            // /session-token then reaches the server as /liveness-3d, whose answer carries
            // wasProcessed false and no sessionToken.
            Config.BaseURL = url;
            FaceTechActivity activity = Robolectric.buildActivity(FaceTechActivity.class).setup().get();
            activity.onLivenessCheck();
            // A back press while the token is still awaited must not finish the activity.
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            // The failed call, or the answer without a token, then finishes the activity on its
            // own.
            await(activity::isFinishing);
            assertTrue(activity.isFinishing());
        }
    }
}
