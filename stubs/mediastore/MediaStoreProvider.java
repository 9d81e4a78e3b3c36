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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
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
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final int IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    private final List<ContentValues> rows = new ArrayList<>();
    private long lastId;
    private int consents;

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
        return true;
    }

    /**
     * Brings the rows in line with the files under DCIM: new files get rows, gone files lose theirs,
     * and a renamed or moved file (same file key) keeps its row and id, as on the device.
     */
    private void sync() {
        List<File> files = new ArrayList<>();
        // Only files under DCIM whose extensions mimeOf knows get rows, where the system media
        // store indexes media across shared storage.
        collect(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), files);
        List<ContentValues> kept = new ArrayList<>();
        for (File f : files) {
            String mime = mimeOf(f.getName());
            if (mime == null) continue;
            String key = keyOf(f);
            ContentValues v = null;
            for (ContentValues row : rows) {
                if (f.getAbsolutePath().equals(row.getAsString("_data")) || key.equals(row.getAsString("file_key"))) v = row;
            }
            if (v == null) {
                v = new ContentValues();
                v.put("_id", ++lastId);
            }
            v.put("_data", f.getAbsolutePath());
            v.put("_display_name", f.getName());
            v.put("title", f.getName().replaceFirst("\\.[^.]*$", ""));
            v.put("_size", f.length());
            // date_added is the file's modification time here, where the system store records when
            // the row was added.
            v.put("date_added", f.lastModified() / 1000);
            v.put("date_modified", f.lastModified() / 1000);
            v.put("mime_type", mime);
            v.put("media_type", mime.startsWith("image/") ? IMAGE : VIDEO);
            v.put("bucket_display_name", f.getParentFile().getName());
            v.put("file_key", key);
            measure(f, mime, v);
            kept.add(v);
        }
        rows.clear();
        rows.addAll(kept);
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
        // Videos get no width or height here; the system store fills these columns for videos as
        // well.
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

    /**
     * The rows the uri names (its media type: images, video, files; an id at its end) that match
     * the selection: terms "column=?" joined by "and" or "or", taking the arguments in order.
     */
    private List<ContentValues> select(Uri uri, String selection, String[] args) {
        List<String> segments = uri.getPathSegments();
        String last = uri.getLastPathSegment();
        List<ContentValues> out = new ArrayList<>();
        for (ContentValues row : rows) {
            int type = row.getAsInteger("media_type");
            if (segments.contains("images") && type != IMAGE || segments.contains("video") && type != VIDEO) continue;
            if (last != null && last.matches("\\d+") && !last.equals(row.getAsString("_id"))) continue;
            if (matches(row, selection, args)) out.add(row);
        }
        return out;
    }

    /**
     * Understands only terms of the form column=? joined by and or or, each compared as a string
     * with its argument, where the system store runs the selection as SQL.
     */
    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) return true;
        int arg = 0;
        boolean any = false;
        for (String group : selection.trim().split("(?i)\\s+or\\s+")) {
            boolean all = true;
            for (String term : group.split("(?i)\\s+and\\s+")) {
                String column = term.replaceAll("[()\\s]", "").replaceFirst("=\\?$", "");
                all &= args[arg++].equals(row.getAsString(column));
            }
            any |= all;
        }
        return any;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        sync();
        List<ContentValues> found = select(uri, selection, selectionArgs);
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            // Sorts by the first named column's value as a number, ascending unless DESC follows,
            // where the system store takes any SQL order clause; a column whose value is not
            // numeric sorts as if it were empty.
            String[] order = sortOrder.trim().split("\\s+");
            Comparator<ContentValues> by = Comparator.comparing(
                    r -> r.getAsLong(order[0]) == null ? Long.MIN_VALUE : r.getAsLong(order[0]));
            found.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? by.reversed() : by);
        }
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "_display_name", "title",
                "_size", "date_added", "date_modified", "mime_type", "media_type", "bucket_display_name", "duration",
                "width", "height"};
        MatrixCursor c = new MatrixCursor(columns);
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            c.addRow(values);
        }
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        sync();
        List<ContentValues> found = select(uri, selection, selectionArgs);
        for (ContentValues row : found) new File(row.getAsString("_data")).delete();
        rows.removeAll(found);
        if (!found.isEmpty()) getContext().getContentResolver().notifyChange(uri, null);
        return found.size();
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        sync();
        List<ContentValues> found = select(uri, null, null);
        if (found.isEmpty()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(found.get(0).getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized String getType(Uri uri) {
        sync();
        List<ContentValues> found = select(uri, null, null);
        return found.isEmpty() ? null : found.get(0).getAsString("mime_type");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) return super.call(method, arg, extras);
        Intent consent = new Intent("mediastore.DELETE_REQUEST");
        consent.setClipData(extras.getParcelable("clip_data"));
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), ++consents, consent, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting throws here, where the system media store accepts new rows, the usual way
        // media is added through MediaStore.
        throw new UnsupportedOperationException("the app inserts no media rows");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates throw too, unlike the system store, which changes the given columns of the
        // matching rows.
        throw new UnsupportedOperationException("the app updates no media rows");
    }
}
