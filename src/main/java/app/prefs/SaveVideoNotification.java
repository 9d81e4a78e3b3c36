/*
 * Posts a high-priority notification for a finished video and then opens SaveVideoActivity for it.
 * showSaveNotification cancels any earlier notification with id 3, runs the notification-building
 * Runnable held in notificationThread, and after 500 ms starts the activity directly. The
 * notification's tap target and the direct launch both pass the file path as the URL_FILE extra,
 * and the path is also saved under the URL_FILE preference key. context and fileUrl are set once
 * at construction and shared by both steps.
 */
package app.prefs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.cyvara.screenrecorder.videorecorder.R;
import com.cyvara.screenrecorder.videorecorder.activity.SaveVideoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveVideoNotification {
    private Context context;
    private NotificationManager notificationManager;
    private String fileUrl;

    /**
     * The Runnable reads context and fileUrl only when it runs, which is after the constructor has
     * set them, even though this field is initialised before the constructor body.
     */
    Thread notificationThread = new Thread(new Runnable() {
        @Override
        public void run() {
            //intent open video
            Intent intent = new Intent(context, SaveVideoActivity.class);
            intent.putExtra("URL_FILE", fileUrl);
            PreferenceUtils.saveString(context, "URL_FILE", fileUrl);
            // Apps targeting Android 12 or later must choose a mutability flag here;
            // FLAG_IMMUTABLE keeps the extras fixed, and FLAG_UPDATE_CURRENT gives the one
            // pending intent this save's path.
            PendingIntent pendingIntent = PendingIntent.getActivity
                    (context, 545, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The title is the app label, a tab, then the current time in 24-hour HH:mm form, e.g.
            // the label followed by 14:05.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            String CHANNEL_ID = "com.cyvara.screenrecorder.videorecorder_video_notification";

            String title = context.getString(context.getApplicationInfo().labelRes) + "\t"
                    + dateFormat.format(new Date());
            String body = context.getString(R.string.tap_to_view);

            NotificationCompat.Builder notificationBuilder = new
                    NotificationCompat.Builder(context);

            notificationBuilder
                    .setSmallIcon(context.getApplicationInfo().logo)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setSound(alarmSound)
                    .setPriority(NotificationCompat.PRIORITY_MAX);

            int sdkVersion = Build.VERSION.SDK_INT;
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from O. The channel is created before notify, and
            // setChannelId ties the builder to it so the notification is shown on that channel.
            if (sdkVersion >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(
                        CHANNEL_ID,
                        title,
                        NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(body);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setSound(alarmSound, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
                mChannel.setLightColor(Color.RED);
                mChannel.enableLights(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mChannel.enableVibration(true);

                notificationManager.createNotificationChannel(mChannel);

                notificationBuilder.setChannelId(CHANNEL_ID);
            }
            // Id 3 matches the cancel in showSaveNotification, so each save replaces the previous
            // notification rather than adding another.
            notificationManager.notify(3, notificationBuilder.build());
        }
    });

    public SaveVideoNotification(Context context, String fileUrl) {
        this.context = context;
        this.fileUrl = fileUrl;

    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launch work from a non-Activity context such as a service.
     */
    private void openSaveVideoActivity() {
        Intent intent = new Intent(context, SaveVideoActivity.class);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("URL_FILE", fileUrl));
    }

    public void showSaveNotification() {
        if (context == null) {
            return;
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(3);
        // run() executes the Runnable on the calling thread, so the notification is posted before
        // the delayed launch is scheduled.
        notificationThread.run();
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(() -> openSaveVideoActivity(), 500);
    }

}
