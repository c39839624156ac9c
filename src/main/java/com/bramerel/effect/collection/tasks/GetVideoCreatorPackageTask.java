/*
 * Fetches the raw response text from MConfig's video-creator URL on a worker thread. It returns
 * that text unparsed as the task result, or null when there is no response or the request throws.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

public class GetVideoCreatorPackageTask extends MAsyncTask {

    private Context mContext;

    public GetVideoCreatorPackageTask(Context context) {
        this.mContext = context;
    }

    @Override
    protected Object getResult() {
        String jsonString = null;
        try {
            String url = MConfig.getCommonApiUrl(mContext, MConfig.urlVideoCreator);
            RestClient client = new RestClient(url);
            client.get(url);
            if (client.getResponse() == null)
                return jsonString;

            // The response is logged at error level under an ads-exit label before it is returned.
            Logger.e("CONCRETE", "ADS EXIT = " + client.getResponse());

            // Kept as plain text; no JSON check happens here.
            jsonString = client.getResponse();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return jsonString;
    }
}
