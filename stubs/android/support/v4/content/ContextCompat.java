// Stand-in for the Android support library's android.support.v4.content.ContextCompat, which no registry here serves.
package android.support.v4.content;

import android.content.Context;

/**
 * Permission check handed on to the Context's own call.
 */
public class ContextCompat {

	/**
	 * @return PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED
	 */
	public static int checkSelfPermission(Context context, String permission) {
		// Unlike the library, no fallback below API 23.
		return context.checkSelfPermission(permission);
	}
}
