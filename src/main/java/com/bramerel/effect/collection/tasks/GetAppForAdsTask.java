/*
 * Downloads the advertised-app list, parses it into the caller's Vector and caches the raw JSON
 * for offline use. The caller owns the Vector: MParser.parseListAdsModel fills it in place, and
 * once it is non-empty, later runs skip the network. The parsed JSONObject is also returned so the
 * post-execute delegate can act on it, while every early exit returns null.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.models.PomCoongAppModel;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MParser;
import com.bramerel.effect.collection.utils.RestClient;
import com.bramerel.effect.lib.NativeConfig;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppForAdsTask extends MAsyncTask {

    private Context mContext;
    private Vector<PomCoongAppModel> vtAppAds;

    public GetAppForAdsTask(Context context, Vector<PomCoongAppModel> vtAppAds) {
        this.mContext = context;
        this.vtAppAds = vtAppAds;
    }

    @Override
    protected Object getResult() {
        JSONObject jsonObject = null;

        // In APPSTOREVN mode nothing is fetched and the result is null.
        if (MConfig.appMode == MConfig.AppMode.APPSTOREVN)
            return jsonObject;

        // Works as a cache check: a Vector that already holds entries means the list was loaded
        // before, so null is returned without a request.
        if (vtAppAds.size() > 0)
            return jsonObject;

        try {
            String url = null;
            switch (MConfig.appMode) {
                case PLAYSTORE:
                    url = MConfig.getCommonApiUrl(mContext, NativeConfig.urlAds);
                    break;
                case APPSTOREVN:
                    url = MConfig.getCommonApiUrl(mContext, NativeConfig.urlAds);
                    break;
                case SAMSUNGSTORE:
                    url = MConfig.getCommonApiUrl(mContext, MConfig.urlAdsSamsungStore);
                    break;
            }
            RestClient client = new RestClient(url);
            client.get(url);

            // A missing response returns null before anything is parsed or cached.
            if (client.getResponse() == null)
                return jsonObject;

            try {
                jsonObject = new JSONObject(client.getResponse());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                Logger.d(this.getClass(), "jsonObject = " + jsonObject);

                // Parsing runs before caching, so if parsing throws, the offline copy is not
                // saved.
                MParser.parseListAdsModel(mContext, jsonObject, vtAppAds);

                // keep the ads response for offline use
                MConfig.setAdsRespondeOffline(mContext, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception clears the result, even after valid JSON was read, so the delegate
            // sees null just as it does when there is no data.
            jsonObject = null;
        }
        return jsonObject;
    }
}
