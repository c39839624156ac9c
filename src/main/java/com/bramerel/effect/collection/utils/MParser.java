package com.bramerel.effect.collection.utils;

import android.content.Context;

import com.bramerel.effect.collection.models.PomCoongAppModel;

import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MParser {

    public static void parseListAdsModel(Context mContext, JSONObject jObj, Vector<PomCoongAppModel> vtAppAds) {

        try {
            // getInt throws when the success key is missing, and the catch below handles it, so
            // nothing is added.
            if (jObj != null && jObj.getInt(mContext.getString(R.string.success)) == 1) {
                String[] listOlalaAppStorage = MConfig.getOlalaPackageStorage(mContext);
                JSONArray jsonArray;
                jsonArray = jObj.getJSONArray(mContext.getString(R.string.data));
                JSONArray jaReplace = new JSONArray();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    int appId = jo.getInt(mContext.getString(R.string.api_comic_list_id));
                    String appName = jo.getString(mContext.getString(R.string.api_comic_list_name));
                    String appPackageName = jo.getString(mContext.getString(R.string.api_comic_list_package));
                    String appDescription = jo.getString(mContext.getString(R.string.api_comic_list_des));
                    String appIconUri = jo.getString(mContext.getString(R.string.api_comic_list_photo));
                    // The priority arrives as a string. A non-numeric value throws
                    // NumberFormatException, which ends the whole parse at this entry.
                    int priority = Integer.valueOf(jo.getString(mContext.getString(R.string.api_comic_list_priority)));

                    PomCoongAppModel pomCoongAppModel = new PomCoongAppModel();
                    pomCoongAppModel.setAppId(appId);
                    pomCoongAppModel.setAppName(appName);
                    pomCoongAppModel.setAppPackageName(appPackageName);
                    pomCoongAppModel.setAppDescription(appDescription);
                    pomCoongAppModel.setAppIconUri(appIconUri);
                    // A priority of 0 is replaced by 99, so the value passed to setPriority is
                    // never 0.
                    priority = (priority == 0) ? 99 : priority;
                    pomCoongAppModel.setPriority(priority);

                    // Skip web links and this app itself
                    if (!pomCoongAppModel.getAppPackageName().startsWith("http://") &&
                            !pomCoongAppModel.getAppPackageName().equalsIgnoreCase(mContext.getPackageName())) {

                        boolean breakLoops = false;
                        // Linear scan of the stored packages. A match means the app was already
                        // recorded, and it is skipped.
                        for (int j = 0; j < listOlalaAppStorage.length; j++) {
                            if (pomCoongAppModel.getAppPackageName().equals(listOlalaAppStorage[j])) {
                                breakLoops = true;
                                break;
                            }
                        }

                        if (!breakLoops) {

                            // If the model returns the priority it was given, which is never 0
                            // after the substitution above, each kept app is inserted at index 0.
                            // Kept entries A, B, C then end up as [C, B, A] ahead of whatever
                            // vtAppAds already held.
                            if (pomCoongAppModel.getPriority() != 0) // IF app có priority > 0
                                vtAppAds.add(0, pomCoongAppModel);
                            else
                                vtAppAds.add(pomCoongAppModel);
                            jaReplace.put(jo);
                        }
                    }
                }

                // Replaces the data array in the caller's jObj with only the kept entries.
                jObj.put(mContext.getString(R.string.data), jaReplace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
