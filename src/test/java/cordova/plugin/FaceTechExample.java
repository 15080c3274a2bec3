/*
 * Drives the FaceTechSDK plugin under Robolectric without a device. execute builds a host activity
 * and gives the action to the plugin. It then replays each startActivityForResult hop by hand,
 * because Robolectric only records started activities: first FaceTechActivity, then the SDK
 * session inside it. Each result travels back up the same chain. The answer is caught by the
 * CallbackContext from keep. FaceTechSDKTest reuses execute, keep and await, and the stub server's
 * URL is shared across all runs in the JVM.
 */
package cordova.plugin;

import static org.robolectric.Shadows.shadowOf;

import Processors.Config;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.daldador.FaceTechActivity;
import com.facetec.sdk.FaceTecSessionActivity;

import facetecserver.FaceTecServer;

import java.util.function.BooleanSupplier;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

// The example (see README): plays the Cordova host, and Android's part of handing activity results back,
// for one action and prints what the JavaScript caller would receive.
@RunWith(RobolectricTestRunner.class)
public class FaceTechExample {
    /**
     * Started on first use and kept, so every execute in this JVM talks to the same server.
     */
    private static String faceTecServer;

    @Test
    public void run() throws Exception {
        // Both action and args come from system properties; with neither set, the run echoes
        // "hello".
        PluginResult result = execute(System.getProperty("action", "echo"), new JSONArray(System.getProperty("args", "[\"hello\"]")));
        // getStatus returns an ordinal, so indexing values() turns it back into the status name.
        System.out.println(result == null ? "execute returned false: unknown action"
                : PluginResult.Status.values()[result.getStatus()] + " " + result.getStrMessage());
    }

    /** Null when execute returns false. */
    static PluginResult execute(String action, JSONArray args) throws Exception {
        if (faceTecServer == null) {
            faceTecServer = FaceTecServer.start();
        }
        // Reassigned on every call because another test may leave BaseURL pointing elsewhere, as
        // the back-press test in FaceTechSDKTest does.
        Config.BaseURL = faceTecServer;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CordovaInterfaceImpl cordova = new CordovaInterfaceImpl(host);
        FaceTechSDK plugin = new FaceTechSDK();
        // privateInitialize hands the plugin its Cordova interface with no web view and no
        // preferences.
        plugin.privateInitialize("FaceTechSDK", cordova, null, null);
        PluginResult[] result = new PluginResult[1];
        // Cordova's execute returns false for an action it does not handle, so null here means
        // "unknown action".
        if (!plugin.execute(action, args, keep(result))) {
            return null;
        }
        // Null when the action started no activity, as with echo, whose result has already reached
        // result through keep.
        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        if (started != null) {
            // Robolectric does not launch what was started, so FaceTechActivity is built from the
            // recorded intent and set up by hand.
            FaceTechActivity activity = Robolectric.buildActivity(FaceTechActivity.class, started.intent).setup().get();
            // The FaceTec SDK's licence check failed in onCreate, so the session starts behind it.
            switch (action) {
                case "livenessCheck": activity.onLivenessCheck(); break;
                case "enrollmentFace": activity.onEnrollmentFace(); break;
                case "photoIdScan": activity.onPhotoIDScan(); break;
                case "photoIdMatch": activity.onPhotoIdMatch(); break;
            }
            // The session starts asynchronously, so the main looper is idled until
            // FaceTechActivity has started it; peek leaves the intent in place for the next line
            // to take.
            await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            IntentForResult session = shadowOf(activity).getNextStartedActivityForResult();
            // Setting up the session activity runs its onCreate, which with the stub SDK reads the
            // pictures and calls the processor.
            Activity sessionActivity = Robolectric.buildActivity(FaceTecSessionActivity.class, session.intent).setup().get();
            // Waits out the network round trips until the session activity finishes on the UI
            // thread.
            await(sessionActivity::isFinishing);
            // Delivers the session's result as Android would, so FaceTechActivity's
            // onActivityResult runs and sets its own result.
            shadowOf(activity).receiveResult(session.intent, shadowOf(sessionActivity).getResultCode(), shadowOf(sessionActivity).getResultIntent());
            // Passes FaceTechActivity's result to Cordova under the original request code, which
            // routes it to the plugin and on to the CallbackContext.
            cordova.onActivityResult(started.requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        return result[0];
    }

    /**
     * A CallbackContext with no web view that only records the most recent result in result[0], so
     * the caller can read it after execute returns.
     */
    static CallbackContext keep(PluginResult[] result) {
        return new CallbackContext("FaceTechSDK1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                result[0] = pluginResult;
            }
        };
    }

    /** Runs the main looper until done, for ten seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 1000 rounds of 10 ms without failing, even if done is still false, so
        // callers that need the condition assert it afterwards.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // The sleep gives OkHttp threads time to finish; idle then runs whatever they posted
            // to the main looper, such as runOnUiThread tasks.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
