package com.bramerel.effect.collection.dialog;

import com.bramerel.effect.collection.FullScreenViewActivity;

/**
 * Asks before deleting the photo of the full-screen view; Yes hands the delete back to it.
 */
public class DeleteConfirmDialog extends YesNoDialog {

	public DeleteConfirmDialog(final FullScreenViewActivity activity) {
		super(activity, "Warning!", "Do you want to delete this photo?");
		// The labels are set after super, once btYes and btNo exist.
		btYes.setText("Yes");
		btNo.setText("No");
		setOnActionClickListener(new OnActionClickListener() {
			@Override
			public void actionYes() {
				activity.deleteImage();
			}

			// No leaves the photo as it is.
			@Override
			public void actionNo() {
			}
		});
	}
}
