// Stand-in for Cloud Storage for Firebase's StorageReference (firebase-storage, not served here):
// each call works on the local store at once and returns a completed Task; the listeners run on
// the main thread, as with the real SDK.
package com.google.firebase.storage;

import android.content.res.AssetManager;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(segment);
        }
        return new StorageReference(storage, joined.toString());
    }

    private File file() {
        return new File(storage.root(), path);
    }

    private String assetPath() {
        return "storage/" + path;
    }

    private static FileNotFoundException notFound() {
        return new FileNotFoundException("Object does not exist at location.");
    }

    /** The stored bytes, or the shipped asset's; fails when neither exists. */
    private InputStream open() throws IOException {
        File file = file();
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        try {
            return storage.context().getAssets().open(assetPath(), AssetManager.ACCESS_STREAMING);
        } catch (IOException e) {
            throw notFound();
        }
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                total += n;
            }
            return total;
        }
    }

    private StorageMetadata metadata() throws IOException {
        File file = file();
        if (file.isFile()) {
            return new StorageMetadata(file.length(), file.lastModified());
        }
        long size = copy(open(), new ByteArrayOutputStream());
        return new StorageMetadata(size, 0L);
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(open(), out);
            if (out.size() > maxDownloadSizeBytes) {
                throw new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded.");
            }
            return Tasks.forResult(out.toByteArray());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** A file: Uri of the stored object, or of the shipped asset (file:///android_asset/...). */
    public Task<Uri> getDownloadUrl() {
        try {
            File file = file();
            if (file.isFile()) {
                return Tasks.forResult(Uri.fromFile(file));
            }
            open().close();
            return Tasks.forResult(Uri.parse("file:///android_asset/" + assetPath()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<StorageMetadata> getMetadata() {
        try {
            return Tasks.forResult(metadata());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Stores the content behind the Uri (a file: or content: Uri) as this object. */
    public UploadTask putFile(Uri uri) {
        try {
            File file = file();
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                    : storage.context().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException(String.valueOf(uri));
            }
            long size;
            try (OutputStream out = new FileOutputStream(file)) {
                size = copy(in, out);
            }
            UploadTask.TaskSnapshot snapshot = new UploadTask.TaskSnapshot(size, size, metadata());
            return new UploadTask(Tasks.forResult(snapshot), snapshot);
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e), null);
        }
    }

    public FileDownloadTask getFile(File destinationFile) {
        try {
            InputStream in = open();
            try (OutputStream out = new FileOutputStream(destinationFile)) {
                copy(in, out);
            }
            FileDownloadTask.TaskSnapshot snapshot = new FileDownloadTask.TaskSnapshot();
            return new FileDownloadTask(Tasks.forResult(snapshot), snapshot);
        } catch (Exception e) {
            return new FileDownloadTask(Tasks.forException(e), null);
        }
    }

    /** Deletes an uploaded object; a missing one fails, as with the real service. */
    public Task<Void> delete() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(notFound());
        }
        if (!file.delete()) {
            return Tasks.forException(new IOException("Cannot delete " + path));
        }
        return Tasks.forResult(null);
    }
}
