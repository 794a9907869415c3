/*
 * Lets the user replace the photo of one VEGETABLES_USER row, chosen by the ID extra, with a
 * picture taken by the camera or picked from the gallery, and writes it back on Update. The select
 * button opens a source dialog, and the chosen source goes through a Dexter permission request
 * before the camera or gallery intent starts. onActivityResult keeps the returned image's original
 * path, compresses it and previews it. The fields imagePath and photoFile carry that result until
 * saveImageToDatabase reads them. The camera's target file lives in pendingPhotoFile, which
 * survives activity recreation, because the capture result carries no path.
 */
package com.GarbeDor.sowingcalendar;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.GarbeDor.sowingcalendar.Common.ImageLoader;
import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.text.ImageCompressor;
import app.db.SowingCu3DbHelper;
import app.db.RefCountedDatabaseAlt;
import com.bumptech.glide.request.RequestOptions;

public class AddPhotoActivity extends MenuActivity {
    /**
     * Path of the picked image before compression, written to the future1 column; set only in
     * onActivityResult.
     */
    String imagePath;
    /**
     * Compressed image written to the image column; stays null until a pick succeeds.
     */
    File photoFile;
    /**
     * File the camera app writes into, held from the capture launch until its result arrives.
     */
    private File pendingPhotoFile;
    private ImageCompressor imageProcessor;
    private ImageView imageView;
    private int vegetableId;
    private ImageLoader imageHelper;

    /**
     * Stores the compressed file path in image and the pre-compression path in future1 for row
     * ID_V. If no photo was picked, the row keeps its stored photo.
     */
    private void saveImageToDatabase() {
        // With no photo picked, Update writes nothing and the screen just closes.
        if (photoFile == null) {
            return;
        }
        // Single quotes are doubled to escape them inside the SQL string literals
        String imageFile = photoFile.toString().replace("'", "''");
        // A null or empty original path is stored as an empty string; concatenating null would
        // otherwise store the text null.
        String externalPath = (imagePath != null && !imagePath.equals("")) ? imagePath.replace("'", "''") : "";

        try {
            // Each acquire is paired with the release in the finally block, so the count is
            // returned even when the update throws.
            RefCountedDatabaseAlt.initializeInstance3(new SowingCu3DbHelper(this));
            SQLiteDatabase database = RefCountedDatabaseAlt.getInstance().acquireWritableDatabase();
            Cursor cursor = database.rawQuery(
                "UPDATE VEGETABLES_USER SET image = '" + imageFile + "', future1 = '" + externalPath + "' WHERE ID_V = " + vegetableId,
                null
            );

            // The update is issued through rawQuery, so the cursor is stepped to run the statement
            // and then closed.
            if (cursor != null) {
                cursor.moveToFirst();
                cursor.close();
            }

            Toast message = Toast.makeText(this, R.string.update_succ, Toast.LENGTH_SHORT);
            message.setGravity(17, 0, 0);
            message.show();
        } finally {
            RefCountedDatabaseAlt.getInstance().release();
        }
    }

    private File createImageFile() throws IOException {
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The stamp resolves only to the second, but createTempFile inserts its own random part
        // between prefix and suffix, so two shots in one second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String fileName = "JPEG_" + timeStamp + "_";
        return File.createTempFile(fileName, ".jpg", storageDir);
    }

    private void openGallery() {
        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 2 selects the gallery branch in onActivityResult.
        startActivityForResult(pickPhotoIntent, 2);
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Without an app that handles image capture the method returns with no message to the
        // user.
        if (cameraIntent.resolveActivity(getPackageManager()) == null) {
            return;
        }

        File imageFile = null;

        try {
            imageFile = createImageFile();
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        // If the file could not be created the capture is not started, because the camera would
        // have nowhere to write.
        if (imageFile != null) {
            // The authority must match a FileProvider declared under this name; the camera app
            // gets a content URI instead of a raw file path.
            Uri imageUri = FileProvider.getUriForFile(this, "com.GarbeDor.sowingcalendar.provider", imageFile);
            // Stored before launch because a capture with EXTRA_OUTPUT hands back the image only
            // in that file, not as a path in the result.
            pendingPhotoFile = imageFile;
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, 1);
        }
    }

    private void showPermissionError(DexterError error) {
        Toast.makeText(this, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    private void handleFirstSourceChoice(CharSequence[] options, DialogInterface dialog, int which) {
        boolean useCamera;

        // The labels are the same array the dialog shows, so for example which = 1 reads Choose
        // from Library and opens the gallery path.
        if (options[which].equals("Take Photo")) {
            useCamera = true;
        } else if (options[which].equals("Choose from Library")) {
            useCamera = false;
        } else {
            // Cancel only dismisses, and any other label also returns without starting anything.
            if (options[which].equals("Cancel")) {
                dialog.dismiss();
            }
            return;
        }

        requestPhotoPermissions(useCamera);
    }

    private void handleSecondSourceChoice(CharSequence[] options, DialogInterface dialog, int which) {
        // Serves the dialog without a camera entry, where index 0 is the library and index 1 is
        // Cancel.
        if (options[which].equals("Choose from Library")) {
            requestPhotoPermissions(false);
        } else if (options[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }

    private void onSettingsClicked(DialogInterface dialog, int id) {
        dialog.cancel();
        openAppSettings();
    }

    private static void onDialogCancelClicked(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void openAppSettings() {
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri packageUri = Uri.fromParts("package", getPackageName(), null);
        settingsIntent.setData(packageUri);
        // Request code 101 has no branch in onActivityResult, so returning from settings starts
        // nothing; the user picks a source again.
        startActivityForResult(settingsIntent, 101);
    }

    private void requestPhotoPermissions(final boolean useCamera) {
        final AddPhotoActivity activity = this;

        // The camera path asks for storage read, storage write and camera; the gallery path asks
        // only for storage read.
        Dexter.withContext(this)
            .withPermissions(useCamera
                ? new String[] {
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"
                }
                : new String[] {"android.permission.READ_EXTERNAL_STORAGE"}
            )
            .withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionRationaleShouldBeShown(
                        List<PermissionRequest> permissions,
                        PermissionToken token) {
                    // The request continues without showing any rationale, so the system prompt
                    // appears directly.
                    token.continuePermissionRequest();
                }

                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // Every permission requested for the chosen source must be granted before the
                    // camera or the gallery opens.
                    if (report.areAllPermissionsGranted()) {
                        if (useCamera) {
                            openCamera();
                        } else {
                            openGallery();
                        }
                    }

                    // Checked separately from the grant test, since a permanently denied
                    // permission is no longer prompted for and only app settings can grant it.
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        showPermissionDeniedDialog();
                    }
                }
            })
            .withErrorListener(error -> activity.showPermissionError(error))
            .onSameThread()
            .check();
    }

    private void showImageSourceDialog() {
        final AddPhotoActivity activity = this;
        AlertDialog.Builder dialogBuilder;

        // The camera option is offered only when a camera is available
        if (imageHelper.hasCamera()) {
            final CharSequence[] options = {"Take Photo", "Choose from Library", "Cancel"};
            dialogBuilder = new AlertDialog.Builder(this);
            // The lambda passes the same options array, so the handler compares the tapped label
            // rather than a fixed index.
            dialogBuilder.setItems(options, (dialog, which) -> activity.handleFirstSourceChoice(options, dialog, which));
        } else {
            final CharSequence[] options = {"Choose from Library", "Cancel"};
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setItems(options, (dialog, which) -> activity.handleSecondSourceChoice(options, dialog, which));
        }

        dialogBuilder.show();
    }

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Need Permissions");
        dialogBuilder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        dialogBuilder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> onSettingsClicked(dialog, which));
        dialogBuilder.setNegativeButton("Cancel", (dialog, which) -> onDialogCancelClicked(dialog, which));
        dialogBuilder.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like back; returning true marks the navigation handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture or pick leaves photoFile and the preview as they were.
        if (resultCode != AddPhotoActivity.RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            try {
                // The pending camera file becomes photoFile and its path is kept as imagePath;
                // photoFile is then replaced by the compressed copy, and if compress2 throws,
                // photoFile stays the uncompressed capture.
                photoFile = pendingPhotoFile;
                imagePath = photoFile.toString();
                photoFile = imageProcessor.compress2(photoFile);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            // The preview is centre-cropped, with the default logo as placeholder while it loads.
            Glide.with(this).load(photoFile).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.default_logo)).into(this.imageView);
        } else if (requestCode == 2) {
            Uri imageUri = data.getData();

            try {
                // The gallery URI is turned into a file path by the helper; if that path is not an
                // existing regular file, photoFile and imagePath keep their earlier values.
                File imageFile = new File(imageHelper.getPathFromUri(imageUri));
                if (imageFile.exists() && imageFile.isFile()) {
                    imagePath = imageFile.toString();
                    photoFile = imageProcessor.compress2(imageFile);
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }

            Glide.with(this).load(photoFile).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.default_logo)).into(this.imageView);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the camera target lets the result be matched to its file if the activity is
        // recreated while the camera app is open.
        if (pendingPhotoFile != null) {
            outState.putString("pendingPhotoFile", pendingPhotoFile.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo);

        // Restores the camera target saved by onSaveInstanceState before any result is delivered.
        if (savedInstanceState != null && savedInstanceState.getString("pendingPhotoFile") != null) {
            pendingPhotoFile = new File(savedInstanceState.getString("pendingPhotoFile"));
        }

        imageHelper = new ImageLoader(this);
        imageProcessor = new ImageCompressor(this);

        Intent callingIntent = getIntent();
        Objects.requireNonNull(callingIntent.getStringExtra("ID"));
        // Each required extra throws NullPointerException when absent, and ID must be decimal
        // integer text or parseInt throws NumberFormatException.
        this.vegetableId = Integer.parseInt(callingIntent.getStringExtra("ID"));

        Objects.requireNonNull(callingIntent.getStringExtra("NAME"));
        Objects.requireNonNull(callingIntent.getStringExtra("IMAGE"));
        // This local, not the field, holds the stored image path, so the field stays null until a
        // new photo is picked.
        String imagePath = callingIntent.getStringExtra("IMAGE");

        Objects.requireNonNull(callingIntent.getStringExtra("ORIGINAL"));
        String externalPath = callingIntent.getStringExtra("ORIGINAL");

        Objects.requireNonNull(callingIntent.getStringExtra("FUNCTION"));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The default logo is shown first, then the helper is given the stored image and original
        // paths.
        Bitmap defaultImage = BitmapFactory.decodeResource(getResources(), R.mipmap.default_logo);
        imageView = findViewById(R.id.viewImage);
        imageView.setImageBitmap(defaultImage);

        imageHelper.loadImage(imageView, imagePath, externalPath);

        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        Button selectButton = findViewById(R.id.btnSelectPhoto);
        Button cancelButton = findViewById(R.id.btncancelN);
        Button updateButton = findViewById(R.id.btnupdateN);

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnimation);
                showImageSourceDialog();
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnimation);
                // The row is written before finish, so the success toast appears as the screen
                // closes.
                saveImageToDatabase();
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(fadeOutAnimation);
                // Closes without writing, discarding any photo picked on this screen.
                finish();
            }
        });
    }
}
