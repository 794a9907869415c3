/*
 * Removes compressed photos from the cache folder "images" when no own plant and no photo-diary
 * entry points at them. It lists the files first, gathers every stored path from both databases as
 * an absolute path, then deletes each regular file whose path is not in that set.
 */
package com.GarbeDor.sowingcalendar.Common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.db.SowingCu3DbHelper;
import app.db.SowingCu4DbHelper;

/**
 * Deletes the compressed photos (ImageCompressor's cache folder "images") that no own plant
 * (VEGETABLES_USER.image) and no photo-diary entry (KIPOS_USER_PHOTOS.CACHE_IMAGE_KP) uses any
 * more.
 */
public class UnusedImageCleaner {

    private final Context context;

    public UnusedImageCleaner(Context context) {
        this.context = context;
    }

    public void cleanUnusedImages() {
        File[] files = new File(context.getCacheDir(), "images").listFiles();
        // A missing folder (listFiles gives null) or an empty one ends the run before any database
        // is opened.
        if (files == null || files.length == 0) {
            return;
        }
        Set<String> usedPaths = new HashSet<>();
        SowingCu3DbHelper plantsHelper = new SowingCu3DbHelper(context);
        SowingCu4DbHelper gardenHelper = new SowingCu4DbHelper(context);
        try {
            collectPaths(plantsHelper.getReadableDatabase(), "SELECT image FROM VEGETABLES_USER", usedPaths);
            collectPaths(gardenHelper.getReadableDatabase(), "SELECT CACHE_IMAGE_KP FROM KIPOS_USER_PHOTOS", usedPaths);
        } catch (SQLiteException e) {
            // Without the full list of photos in use nothing is deleted.
            return;
        } finally {
            // This also runs on the early return from the catch, so both helpers are closed either
            // way.
            plantsHelper.close();
            gardenHelper.close();
        }
        // Example: with a.jpg and b.jpg in the folder and only a.jpg stored in a row, b.jpg is
        // deleted; subfolders are kept.
        for (File file : files) {
            if (file.isFile() && !usedPaths.contains(file.getAbsolutePath())) {
                file.delete();
            }
        }
    }

    private static void collectPaths(SQLiteDatabase db, String query, Set<String> paths) {
        Cursor cursor = db.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && !path.trim().isEmpty()) {
                    // The path is made absolute so it matches getAbsolutePath of the listed files.
                    paths.add(new File(path).getAbsolutePath());
                }
            }
        } finally {
            cursor.close();
        }
    }
}
