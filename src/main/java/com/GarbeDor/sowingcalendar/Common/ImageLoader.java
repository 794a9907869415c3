/*
 * Loads images into ImageViews and keeps a JPEG cache in the app's private imageDir directory.
 * Local files are shown through Glide, trying a primary path and then a backup path. For remote
 * images, loadBitmapAsync checks the cache under a name built from the kind and id, downloads from
 * Firebase Storage on a miss, caches the result through saveBitmap and falls back to a passed
 * bitmap. The constructor's context serves every method until release clears it.
 */
package com.GarbeDor.sowingcalendar.Common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.GarbeDor.sowingcalendar.R;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoader {
    private Context context;
    /**
     * The context is kept until release(); cache reads in BitmapLoadTask and every saveBitmap call
     * go through it via this instance.
     */
    public ImageLoader(Context context) {
        this.context = context;
        new Compressor(context);
    }
    /**
     * Reports a camera only when the camera service exists, lists at least one id and every id is
     * non-blank; any Throwable yields false.
     */
    public boolean hasCamera() {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (manager == null) return false;
            String[] list = manager.getCameraIdList();
            if (list.length == 0) return false;
            for (String id : list) {
                if (id == null || id.trim().isEmpty()) return false;
            }
            return true;
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * The primary path wins; the backup is tried only when the primary is blank or not an existing
     * file, and the default logo is set directly when neither loads. Blank means exactly "" or "
     * ", and a null path throws. Glide loads asynchronously, centre-cropped, showing the logo
     * meanwhile.
     */
    public void loadImage(ImageView imageView, String path, String backupPath) {
        boolean isOK = false;
        if ((!path.equals("")) && (!path.equals(" "))) {
            File f = new File(path);
            if (f.exists() && f.isFile()) {
                com.bumptech.glide.Glide.with(context)
                        .load(f)
                        .placeholder(R.mipmap.default_logo)
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.default_logo)
                        )
                        .into(imageView);
                isOK = true;
            }
        }
        if ((!backupPath.equals("")) && (!backupPath.equals(" "))) {
            if (!isOK) {
                File f = new File(backupPath);
                if(f.exists() && f.isFile()) {
                    com.bumptech.glide.Glide.with(context)
                            .load(f)
                            .placeholder(R.mipmap.default_logo)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.mipmap.default_logo)
                            )
                            .into(imageView);
                    isOK = true;
                }
            }
        }
        if (!isOK) {
            imageView.setImageResource(R.mipmap.default_logo);
        }
    }

    /**
     * Like loadImage but circle-cropped, and a backup file is first compressed with Compressor on
     * the calling thread. When neither file exists, or compression throws IOException, the view is
     * left unchanged.
     */
    public void loadImageWithCache(ImageView imageView, String path, String backupPath) {
        boolean isOK = false;
        if ((!path.equals("")) && (!path.equals(" "))) {
            File f = new File(path);
            if (f.exists() && f.isFile()) {
                com.bumptech.glide.Glide.with(context)
                        .load(f)
                        .apply(new RequestOptions()
                                .circleCrop()
                                .placeholder(R.mipmap.default_logo)
                        )
                        .into(imageView);
                isOK = true;
            }
        }
        if ((!backupPath.equals("")) && (!backupPath.equals(" "))) {
            if (!isOK) {
                File f = new File(backupPath);
                if(f.exists() && f.isFile()) {
                    Compressor compressor = new Compressor(context);
                    try {
                        File compressedFile = compressor.compressToFile(f);
                        com.bumptech.glide.Glide.with(context)
                                .load(compressedFile)
                                .apply(new RequestOptions()
                                        .circleCrop()
                                        .placeholder(R.mipmap.default_logo)
                                )
                                .into(imageView);
                    } catch (IOException e) { e.printStackTrace();}
                }
            }
        }
    }

    /**
     * Reads the file-path column of the first row returned for the uri; the finally closes the
     * cursor on every path, including when getColumnIndexOrThrow throws for a missing column.
     */
    public String getPathFromUri(Uri uri) {
        String result;
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Reads name.jpg from the private imageDir directory, the same place BitmapSaveTask writes,
     * decoding as ARGB_8888; returns null when the file is absent or cannot be decoded.
     */
    public Bitmap loadCachedBitmap(String filename) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_APPEND);
        filename += ".jpg";
        File file = new File(directory, filename);
        Bitmap bitmap = null;
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream fInputStream = null;
            try {
                fInputStream = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(fInputStream, null, options);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fInputStream != null) {
                    try {
                        fInputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Afterwards hasCamera returns false and saveBitmap writes nothing, since BitmapSaveTask skips
     * a null context.
     */
    public void release() {
        if (context != null) context = null;
    }

    /**
     * Holds the arguments of one load, since AsyncTask passes them as a single parameter type.
     */
    private static class LoadParams {
        Bitmap bitmap;
        com.google.firebase.storage.StorageReference storageRef;
        int imageId;
        boolean vegetable;
        ImageView view;
        Context context;
        LoadParams(Bitmap bitmap, com.google.firebase.storage.StorageReference storageRef, int imageId, boolean vegetable, ImageView view, Context context) {
            this.bitmap = bitmap;
            this.storageRef = storageRef;
            this.imageId = imageId;
            this.vegetable = vegetable;
            this.view = view;
            this.context = context;
        }
    }
    /**
     * Non-static so it can use the enclosing loader's cache read and saveBitmap. The cache is
     * checked off the main thread; on a miss the download's listener sets the view instead of
     * onPostExecute, which the downloadStarted flag arranges.
     */
    private class BitmapLoadTask extends AsyncTask<LoadParams, Void, Void> {
        private Bitmap bitmap = null;
        private ImageView view;
        private String cacheName = "";
        private boolean downloadStarted = false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(LoadParams... params) {
            Bitmap bitmap = (Bitmap) params[0].bitmap;
            com.google.firebase.storage.StorageReference storageRef = (com.google.firebase.storage.StorageReference) params[0].storageRef;
            int imageId = (int) params[0].imageId;
            boolean vegetable = (boolean) params[0].vegetable;
            view = (ImageView) params[0].view;
            Context context = (Context) params[0].context;
            // Nothing is loaded unless both the storage reference and the fallback bitmap are
            // given; otherwise onPostExecute sets a null bitmap on the view.
            if ((storageRef != null) && (bitmap != null)) {
                this.bitmap = null;
                this.downloadStarted = false;
                // Cache and remote names share the prefix "vb" for vegetables or "pb" for pests
                // plus the id, so vegetable id 12 maps to vb12.jpg locally and vegetables/vb12.jpg
                // remotely.
                cacheName = (vegetable ? "vb" : "pb") + imageId;
                this.bitmap = loadCachedBitmap(cacheName);
                if (this.bitmap == null) {
                    this.downloadStarted = true;
                    storageRef.child((vegetable ? "vegetables/" : "pests/background/") + cacheName + ".jpg")
                            .getBytes(1024 * 256L).addOnCompleteListener((Activity) context, new OnCompleteListener<byte[]>() {
                        @Override
                        public void onComplete(Task<byte[]> task) {
                            // A successful download is decoded, cached under the same name and
                            // shown; a failed or undecodable one shows the fallback bitmap
                            // instead.
                            if (task.isSuccessful()) {
                                byte[] downloadedData = task.getResult();
                                if (downloadedData != null) {
                                    BitmapLoadTask.this.bitmap = BitmapFactory.decodeByteArray(downloadedData, 0, downloadedData.length);
                                    if (BitmapLoadTask.this.bitmap != null) {
                                        saveBitmap(BitmapLoadTask.this.bitmap, cacheName);
                                    }
                                }
                            }
                            if (BitmapLoadTask.this.bitmap == null) BitmapLoadTask.this.bitmap = bitmap;
                            view.setImageBitmap(BitmapLoadTask.this.bitmap);
                        }
                    });
                }
                if (this.bitmap == null) this.bitmap = bitmap;
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Skipped once a download started so the view is set only once; otherwise shows the
            // cached bitmap, or the fallback when the cache read found nothing.
            if (!downloadStarted) view.setImageBitmap(bitmap);
        }
    };
    private static class SaveParams {
        Bitmap bitmap;
        String fileName;
        Context context;
        SaveParams(Bitmap bitmap, String fileName, Context context) {
            this.bitmap = bitmap;
            this.fileName = fileName;
            this.context = context;
        }
    }
    /**
     * Static and given its own context, so it does not depend on the loader instance. Null or
     * blank names are skipped, an existing file is never overwritten, and the bitmap is written as
     * JPEG at quality 80.
     */
    private static class BitmapSaveTask extends AsyncTask<SaveParams, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(SaveParams... params) {
            Bitmap bitmap = (Bitmap) params[0].bitmap;
            String fileName = (String) params[0].fileName;
            Context context = (Context) params[0].context;
            if ((context != null) && (fileName != null) && (!fileName.equals(""))
                    && (!fileName.equals(" "))) {
                ContextWrapper cw = new ContextWrapper(context);
                File directory = cw.getDir("imageDir", Context.MODE_APPEND);
                fileName += ".jpg";
                File file = new File(directory, fileName);
                if (!file.exists()) {
                    FileOutputStream fOutput = null;
                    try {
                        fOutput = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOutput);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fOutput != null) {
                            try {
                                fOutput.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {}
    };

    /**
     * Each call runs a new task; the passed context is used only for the download listener, while
     * cache reads and writes use the loader's own context.
     */
    public void loadBitmapAsync(Bitmap bitmap, com.google.firebase.storage.StorageReference storageRef, int imageId, boolean vegetable, ImageView view, Context context) {
        new BitmapLoadTask().execute(new LoadParams(bitmap, storageRef, imageId, vegetable, view, context));
    }
    /**
     * Uses the loader's context; BitmapSaveTask appends the .jpg suffix to the name.
     */
    public void saveBitmap(Bitmap bitmap, String fileName) {
        new BitmapSaveTask().execute(new SaveParams(bitmap, fileName, context));
    }
}
