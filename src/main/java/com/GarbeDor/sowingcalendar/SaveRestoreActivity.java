/*
 * Drives a screen for saving, restoring and deleting a backup of the app's data. Each button opens
 * a confirmation dialog, and confirming it hides the buttons, shows a progress panel and asks the
 * SyncWorkViewModel to enqueue background work. Four LiveData lists of WorkInfo are observed, one
 * each for upload, download (restore), metadata check and delete. Their callbacks move the
 * progress bar, store timestamps in SowingPreferences, update the last-saved and last-restored
 * labels, enable or disable the restore and delete buttons, and show coloured snackbars. A
 * metadata check is started as soon as the screen is created, so the restore and delete buttons
 * are enabled only once a stored backup date is reported.
 */
package com.GarbeDor.sowingcalendar;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.work.WorkInfo;

import com.google.android.material.snackbar.Snackbar;

import com.GarbeDor.sowingcalendar.Common.PlantDataHelper;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import settings.ActivityHelper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Holds view references and helpers that are filled in onCreate. The static callbacks below reach
 * them through the activity argument, so each callback needs onCreate to have run first.
 */
public final class SaveRestoreActivity extends androidx.appcompat.app.AppCompatActivity {
    private ActivityHelper defaultPrefs;
    /**
     * Parsed from the date-format preference; only 0, 1 and 2 pick a pattern in onCreate.
     */
    private int dateFormatIndex;
    /**
     * One animation instance, replayed on whichever button or image was tapped.
     */
    private Animation fadeOutAnimation;
    /**
     * Visible when no work is in progress; showProgress and hideProgress always set this and
     * progressLayout to opposite visibilities.
     */
    private LinearLayout buttonsLayout;
    private LinearLayout layoutAll;

    private PlantDataHelper commonDialogs;
    /**
     * Assigned only for dateFormatIndex 0 to 2, and used by showLastSaved and showLastRestored to
     * render epoch-millisecond timestamps.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Persists the last save and last restore times in milliseconds; 0 means "none" and is shown
     * as the underscore placeholder.
     */
    private SowingPreferences syncPrefs;

    private TextView lastRestoredView;
    private TextView lastSavedView;
    private TextView progressTitleView;
    private TextView progressTextView;
    private LinearLayout progressLayout;
    private ImageView syncInfoImage;
    private ProgressBar progressBar;

    private SyncWorkViewModel viewModel;
    private Button uploadButton;
    private Button downloadButton;
    private Button deleteButton;
    /**
     * Sent with the permission request and compared in onRequestPermissionsResult to recognise the
     * reply.
     */
    private final int storagePermissionRequestCode = 101;

    public SaveRestoreActivity() {
    }

    /**
     * Captures this activity so the static handler can reach its views and preferences.
     */
    private final androidx.lifecycle.Observer<List<WorkInfo>> createCheckObserver() {
        SaveRestoreActivity activity = this;
        return list -> onCheckWorkChanged(activity, list);
    }

    /**
     * Handles the metadata check result. A positive CHECK_METADATA value means a backup exists, so
     * it is stored as the last save time and the restore and delete buttons become usable. Failure
     * or cancellation disables them.
     */
    private static final void onCheckWorkChanged(SaveRestoreActivity activity, List list) {
        // No work recorded yet, or the list was cleared, so there is nothing to wait for and the
        // buttons come back.
        if ((list == null || list.isEmpty())) {
            activity.hideProgress();
        } else {
            // Only the first WorkInfo is inspected; the check is treated as a single unit of work.
            WorkInfo workInfo = (WorkInfo) list.get(0);
            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                // getLong returns the 0 default when the key is absent, so a success with no
                // stored backup leaves the buttons as they were.
                long date = workInfo.getOutputData().getLong("CHECK_METADATA", 0L);
                if (date > 0) {
                    activity.syncPrefs.setLastSave(date);
                    activity.showLastSaved();
                    activity.downloadButton.setEnabled(true);
                    activity.downloadButton.setClickable(true);
                    activity.deleteButton.setEnabled(true);
                    activity.deleteButton.setClickable(true);
                }
            }
            if (workInfo.getState() == WorkInfo.State.FAILED || workInfo.getState() == WorkInfo.State.CANCELLED) {
                activity.downloadButton.setEnabled(false);
                activity.downloadButton.setClickable(false);
                activity.deleteButton.setEnabled(false);
                activity.deleteButton.setClickable(false);
            }
            // Finally, when the workInfo is finished, dismiss progress
            if (workInfo.getState().isFinished()) {
                activity.hideProgress();
            }
        }
    }

    private final androidx.lifecycle.Observer<List<WorkInfo>> createDeleteObserver() {
        SaveRestoreActivity activity = this;
        return list -> onDeleteWorkChanged(activity, list);
    }

    /**
     * Handles the delete result. On success both stored timestamps are reset and restore and
     * delete are disabled, because no backup remains to act on.
     */
    private static final void onDeleteWorkChanged(SaveRestoreActivity activity, List list) {
        if ((list == null || list.isEmpty())) {
            activity.hideProgress();
        } else {
            WorkInfo workInfo = (WorkInfo) list.get(0);
            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                // Setting both values to 0 makes the two show methods below fall back to the
                // underscore placeholder.
                activity.syncPrefs.setLastSave(0L);
                activity.syncPrefs.setLastRestore(0L);
                activity.showLastSaved();
                activity.showLastRestored();
                activity.downloadButton.setEnabled(false);
                activity.downloadButton.setClickable(false);
                activity.deleteButton.setEnabled(false);
                activity.deleteButton.setClickable(false);
                Snackbar snackbar = Snackbar.make(activity.layoutAll, activity.getString(R.string.delete_success), Snackbar.LENGTH_LONG);
                snackbar.setTextColor(activity.getResources().getColor(R.color.White));
                snackbar.setBackgroundTint(activity.getResources().getColor(R.color.DarkGreen));
                snackbar.show();
            }
            // On failure the buttons are re-enabled so the user can try again, and a red snackbar
            // reports the error.
            if (workInfo.getState() == WorkInfo.State.FAILED || workInfo.getState() == WorkInfo.State.CANCELLED) {
                activity.hideProgress();
                activity.downloadButton.setEnabled(true);
                activity.downloadButton.setClickable(true);
                activity.deleteButton.setEnabled(true);
                activity.deleteButton.setClickable(true);
                Snackbar snackbar = Snackbar.make(activity.layoutAll, activity.getString(R.string.delete_error), Snackbar.LENGTH_LONG);
                snackbar.setTextColor(activity.getResources().getColor(R.color.White));
                snackbar.setBackgroundTint(activity.getResources().getColor(R.color.red));
                snackbar.show();
            }
            // Finally, when the workInfo is finished, dismiss progress
            if (workInfo.getState().isFinished()) {
                // hideProgress only sets visibilities and progress, so calling it a second time
                // after the failure branch has no further effect.
                activity.hideProgress();
            }
        }
    }

    private final androidx.lifecycle.Observer<List<WorkInfo>> createRestoreObserver() {
        SaveRestoreActivity activity = this;
        return list -> onRestoreWorkChanged(activity, list);
    }

    /**
     * Follows the chained restore steps. Unlike the other handlers, it loops over every WorkInfo
     * in the list and acts on the first one that matches a rule, then stops. The order of the list
     * therefore decides which step's message appears.
     */
    private static final void onRestoreWorkChanged(SaveRestoreActivity activity, List list) {
        if ((list == null || list.isEmpty())) {
            activity.hideProgress();
        } else {
            // Each break ends the scan, so one update changes the UI for at most one step. A list
            // with DownloadWorker running shows 25 percent even if a later entry is also running.
            for (WorkInfo workInfo : (List<WorkInfo>) list) {
                // Change progress message to Downloading when download started
                if (workInfo.getTags().contains("DownloadWorker")
                        && workInfo.getState() == WorkInfo.State.RUNNING) {
                    // Jump progress bar to 25%
                    activity.progressBar.setProgress(25);
                    activity.progressTitleView.setText(activity.getString(R.string.in_progress_download_data));
                    break;
                }
                if (workInfo.getTags().contains("UnCompressWorker")
                        && workInfo.getState() == WorkInfo.State.RUNNING) {
                    // Jump progress bar to 50%
                    activity.progressBar.setProgress(50);
                    activity.progressTitleView.setText(activity.getString(R.string.in_progress_extract_data));
                    break;
                }
                if (workInfo.getTags().contains("RestoreDbWorker")
                        && workInfo.getState() == WorkInfo.State.RUNNING) {
                    // Jump progress bar to 75%
                    activity.progressBar.setProgress(75);
                    activity.progressTitleView.setText(activity.getString(R.string.in_progress_replace_data));
                    break;
                }

                // Finally, when the workInfo is finished, dismiss progress
                if (workInfo.getState() == WorkInfo.State.CANCELLED || workInfo.getState() == WorkInfo.State.FAILED) {
                    activity.hideProgress();
                    Snackbar snackbar = Snackbar.make(activity.layoutAll, activity.getString(R.string.download_error), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(activity.getResources().getColor(R.color.White));
                    snackbar.setBackgroundTint(activity.getResources().getColor(R.color.Red));
                    snackbar.show();
                    break;
                }

                // Finally, when the last step is finished, dismiss progress
                if (workInfo.getState().isFinished()
                        && workInfo.getTags().contains("RestoreDbWorker")) {
                    activity.hideProgress();

                    if (workInfo.getTags().contains("RestoreDbWorker")
                            && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                        // Save last restored date, then show it
                        activity.syncPrefs.setLastRestore(System.currentTimeMillis());
                        activity.showLastRestored();
                        // After a successful restore, storage permission is checked, which can
                        // lead to the request or rationale dialogs.
                        activity.checkStoragePermission();
                    }
                }
            }
        }
    }

    /**
     * Writes the placeholder first so that a reset to 0 clears a previously shown date, then
     * overwrites it when a timestamp exists.
     */
    private final void showLastRestored() {
        lastRestoredView.setText(getString(R.string.underscore));
        long date = syncPrefs.getLastRestore();
        if (date > 0) {
            lastRestoredView.setText(simpleDateFormat.format(date));
        }
    }

    private final void showLastSaved() {
        lastSavedView.setText(getString(R.string.underscore));
        long date = syncPrefs.getLastSave();
        if (date > 0) {
            lastSavedView.setText(simpleDateFormat.format(date));
        }
    }

    /**
     * Sets the bar to 100 and brings back the buttons. It is called from every finish path and
     * from onPause, onStop and onDestroy, so leaving the screen never strands the buttons hidden.
     */
    private final void hideProgress() {
        progressBar.setProgress(100);
        buttonsLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Asks for both storage permissions in one request, with write first;
     * onRequestPermissionsResult looks only at the first result.
     */
    private final void requestStoragePermission() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                storagePermissionRequestCode);
    }

    /**
     * Plays the fade on the info icon and opens the description dialog for the "SYNC" key.
     */
    private static final void onSyncInfoClick(SaveRestoreActivity activity, View view) {
        activity.syncInfoImage.startAnimation(activity.fadeOutAnimation);
        activity.commonDialogs.showDescriptionDialog("SYNC");
    }

    /**
     * Builds a cancellable confirmation dialog titled with the button's own label. Only its
     * positive button starts the upload.
     */
    private static final void onUploadClick(SaveRestoreActivity activity, View view) {
        activity.uploadButton.startAnimation(activity.fadeOutAnimation);
        CharSequence title = activity.uploadButton.getText();
        String message = activity.getString(R.string.please_note_save);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title);
        dialog.setMessage(message).setCancelable(true);
        dialog.setPositiveButton(activity.getString(R.string.continue_), (dialogInterface, i) -> {
            onSaveConfirmed(activity, dialogInterface, i);
        });
        dialog.setNegativeButton(activity.getString(R.string.tellafriend_CANCEL), (dialogInterface, i) -> {
            onSaveCancelled(dialogInterface, i);
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * The panel is shown before the work is enqueued, so the first upload update already finds the
     * progress views visible.
     */
    private static final void onSaveConfirmed(SaveRestoreActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        String title = activity.getString(R.string.save_data);
        String msg = activity.getString(R.string.in_progress);
        activity.showProgress(title, msg);
        activity.viewModel.enqueueSaveUpload();
    }

    private static final void onSaveCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Same confirmation flow as upload, but the positive button leads to onRestoreConfirmed.
     */
    private static final void onDownloadClick(SaveRestoreActivity activity, View view) {
        activity.downloadButton.startAnimation(activity.fadeOutAnimation);
        CharSequence title = activity.downloadButton.getText();
        String message = activity.getString(R.string.please_note_restore);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title);
        dialog.setMessage(message).setCancelable(true);
        dialog.setPositiveButton(activity.getString(R.string.continue_), (dialogInterface, i) -> {
            onRestoreConfirmed(activity, dialogInterface, i);
        });
        dialog.setNegativeButton(activity.getString(R.string.tellafriend_CANCEL), (dialogInterface, i) -> {
            onRestoreCancelled(dialogInterface, i);
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Enqueues the download chain whose steps onRestoreWorkChanged tracks by tag.
     */
    private static final void onRestoreConfirmed(SaveRestoreActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        String title = activity.getString(R.string.restore_data);
        String msg = activity.getString(R.string.in_progress);
        activity.showProgress(title, msg);
        activity.viewModel.enqueueDownload();
    }

    private static final void onRestoreCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Same confirmation flow again, with the delete warning text.
     */
    private static final void onDeleteClick(SaveRestoreActivity activity, View view) {
        activity.deleteButton.startAnimation(activity.fadeOutAnimation);
        CharSequence title = activity.deleteButton.getText();
        String message = activity.getString(R.string.please_note_delete);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title);
        dialog.setMessage(message).setCancelable(true);
        dialog.setPositiveButton(activity.getString(R.string.continue_), (dialogInterface, i) -> {
            onDeleteConfirmed(activity, dialogInterface, i);
        });
        dialog.setNegativeButton(activity.getString(R.string.tellafriend_CANCEL), (dialogInterface, i) -> {
            onDeleteCancelled(dialogInterface, i);
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Enqueues metadata deletion; onDeleteWorkChanged resets the stored dates when it succeeds.
     */
    private static final void onDeleteConfirmed(SaveRestoreActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        String title = activity.getString(R.string.delete_data);
        String msg = activity.getString(R.string.in_progress);
        activity.showProgress(title, msg);
        activity.viewModel.enqueueDeleteMetadata();
    }

    private static final void onDeleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Opens this app's system details page by building a "package" URI from the current package
     * name.
     */
    private final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }

    /**
     * Compares each check result with 0, which is PackageManager.PERMISSION_GRANTED; if either
     * permission is missing, a prompt follows.
     */
    private final void checkStoragePermission() {
        int write_permission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_permission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if ((write_permission != 0) || (read_permission != 0)) {
            // We don't have permission so prompt the user
            if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) && !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStoragePermission();
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage("Permission to access storage is strongly recommended for reading and displaying images.").setTitle("Permission recommended");
                SaveRestoreActivity activity = this;

                builder.setPositiveButton("OK", (dialog, which) -> {
                    onRationaleOk(activity, dialog, which);
                });
                builder.setNegativeButton("Cancel", (dialog, which) -> {
                    onRationaleCancel(dialog, which);
                });
                Dialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    /**
     * The rationale dialog's OK leads straight to the system permission request.
     */
    private static final void onRationaleOk(SaveRestoreActivity activity, DialogInterface dialog, int which) {
        activity.requestStoragePermission();
    }

    private static final void onRationaleCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Leaves the bar's value alone, so it still shows 100 from the last hideProgress until an
     * observer sets a step value.
     */
    private final void showProgress(String title, String msg) {
        progressTitleView.setText(title);
        progressTextView.setText(msg);
        buttonsLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shown when the first permission result is not granted; its positive button closes the dialog
     * and opens the app's settings page.
     */
    private final void showPermissionDeniedDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Need Permission");
        builder.setMessage("Permission to access storage is strongly recommended for reading and displaying images. You can grant it in app settings.");
        SaveRestoreActivity activity = this;

        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            onSettingsClick(activity, dialog, which);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            onSettingsCancel(dialog, which);
        });
        builder.show();
    }

    private static final void onSettingsClick(SaveRestoreActivity activity, DialogInterface dialog, int which) {
        dialog.cancel();
        activity.openAppSettings();
    }

    private static final void onSettingsCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private final androidx.lifecycle.Observer<List<WorkInfo>> createUploadObserver() {
        SaveRestoreActivity activity = this;
        return list -> onUploadWorkChanged(activity, list);
    }

    /**
     * Maps the upload WorkInfo state to progress: BLOCKED shows 25, ENQUEUED 50 and RUNNING 75. On
     * success a positive UPLOADED_METADATA value becomes the last save time and enables restore
     * and delete.
     */
    private static final void onUploadWorkChanged(SaveRestoreActivity activity, List list) {
        if ((list == null || list.isEmpty())) {
            activity.hideProgress();
        } else {
            // Only the first entry is read, as in the check handler.
            WorkInfo workInfo = (WorkInfo) list.get(0);

            if (workInfo.getState() == WorkInfo.State.BLOCKED) {
                // Change progress text
                activity.progressBar.setProgress(25);
                activity.progressTitleView.setText(activity.getString(R.string.in_progress_preparing_data));
            }

            if (workInfo.getState() == WorkInfo.State.ENQUEUED) {
                // Change progress text
                activity.progressBar.setProgress(50);
                activity.progressTitleView.setText(activity.getString(R.string.in_progress_preparing_file));
            }

            if (workInfo.getState() == WorkInfo.State.RUNNING) {
                // Change progress text
                activity.progressBar.setProgress(75);
                activity.progressTitleView.setText(activity.getString(R.string.in_progress_uploading_file));
            }
            // Finally, when the workInfo is complete, we save successs date
            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                // A success without this key yields 0, so nothing is stored and no success
                // snackbar appears, but the panel still closes below.
                long saveDate =
                        workInfo.getOutputData().getLong("UPLOADED_METADATA", 0L);
                // Save successful backup date
                if (saveDate > 0) {
                    activity.syncPrefs.setLastSave(saveDate);
                    activity.showLastSaved();
                    Snackbar snackbar = Snackbar.make(activity.layoutAll, activity.getString(R.string.upload_success), Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(activity.getResources().getColor(R.color.White));
                    snackbar.setBackgroundTint(activity.getResources().getColor(R.color.DarkGreen));
                    snackbar.show();

                    activity.downloadButton.setEnabled(true);
                    activity.downloadButton.setClickable(true);
                    activity.deleteButton.setEnabled(true);
                    activity.deleteButton.setClickable(true);
                }

            }
            // Finally, when the workInfo is complete, dismiss progress
            if (workInfo.getState() == WorkInfo.State.CANCELLED || workInfo.getState() == WorkInfo.State.FAILED) {
                activity.hideProgress();
                Snackbar snackbar = Snackbar.make(activity.layoutAll, activity.getString(R.string.upload_error), Snackbar.LENGTH_LONG);
                snackbar.setTextColor(activity.getResources().getColor(R.color.White));
                snackbar.setBackgroundTint(activity.getResources().getColor(R.color.Red));
                snackbar.show();
            }

            // Finally, when the workInfo is finished, dismiss progress
            if (workInfo.getState().isFinished()) {
                activity.hideProgress();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_restore);
        // Set up toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        commonDialogs = new PlantDataHelper(this);
        defaultPrefs = new ActivityHelper(this);
        syncPrefs = new SowingPreferences(this);
        String sDatePreference = defaultPrefs.getDateFormat();
        // parseInt throws NumberFormatException if the stored preference is not an integer string.
        dateFormatIndex = Integer.parseInt(sDatePreference);
        sDatePreference = defaultPrefs.getDateFormat();
        dateFormatIndex = Integer.parseInt(sDatePreference);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        // getStringExtra returns null when the intent carries no USER_UID, and that value is
        // passed to the view model as is.
        String userUid = getIntent().getStringExtra("USER_UID");
        lastSavedView = findViewById(R.id.lastSaved);
        lastRestoredView = findViewById(R.id.lastRestored);
        buttonsLayout = findViewById(R.id.buttons_layout);
        layoutAll = findViewById(R.id.LayoutAll);

        progressBar = findViewById(R.id.progressBar);
        progressLayout = findViewById(R.id.llProgressBar);
        progressTitleView = findViewById(R.id.pbTitleText);
        progressTextView = findViewById(R.id.pbText);
        syncInfoImage = findViewById(R.id.syncInfo);

        // The index picks a pattern; for example, "1" parses to 1 and selects the month-first
        // pattern with the US locale.
        switch (dateFormatIndex) {
            case 0:
                simpleDateFormat = new SimpleDateFormat("d MMM y, h:mm a", Locale.UK);
                break;
            case 1:
                simpleDateFormat = new SimpleDateFormat("MMM d y, h:mm a", Locale.US);
                break;
            case 2:
                simpleDateFormat = new SimpleDateFormat("y MMM d, h:mm a", Locale.UK);
                break;
            default:
        }
        // ViewModelProvider returns the same view model for this activity across configuration
        // changes, so enqueued work and its LiveData outlive a rotation.
        SyncWorkViewModel viewModel = new androidx.lifecycle.ViewModelProvider(this).get(SyncWorkViewModel.class);
        this.viewModel = viewModel;
        this.viewModel.setUserUid(userUid);
        // The observers use downloadButton and deleteButton, which are assigned later in this
        // method. This works because LiveData dispatches only once the owner is started, after
        // onCreate returns.
        this.viewModel.getUploadMetadataInfo().observe(this, createUploadObserver());
        this.viewModel.getDownloadInfo().observe(this, createRestoreObserver());
        this.viewModel.getCheckMetadataInfo().observe(this, createCheckObserver());
        this.viewModel.getDeleteInfo().observe(this, createDeleteObserver());

        // The check's observer hides the panel when the work finishes, or at once if the list is
        // empty.
        String title = getString(R.string.check_saved_data);
        String msg = getString(R.string.in_progress);
        showProgress(title, msg);
        this.viewModel.enqueueCheckMetadata();

        // Shows whatever dates are already stored while the check runs.
        showLastRestored();
        showLastSaved();
        SaveRestoreActivity activity = this;

        // All the click lambdas pass the captured activity to static handlers that reach its
        // fields.
        syncInfoImage.setOnClickListener(view -> {
            onSyncInfoClick(activity, view);
        });

        uploadButton = findViewById(R.id.btn_upload);
        uploadButton.setOnClickListener(view -> {
            onUploadClick(activity, view);
        });

        downloadButton = findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(view -> {
            onDownloadClick(activity, view);
        });

        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(view -> {
            onDeleteClick(activity, view);
        });
    }

    @Override
    protected void onDestroy() {
        // hideProgress resets the panel, although the enqueued work itself is not cancelled here.
        super.onDestroy();
        hideProgress();
    }

    @Override
    protected void onPause() {
        // Pausing restores the buttons, so a return to the screen shows them until an observer
        // reopens the progress panel.
        super.onPause();
        hideProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == storagePermissionRequestCode) {
            // An empty result array means the request was interrupted, and it is treated the same
            // as a denial of the first, write, permission.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDeniedDialog();
            }
        }
    }

    @Override
    protected void onStop() {
        // Same reset as in onPause, applied again when the activity stops.
        super.onStop();
        hideProgress();
    }
}
