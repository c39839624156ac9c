/*
 * Robolectric test that runs three lookup tasks and checks that each hands null to its delegate.
 * run starts a task and waits for the delegate, and the apps vector, the stored ads response and
 * the RestClient log show what a failed lookup leaves behind: nothing stored, nothing added and
 * one log entry per request.
 */
package com.bramerel.effect.collection.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bramerel.effect.collection.models.PomCoongAppModel;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Vector;

/** The server lookups end in their no-connection path (their address is empty). */
@RunWith(RobolectricTestRunner.class)
public class ServerLookupTest {
    /**
     * A value no task hands back, so run can tell a delivered null apart from a result that never
     * came.
     */
    private static final Object PENDING = new Object();

    /**
     * The array gives the lambda a slot it can write to; run polls up to 500 times at 10 ms,
     * running the main looper, and returns PENDING if no result arrives, which then fails
     * assertNull.
     */
    private static Object run(MAsyncTask task, Context context) throws InterruptedException {
        final Object[] result = {PENDING};
        task.setOnPostExecuteDelegate((done, data) -> result[0] = data);
        task.execute(context);
        for (int i = 0; i < 500 && result[0] == PENDING; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void eachLookupFailsItsRequestAndReturnsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Vector<PomCoongAppModel> apps = new Vector<>();
        assertNull(run(new GetAppForAdsTask(context, apps), context));
        // A failed lookup adds no app to the vector it was given.
        assertTrue(apps.isEmpty());
        // Nor does it store an ads response for offline use.
        assertNull(MConfig.getAdsRespondeOffline(context));
        assertNull(run(new GetAdsAvailableTask(context), context));
        assertNull(run(new GetVideoCreatorPackageTask(context), context));

        // One log line under RestClient's tag for each of the three failed requests.
        assertEquals(3, ShadowLog.getLogsForTag(RestClient.class.getSimpleName()).size());
    }
}
