/*
 * Uses Robolectric to check how MParser.parseListAdsModel fills a Vector of app models from a JSON
 * reply carrying success and data fields, and how it rewrites that reply's data array. Each test
 * builds entries with the app helper, feeds one or more replies to the parser, then reads back
 * both the vector and the reply.
 */
package com.bramerel.effect.collection.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bramerel.effect.collection.models.PomCoongAppModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class MParserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds one data entry in lenient JSON with a chosen package and priority, so a missing quote
     * breaks the whole reply.
     */
    private static String app(String packageName, String priority) {
        return "{id:1,name:'n',package:'" + packageName + "',description:'',photo:'',priority:'" + priority + "'}";
    }

    @Test
    public void keepsListedAppsNewestFirstMapsPriorityZeroAndRewritesData() throws Exception {
        JSONObject response = new JSONObject("{success:1,data:[" + app("p.a", "0") + ","
                + app("http://web.example", "1") + "," + app("p.b", "4") + "]}");
        Vector<PomCoongAppModel> apps = new Vector<>();
        MParser.parseListAdsModel(context, response, apps);

        // Two of the three entries are expected to be kept, with p.b, sent last, coming out first.
        assertEquals(2, apps.size());
        assertEquals("p.b", apps.get(0).getAppPackageName());
        // p.a was sent with priority 0 and is expected back with 99; the entry whose package is a
        // web URL is expected to be dropped.
        assertEquals(99, apps.get(1).getPriority());
        // The reply's own data array is cut down to the two kept entries, in their sent order.
        assertEquals(2, response.getJSONArray("data").length());
        assertEquals("p.a", response.getJSONArray("data").getJSONObject(0).getString("package"));
    }

    @Test
    public void failedOrBrokenResponseKeepsWhatCameBefore() throws Exception {
        Vector<PomCoongAppModel> apps = new Vector<>();
        // A reply with success 0 and then a null reply must both add nothing.
        MParser.parseListAdsModel(context, new JSONObject("{success:0,data:[" + app("p.a", "1") + "]}"), apps);
        MParser.parseListAdsModel(context, null, apps);
        assertTrue(apps.isEmpty());

        JSONObject broken = new JSONObject("{success:1,data:[" + app("p.a", "1") + ",{id:2}]}");
        // The second entry lacks package and the other fields; the first entry still lands, and
        // the data array keeps both entries.
        MParser.parseListAdsModel(context, broken, apps);
        assertEquals(1, apps.size());
        assertEquals(2, broken.getJSONArray("data").length());
    }
}
