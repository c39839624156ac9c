package com.bramerel.effect.collection.dialog;

import com.bramerel.effect.collection.SettingActivity;

/**
 * Tells that HD mode is on.
 */
public class ActiveHDModeSuccessDialog extends SuccessDialog {

	/**
	 * The title and message are fixed text, with no options.
	 */
	public ActiveHDModeSuccessDialog(SettingActivity activity) {
		super(activity, "HD mode", "HD mode is on now. Enjoy!");
	}
}
