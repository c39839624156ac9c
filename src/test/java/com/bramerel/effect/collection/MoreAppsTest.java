/*
 * Robolectric test of PomCoongListAdsActivity, the list of more apps, fed from an ads response
 * stored through MConfig. Entries for this app's own package, for a web link and for a stored
 * related package must be left out, the rest sorted by priority, and a tap on an entry must open
 * its store page. app builds the JSON for one entry and is also used by MainActivityTest.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.effect.collection.utils.MConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import allavel.photo.editor.beauty.camera.R;

/** More apps. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * Builds one entry in the relaxed syntax org.json accepts, with unquoted keys and single
     * quotes; priority is given as a string.
     */
    static String app(int id, String packageName, int priority) {
        return "{id:" + id + ",name:'App " + id + "',package:'" + packageName
                + "',description:'',photo:'',priority:'" + priority + "'}";
    }

    @Test
    public void listsStoredAppsByPriorityWithoutOwnWebOrRelatedAndOpensStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Storing this package as related is what keeps App 4 out of the list.
        MConfig.addOlalaPackageStorage(context, Collections.singletonList("pomcoong.related"));
        // Of five entries, App 2 (own package), App 3 (web link) and App 4 (related) are dropped,
        // leaving App 5 (priority 2) and App 1 (priority 5).
        MConfig.setAdsRespondeOffline(context, new JSONObject("{success:1,data:["
                + app(1, "pomcoong.late", 5) + "," + app(2, context.getPackageName(), 1) + ","
                + app(3, "http://web.example/app", 1) + "," + app(4, "pomcoong.related", 1) + ","
                + app(5, "pomcoong.first", 2) + "]}"));

        PomCoongListAdsActivity activity = Robolectric.buildActivity(PomCoongListAdsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_list_apps);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("App 5", ((TextView) first.findViewById(R.id.tv_comic_name)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        // Lower priority values come first, so App 5 comes before App 1.
        assertEquals("App 1", ((TextView) second.findViewById(R.id.tv_comic_name)).getText().toString());

        first.performClick();
        assertEquals("market://details?id=pomcoong.first", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
