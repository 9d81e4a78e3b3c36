/*
 * Stand-in for the device's media store (the system MediaProvider, authority "media"), which
 * Robolectric does not have. It answers MediaStore image and video queries (projection,
 * selection with its arguments, sort order) from the files on disk under DCIM: one row per file,
 * bucket display name = the file's folder name. Delete removes the row's file; openFile opens it.
 * MediaStore.createDeleteRequest gets the system's consent screen as an intent whose clip data
 * holds the uris; the user's "allow" is a delete of each.
 * The app's code is unchanged by it: tests and the start command call register() under
 * Robolectric.
 */
package mediastore;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final int IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    private SQLiteDatabase db;

    /** Registers a new instance for the authority "media" with Robolectric's content resolver. */
    public static MediaStoreProvider register(Context context) {
        MediaStoreProvider provider = new MediaStoreProvider();
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        provider.attachInfo(context, info);
        try {
            Class.forName("org.robolectric.shadows.ShadowContentResolver")
                    .getMethod("registerProviderInternal", String.class, ContentProvider.class)
                    .invoke(null, MediaStore.AUTHORITY, provider);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("needs Robolectric", e);
        }
        return provider;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, title TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " mime_type TEXT, media_type INTEGER, bucket_display_name TEXT, duration INTEGER,"
                + " width INTEGER, height INTEGER, file_key TEXT)");
        return true;
    }

    /**
     * Brings the table in line with the files under DCIM: new files get rows, gone files lose theirs,
     * and a renamed or moved file (same file key) keeps its row and id, as on the device.
     */
    private void sync() {
        List<File> files = new ArrayList<>();
        collect(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), files);
        for (File f : files) {
            String mime = mimeOf(f.getName());
            if (mime == null) continue;
            ContentValues v = new ContentValues();
            v.put("_data", f.getAbsolutePath());
            v.put("_display_name", f.getName());
            v.put("title", f.getName().replaceFirst("\\.[^.]*$", ""));
            v.put("_size", f.length());
            v.put("date_added", f.lastModified() / 1000);
            v.put("date_modified", f.lastModified() / 1000);
            v.put("mime_type", mime);
            v.put("media_type", mime.startsWith("image/") ? IMAGE : VIDEO);
            v.put("bucket_display_name", f.getParentFile().getName());
            v.put("file_key", keyOf(f));
            measure(f, mime, v);
            if (db.updateWithOnConflict("files", v, "_data=? OR file_key=?",
                    new String[]{f.getAbsolutePath(), keyOf(f)}, SQLiteDatabase.CONFLICT_REPLACE) == 0) {
                db.insert("files", null, v);
            }
        }
        try (Cursor c = db.query("files", new String[]{"_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (!new File(c.getString(0)).isFile()) db.delete("files", "_data=?", new String[]{c.getString(0)});
            }
        }
    }

    private static String keyOf(File f) {
        try {
            Object key = Files.readAttributes(f.toPath(), BasicFileAttributes.class).fileKey();
            return key == null ? f.getAbsolutePath() : key.toString();
        } catch (IOException e) {
            return f.getAbsolutePath();
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isDirectory()) collect(f, out);
            else out.add(f);
        }
    }

    private static String mimeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".3gp")) return "video/3gpp";
        return null;
    }

    private static void measure(File f, String mime, ContentValues v) {
        if (mime.startsWith("image/")) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getAbsolutePath(), o);
            v.put("width", o.outWidth);
            v.put("height", o.outHeight);
            return;
        }
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(f.getAbsolutePath());
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            v.put("duration", d == null ? 0 : Long.parseLong(d));
        } catch (RuntimeException e) {
            v.put("duration", 0);
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The rows the uri names: its media type (images, video, files) and, if it ends in an id, that row. */
    private String where(Uri uri, String selection, String[] args, List<String> outArgs) {
        List<String> segments = uri.getPathSegments();
        StringBuilder w = new StringBuilder("1");
        if (segments.contains("images")) {
            w.append(" AND media_type=?");
            outArgs.add(String.valueOf(IMAGE));
        } else if (segments.contains("video")) {
            w.append(" AND media_type=?");
            outArgs.add(String.valueOf(VIDEO));
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            w.append(" AND _id=?");
            outArgs.add(last);
        }
        if (selection != null && !selection.trim().isEmpty()) {
            w.append(" AND (").append(selection).append(")");
            if (args != null) for (String a : args) outArgs.add(a);
        }
        return w.toString();
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        sync();
        List<String> args = new ArrayList<>();
        String w = where(uri, selection, selectionArgs, args);
        Cursor c = db.query("files", projection, w, args.toArray(new String[0]), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        sync();
        List<String> args = new ArrayList<>();
        String w = where(uri, selection, selectionArgs, args);
        int count = 0;
        try (Cursor c = db.query("files", new String[]{"_data"}, w, args.toArray(new String[0]), null, null, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
                count += db.delete("files", "_data=?", new String[]{c.getString(0)});
            }
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        sync();
        try (Cursor c = db.query("files", new String[]{"_data"}, "_id=?",
                new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public synchronized String getType(Uri uri) {
        sync();
        try (Cursor c = db.query("files", new String[]{"mime_type"}, "_id=?",
                new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return null;
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) return super.call(method, arg, extras);
        Intent consent = new Intent("mediastore.DELETE_REQUEST");
        consent.setClipData((ClipData) extras.getParcelable("clip_data"));
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, consent, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the app inserts no media rows");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app updates no media rows");
    }
}
