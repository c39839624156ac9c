package com.bramerel.effect.collection.tasks;

import com.bramerel.effect.collection.utils.MConfig;

/**
 * Lists the app's saved photos (MConfig.getImageGallery) off the main thread.
 */
public class GetListImageTask extends MAsyncTask {

    /**
     * The returned list is this task's result.
     */
    @Override
    protected Object getResult() {
        return MConfig.getImageGallery();
    }
}
