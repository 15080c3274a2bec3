// Stand-in for androidx.appcompat's AppCompatActivity (see README), which Cordova's CordovaInterfaceImpl takes.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Empty here; the androidx class adds action-bar and theme support on top of Activity.
 */
public class AppCompatActivity extends Activity {
}
