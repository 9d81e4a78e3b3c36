/*
 * Handles notification action intents on the IntentService worker thread, turning each into a call
 * to ScreenRecorderService, RequestActivity or MainActivity. Record, screenshot and home are
 * posted to the main looper, while stop, pause and close go straight to the service as intents
 * carrying the matching action. Capture requests open RequestActivity when the service has no
 * projection, or for screenshots when it reports that permission is required. Otherwise they reach
 * ScreenRecorderService with the same action. Service starts use startForegroundService from
 * Android O and startService below it. Record, screenshot and home also broadcast
 * ACTION_CLOSE_SYSTEM_DIALOGS.
 */
package com.cyvara.screenrecorder.videorecorder.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyvara.screenrecorder.videorecorder.activity.MainActivity;
import com.cyvara.screenrecorder.videorecorder.activity.RequestActivity;

public class NotificationIntentService extends IntentService {

    String logTag = "NotificationIntentService";

    public NotificationIntentService() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(logTag, "onHandleIntent");
        if (intent != null) {
            String action = intent.getAction();
            // Actions not listed fall to default and are ignored.
            switch (action) {
                case ScreenRecorderService.ACTION_RECORD: {
                    Log.i(logTag, ScreenRecorderService.ACTION_RECORD);
                    // Posted to the main looper, where startRecording reads the service's
                    // projection state.
                    new Handler(Looper.getMainLooper()).post(this::startRecording);
                    break;
                }
                case ScreenRecorderService.ACTION_SCREENSHOT: {
                    Log.i(logTag, ScreenRecorderService.ACTION_SCREENSHOT);
                    Intent i = new Intent();
                    // Broadcast first. The 300 ms postDelayed below gives the dialogs time to
                    // close before takeScreenshot runs.
                    i.setAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    try {
                        sendBroadcast(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendBroadcast(new Intent());
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(this::takeScreenshot, 300);
                    break;
                }
                case ScreenRecorderService.ACTION_HOME: {
                    Log.i(logTag, ScreenRecorderService.ACTION_HOME);
                    new Handler(Looper.getMainLooper()).post(this::openMainActivity);
                    break;
                }
                case ScreenRecorderService.ACTION_STOP: {
                    Log.i(logTag, ScreenRecorderService.ACTION_STOP);
                    // Forwards the stop to the service itself. On O and above,
                    // startForegroundService is used because this service runs in the background.
                    Intent i = new Intent(getApplicationContext(), ScreenRecorderService.class);
                    i.setAction(ScreenRecorderService.ACTION_STOP);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(i);
                    } else {
                        startService(i);
                    }
                    break;
                }
                case ScreenRecorderService.ACTION_PAUSE: {
                    Log.i(logTag, ScreenRecorderService.ACTION_PAUSE);
                    // A paused recording is resumed, a running one is paused
                    if (ScreenRecorderService.getInstance().isPaused()) {
                        Intent i = new Intent(getApplicationContext(), ScreenRecorderService.class);
                        i.setAction(ScreenRecorderService.ACTION_RESUME);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(i);
                        } else {
                            startService(i);
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(), ScreenRecorderService.class);
                        i.setAction(ScreenRecorderService.ACTION_PAUSE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(i);
                        } else {
                            startService(i);
                        }
                    }
                    break;
                }
                case ScreenRecorderService.ACTION_CLOSE: {
                    Log.i(logTag, ScreenRecorderService.ACTION_CLOSE);
                    // Forwards the close action to the service the same way as stop.
                    Intent i = new Intent(getApplicationContext(), ScreenRecorderService.class);
                    i.setAction(ScreenRecorderService.ACTION_CLOSE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(i);
                    } else {
                        startService(i);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void startRecording() {
        Log.i(logTag, ScreenRecorderService.ACTION_RECORD);
        // A null projection means screen capture has not been granted, so RequestActivity gets
        // ACTION_RECORD to ask for it. FLAG_ACTIVITY_NEW_TASK is needed to start an activity from
        // a service context.
        if (ScreenRecorderService.getInstance().getProjection() == null) {
            Intent i = new Intent(getApplicationContext(), RequestActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(ScreenRecorderService.ACTION_RECORD);
            startActivity(i);
        } else {
            Intent i = new Intent(getApplicationContext(), ScreenRecorderService.class);
            i.setAction(ScreenRecorderService.ACTION_RECORD);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(i);
            } else {
                startService(i);
            }
        }
        // Runs after either branch, so the system dialogs close whether the user is asked to grant
        // capture or recording starts.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        try {
            sendBroadcast(i);
        } catch (Exception e) {
            e.printStackTrace();
            sendBroadcast(new Intent());
        }
    }

    /**
     * Opens the main screen in a new task, then closes the system dialogs with the same
     * empty-intent fallback.
     */
    private void openMainActivity() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        Intent n = new Intent();
        n.setAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        try {
            sendBroadcast(n);
        } catch (Exception e) {
            e.printStackTrace();
            sendBroadcast(new Intent());
        }
    }

    /**
     * No close broadcast here, because onHandleIntent already sent it before the 300 ms delay.
     */
    private void takeScreenshot() {
        if (ScreenRecorderService.getInstance().getProjection() == null) {
            Intent i = new Intent(getApplicationContext(), RequestActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(ScreenRecorderService.ACTION_SCREENSHOT);
            startActivity(i);
        } else {
            // Even with a projection, the service can report that permission is required. That
            // case also goes through RequestActivity, and the return skips the service start.
            if (ScreenRecorderService.getInstance().isPermissionRequired()) {
                Intent i = new Intent(getApplicationContext(), RequestActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction(ScreenRecorderService.ACTION_SCREENSHOT);
                startActivity(i);
                return;
            }
            Intent i = new Intent(getApplicationContext(), ScreenRecorderService.class);
            i.setAction(ScreenRecorderService.ACTION_SCREENSHOT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(i);
            } else {
                startService(i);
            }
        }
    }
}
