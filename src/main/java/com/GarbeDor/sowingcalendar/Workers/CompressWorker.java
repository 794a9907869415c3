/*
 * Packs nine JSON files, whose paths arrive in the input data, into one ZIP archive that
 * FileLocator resolves under the name SOWING_ZIP_FILE, and then deletes the JSON sources. Its
 * output passes USER_UID through unchanged and adds UPLOAD_ZIP_FILE_PATH. DownloadWorker writes
 * that same key and UnCompressWorker reads it, so the archive path can feed a later step. A
 * missing input path, a null ZIP target or any thrown error ends the work with Result.failure and
 * no output data.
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

public final class CompressWorker extends CoroutineWorker {

    /**
     * Kept so FileLocator can resolve the archive location from the application context.
     */
    private final Context appContext;

    public CompressWorker(
            @NotNull Context context,
            @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context;
    }

    /**
     * Does all its work on the calling thread and returns the Result directly, so the continuation
     * is never used.
     */
    @Override
    public Object doWork(@NotNull Continuation<? super Result> $completion) {
        Data outputData;
        try {
            // USER_UID is not checked here. It is only forwarded to the output.
            String USER_UID = getInputData().getString("USER_UID");
            String alertsJsonPath = getInputData().getString("ALERTS_JSON_FILE_PATH");
            String sowMonthsJsonPath = getInputData().getString("SOWMONTHS_JSON_FILE_PATH");
            String sowMonthssJsonPath = getInputData().getString("SOWMONTHSS_JSON_FILE_PATH");
            String userNotesJsonPath = getInputData().getString("USERNOTES_JSON_FILE_PATH");
            String whereToSowJsonPath = getInputData().getString("WHERETOSOW_JSON_FILE_PATH");
            String vegetablesUserJsonPath = getInputData().getString("VEGETABLES_USER_JSON_FILE_PATH");
            String kiposUserJsonPath = getInputData().getString("KIPOS_USER_JSON_FILE_PATH");
            String kiposUserPhotosJsonPath = getInputData().getString("KIPOS_USER_PHOTOS_JSON_FILE_PATH");
            String preferencesJsonPath = getInputData().getString("PREFERENCES_JSON_FILE_PATH");
            // All nine paths must be present. One missing key fails the whole job before any file
            // is read or written.
            if (alertsJsonPath == null || sowMonthsJsonPath == null || sowMonthssJsonPath == null || userNotesJsonPath == null || whereToSowJsonPath == null
                    || vegetablesUserJsonPath == null || kiposUserJsonPath == null || kiposUserPhotosJsonPath == null || preferencesJsonPath == null) {
                Log.w("CompressWorker", "Null JSONs Uri path during compression");
                Result missingPathsFailure = Result.failure();
                return missingPathsFailure;
            }

            File alertsJsonFile = new File(alertsJsonPath);
            File sowMonthsJsonFile = new File(sowMonthsJsonPath);
            File sowMonthssJsonFile = new File(sowMonthssJsonPath);
            File userNotesJsonFile = new File(userNotesJsonPath);
            File whereToSowJsonFile = new File(whereToSowJsonPath);
            File vegetablesUserJsonFile = new File(vegetablesUserJsonPath);
            File kiposUserJsonFile = new File(kiposUserJsonPath);
            File kiposUserPhotosJsonFile = new File(kiposUserPhotosJsonPath);
            File preferencesJsonFile = new File(preferencesJsonPath);
            // The order of this list is the order in which the files are handed to zipFiles.
            List<File> files = CollectionsKt.listOf(new File[]{alertsJsonFile, sowMonthsJsonFile, sowMonthssJsonFile, userNotesJsonFile, whereToSowJsonFile, vegetablesUserJsonFile,
                    kiposUserJsonFile, kiposUserPhotosJsonFile, preferencesJsonFile});

            // FileLocator may return null, and that is treated as failure before anything is
            // zipped.
            File zipFile = new FileLocator().resolveFile(appContext, "SOWING_ZIP_FILE", ".zip");

            if (zipFile == null) {
                Log.w("CompressWorker", "Null ZIP file during compression");
                Result missingZipFailure = Result.failure();
                return missingZipFailure;
            }

            // Any exception from zipping jumps to the catch below, so the JSON sources are deleted
            // only after zipFiles has returned normally.
            new ZipUtils().zipFiles(files, zipFile);

            Data.Builder dataBuilder = new Data.Builder();
            Pair[] pairs = new Pair[]{TuplesKt.to("USER_UID", USER_UID), TuplesKt.to("UPLOAD_ZIP_FILE_PATH", zipFile.toString())};
            Data.Builder builder = dataBuilder;
            // The bound 2 equals the length of pairs. Adding another pair means raising it.
            for (int i = 0; i < 2; ++i) {
                Pair pair = pairs[i];
                builder.putString((String) pair.getFirst(), (String) pair.getSecond());
            }
            outputData = dataBuilder.build();
            // Sources are removed only once the archive is built and the output data is ready.
            // Files that no longer exist are skipped by the exists check.
            for (File file : files) {
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Throwable e) {
            // Catching Throwable turns every error, runtime exceptions included, into a plain
            // failure with no output.
            Log.w("CompressWorker", String.valueOf(e.getMessage()));
            Result errorFailure = Result.failure();
            return errorFailure;
        }
        Result success = Result.success(outputData);
        return success;
    }

}
