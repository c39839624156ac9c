package com.bramerel.effect.collection;

import android.app.Activity;

import allavel.photo.editor.beauty.camera.R;

/**
 * Base screen: finish plays a closing animation, the slide one unless setAnimActivity(false) chose
 * the other one before it.
 */
public class MActivity extends Activity {
    private boolean isAnimActivity = true;

    public void setAnimActivity(boolean isAnimActivity) {
        this.isAnimActivity = isAnimActivity;
    }

    @Override
    public void finish() {
        // The transition is set right after super.finish(), so it replaces the default closing
        // animation of this finish.
        super.finish();
        if (isAnimActivity) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else {
            overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
        }
    }
}
