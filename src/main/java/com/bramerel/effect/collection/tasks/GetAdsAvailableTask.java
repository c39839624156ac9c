/*
 * Fetches the ads-availability JSON from a URL built by MConfig and returns it as the task result.
 * MAsyncTask.doInBackground calls getResult on the worker thread, and only when MConfig reports a
 * connection.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdsAvailableTask extends MAsyncTask {

    private Context mContext;
    public static String KEY_ADS_BACK_GG = "ads_back_gg";
    public static String KEY_ADS_BACK_FB = "ads_back_fb";
    public static String KEY_ADS_SAVE_GG = "ads_save_gg";
    public static String KEY_ADS_SAVE_FB = "ads_save_fb";

    public GetAdsAvailableTask(Context context) {
        this.mContext = context;
    }

    @Override
    protected Object getResult() {
        JSONObject jsonObject = null;
        try {
            String url = MConfig.getCommonApiUrl(mContext, MConfig.urlAdsAvailable);

            RestClient client = new RestClient(url);
            client.get(url);

            Logger.w("CONCRETE", "ADS AVAILABLE url = " + url);

            // With no response, jsonObject stays null and the caller receives null.
            if (client.getResponse() != null) {
                try {
                    jsonObject = new JSONObject(client.getResponse());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {
                    // The success flag only decides whether the object is logged; the parsed
                    // object is returned even when the flag is not 1.
                    if (jsonObject.getInt(mContext.getString(R.string.success)) == 1) {
                        Logger.w("CONCRETE", "ADS AVAILABLE = " + jsonObject);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Malformed JSON gives null. If getInt throws because the success key is missing, the
        // outer catch leaves the parsed object in place, and it is still returned.
        return jsonObject;
    }
}
