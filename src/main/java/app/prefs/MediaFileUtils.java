/*
 * Static helpers for a screen recorder's media files: they copy, rename, list, share and delete
 * recordings and screenshots, read video durations and supply the crop-ratio choices. moveToTrash
 * and saveToGallery both copy a temp file into a subfolder of the public DCIM directory with
 * copyFile. On versions before Q they also have the media scanner index the copy. They then remove
 * the source entry through deleteMediaUri. Deletions that need the user's consent are handed to
 * the calling Activity through startIntentSenderForResult, so the outcome arrives later in its
 * result callback with request code 101 or 102.
 */
package app.prefs;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.cyvara.screenrecorder.videorecorder.MainApplication;
import com.cyvara.screenrecorder.videorecorder.R;
import com.cyvara.screenrecorder.videorecorder.service.ScreenRecorderService;

import app.model.CropModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MediaFileUtils {

    public static void scanMediaFile(
            Context context, String fileUrl) {

        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        File file = new File(fileUrl);

        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * The target is built in the same directory as from, so to must be a bare file name, not a
     * path.
     */
    public static boolean renameFile(File from, String to) {
        if (from.exists()) {
            File target = new File(from.getParentFile().getPath(), to);
            from.renameTo(target);
            return true;
        }
        return false;
    }

    /**
     * Copies the whole source into destFile by channel transfer, creating or truncating destFile.
     * When the source is missing it only logs and returns without copying.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        if (sourceFile.exists()) {
            FileChannel src = new FileInputStream(sourceFile).getChannel();
            FileChannel dst = new FileOutputStream(destFile).getChannel();

            try {
                if (dst != null && src != null) {
                    // transferFrom writes from position 0 of dst and asks for src.size() bytes in
                    // a single call.
                    dst.transferFrom(src, 0, src.size());
                }
            } finally {
                // Both channels are closed in finally, so the streams behind them are released
                // even if the transfer throws; the IOException still reaches the caller.
                if (src != null) {
                    src.close();
                }
                if (dst != null) {
                    dst.close();
                }
            }
        } else {
            Log.d("copyFile", "temp file not exists");
        }
    }

    /**
     * Shows the system dialog asking the user to delete every Uri in uriList at once, and does
     * nothing below R. context must be an Activity, and the user's answer comes back to its
     * onActivityResult with request code 102.
     */
    public static void requestDeleteMedia(Context context,List<Uri> uriList) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentResolver contentResolver = context.getContentResolver();
            // createDeleteRequest only builds the request; nothing is deleted until the user
            // confirms in the dialog.
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver,
                    uriList);
            try {
                ((Activity) context).startIntentSenderForResult(
                        pendingIntent.getIntentSender(), 102, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                Log.d("REQUEST_LIST_DELETE", e.getMessage());
            }
        }
    }

    /**
     * Reads the duration metadata in milliseconds and truncates it to whole seconds, e.g. 65900 ms
     * gives 65. Any failure, such as an unreadable file or a missing duration key (parseLong of
     * null throws), leaves the result at 0.
     */
    public static long getVideoDurationSeconds(String fileUrl) {
        long timeInMilliseconds = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {

            mmr.setDataSource(fileUrl);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            timeInMilliseconds = Long.parseLong(duration);
        } catch (Exception ignored) {

        } finally {
            try {
                // release has its own try, so a failure while freeing the retriever cannot replace
                // the computed duration.
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        return timeInMilliseconds / 1000;
    }

    /**
     * Builds a new list on each call, in display order, with the first argument running from -1 to
     * 13. Original passes 0,0 and Free passes -1,-1 as ratio values, which no listed real ratio
     * uses, and A4 is given as the integers 70 and 99.
     */
    public static ArrayList<CropModel> getCropRatios() {
        ArrayList<CropModel> list = new ArrayList<>();
        list.add(new CropModel(-1, R.drawable.ic_crop_original, getStringById(R.string.original), 0, 0));
        list.add(new CropModel(0, R.drawable.ic_crop_free, getStringById(R.string.free), -1, -1));
        list.add(new CropModel(1, R.drawable.ic_crop_instagram_11, "1:1", 1, 1));
        list.add(new CropModel(2, R.drawable.ic_crop_instagram_45, "4:5", 4, 5));
        list.add(new CropModel(3, R.drawable.ic_crop_instagram_916, "9:16", 9, 16));
        list.add(new CropModel(4, R.drawable.ic_crop_instagram_43, "4:3", 4, 3));
        list.add(new CropModel(5, R.drawable.ic_crop_fb_54, "5:4", 5, 4));
        list.add(new CropModel(6, R.drawable.ic_crop_fb_74, "7:4", 7, 4));
        list.add(new CropModel(7, R.drawable.ic_crop_twitter_31, "3:1", 3, 1));
        list.add(new CropModel(8, R.drawable.ic_crop_twitter_21, "2:1", 2, 1));
        list.add(new CropModel(9, R.drawable.ic_crop_youtube_169, "16:9", 16, 9));
        list.add(new CropModel(10, R.drawable.ic_crop_pin_32, "3:2", 3, 2));
        list.add(new CropModel(11, R.drawable.ic_crop_pin_23, "2:3", 2, 3));
        list.add(new CropModel(12, R.drawable.ic_crop_a4, "A4", 70, 99));
        list.add(new CropModel(13, R.drawable.ic_crop_34, "3:4", 3, 4));
        return list;
    }

    /**
     * Returns the direct children of dirUrl whose names end in .3gp, .mp4 or .m4a, in
     * all-lowercase or all-uppercase form; a mixed-case name such as clip.Mp4 is left out. It
     * returns null, not an empty list, when the directory is missing or an exception occurs.
     */
    public static List<File> listMediaFiles(String dirUrl) {
        File file = new File(dirUrl);
        if (!file.exists())
            return null;
        try {
            String[] extension = {
                    ".3gp",
                    ".mp4",
                    ".m4a",
                    ".3GP",
                    ".MP4",
                    ".M4A"};
            // listFiles returns null when dirUrl names a plain file or cannot be read;
            // Arrays.asList then throws, and the catch below turns that into a null result.
            File[] listFile = file.listFiles(
                    new FilenameFilter() {
                        @Override
                        public boolean accept(File directory, String fileName) {
                            return fileName.endsWith(extension[0])
                                    || fileName.endsWith(extension[1])
                                    || fileName.endsWith(extension[2])
                                    || fileName.endsWith(extension[3])
                                    || fileName.endsWith(extension[4])
                                    || fileName.endsWith(extension[5]);
                        }
                    }
            );
            // The LinkedList copy is resizable, unlike the fixed-size view that Arrays.asList
            // returns.
            return new LinkedList<>(Arrays.asList(listFile));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("getPhotoInDirectory()", "Exception e: " + e.getMessage());
        }
        return null;
    }

    /**
     * The path argument is not used; the broadcast goes through the application context.
     */
    private static void scanMovedUri(String path, Uri uri) {
        // Re-broadcasts the Uri handed back by the media scanner, sending it through the
        // application instance.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        MainApplication.getApplicationInstance().sendBroadcast(intent);
    }

    /**
     * Same body as scanMovedUri; saveToGallery uses it as its scan callback.
     */
    private static void scanCopiedUri(String path, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        MainApplication.getApplicationInstance().sendBroadcast(intent);
    }

    /**
     * type 1 is a video filed under diavo_trash_record as video/mp4; any other type is a PNG
     * screenshot. The file is copied first, so an IOException returns false before the source is
     * deleted. The result is the result of deleteMediaUri.
     */
    public static boolean moveToTrash(Context context, File fileTemp,
                                      Uri uri, int type) {
        String subDir = "diavo_trash/diavo_trash_record";
        String mime = "video/mp4";
        if (type == 1) {
            mime = "video/mp4";
        } else {
            subDir = "diavo_trash/diavo_trash_screenshot";
            mime = "image/png";
        }
        // Target directory under the public DCIM directory.
        File directory = new File(Environment.getExternalStorageDirectory().getPath()
                + "/" + Environment.DIRECTORY_DCIM + "/DiavoScreenRecorder/" + subDir + "/");
        // The result of mkdirs is not checked; if the directory cannot be made, the
        // FileOutputStream in copyFile throws and the method returns false.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The copy keeps the temp file's name, so an existing file of that name in the target
        // folder is overwritten.
        File file = new File(Environment.getExternalStorageDirectory().getPath()
                + "/" + Environment.DIRECTORY_DCIM + "/DiavoScreenRecorder/"
                + subDir + "/" + fileTemp.getName());
        try {
            MediaFileUtils.copyFile(fileTemp, file);
            // From Q onward this branch is skipped and no scan is requested here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                        new String[]{mime}, null);
                // For videos, the path currently held by ScreenRecorderService is scanned too, and
                // the Uri it yields goes to scanMovedUri; getInstance() must return a live service
                // here.
                if (type == 1) {
                    MediaScannerConnection.scanFile(MainApplication.getApplicationInstance(),
                            new String[]{
                                    ScreenRecorderService.getInstance().getFilePath()},
                            new String[]{"video/mp4"},
                            (path, scannedUri) -> scanMovedUri(path, scannedUri));
                }
            }
            // A null uri makes this false even though the copy was made, and a SecurityException
            // from deleteMediaUri is not caught here.
            return MediaFileUtils.deleteMediaUri(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Works like moveToTrash but targets diavo_record or diavo_screenshot. It returns true after
     * a successful copy whatever deleteMediaUri returns.
     */
    public static boolean saveToGallery(Context context,
                                        File fileTemp, Uri uri, int type) {
        String subDir = "diavo_record";
        String mime = "video/mp4";
        if (type == 1) {
            mime = "video/mp4";
        } else {
            subDir = "diavo_screenshot";
            mime = "image/png";
        }
        // Target directory under the public DCIM directory.
        File directory = new File(Environment.getExternalStorageDirectory().getPath()
                + "/" + Environment.DIRECTORY_DCIM + "/DiavoScreenRecorder/" + subDir + "/");
        // As in moveToTrash, a failed mkdirs shows up as an IOException from copyFile and a false
        // result.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(Environment.getExternalStorageDirectory().getPath()
                + "/" + Environment.DIRECTORY_DCIM + "/DiavoScreenRecorder/"
                + subDir + "/" + fileTemp.getName());

        try {
            MediaFileUtils.copyFile(fileTemp, file);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                        new String[]{mime}, null);
                if (type == 1) {
                    MediaScannerConnection.scanFile(MainApplication.getApplicationInstance(),
                            new String[]{
                                    ScreenRecorderService.getInstance().getFilePath()},
                            new String[]{"video/mp4"},
                            (path, scannedUri) -> scanCopiedUri(path, scannedUri));
                }
            }
            // The delete result is ignored. A SecurityException it throws still escapes, since
            // only IOException is caught.
            deleteMediaUri(context, uri);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes the content entry behind uri and returns true when at least one row was removed. A
     * null uri returns false without touching the resolver.
     */
    public static boolean deleteMediaUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        Log.d("scanDeleteFile", "" + uri);
        try {
            return context.getContentResolver().delete(uri, null, null) != 0;
        } catch (SecurityException securityException) {
            // Before Q the exception is rethrown unchanged, since RecoverableSecurityException and
            // its consent flow exist only from Q.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw securityException;
            }
            try {
                // The cast fails unless the system raised a RecoverableSecurityException. That
                // failure, or a context that is not an Activity, lands in the catch below and
                // rethrows the original exception.
                IntentSender intentSender = ((RecoverableSecurityException) securityException)
                        .getUserAction().getActionIntent().getIntentSender();
                Intent fillInIntent = new Intent();
                // The Uri string is added to the fill-in intent under delete_path, and the user's
                // choice reaches the Activity's result callback with request code 101.
                fillInIntent.putExtra("delete_path", uri.toString());
                ((Activity) context).startIntentSenderForResult(intentSender,
                        101, fillInIntent, 0, 0, 0, null);
                // false here means the delete is waiting on the user's answer, not that it was
                // refused.
                return false;
            } catch (Exception e) {
                throw securityException;
            }
        }
    }

    public static void shareVideo(Context context, String url) {
        shareFile(context, url, "video/mp4", "Share Video");
    }

    /**
     * A null url is silently ignored. The file is exposed through the app's FileProvider
     * authority, so url must lie under a path that provider serves; otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    private static void shareFile(Context context, String url, String type, String title) {
        if (url == null)
            return;
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context,
                        "com.cyvara.screenrecorder.videorecorder.fileprovider",
                        new File(url)));
        share.setType(type);
        context.startActivity(Intent.createChooser(share, title));
    }

    /**
     * Same flow as shareVideo but with the wildcard image MIME type and an image chooser title.
     */
    public static void share(Context context, String url) {
        shareFile(context, url, "image/*", "Share Image");
    }

    /**
     * Resolves through the application instance, so callers need no Context of their own.
     */
    public static String getStringById(int id) {
        return MainApplication.getApplicationInstance().getResources().getString(id);
    }
}
