/*
 * A settings screen with rows for emailing, sharing, rating, a Facebook page and updating, all
 * handled in onClick by comparing view ids. It also shows the app version and an HD mode switch.
 * The switch reflects MConfig's stored HD unlock flag. While HD is locked, a RewardlAdManager is
 * created, and toggling the switch shows a dialog asking the user to watch a reward video.
 * onReward stores the unlock and confirms it. The ad manager is paused, resumed and destroyed with
 * null checks, because it exists only while HD is locked.
 */
package com.bramerel.effect.collection;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.effect.collection.dialog.ActiveHDModeSuccessDialog;
import com.bramerel.effect.collection.dialog.LoadRewardVideoAgainDialog;
import com.bramerel.effect.collection.dialog.RewardVideoAskingDialog;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.Utils;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.RewardlAdManager;

public class SettingActivity extends MActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RewardlAdManager.OnRewardedListener {
    public LoadRewardVideoAgainDialog dialogLoadRewardVideoAgain;
    private RewardVideoAskingDialog dialogRewardVideoAskingDialog;

    private LinearLayout llEmailUs;
    private LinearLayout llShareWithFriends;
    private LinearLayout llVoteApp;
    private LinearLayout llFacebook;
    private ImageView ivAds;

    private TextView tvVersionApp;
    private LinearLayout llUpdateApp;

    public RewardlAdManager mRewardlAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        initUI();
        iniControl();
        configUIAppWithNativeStore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRewardlAdManager != null)
            mRewardlAdManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRewardlAdManager != null)
            mRewardlAdManager.pause();
    }

    private void initUI() {
        llEmailUs = (LinearLayout) findViewById(R.id.ll_email_us);
        llShareWithFriends = (LinearLayout) findViewById(R.id.ll_share_with_friends);
        llVoteApp = (LinearLayout) findViewById(R.id.ll_vote_app);
        llFacebook = (LinearLayout) findViewById(R.id.ll_facebook);
        llUpdateApp = (LinearLayout) findViewById(R.id.ll_version_app);

        tvVersionApp = (TextView) findViewById(R.id.tv_version);
        ivAds = (ImageView) findViewById(R.id.iv_ads);
    }

    /**
     * The switch is set from the stored flag before its listener is attached, so this first
     * setChecked does not trigger onCheckedChanged.
     */
    private void iniControl() {
        Utils.showRandomIconAds(this, ivAds, (TextView) findViewById(R.id.tv_ads));
        llEmailUs.setOnClickListener(this);
        llShareWithFriends.setOnClickListener(this);
        llVoteApp.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        llUpdateApp.setOnClickListener(this);
        tvVersionApp.setOnClickListener(this);
        dialogRewardVideoAskingDialog = new RewardVideoAskingDialog(this);
        dialogLoadRewardVideoAgain = new LoadRewardVideoAgainDialog(this);
        ((CompoundButton) findViewById(R.id.sw_hd_mode)).setChecked(MConfig.isHDModeUnlock(this));
        ((CompoundButton) findViewById(R.id.sw_hd_mode)).setOnCheckedChangeListener(this);

        PackageManager manager = this.getPackageManager();
        try {
            // Reads this app's own versionName into the formatted R.string.version label. If the
            // package lookup fails, the error is only printed and the label keeps its layout text.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            tvVersionApp.setText(String.format(getString(R.string.version), info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The reward ad manager is created only while HD mode is locked. Once unlocked, it stays
        // null, and the lifecycle methods skip it.
        if (!MConfig.isHDModeUnlock(this)) {
            mRewardlAdManager = new RewardlAdManager(this);
            mRewardlAdManager.setOnRewardedListener(this);

        } else {
            Logger.e("CONCRETE", "Reward Video| HD Mode was actived already!");
        }
    }

    private void configUIAppWithNativeStore() {
        // In APPSTOREVN mode the rate and update rows are hidden; every other mode leaves all rows
        // visible.
        switch (MConfig.appMode) {
            case APPSTOREVN:
                llVoteApp.setVisibility(View.GONE);
                llUpdateApp.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == llEmailUs.getId()) {
            // ACTION_SENDTO with the address taken from a string resource limits the chooser to
            // apps that handle that URI, with the app name as subject.
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.setData(Uri.parse(getString(R.string.email_contact)));
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(i, ("Send mail to " + getString(R.string.app_name))));

        } else if (view.getId() == llShareWithFriends.getId()) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "So much fun to edit your photos and pictures. Download this free picture editor now (^O^) : https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, "Share app with friends"));

        } else if (view.getId() == llVoteApp.getId()) {
            MConfig.voteApp(this, getPackageName());

        } else if (view.getId() == llFacebook.getId()) {
            try {
                Uri marketUriFanpage = Uri.parse("fb://page/1234567890123456");
                Intent intentFanpage = new Intent(Intent.ACTION_VIEW, marketUriFanpage);
                startActivity(intentFanpage);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Facebook application not found", Toast.LENGTH_SHORT).show();

            }

        } else if (view.getId() == llUpdateApp.getId()) {
            MConfig.voteApp(this, getPackageName());

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The reward ad manager is released in finish rather than onDestroy, so it is released
        // whenever the activity is closed through finish.
        if (mRewardlAdManager != null)
            mRewardlAdManager.destroy();

        super.finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!MConfig.isHDModeUnlock(this)) {
            dialogRewardVideoAskingDialog.show();
        }
    }

    @Override
    public void onReward() {
        MConfig.setHDModeUnlock(this, true);
        new ActiveHDModeSuccessDialog(this).show();
    }
}
