/*
 * Unpacks the archive whose path arrives under UPLOAD_ZIP_FILE_PATH into nine JSON files located
 * through FileLocator, and then deletes the archive. Its output lists the nine file paths under
 * the same keys CompressWorker reads, so the files can be packed again or used by later steps. A
 * missing archive path, any target file that cannot be resolved or any thrown error ends the work
 * with Result.failure and no data.
 */
package com.GarbeDor.sowingcalendar.Workers;

import android.content.Context;
import android.util.Log;

import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import org.jetbrains.annotations.NotNull;

import app.text.FileLocator;
import app.text.ZipUtils;

import java.io.File;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class UnCompressWorker extends CoroutineWorker {

    /**
     * Used to resolve each JSON target through FileLocator.
     */
    private final Context context;

    public UnCompressWorker(
            @NotNull Context context,
            @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Does all its work on the calling thread and returns the Result directly, so the continuation
     * is never used.
     */
    @Override
    public Object doWork(@NotNull Continuation<? super Result> $completion) {
        Data outputData;
        try {
            String intputZipfilePath = getInputData().getString("UPLOAD_ZIP_FILE_PATH");
            // Without an archive path nothing can be extracted, so the job fails before any target
            // file is resolved.
            if (intputZipfilePath == null) {
                Log.w("UnCompressWorker", "Null ZIP file uri path");
                Result missingPathFailure = Result.failure();
                return missingPathFailure;
            }
            File zipFile = new File(intputZipfilePath);
            // Each base name here matches an entry name in zipEntryNames below with .json
            // appended.
            File alertsJsonFile = new FileLocator().resolveFile(context, "ALERTS", ".json");
            File sowMonthsJsonFile = new FileLocator().resolveFile(context, "SOWMONTHS", ".json");
            File sowMonthssJsonFile = new FileLocator().resolveFile(context, "SOWMONTHSS", ".json");
            File userNotesJsonFile = new FileLocator().resolveFile(context, "USERNOTES", ".json");
            File whereToSowJsonFile = new FileLocator().resolveFile(context, "WHERETOSOW", ".json");
            File vegetablesUserJsonFile = new FileLocator().resolveFile(context, "VEGETABLES_USER", ".json");
            File kiposUsersJsonFile = new FileLocator().resolveFile(context, "KIPOS_USER", ".json");
            File kiposUserPhotosJsonFile = new FileLocator().resolveFile(context, "KIPOS_USER_PHOTOS", ".json");
            File preferencesJsonFile = new FileLocator().resolveFile(context, "PREFERENCES", ".json");

            // If any of the nine targets cannot be resolved, extraction is skipped entirely rather
            // than done in part.
            if (alertsJsonFile == null || sowMonthsJsonFile == null || sowMonthssJsonFile == null || userNotesJsonFile == null
                    || whereToSowJsonFile == null || vegetablesUserJsonFile == null || kiposUsersJsonFile == null
                    || kiposUserPhotosJsonFile == null || preferencesJsonFile == null) {
                Log.w("UnCompressWorker", "Null JSONs files during creation");
                Result missingFilesFailure = Result.failure();
                return missingFilesFailure;
            }

            // Target files and entry names are listed in the same order, so the n-th entry name
            // lines up with the n-th file. Keep both lists in step when adding or reordering
            // entries. Rebuilding each target from its URI gives it an absolute path.
            List files = CollectionsKt.listOf(new File[]{new File(alertsJsonFile.toURI()), new File(sowMonthsJsonFile.toURI()), new File(sowMonthssJsonFile.toURI()), new File(userNotesJsonFile.toURI()), new File(whereToSowJsonFile.toURI()), new File(vegetablesUserJsonFile.toURI()), new File(kiposUsersJsonFile.toURI()), new File(kiposUserPhotosJsonFile.toURI()), new File(preferencesJsonFile.toURI())});
            List zipEntryNames = CollectionsKt.listOf(new String[]{"ALERTS.json", "SOWMONTHS.json", "SOWMONTHSS.json", "USERNOTES.json", "WHERETOSOW.json", "VEGETABLES_USER.json", "KIPOS_USER.json", "KIPOS_USER_PHOTOS.json", "PREFERENCES.json"});
            // An exception thrown during extraction jumps to the catch, which skips the output and
            // the archive deletion below.
            new ZipUtils().extractZipEntries(files, zipEntryNames,zipFile);

            Data.Builder dataBuilder = new Data.Builder();
            Pair[] pairs = new Pair[]{TuplesKt.to("ALERTS_JSON_FILE_PATH", alertsJsonFile.toString()), TuplesKt.to("SOWMONTHS_JSON_FILE_PATH", sowMonthsJsonFile.toString()), TuplesKt.to("SOWMONTHSS_JSON_FILE_PATH", sowMonthssJsonFile.toString()), TuplesKt.to("USERNOTES_JSON_FILE_PATH", userNotesJsonFile.toString()), TuplesKt.to("WHERETOSOW_JSON_FILE_PATH", whereToSowJsonFile.toString()), TuplesKt.to("VEGETABLES_USER_JSON_FILE_PATH", vegetablesUserJsonFile.toString()), TuplesKt.to("KIPOS_USER_JSON_FILE_PATH", kiposUsersJsonFile.toString()), TuplesKt.to("KIPOS_USER_PHOTOS_JSON_FILE_PATH", kiposUserPhotosJsonFile.toString()), TuplesKt.to("PREFERENCES_JSON_FILE_PATH", preferencesJsonFile.toString())};
            Data.Builder builder = dataBuilder;
            // The bound 9 equals the length of pairs, one entry per JSON file.
            for (int i = 0; i < 9; ++i) {
                Pair pair = pairs[i];
                builder.putString((String) pair.getFirst(), (String) pair.getSecond());
            }
            outputData = dataBuilder.build();
            // The archive is removed only after extraction and output building succeed. This is
            // the same path as zipFile.
            File zip = new File(intputZipfilePath);
            zip.delete();
        } catch (Throwable e) {
            // Every Throwable becomes a plain failure with no output data.
            Log.e("UnCompressWorker", String.valueOf(e.getMessage()));
            Result errorFailure = Result.failure();
            return errorFailure;
        }
        Result success = Result.success(outputData);
        return success;
    }
}
