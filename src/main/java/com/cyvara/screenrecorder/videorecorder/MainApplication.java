/*
 * Application entry point that stores itself in a static field for global context, starts SDKs and
 * the app-open ad manager, then purges old trash. On each process start it looks in two DCIM trash
 * folders and deletes recordings and screenshots last modified more than a week ago. Deletion goes
 * through MediaFileUtils with a FileProvider uri. Below Android 10 it also asks the media scanner
 * to rescan the path. The lifecycle callbacks registered here have no effect.
 */
package com.cyvara.screenrecorder.videorecorder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.multidex.MultiDex;

import com.calldorado.Calldorado;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.BaseOpenApplication;
import com.cyvara.screenrecorder.videorecorder.activity.MainActivity;
import com.cyvara.screenrecorder.videorecorder.activity.SplashActivity;

import java.io.File;

import app.prefs.MediaFileUtils;

public class MainApplication extends BaseOpenApplication {
    /**
     * Assigned in onCreate. If getApplicationInstance runs before that, it creates a bare
     * MainApplication with no base context.
     */
    private static MainApplication instance;
    public static Context getAppContext() {
        return instance;
    }

    public static MainApplication getApplicationInstance() {
        if(instance==null){
            instance = new MainApplication();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void setupPlaceholder() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set early so that getAppContext and the scan callback, which goes through
        // getApplicationInstance, get the live application.
        instance = this;
        MultiDex.install(this);
        Calldorado.k(this);

        // Tells the ad manager which classes are the splash and main activities and whether a
        // purchase is recorded.
        configureAdsAndActivities();

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof MainActivity) {
                }
            }
        });

        setupPlaceholder();

        // Trashed items older than a week are deleted
        long now = System.currentTimeMillis();
        // 86,400,000 ms per day and 604,800,000 per week both fit in int before widening to long.
        long dayMillSec = 1000 * 60 * 60 * 24;
        long weekMillSec = dayMillSec * 7;

        File folderRecord = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/DiavoScreenRecorder/diavo_trash/diavo_trash_record/");
        // listFiles returns null when the folder is missing or cannot be read, hence the null
        // check below.
        File[] listTrashRecords = folderRecord.listFiles();

        if (listTrashRecords != null && listTrashRecords.length > 0) {
            for (File trashFile : listTrashRecords) {
                // A file modified eight days ago gives 691,200,000 > 604,800,000 and is deleted.
                // One modified exactly seven days ago is kept.
                if ((now - trashFile.lastModified()) > weekMillSec) {
                    // Each file has its own try, so a failure such as getUriForFile throwing
                    // IllegalArgumentException for a path outside the provider's roots only skips
                    // that file.
                    try {
                        MediaFileUtils.deleteMediaUri(this, FileProvider.getUriForFile(this, "com.cyvara.screenrecorder.videorecorder.fileprovider", trashFile));
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // Videos pass a callback that forwards the scanned uri to
                            // scanMediaFile, while screenshots below pass null.
                            MediaScannerConnection.scanFile(MainApplication.getApplicationInstance(), new String[]{trashFile.getAbsolutePath()}, new String[]{"video/mp4"}, (path, uri) -> scanMediaFile(path, uri));
                        }
                    } catch (Exception e) {
                        Log.d("listTrash", "" + e);
                        e.printStackTrace();
                    }
                }
            }
        }

        File folderShot = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/DiavoScreenRecorder/diavo_trash/diavo_trash_screenshot/");
        File[] listTrashShot = folderShot.listFiles();

        if (listTrashShot != null && listTrashShot.length > 0) {
            for (File trashFile : listTrashShot) {
                if ((now - trashFile.lastModified()) > weekMillSec) {
                    try {
                        MediaFileUtils.deleteMediaUri(this, FileProvider.getUriForFile(this, "com.cyvara.screenrecorder.videorecorder.fileprovider", trashFile));
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            MediaScannerConnection.scanFile(this, new String[]{trashFile.getAbsolutePath()}, new String[]{"image/png"}, null);
                        }
                    } catch (Exception e) {
                        Log.d("listTrash", "" + e);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void configureAdsAndActivities() {
        // Turns ad test mode off before the purchase flag is read and the manager is configured.
        AdsTestUtils.setIsAdsTest(false);
        boolean isPurchased = AdsTestUtils.isInAppPurchase(this);
        BaseOpenApplication.getAppOpenManager()
                .setSplashActivityName(SplashActivity.class)
                .setMainActivityName(MainActivity.class)
                .setIap(isPurchased);
    }

    /**
     * Broadcasts a media-scan intent carrying the uri the scanner reported, sent through the
     * stored application instance.
     */
    private static void scanMediaFile(String path, Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        MainApplication.getApplicationInstance().sendBroadcast(mediaScanIntent);
    }
}
