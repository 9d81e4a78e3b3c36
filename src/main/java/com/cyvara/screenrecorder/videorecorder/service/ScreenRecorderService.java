/*
 * Keeps one screen-capture grant and uses a single virtual display of it for two jobs: an MP4
 * recording through MediaRecorder and a one-frame PNG through ImageReader. A start command may
 * carry a grant (EXTRA_RESULT_CODE and EXTRA_RESULT_INTENT) and an action; without a held grant,
 * record and screenshot send the user to RequestActivity for consent. A screenshot taken during a
 * recording borrows the display and then hands it back to the recorder's surface. Notification
 * buttons and floating buttons send their actions to NotificationIntentService. Start commands,
 * the projection callback and the posted screenshot reads all run on the main thread.
 */
package com.cyvara.screenrecorder.videorecorder.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.cyvara.screenrecorder.videorecorder.R;
import com.cyvara.screenrecorder.videorecorder.activity.RequestActivity;
import com.cyvara.screenrecorder.videorecorder.activity.SaveImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.prefs.PreferenceUtils;
import app.prefs.SaveVideoNotification;

/**
 * Foreground service that holds the screen-capture grant: records the screen into
 * DCIM/DiavoScreenRecorder/diavo_record, takes screenshots into diavo_screenshot, and shows the
 * notification and the floating buttons that start those jobs.
 */
public class ScreenRecorderService extends Service {
    /**
     * Intent actions that onStartCommand switches on; the notification body uses ACTION_HOME.
     */
    public static final String ACTION_RECORD = "com.screen.recorder.ScreenRecorderService.ACTION_RECORD";
    public static final String ACTION_SCREENSHOT = "com.screen.recorder.ScreenRecorderService.ACTION_SCREENSHOT";
    public static final String ACTION_PAUSE = "com.screen.recorder.ScreenRecorderService.ACTION_PAUSE";
    public static final String ACTION_RESUME = "com.screen.recorder.ScreenRecorderService.ACTION_RESUME";
    public static final String ACTION_STOP = "com.screen.recorder.ScreenRecorderService.ACTION_STOP";
    public static final String ACTION_HOME = "com.screen.recorder.ScreenRecorderService.ACTION_HOME";
    public static final String ACTION_CLOSE = "com.screen.recorder.ScreenRecorderService.ACTION_CLOSE";
    public static final String ACTION_RESIZE = "com.screen.recorder.ScreenRecorderService.ACTION_RESIZE";
    /**
     * Extras of the consent result; the presence of EXTRA_RESULT_INTENT is what marks a start
     * command as carrying a grant.
     */
    public static final String EXTRA_RESULT_CODE = "com.screen.recorder.ScreenRecorderService.EXTRA_RESULT_CODE";
    public static final String EXTRA_RESULT_INTENT = "com.screen.recorder.ScreenRecorderService.EXTRA_RESULT_INTENT";

    private static final String TAG = "ScreenRecorderService";
    private static final String CHANNEL_ID = "com.cyvara.screenrecorder.videorecorder_service";
    /**
     * startForeground and notify share this id, so each update replaces the foreground
     * notification instead of adding one.
     */
    private static final int NOTIFICATION_ID = 2;
    private static final String ROOT = "DiavoScreenRecorder";

    /**
     * Set in onCreate so other components can reach the running service.
     */
    private static ScreenRecorderService instance;
    /**
     * Static so the state can be read through getRecordingState without an instance; its flags are
     * private, so only this service writes them.
     */
    private static final RecordingState recordingState = new RecordingState();
    /** The recording settings of the current capture session; null while there is none. */
    public static Recorder recorder;

    /**
     * Main-looper handler for the projection callback, the virtual display and the screenshot
     * polling, so like onStartCommand they touch the fields below only on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;
    private MediaRecorder mediaRecorder;
    /**
     * Kept open while recording so closeOutput can close it after the recorder is released or when
     * a start fails.
     */
    private ParcelFileDescriptor outputFd;
    private ImageReader imageReader;
    /**
     * The overlay view currently added to the WindowManager, or null; removeFloatingButtons
     * removes exactly this view.
     */
    private View floatingView;
    /**
     * Path of the latest recording; it keeps that value after the recording stops.
     */
    private String filePath = "";
    /**
     * Set when creating or reusing the virtual display throws SecurityException, cleared when a
     * new grant is taken.
     */
    private boolean permissionRequired;

    /** Whether a recording runs (paused or not). */
    public static class RecordingState {
        /**
         * paused only has meaning while recording is true; stop resets both together.
         */
        private boolean recording;
        private boolean paused;

        public boolean isRecording() {
            return recording;
        }
    }

    /** The saved recording settings ("resolution", "quality", "fps", "orientation", "audio") as recorder parameters. */
    public static class Recorder {
        private String resolution;
        private String quality;
        private String fps;
        private String orientation;
        private boolean audioEnabled;

        /**
         * Defaults are 720p, Medium, 30 FPS, Auto and audio on; a new Recorder is built at every
         * grant, so setter changes last only until the next grant.
         */
        Recorder(Context context) {
            resolution = PreferenceUtils.loadString(context, "resolution", "720p");
            quality = PreferenceUtils.loadString(context, "quality", "Medium");
            fps = PreferenceUtils.loadString(context, "fps", "30 FPS");
            orientation = PreferenceUtils.loadString(context, "orientation", "Auto");
            audioEnabled = PreferenceUtils.loadBoolean(context, "audio", true);
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setFps(String fps) {
            this.fps = fps;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setAudioEnabled(Boolean audioEnabled) {
            this.audioEnabled = audioEnabled;
        }

        public boolean isAudioEnabled() {
            return audioEnabled;
        }

        /** "24 FPS" gives 24. */
        public int getFrameRate() {
            // Keeps only digits, so "60 FPS" gives 60; a value with no digit makes parseInt throw
            // NumberFormatException, which startRecording catches as a failed start.
            return Integer.parseInt(fps.replaceAll("[^0-9]", ""));
        }

        /**
         * Width and height: the short side is the resolution ("720p" gives 720), the long side
         * follows the screen's proportions, both even; Portrait and Landscape fix the direction,
         * Auto follows the screen.
         */
        public int[] getVideoSize(int screenWidth, int screenHeight) {
            // Example: "720p" on a 1080x2408 screen gives shortSide 720 and longSide
            // round(720*2408/1080) = round(1605.3) = 1605, trimmed to 1604 because H.264 with
            // 4:2:0 chroma needs even sides; Auto on that portrait screen returns {720, 1604}.
            int shortSide = Integer.parseInt(resolution.replaceAll("[^0-9]", ""));
            int longSide = Math.round(shortSide * (float) Math.max(screenWidth, screenHeight)
                    / Math.min(screenWidth, screenHeight));
            shortSide -= shortSide % 2;
            longSide -= longSide % 2;
            // Landscape forces width above height and Portrait the reverse; any other value, Auto
            // included, follows the screen's current direction.
            boolean landscape = "Landscape".equals(orientation)
                    || (!"Portrait".equals(orientation) && screenWidth > screenHeight);
            return landscape ? new int[]{longSide, shortSide} : new int[]{shortSide, longSide};
        }

        /** Bits per second: the pixels per second times 0.05 (Low), 0.1 (Medium), 0.2 (High) or 0.3 (Ultra). */
        public int getBitRate(int width, int height) {
            float bitsPerPixel;
            // Any value other than Low, High or Ultra, Medium included, uses 0.1.
            switch (quality) {
                case "Low": bitsPerPixel = 0.05f; break;
                case "High": bitsPerPixel = 0.2f; break;
                case "Ultra": bitsPerPixel = 0.3f; break;
                default: bitsPerPixel = 0.1f;
            }
            // Example: 720x1604 at 30 fps, Medium: 720*1604*30*0.1 = 3,464,640 bits per second.
            return Math.round(width * height * getFrameRate() * bitsPerPixel);
        }
    }

    public static ScreenRecorderService getInstance() {
        return instance;
    }

    public static RecordingState getRecordingState() {
        return recordingState;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isRecording() {
        return recordingState.recording;
    }

    public boolean isPaused() {
        return recordingState.paused;
    }

    public MediaProjection getProjection() {
        return projection;
    }

    /** True once the held grant was refused by the system; a new consent is then needed. */
    public boolean isPermissionRequired() {
        return permissionRequired;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; others reach the service through start commands and getInstance.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the sticky service after killing it; that
        // case only restores the floating buttons.
        String action = intent == null ? null : intent.getAction();
        boolean granted = intent != null && intent.hasExtra(EXTRA_RESULT_INTENT);
        // The foreground start precedes takeGrant because from Android 10 the platform expects a
        // foreground service of media-projection type when the projection is obtained; whether a
        // grant is arriving picks that type.
        startForeground(granted);
        if (granted) {
            // A new grant replaces any held one, ending its recording first.
            takeGrant(intent.getIntExtra(EXTRA_RESULT_CODE, 0), intent.getParcelableExtra(EXTRA_RESULT_INTENT));
        }
        if (action == null) {
            showFloatingButtons();
            return START_STICKY;
        }
        switch (action) {
            case ACTION_RECORD:
                // Without a grant the user goes to consent and RequestActivity hands the action
                // back with the grant; with a grant, a record request during a recording is
                // ignored.
                if (projection == null) requestConsent(ACTION_RECORD);
                else if (!recordingState.recording) startRecording();
                break;
            case ACTION_SCREENSHOT:
                if (projection == null) requestConsent(ACTION_SCREENSHOT);
                else takeScreenshot();
                break;
            case ACTION_PAUSE:
                pauseRecording();
                break;
            case ACTION_RESUME:
                resumeRecording();
                break;
            case ACTION_STOP:
                stopRecording();
                break;
            // Only rebuilds the floating buttons, so changed size and opacity prefs take effect.
            case ACTION_RESIZE:
                showFloatingButtons();
                break;
            case ACTION_CLOSE:
                close();
                break;
            default:
                break;
        }
        // START_STICKY asks the system to restart the service after killing it, with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The recording is stopped before the grant goes, so its file is closed, scanned and
        // offered.
        stopRecording();
        releaseProjection();
        removeFloatingButtons();
        super.onDestroy();
    }

    private void startForeground(boolean granted) {
        Notification notification = buildNotification();
        // The media-projection type is declared only while a grant arrives or is held; newer
        // Android releases refuse it without a consent, so idle starts use the plain form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (granted || projection != null)) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private void updateNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification());
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so calling this on every
            // build keeps a single channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.service_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Three texts: ready when idle, paused, or recording.
        int text = !recordingState.recording ? R.string.service_ready
                : recordingState.paused ? R.string.service_paused : R.string.service_recording;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.service_ic_notification)
                .setContentTitle(getString(getApplicationInfo().labelRes))
                .setContentText(getString(text))
                .setContentIntent(actionIntent(ACTION_HOME))
                .setOngoing(true);
        // While recording there is Stop plus a button labelled Resume when paused and Pause
        // otherwise; when idle there is Record. Screenshot and Close are always present.
        if (recordingState.recording) {
            builder.addAction(0, getString(R.string.service_stop), actionIntent(ACTION_STOP));
            builder.addAction(0, getString(recordingState.paused ? R.string.service_resume : R.string.service_pause),
                    actionIntent(ACTION_PAUSE));
        } else {
            builder.addAction(0, getString(R.string.service_record), actionIntent(ACTION_RECORD));
        }
        builder.addAction(0, getString(R.string.service_screenshot), actionIntent(ACTION_SCREENSHOT));
        builder.addAction(0, getString(R.string.service_close), actionIntent(ACTION_CLOSE));
        return builder.build();
    }

    /** The notification's and the floating buttons' actions go through NotificationIntentService. */
    private PendingIntent actionIntent(String action) {
        Intent intent = new Intent(this, NotificationIntentService.class).setAction(action);
        // The action's hash is the request code, giving each action its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes an existing one, and from Android 12 a mutability flag
        // such as FLAG_IMMUTABLE is required.
        return PendingIntent.getService(this, action.hashCode(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void requestConsent(String action) {
        // NEW_TASK is needed because a Service has no task to start an activity in.
        startActivity(new Intent(this, RequestActivity.class).setAction(action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void takeGrant(int resultCode, Intent data) {
        // A missing data Intent or a null projection leaves the current grant and recording
        // untouched.
        if (data == null) return;
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        MediaProjection granted = manager.getMediaProjection(resultCode, data);
        if (granted == null) return;
        // The old recording is ended and the old grant released before the swap, and the settings
        // are reread into a fresh Recorder.
        stopRecording();
        releaseProjection();
        projection = granted;
        permissionRequired = false;
        recorder = new Recorder(this);
        // When the system stops this projection, the callback ends any recording and drops the
        // grant.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // releaseProjection nulls projection before calling stop(), so the callback fired
                // by that stop, or by an older grant, finds projection != granted and does
                // nothing.
                if (projection != granted) return;
                stopRecording();
                releaseProjection();
            }
        }, handler);
    }

    private void releaseProjection() {
        // The display is released before the projection, and recorder is cleared with the grant,
        // keeping its rule of being null while there is none.
        if (virtualDisplay != null) virtualDisplay.release();
        virtualDisplay = null;
        if (projection != null) {
            MediaProjection old = projection;
            projection = null;
            old.stop();
        }
        recorder = null;
    }

    private DisplayMetrics screenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /** Points the one virtual display of the grant at the given surface, at the given size. */
    private boolean showScreenOn(android.view.Surface surface, int width, int height) {
        // Precondition: a grant is held.
        int dpi = screenMetrics().densityDpi;
        try {
            // One display per grant is created once and afterwards resized and re-pointed;
            // AUTO_MIRROR makes it mirror the screen, and newer Android releases refuse a second
            // createVirtualDisplay on the same projection with SecurityException, which lands in
            // the catch below.
            if (virtualDisplay == null) {
                virtualDisplay = projection.createVirtualDisplay("ScreenRecorder", width, height, dpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, handler);
            } else {
                virtualDisplay.resize(width, height, dpi);
                virtualDisplay.setSurface(surface);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "capture refused", e);
            // Tells startRecording that a new consent is needed.
            permissionRequired = true;
            return false;
        }
        // A null display is reported as false without flagging a new consent.
        return virtualDisplay != null;
    }

    private static File folder(String name) {
        // Under DCIM on the external storage root; mkdirs creates missing parents and leaves an
        // existing folder as it is.
        File dir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DCIM + "/" + ROOT + "/" + name);
        dir.mkdirs();
        return dir;
    }

    private static String stamp() {
        // Locale.US keeps the digits ASCII whatever the app language; names differ only down to
        // the second.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    private void startRecording() {
        // Precondition: recorder is set, which holds while a grant is held.
        DisplayMetrics screen = screenMetrics();
        int[] size = recorder.getVideoSize(screen.widthPixels, screen.heightPixels);
        // Sound is recorded only when the setting is on and RECORD_AUDIO is granted; otherwise the
        // video is made silent instead of failing.
        boolean audio = recorder.isAudioEnabled() && checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        File file = new File(folder("diavo_record"), "Record_" + stamp() + ".mp4");
        // The Context constructor exists from Android 12; older releases use the no-argument one.
        MediaRecorder media = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(this) : new MediaRecorder();
        try {
            outputFd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
            // MediaRecorder needs this order: sources, output format, output file and encoders,
            // sizes and rates, then prepare; calls out of order throw IllegalStateException,
            // caught below.
            if (audio) media.setAudioSource(MediaRecorder.AudioSource.MIC);
            media.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            media.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            media.setOutputFile(outputFd.getFileDescriptor());
            media.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (audio) {
                media.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                media.setAudioSamplingRate(44100);
                media.setAudioEncodingBitRate(128000);
            }
            media.setVideoSize(size[0], size[1]);
            media.setVideoFrameRate(recorder.getFrameRate());
            media.setVideoEncodingBitRate(recorder.getBitRate(size[0], size[1]));
            // getSurface is only valid after prepare, so the virtual display is attached between
            // prepare and start.
            media.prepare();
            // A refused or missing display is turned into an exception so the cleanup below runs.
            if (!showScreenOn(media.getSurface(), size[0], size[1])) throw new IOException("no virtual display");
            media.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording failed", e);
            media.release();
            closeOutput();
            // The half-made file is removed; a refused grant sends the user back to consent with
            // the record action.
            file.delete();
            if (permissionRequired) requestConsent(ACTION_RECORD);
            return;
        }
        // State is committed only after start succeeded, so a failed start leaves the service
        // idle.
        mediaRecorder = media;
        filePath = file.getAbsolutePath();
        recordingState.recording = true;
        recordingState.paused = false;
        updateNotification();
        // Rebuilt so the record button reads Stop and the hide-during-record pref applies.
        showFloatingButtons();
    }

    private void pauseRecording() {
        // Ignored unless recording and not paused; resumeRecording mirrors this with the opposite
        // paused check.
        if (!recordingState.recording || recordingState.paused) return;
        mediaRecorder.pause();
        recordingState.paused = true;
        updateNotification();
    }

    private void resumeRecording() {
        if (!recordingState.recording || !recordingState.paused) return;
        mediaRecorder.resume();
        recordingState.paused = false;
        updateNotification();
    }

    /** Ends the recording; the file is kept, scanned and offered by SaveVideoNotification. */
    private void stopRecording() {
        // Idle calls return at once, so onDestroy, close, takeGrant and the projection callback
        // can all call it.
        if (!recordingState.recording) return;
        try {
            // stop throws a RuntimeException when no data was captured; the error is logged and
            // the release still happens.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stop", e);
        }
        mediaRecorder.release();
        mediaRecorder = null;
        closeOutput();
        // Detaching the surface keeps the virtual display for the next recording or screenshot
        // under the same grant.
        if (virtualDisplay != null) virtualDisplay.setSurface(null);
        recordingState.recording = false;
        recordingState.paused = false;
        // The media scanner adds the file to the media index so gallery apps list it.
        MediaScannerConnection.scanFile(this, new String[]{filePath}, new String[]{"video/mp4"}, null);
        new SaveVideoNotification(this, filePath).showSaveNotification();
        updateNotification();
        showFloatingButtons();
    }

    private void closeOutput() {
        // A close error is ignored; the descriptor is cleared either way.
        try {
            if (outputFd != null) outputFd.close();
        } catch (IOException ignored) {
        }
        outputFd = null;
    }

    /**
     * Sends the screen to an ImageReader for one frame, writes it as a PNG and opens
     * SaveImageActivity; a running recording goes on afterwards.
     */
    private void takeScreenshot() {
        // One screenshot at a time: a reader that is still set means one is in progress.
        if (imageReader != null) return;
        DisplayMetrics screen = screenMetrics();
        int width = screen.widthPixels, height = screen.heightPixels;
        // Full screen size in RGBA_8888; maxImages 2 lets a newer frame arrive while one is held.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        // Hidden so the floating buttons stay out of the capture; finishScreenshot shows them
        // again.
        if (floatingView != null) floatingView.setVisibility(View.INVISIBLE);
        // On failure the screen is handed back and consent is asked for, whatever the cause.
        if (!showScreenOn(imageReader.getSurface(), width, height)) {
            finishScreenshot();
            requestConsent(ACTION_SCREENSHOT);
            return;
        }
        // First read at 200 ms, then up to 10 retries 100 ms apart, so the last read is at 1200
        // ms.
        handler.postDelayed(() -> readScreenshot(width, height, 10), 200);
    }

    private void readScreenshot(int width, int height, int triesLeft) {
        // acquireNextImage returns null while no new frame has arrived, which drives the retries.
        Image image = imageReader.acquireNextImage();
        if (image == null) {
            // Out of tries, the screenshot is dropped and the screen handed back without saving.
            if (triesLeft > 0) handler.postDelayed(() -> readScreenshot(width, height, triesLeft - 1), 100);
            else finishScreenshot();
            return;
        }
        Image.Plane plane = image.getPlanes()[0];
        // Rows may be padded: with width 1080, rowStride 4352 and pixelStride 4 the bitmap is 1088
        // pixels wide and the crop below cuts it to 1080; RGBA_8888 bytes match ARGB_8888's
        // in-memory order, so the buffer copies straight in.
        Bitmap padded = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(plane.getBuffer());
        // The image is closed and the screen handed back before the PNG write, so a running
        // recording gets its surface back first.
        image.close();
        finishScreenshot();
        File file = new File(folder("diavo_screenshot"), "Screenshot_" + stamp() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            Bitmap.createBitmap(padded, 0, 0, width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "screenshot", e);
            // A failed write skips scanning and SaveImageActivity.
            return;
        }
        String path = file.getAbsolutePath();
        MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"image/png"}, null);
        // The path is both stored under URL_FILE and passed to SaveImageActivity as that extra.
        PreferenceUtils.saveString(this, "URL_FILE", path);
        startActivity(new Intent(this, SaveImageActivity.class).putExtra("URL_FILE", path)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Gives the screen back to the recording, if one runs, and shows the floating buttons again. */
    private void finishScreenshot() {
        // With no display only the reader is dropped.
        if (virtualDisplay != null) {
            if (recordingState.recording) {
                DisplayMetrics screen = screenMetrics();
                // The recorder's surface is re-pointed at the size derived as in startRecording.
                int[] size = recorder.getVideoSize(screen.widthPixels, screen.heightPixels);
                showScreenOn(mediaRecorder.getSurface(), size[0], size[1]);
            } else {
                // When idle the display stays but draws nowhere until the next job.
                virtualDisplay.setSurface(null);
            }
        }
        // Precondition: imageReader is set; both callers run after takeScreenshot created it.
        imageReader.close();
        imageReader = null;
        if (floatingView != null) floatingView.setVisibility(View.VISIBLE);
    }

    private void close() {
        // Full teardown: recording, grant and overlay, then the notification and the service
        // itself.
        stopRecording();
        releaseProjection();
        removeFloatingButtons();
        // true removes the notification as well.
        stopForeground(true);
        stopSelf();
    }

    /**
     * (Re)builds the floating record and screenshot buttons over other apps from the prefs "hide
     * record fab", "hide screenshot fab", "hide fab during record", "fab size" and "fab opacity".
     */
    private void showFloatingButtons() {
        // Removing first lets every call rebuild from scratch without stacking overlay views.
        removeFloatingButtons();
        // The overlay permission check exists from Android 6; without that permission no buttons
        // are shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) return;
        boolean hideRecord = PreferenceUtils.loadBoolean(this, "hide record fab", false);
        boolean hideScreenshot = PreferenceUtils.loadBoolean(this, "hide screenshot fab", false);
        // No view at all while recording with the hide-during-record pref on, or when both buttons
        // are hidden; && binds tighter than ||, so these are two separate cases.
        if (recordingState.recording && PreferenceUtils.loadBoolean(this, "hide fab during record", false)
                || hideRecord && hideScreenshot) {
            return;
        }
        // Example: fab size 120 on a density of 2.75 gives buttons of (int)(50*2.75*1.2) = 165 px
        // and text of 14.4 dp; fab opacity 80 gives alpha 0.8.
        float scale = PreferenceUtils.loadInt(this, "fab size", 100) / 100f;
        View view = LayoutInflater.from(this).inflate(R.layout.service_floating_buttons, null);
        view.setAlpha(PreferenceUtils.loadInt(this, "fab opacity", 100) / 100f);
        int side = (int) (50 * getResources().getDisplayMetrics().density * scale);
        TextView record = view.findViewById(R.id.service_fab_record);
        TextView screenshot = view.findViewById(R.id.service_fab_screenshot);
        for (TextView button : new TextView[]{record, screenshot}) {
            button.getLayoutParams().width = side;
            button.getLayoutParams().height = side;
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * scale);
        }
        record.setVisibility(hideRecord ? View.GONE : View.VISIBLE);
        record.setText(recordingState.recording ? R.string.service_stop : R.string.service_record);
        // The listener reads the state at click time, and the view is also rebuilt on each start
        // and stop.
        record.setOnClickListener(v -> sendAction(recordingState.recording ? ACTION_STOP : ACTION_RECORD));
        screenshot.setVisibility(hideScreenshot ? View.GONE : View.VISIBLE);
        screenshot.setOnClickListener(v -> sendAction(ACTION_SCREENSHOT));

        // TYPE_APPLICATION_OVERLAY is required from Android 8 and older releases use TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE lets key input go to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pinned to the middle of the end edge.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(view, params);
        floatingView = view;
    }

    private void sendAction(String action) {
        // Clicks take the same route as the notification buttons.
        startService(new Intent(this, NotificationIntentService.class).setAction(action));
    }

    private void removeFloatingButtons() {
        if (floatingView == null) return;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(floatingView);
        floatingView = null;
    }
}
