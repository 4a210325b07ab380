package unnamed;

import android.app.Activity;

/** Stand-in for androidx.activity's ComponentActivity: the framework Activity the screen builds on. */
public class BaseComponentActivity extends Activity {
}
