// Stand-in for the Android support library's android.support.v4.app.FragmentActivity, which no registry here serves.
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * An Activity whose support fragment manager is the platform's own fragment manager.
 */
public class FragmentActivity extends Activity {

	public FragmentManager getSupportFragmentManager() {
		return getFragmentManager();
	}
}
