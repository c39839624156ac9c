// Stand-in for the Android support library's android.support.v4.app.ActivityCompat, which no registry here serves.
package android.support.v4.app;

import android.app.Activity;

/**
 * Runtime permission calls handed on to the Activity's own methods; the answer arrives in the
 * Activity's onRequestPermissionsResult.
 */
public class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// Unlike the library, no API-level check first.
		activity.requestPermissions(permissions, requestCode);
	}

	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}
}
