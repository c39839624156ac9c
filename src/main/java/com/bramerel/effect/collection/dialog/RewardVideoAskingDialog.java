package com.bramerel.effect.collection.dialog;

import com.bramerel.effect.collection.SettingActivity;

/**
 * Asks to watch a rewarded video to unlock HD mode; Yes shows the video.
 */
public class RewardVideoAskingDialog extends YesNoDialog {

	public RewardVideoAskingDialog(final SettingActivity activity) {
		super(activity, "HD mode", "Watch a short video to unlock HD mode?");
		btYes.setText("Watch");
		btNo.setText("Later");
		setOnActionClickListener(new OnActionClickListener() {
			@Override
			public void actionYes() {
				// When the activity has no ad manager, Yes does nothing and no error is shown.
				if (activity.mRewardlAdManager != null)
					activity.mRewardlAdManager.showRewardVideo();
			}

			@Override
			public void actionNo() {
			}
		});
	}
}
