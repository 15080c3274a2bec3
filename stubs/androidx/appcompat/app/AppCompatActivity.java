// Stand-in for androidx.appcompat's AppCompatActivity, which no reachable registry serves: Cordova's
// CordovaInterfaceImpl takes one, and the host's activity is all it needs.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
