/*
 * Static helpers and shared state for the app. It caches the screen size with width always the
 * shorter side, builds API URLs by joining string resources named in int arrays, and reports
 * network status. It lists image files in the app's pictures folder, and it reads and writes many
 * small settings, each kept in its own private SharedPreferences file. It also keeps a
 * colon-joined list of installed launcher packages whose names start with "pomcoong"; the scan
 * that builds it runs once, and removals edit it later. MParser reads that list to filter its ads,
 * and appMode picks the store branch in voteApp and the AdMob fallback id.
 */
package com.bramerel.effect.collection.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Debug;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bramerel.effect.collection.models.ImageInfo;
import com.bramerel.effect.lib.NativeConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONObject;

public class MConfig {

    public static final String LOG_TAG = "photo-launcher";

    public static int dimenImage;
    public static int dimenImageLoader;

    /**
     * Each public int array here lists string resource ids in order, in the form
     * convertArrayIntToString takes. It joins the resolved values into one string, so both the
     * order and any repeated ids matter.
     */
    public static int[] urlCheckActiveCameraFunction = {
            R.string.c,
            R.string.h,
            R.string.e,
            R.string.c,
            R.string.k,
            R.string.dash,
            R.string.a,
            R.string.c,
            R.string.t,
            R.string.i,
            R.string.v,
            R.string.e,
            R.string.dash,
            R.string.c,
            R.string.a,
            R.string.m,
            R.string.e,
            R.string.r,
            R.string.a,
            R.string.dash,
            R.string.f,
            R.string.u,
            R.string.n,
            R.string.c,
            R.string.t,
            R.string.i,
            R.string.o,
            R.string.n
    };

    public static int[] urlAdsSamsungStore = {
            R.string.a,
            R.string.p,
            R.string.i,
            R.string.A,
            R.string.p,
            R.string.p,
            R.string.B,
            R.string.r,
            R.string.o,
            R.string.a,
            R.string.d,
            R.string.c,
            R.string.a,
            R.string.s,
            R.string.t,
            R.string.S,
            R.string.a,
            R.string.m,
            R.string.s,
            R.string.u,
            R.string.n,
            R.string.g
    };

    public static int[] urlAdsAdmobID = {
            R.string.a,
            R.string.p,
            R.string.i,
            R.string.A,
            R.string.d,
            R.string.m,
            R.string.o,
            R.string.b,
            R.string.I,
            R.string.D
    };

    public static int[] urlAdsOrder = {
            R.string.a,
            R.string.p,
            R.string.i,
            R.string.A,
            R.string.d,
            R.string.s,
            R.string.O,
            R.string.r,
            R.string.d,
            R.string.e,
            R.string.r
    };

    public static int[] urlAdsAvailable = {
            R.string.a,
            R.string.p,
            R.string.i,
            R.string.A,
            R.string.d,
            R.string.s,
            R.string.A,
            R.string.v,
            R.string.a,
            R.string.i,
            R.string.l,
            R.string.a,
            R.string.b,
            R.string.l,
            R.string.e
    };

    public static int[] urlAdsExit = {
            R.string.a,
            R.string.p,
            R.string.i,
            R.string.A,
            R.string.d,
            R.string.s,
            R.string.E,
            R.string.x,
            R.string.i,
            R.string.t
    };

    public static int[] urlVideoCreator = {
            R.string.a,
            R.string.p,
            R.string.i,
            R.string.V,
            R.string.i,
            R.string.d,
            R.string.e,
            R.string.o,
            R.string.C,
            R.string.r,
            R.string.e,
            R.string.a,
            R.string.t,
            R.string.o,
            R.string.r
    };

    // - Play Store | Samsung Store | Apptore Việt Nam
    public enum AppMode {PLAYSTORE, APPSTOREVN, SAMSUNGSTORE};
    /**
     * Mutable global store mode. voteApp branches on it, and getAdMobID uses it to choose its
     * fallback resource. It is PLAYSTORE unless other code reassigns it.
     */
    public static AppMode appMode = AppMode.PLAYSTORE;

    public static final boolean ADMOB = true;
    public static final boolean MOBILECORE = true;
    public static final boolean STARTAPP = true;

    // Layout Param
    public static FrameLayout.LayoutParams lpFrameLayout = null;
    /**
     * None of these layout params is assigned in this class, so each stays null until other code
     * sets it.
     */
    public static AbsListView.LayoutParams lpAbsListView = null;
    public static FrameLayout.LayoutParams lpTitleLeft = null;
    public static FrameLayout.LayoutParams lpTitleRight = null;
    public static FrameLayout.LayoutParams lpTitle = null;
    public static LinearLayout.LayoutParams lpCoverFlow = null;
    public static LinearLayout.LayoutParams lpButton = null;
    public static LinearLayout.LayoutParams lpTitleRead = null;
    public static FrameLayout.LayoutParams lpTop;
    public static FrameLayout.LayoutParams lpBottom;



    /**
     * Measures the default display and stores the result in the static width and height. If the
     * display is landscape, the two values are swapped so that width is always the shorter side.
     * For example, 1920x1080 in landscape is stored as width 1080 and height 1920.
     */
    public static void setDimension(WindowManager windowManager) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        if (width > height) {
            int temp = width;
            width = height;
            height = temp;
        }
    }

    /**
     * A value of 0 means the screen has not been measured yet. The getters below fill both fields
     * lazily through setDimension.
     */
    public static int width = 0;
    public static int height = 0;

    /**
     * Measures only while width is still 0, and after that returns the cached value. Later display
     * changes are not seen. Because the values are normalised, rotation does not change the
     * result.
     */
    public static int getWidthScreen(Activity activity) {
        if (width == 0) {
            setDimension(activity.getWindowManager());
        }
        return width;
    }

    /**
     * Tests height rather than width, but setDimension fills both fields, so a first call to
     * either getter caches both.
     */
    public static int getHeightScreen(Activity activity) {
        if (height == 0) {
            setDimension(activity.getWindowManager());
        }
        return height;
    }

    /**
     * Returns the raw current width with no caching and no swap, so in landscape it returns the
     * longer side, unlike getWidthScreen.
     */
    public static int getDimensionWidth(WindowManager windowManager) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Query suffix "?imgmax=1590", built by string concatenation.
     */
    public static String imgMax = "?imgmax=" + 1590;

    /**
     * Private prefix for getCommonApiUrl, resolved through convertArrayIntToString like the public
     * arrays.
     */
    private static final int[] urlRoot = {
            R.string.h,
            R.string.t,
            R.string.t,
            R.string.p,
            R.string.colon,
            R.string.slash,
            R.string.slash,
            R.string.c,
            R.string.p,
            R.string.r,
            R.string.c,
            R.string.o,
            R.string.r,
            R.string.p,
            R.string.dot,
            R.string.c,
            R.string.o,
            R.string.m,
            R.string.slash,
            R.string.c,
            R.string.o,
            R.string.m,
            R.string.m,
            R.string.o,
            R.string.n,
            R.string.slash
    };

    /**
     * Private prefix for getPhotoEffectApiUrl, in the same resource-id form as urlRoot.
     */
    private static final int[] urlPhotoEffect = {
            R.string.h,
            R.string.t,
            R.string.t,
            R.string.p,
            R.string.colon,
            R.string.slash,
            R.string.slash,
            R.string.c,
            R.string.p,
            R.string.r,
            R.string.c,
            R.string.o,
            R.string.r,
            R.string.p,
            R.string.dot,
            R.string.c,
            R.string.o,
            R.string.m,
            R.string.slash,
            R.string.p,
            R.string.h,
            R.string.o,
            R.string.t,
            R.string.o,
            R.string.dash,
            R.string.e,
            R.string.f,
            R.string.f,
            R.string.e,
            R.string.c,
            R.string.t,
            R.string.slash
    };

    /**
     * Suffix that both URL builders append after the API path.
     */
    private static final int[] urlExtension = {
            R.string.dot,
            R.string.p,
            R.string.h,
            R.string.p,
            R.string.question
    };

    /**
     * Result is urlRoot + apiPath + urlExtension, each part resolved from resources on every call.
     * Nothing is cached, so a changed resource value shows up in the next URL.
     */
    public static String getCommonApiUrl(Context mContext, int[] apiPath) {
        return convertArrayIntToString(mContext, urlRoot) + convertArrayIntToString(mContext, apiPath) + convertArrayIntToString(mContext, urlExtension);
    }

    /**
     * Same assembly as getCommonApiUrl, but with urlPhotoEffect as the prefix.
     */
    public static String getPhotoEffectApiUrl(Context mContext, int[] apiPath) {
        return convertArrayIntToString(mContext, urlPhotoEffect) + convertArrayIntToString(mContext, apiPath) + convertArrayIntToString(mContext, urlExtension);
    }

    /**
     * Concatenates the string value of each id in array order. An empty array gives "". An id with
     * no matching resource makes getString throw Resources.NotFoundException, which this method
     * does not catch.
     */
    public static String convertArrayIntToString(Context mContext, int[] arrResouces) {
        String url = "";
        for (int i = 0; i < arrResouces.length; i++) {
            url = url + mContext.getResources().getString(arrResouces[i]);
        }
        return url;
    }

    /**
     * Varargs lets callers omit the context. With no argument, the method skips the check and
     * returns true. Only the first context is used. Any non-null active NetworkInfo counts as
     * connected; its connection state is not consulted.
     */
    public static boolean getConnectionStatus(Context... mContext) {
        boolean connected = true;
        if (mContext.length != 0) {
            ConnectivityManager conMgr = (ConnectivityManager) mContext[0]
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

            if (activeNetwork == null) {
                Logger.d(mContext[0].getClass(), "Network NOT available");
                connected = false;
            } else {
                Logger.d(mContext[0].getClass(), "Network available");
            }
        }
        return connected;
    }

    public static List<ImageInfo> getImageGallery() {
        List<ImageInfo> listImages = new ArrayList<ImageInfo>();
        File galleryPath = createFolders();
        if (galleryPath != null) {
            File[] files = galleryPath.listFiles(new FileExtensionFilter());
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    ImageInfo cieImage = new ImageInfo();
                    cieImage.caption = files[i].getName();
                    cieImage.filePath = "file://" + files[i].getAbsolutePath();
                    listImages.add(cieImage);
                }

                Collections.sort(listImages);
            }
        }
        Logger.e("CONCRETE", "List Image = " + listImages.size());
        return listImages;
    }

    /**
     * Lists and sorts the whole folder again, then returns the first entry in ImageInfo's order,
     * or null when the list is empty.
     */
    public static ImageInfo getFirstImage() {
        List<ImageInfo> listImages = getImageGallery();
        return listImages.size() > 0 ? listImages.get(0) : null;
    }

    /**
     * Chooses the external storage root before FROYO, and the public Pictures directory from FROYO
     * on. Inside that base it returns a NativeConfig.FOLDER_NAME subfolder when one exists or can
     * be created. Otherwise, and also when the base is null, it returns the external storage root
     * rather than null.
     */
    public static File createFolders() {
        File baseDir;

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStorageDirectory();
        } else {
            baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }

        if (baseDir == null) {
            return Environment.getExternalStorageDirectory();
        }

        Log.d(LOG_TAG, "Pictures folder: " + baseDir.getAbsolutePath());
        File appFolder = new File(baseDir, NativeConfig.FOLDER_NAME);

        if (appFolder.exists()) {
            return appFolder;
        }
        // mkdirs also creates any missing parent directories, and it returns false if the folder
        // could not be made.
        if (appFolder.mkdirs()) {
            return appFolder;
        }

        return Environment.getExternalStorageDirectory();
    }

    public static boolean hasExternalStorage = false;

    /**
     * Each flag below reads its own preferences file with default false unless stated; each file is
     * private to the app.
     */
    public static boolean isCameraActived(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences("CAMERA_ACTIVE", Context.MODE_PRIVATE);
        return sharedPre.getBoolean("CAMERA_ACTIVE", false);
    }

    public static void setCameraActived(Context mContext, boolean isOpen) {
        SharedPreferences sharedPre = mContext.getSharedPreferences("CAMERA_ACTIVE", Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putBoolean("CAMERA_ACTIVE", isOpen);
        // commit writes synchronously and blocks until the write is done. Later setters in this
        // class use apply, which returns at once and writes in the background.
        editor.commit();
    }

    public static void setHighResolutionMode(Context mContext, boolean mode) {
        SharedPreferences sharedPre = mContext.getSharedPreferences("RESOLUTION", Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putBoolean("RESOLUTION", mode);
        editor.commit();
    }

    public static boolean isHighResolutionMode(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences("RESOLUTION", Context.MODE_PRIVATE);
        return sharedPre.getBoolean("RESOLUTION", false);
    }

    public static void setHDModeUnlock(Context mContext, boolean isUnlock) {
        SharedPreferences sharedPre = mContext.getSharedPreferences("HDMODE", Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putBoolean("HDMODE", isUnlock);
        editor.commit();
    }

    public static boolean isHDModeUnlock(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences("HDMODE", Context.MODE_PRIVATE);
        return sharedPre.getBoolean("HDMODE", false);
    }

    /**
     * Returns the JSON last stored by setAdsRespondeOffline. It returns null when nothing is
     * stored, and also when the stored text fails to parse, because the exception is caught and
     * only printed.
     */
    public static JSONObject getAdsRespondeOffline(Context mContext) {
        JSONObject jsonObject = null;
        try {
            SharedPreferences sharedPre = mContext.getSharedPreferences("RESPONDE", Context.MODE_PRIVATE);
            String response = sharedPre.getString("RESPONDE", null);
            if (response != null) {
                Logger.d(MConfig.class, "getAdsRespondeOffline : " + response);
                jsonObject = new JSONObject(response);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * jsonObject must not be null, because toString is called on it after the log line. It is
     * stored as text, and the getter parses it back.
     */
    public static void setAdsRespondeOffline(Context mContext, JSONObject jsonObject) {
        Logger.d(MConfig.class, "setAdsRespondeOffline : " + jsonObject);
        SharedPreferences sharedPre = mContext.getSharedPreferences("RESPONDE", Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putString("RESPONDE", jsonObject.toString());
        editor.commit();
    }

    /**
     * Keeps a counter in VOTEAPP that starts at 1, where -1 means voting is done. While the
     * counter is not -1, each call returns true when the counter is a multiple of 3 and then
     * increments it. On a fresh install, calls see 1, 2 and 3, which gives false, false, true. The
     * next true comes at 6.
     */
    public static boolean checkDisplayVoteAppMode(Context mContext) {
        boolean isDisplayVoteApp = false;
        SharedPreferences sharedPre = mContext.getSharedPreferences("VOTEAPP", Context.MODE_PRIVATE);
        int prefVoteApp = sharedPre.getInt("VOTEAPP", 1);
        if (prefVoteApp != -1) // IF != -1 ==> Chưa vote
        {
            if (prefVoteApp % 3 == 0) {
                isDisplayVoteApp = true;
            } else {
                isDisplayVoteApp = false;
            }
            prefVoteApp++;
            Editor editor = sharedPre.edit();
            editor.putInt("VOTEAPP", prefVoteApp);
            editor.commit();
        }
        return isDisplayVoteApp;
    }

    /**
     * Stores the -1 sentinel. After that, checkDisplayVoteAppMode always returns false and stops
     * counting.
     */
    public static void setVoteAppDone(Context mContext) {
        SharedPreferences sharedPre = mContext.getSharedPreferences("VOTEAPP", Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt("VOTEAPP", -1);
        editor.commit();
    }

    /**
     * Native heap sizes are divided as doubles by 1048576, so they show real fractions of a
     * megabyte. The Runtime figures are divided as longs before they are boxed, so they are whole
     * megabytes printed with ".00".
     */
    public static void logHeap() {
        Double allocated = Double.valueOf(Debug.getNativeHeapAllocatedSize()) / Double
                .valueOf((1048576.0));
        Double available = Double.valueOf(Debug.getNativeHeapSize()) / 1048576.0;
        Double free = Double.valueOf(Debug.getNativeHeapFreeSize()) / 1048576.0;
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        Log.d("tag", "debug. =================================");
        Log.d("tag", "debug.heap native: allocated " + df.format(allocated) + "MB of "
                + df.format(available) + "MB (" + df.format(free) + "MB free)");
        Log.d("tag", "debug.memory: allocated: "
                + df.format(Double.valueOf(Runtime.getRuntime().totalMemory() / 1048576) )
                + "MB of "
                + df.format(Double.valueOf(Runtime.getRuntime().maxMemory() / 1048576) ) + "MB ("
                + df.format(Double.valueOf(Runtime.getRuntime().freeMemory() / 1048576) ) + "MB free)");
    }

    /**
     * PLAYSTORE opens an ACTION_VIEW intent for the market URL resource followed by packageName.
     * APPSTOREVN does nothing. SAMSUNGSTORE sends an intent that carries only data and the
     * NEW_TASK and CLEAR_TOP flags. In both sending branches, ActivityNotFoundException is caught
     * and printed, so a missing store app is silently ignored.
     */
    public static void voteApp(Activity activity, String packageName) {
        switch (appMode){
            case PLAYSTORE:
                Uri marketUriGooglePlay = Uri.parse(activity.getString(R.string.market_url_root) + packageName);
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUriGooglePlay);
                try {
                    activity.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case APPSTOREVN:
                break;
            case SAMSUNGSTORE:
                Uri marketUriSamsung = Uri.parse(activity.getString(R.string.market_url_root_samsung) + packageName);
                Intent intent = new Intent();
                intent.setData(marketUriSamsung);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Runs its body only once per install. The firstime flag is committed as false before the
     * scan, so even a failed scan is not repeated. It queries every launcher activity and keeps
     * packages whose names start with "pomcoong". A package with several launcher activities is
     * collected once for each, so duplicates can be appended.
     */
    public static void getOlalaPackageFirstTime(Context mContext) {
        final SharedPreferences packageInfo = mContext.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
        boolean firstime = packageInfo.getBoolean("firstime", true);
        final SharedPreferences.Editor packageInfoEdit = packageInfo.edit();

        if (firstime) {
            packageInfoEdit.putBoolean("firstime", false);
            packageInfoEdit.commit();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> pkgAppsList = mContext.getPackageManager().queryIntentActivities(mainIntent, 0);
            List<String> listOlalaApps = new ArrayList<String>();
            for (int i = 0; i < pkgAppsList.size(); i++) {
                ResolveInfo resolveInfo = pkgAppsList.get(i);
                String packageName = resolveInfo.activityInfo.packageName;
                Log.d("PACKAGE", "Package " + i + " = " + packageName);
                if (resolveInfo.activityInfo.packageName.startsWith("pomcoong")) {
                    listOlalaApps.add(packageName);
                }
            }
            MConfig.addOlalaPackageStorage(mContext, listOlalaApps);
        }
    }

    /**
     * Appends the names to the colon-joined string under "package" without removing duplicates.
     * For example, with nothing stored, [p1, p2] stores "p1:p2", and a later [p3] makes it
     * "p1:p2:p3". An empty list with nothing stored writes null, which leaves the key absent.
     */
    public static void addOlalaPackageStorage(Context mContext, List<String> listOlalaApps) {
        if(listOlalaApps != null)
        {
            SharedPreferences packageInfo = mContext.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
            String listStoredApp = packageInfo.getString("package", null);

            for (int i = 0; i < listOlalaApps.size(); i++) {
                if (listStoredApp == null) {
                    listStoredApp = listOlalaApps.get(i);
                } else {
                    listStoredApp += ":" + listOlalaApps.get(i);
                }
            }
            // Store to Shared Pref.
            SharedPreferences.Editor packageInfoEdit = packageInfo.edit();
            packageInfoEdit.putString("package", listStoredApp);
            packageInfoEdit.commit();
            Logger.e("ALLAVEL", "ADD | listStoredApp = " + listStoredApp);
        }
    }

    /**
     * Removes every ":" + name occurrence from the stored list. For example, "p1:p2:p3" with p2
     * removed becomes ":p1:p2:p3", then ":p1:p3", then "p1:p3". Removing the only entry stores ""
     * rather than deleting the key, and getOlalaPackageStorage then returns one empty string.
     */
    public static void removeOlalaPackageStorage(Context mContext, String packageAppRemoved) {
        if(packageAppRemoved != null)
        {
            SharedPreferences packageInfo = mContext.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
            String listStoredApp = packageInfo.getString("package", null);

            if(listStoredApp != null)
            {
                // The leading colon lets the first entry match the same ":" + name pattern as the
                // others. The substring below strips that colon again.
                listStoredApp = ":" + listStoredApp;
                listStoredApp = listStoredApp.replace(":" + packageAppRemoved, "");
                if(!listStoredApp.equals("")) {
                    listStoredApp = listStoredApp.substring(1, listStoredApp.length());
                }

                // Store to Shared Pref.
                SharedPreferences.Editor packageInfoEdit = packageInfo.edit();
                packageInfoEdit.putString("package", listStoredApp);
                packageInfoEdit.commit();
            }
            Logger.e("ALLAVEL", "REMOVE | listStoredApp = " + listStoredApp);
        }

    }

    /**
     * Returns an empty array when nothing is stored. Otherwise it splits the stored string on ":",
     * so "p1:p3" gives [p1, p3].
     */
    public static String[] getOlalaPackageStorage(Context mContext) {
        String[] listOlalaApps = {};
        SharedPreferences packageInfo = mContext.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
        String listStoredApp = packageInfo.getString("package", null);
        if (listStoredApp != null) {
            listOlalaApps = listStoredApp.split(":");
        }
        return listOlalaApps;
    }

    /**
     * Returns the stored id when there is one. Otherwise, and also when reading throws, it returns
     * a string resource chosen by appMode: the Google Play one for PLAYSTORE and another for any
     * other mode.
     */
    public static String getAdMobID(Context mContext) {
        String admobID = null;
        try {
            SharedPreferences shareAdmobId = mContext.getSharedPreferences("ADMOB_ID", Context.MODE_PRIVATE);
            admobID = shareAdmobId.getString("ADMOB_ID", null);
            if (admobID == null) {
                admobID = mContext.getString(MConfig.appMode == AppMode.PLAYSTORE ? R.string.admob_fullscreen_google_play : R.string.admob_fullscreen_other_store);
            } else {
                Logger.d(MConfig.class, "admobID : " + admobID);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            admobID = mContext.getString(MConfig.appMode == AppMode.PLAYSTORE ? R.string.admob_fullscreen_google_play : R.string.admob_fullscreen_other_store);
        }
        return admobID;
    }

    /**
     * Storing null acts like removing the key, so getAdMobID falls back to its resource again.
     */
    public static void setAdMobID(Context mContext, String admobID) {
        Logger.d(MConfig.class, "admobID : " + admobID);
        SharedPreferences shareAdmobId = mContext.getSharedPreferences("ADMOB_ID", Context.MODE_PRIVATE);
        Editor editor = shareAdmobId.edit();
        editor.putString("ADMOB_ID", admobID);
        editor.commit();
    }

    public static void setAdsOrder(Context mContext, int adsOrder) {
        SharedPreferences sharedAdsOrder = mContext.getSharedPreferences("ADS_ORDER", Context.MODE_PRIVATE);
        Editor editor = sharedAdsOrder.edit();
        editor.putInt("ADS_ORDER", adsOrder);
        editor.commit();
    }

    /**
     * Returns 2 when no order has been stored.
     */
    public static int getAdsOrder(Context mContext) {
        SharedPreferences sharedAdsOrder = mContext.getSharedPreferences("ADS_ORDER", Context.MODE_PRIVATE);
        return sharedAdsOrder.getInt("ADS_ORDER", 2);
    }

    /**
     * Appends "[n]" to the current list, and that list is the built-in default while nothing is
     * stored. A first call with 12 stores "[0][1]...[10][12]". Duplicates are not checked. apply
     * means the write finishes in the background.
     */
    public static void addActiveEffectPosition(Context mContext, int effectPosition) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LIST_EFFECT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String listEffect = MConfig.getListActiveEffectPosition(mContext) + "[" + effectPosition + "]" ;
        editor.putString("LIST_EFFECT", listEffect);
        editor.apply();
    }

    public static String getListActiveEffectPosition(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LIST_EFFECT", Context.MODE_PRIVATE);
        return sharedPreferences.getString("LIST_EFFECT", "[0][1][2][3][4][5][6][7][8][9][10]");
    }

    public static void setShutterSoundCamera(Context mContext, boolean isOpen) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SHUTTER_SOUND_CAMERA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("SHUTTER_SOUND_CAMERA", isOpen);
        editor.apply();
    }

    /**
     * Unlike the flags above, this one defaults to true.
     */
    public static boolean isShutterSoundCamera(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SHUTTER_SOUND_CAMERA", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("SHUTTER_SOUND_CAMERA", true);
    }

    /**
     * Returns the stored text, or a built-in JSON string with success 1, an icon and a package
     * when nothing is stored.
     */
    public static String getVideoCreatorJSON(Context mContext){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("VIDEO_CREATOR_DATA", Context.MODE_PRIVATE);
        return sharedPreferences.getString("VIDEO_CREATOR_DATA", "{\"success\":1,\"ads_icon\":\"http:\\/\\/media-host.example\\/logo_apps\\/pomcoongvideo.beautiful.photo.video.maker.png\",\"ads_package\":\"pomcoongvideo.beautiful.photo.video.maker\"}");
    }

    /**
     * Stores jsonResult exactly as given, without parsing it.
     */
    public static void setVideoCreatorJSON(Context mContext, String jsonResult){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("VIDEO_CREATOR_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("VIDEO_CREATOR_DATA", jsonResult);
        editor.apply();
    }
}
