/*
 * Robolectric tests of SettingActivity. The HD switch starts off and asks to watch a rewarded
 * video; while no ad is ready it offers a reload, and only the ad listener's completion call
 * unlocks HD mode, shows a success dialog and makes a rebuilt screen show the switch on. The other
 * rows must launch email, share and store intents, and the version row must keep the screen open
 * when no app takes the store link.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bramerel.effect.collection.dialog.ActiveHDModeSuccessDialog;
import com.bramerel.effect.collection.dialog.LoadRewardVideoAgainDialog;
import com.bramerel.effect.collection.dialog.RewardVideoAskingDialog;
import com.bramerel.effect.collection.utils.MConfig;
import com.facebook.ads.RewardedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import allavel.photo.editor.beauty.camera.R;

/** Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Rebuilt by open before each test; the HD test calls open again to check what a new screen
     * reads from the stored state.
     */
    private SettingActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void hdSwitchAsksOffersReloadAndUnlocksOnlyOnReward() {
        assertFalse(((CompoundButton) activity.findViewById(R.id.sw_hd_mode)).isChecked());
        activity.findViewById(R.id.sw_hd_mode).performClick();
        RewardVideoAskingDialog asking = (RewardVideoAskingDialog) ShadowDialog.getLatestDialog();
        // No rewarded video is loaded in the test, so Yes leads to the reload dialog instead of a
        // video.
        asking.btYes.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadRewardVideoAgainDialog);
        assertTrue(activity.dialogLoadRewardVideoAgain.isShowing());
        activity.dialogLoadRewardVideoAgain.btYes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Asking to reload and running pending work is not enough; HD mode stays locked until a
        // reward.
        assertFalse(MConfig.isHDModeUnlock(activity));

        // Reflection reaches the Facebook rewarded video held by the ad manager, so its listener
        // can be called as if the video had been watched to the end.
        RewardedVideoAd video = ReflectionHelpers.getField(activity.mRewardlAdManager, "fbRewardedVideoAd");
        video.getAdListener().onRewardedVideoCompleted();
        assertTrue(MConfig.isHDModeUnlock(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActiveHDModeSuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        open();
        assertTrue(((CompoundButton) activity.findViewById(R.id.sw_hd_mode)).isChecked());
    }

    @Test
    public void versionLabelAndEmailShareRateIntents() {
        // The version row shows the app's version name behind "Version ".
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        activity.findViewById(R.id.ll_email_us).performClick();
        // Email and share are each wrapped in a chooser; the real intent sits in EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());

        activity.findViewById(R.id.ll_share_with_friends).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with a store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));

        activity.findViewById(R.id.ll_vote_app).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
        // no app opens the store link: the screen stays
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, a launch no app can handle throws ActivityNotFoundException;
        // the click must handle it without ending the screen.
        activity.findViewById(R.id.ll_version_app).performClick();
        assertFalse(activity.isFinishing());
    }
}
