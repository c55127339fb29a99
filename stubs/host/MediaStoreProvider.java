// Stand-in for the device's MediaStore images provider, which Robolectric lacks. It lists the
// image files in the subfolders of a root folder (one bucket per subfolder), newest first.
// Register it for the authority "media", e.g.
// ContentProviderController.of(new MediaStoreProvider(root)).create("media").
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Each listed image becomes one row in date order, with ids counted from 1; any requested column
 * not handled below comes back null.
 */
public class MediaStoreProvider extends ContentProvider {
    private final File root;

    public MediaStoreProvider(File root) {
        this.root = root;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        // This stub ignores selection, selectionArgs and sortOrder, which the real provider uses
        // to filter and sort.
        ArrayList<File> photos = new ArrayList<>();
        File[] folders = root.listFiles(File::isDirectory);
        for (File folder : folders == null ? new File[0] : folders) {
            File[] files = folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|webp|gif)"));
            for (File file : files == null ? new File[0] : files) {
                photos.add(file);
            }
        }
        // DATE_TAKEN DESC: the file's modification time stands for the date taken.
        photos.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        if (projection == null) {
            projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        long id = 1;
        for (File photo : photos) {
            File folder = photo.getParentFile();
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Images.Media._ID: row[i] = id; break;
                    case MediaStore.Images.Media.DATA: row[i] = photo.getAbsolutePath(); break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[i] = folder.getName(); break;
                    case MediaStore.Images.Media.BUCKET_ID: row[i] = String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()); break;
                    case MediaStore.Images.Media.DATE_TAKEN: row[i] = photo.lastModified(); break;
                    case MediaStore.Images.Media.ORIENTATION: row[i] = 0; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
            id++;
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes do nothing here: insert gives null, and delete and update report 0 rows, while
        // the real provider changes the store.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
