/*
 * Robolectric tests of the ad managers' fallback and visibility rules, driven by invoking the ad
 * SDK listeners directly. The banner and native tests check that a Facebook failure brings in
 * AdMob and that an AdMob failure hides its slot; the third checks that the interstitial and
 * rewarded managers report only the callbacks they receive. Private fields are read by name
 * through ReflectionHelpers, so renaming adLoader, admobNativeAdsManager, interstitialAdFB or
 * admobRewardedVideoAd breaks these tests.
 */
package allavel.photo.frame.pro.ads;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bramerel.effect.collection.GalleryActivity;
import com.bramerel.effect.collection.dialog.SaveImageSuccessfullyDialog;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;

/** With stand-ins that never fill, each ad falls back and hides as its code says. */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {

    /**
     * Runs every task queued on the paused main looper, which is where the ad loads and their
     * callbacks are delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerFallsBackFromFacebookToAdmobThatHidesOnItsOwnFailure() {
        // Granted before the activity is built, so setup runs with storage access already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle();
        View fbBox = activity.findViewById(R.id.fb_banner_container);
        AdView admob = activity.findViewById(R.id.ad_banner);
        // After setup and idling neither banner has loaded, so both start hidden.
        assertEquals(View.GONE, fbBox.getVisibility());
        assertEquals(View.GONE, admob.getVisibility());

        // The Facebook banner is taken as its container's first child, and its listener is called
        // by hand with a no-fill error.
        com.facebook.ads.AdView fbBanner = (com.facebook.ads.AdView) ((android.view.ViewGroup) fbBox).getChildAt(0);
        fbBanner.getAdListener().onError(fbBanner, AdError.NO_FILL);
        assertEquals(View.VISIBLE, admob.getVisibility());
        // An AdMob load failure must hide its view again, leaving no empty slot.
        admob.getAdListener().onAdFailedToLoad(3);
        assertEquals(View.GONE, admob.getVisibility());
    }

    @Test
    public void nativeSlotOfSavedImageDialogAsksAdmobOnlyAfterFacebookFails() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SaveImageSuccessfullyDialog dialog = new SaveImageSuccessfullyDialog(host, "/none.png");
        dialog.show();
        // No ADMOB log before idling shows that the AdMob request is made on a later main-looper
        // pass than show().
        assertTrue(ShadowLog.getLogsForTag("ADMOB").isEmpty());
        idle();
        assertTrue(ShadowLog.getLogsForTag("ADMOB").stream().anyMatch(log -> log.msg.contains("Failed to load native ad")));

        // The loader sits two private fields deep: the dialog's AdMob manager, then that manager's
        // AdLoader.
        AdLoader loader = ReflectionHelpers.getField(ReflectionHelpers.getField(dialog, "admobNativeAdsManager"), "adLoader");
        // A minimal app-install ad with an empty image list, a file icon URI and a null price, so
        // the price view's hiding is exercised.
        loader.getAppInstallAdLoadedListener().onAppInstallAdLoaded(new NativeAppInstallAd() {
            public CharSequence getHeadline() { return "Headline"; }
            public List<NativeAd.Image> getImages() { return Collections.emptyList(); }
            public CharSequence getBody() { return "Body"; }
            public NativeAd.Image getIcon() {
                return new NativeAd.Image() {
                    public Uri getUri() { return Uri.parse("file:///none.png"); }
                };
            }
            public CharSequence getCallToAction() { return "Install"; }
            public CharSequence getPrice() { return null; }
        });
        View admobBox = dialog.findViewById(R.id.admob_native_ad_container);
        assertEquals(View.VISIBLE, admobBox.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.fb_native_ad_container).getVisibility());
        assertEquals("Headline", ((TextView) admobBox.findViewById(R.id.appinstall_headline)).getText().toString());
        // A null price hides the price view with INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        assertEquals(View.INVISIBLE, admobBox.findViewById(R.id.appinstall_price).getVisibility());
    }

    @Test
    public void interstitialAndRewardShowNothingAndReportOnlyWhatTheirListenersSay() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Flags in order: displayed, closed, rewarded-video load failed, rewarded.
        final boolean[] seen = new boolean[4];
        InterstitialAdManager interstitial = new InterstitialAdManager(host, "id");
        interstitial.setOnInterstitialAdsDisplayedListener(() -> seen[0] = true);
        interstitial.setOnInterstitialAdsClosedListener(() -> seen[1] = true);
        RewardlAdManager reward = new RewardlAdManager(host);
        reward.setOnRewardedLoadFailedListener(() -> seen[2] = true);
        reward.setOnRewardedListener(() -> seen[3] = true);
        idle();
        interstitial.showInterstitialAds(true);
        // Showing the interstitial reports neither display nor close by itself; only the rewarded
        // load failure fired, during idling.
        assertFalse(seen[0] || seen[1] || seen[3]);
        assertTrue(seen[2]);

        com.facebook.ads.InterstitialAd fb = ReflectionHelpers.getField(interstitial, "interstitialAdFB");
        // Display and dismissal reach the manager's listeners only through the Facebook
        // interstitial's own callbacks.
        fb.getAdListener().onInterstitialDisplayed(fb);
        fb.getAdListener().onInterstitialDismissed(fb);
        assertTrue(seen[0] && seen[1]);

        RewardedVideoAd admobVideo = ReflectionHelpers.getField(reward, "admobRewardedVideoAd");
        // A null reward item is enough for the manager to report the reward.
        admobVideo.getRewardedVideoAdListener().onRewarded(null);
        assertTrue(seen[3]);
    }
}
