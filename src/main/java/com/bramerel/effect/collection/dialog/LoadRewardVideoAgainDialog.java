package com.bramerel.effect.collection.dialog;

import com.bramerel.effect.collection.SettingActivity;

/**
 * Tells that no video is ready; Yes loads both networks' videos again.
 */
public class LoadRewardVideoAgainDialog extends YesNoDialog {

	public LoadRewardVideoAgainDialog(final SettingActivity activity) {
		super(activity, "No video yet", "No video is ready. Load again?");
		btYes.setText("Load again");
		btNo.setText("Cancel");
		setOnActionClickListener(new OnActionClickListener() {
			@Override
			public void actionYes() {
				// Without an ad manager, Yes does nothing. Otherwise both networks are asked to
				// load again, not just one.
				if (activity.mRewardlAdManager != null) {
					activity.mRewardlAdManager.loadAdmobRewardVideo();
					activity.mRewardlAdManager.loadFBRewardVideo();
				}
			}

			@Override
			public void actionNo() {
			}
		});
	}
}
