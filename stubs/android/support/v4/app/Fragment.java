// Stand-in for the Android support library's android.support.v4.app.Fragment, which no registry here serves.
package android.support.v4.app;

/**
 * The platform's Fragment, so the platform's FragmentTransaction accepts it.
 */
public class Fragment extends android.app.Fragment {
}
