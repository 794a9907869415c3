/*
 * Wraps the user-photo DAO to read, replace and clear stored photos, and moves photos to and from
 * a UTF-8 JSON file with Gson. Each suspending method returns the COROUTINE_SUSPENDED marker when
 * the DAO suspends, and Unit otherwise. An empty photo list is exported as an empty file, and
 * importing an empty file clears all photos, so the two directions match.
 */
package app.storage;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import app.alerts.KiposUserPhotosDao;
import app.sow.KiposUserPhoto;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class KiposUserPhotosRepository {

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * The companion holds no state; its marker constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);

    private final KiposUserPhotosDao kiposUserPhotosDao;

    public KiposUserPhotosRepository(KiposUserPhotosDao kiposUserPhotosDao) {
        Intrinsics.checkNotNullParameter(kiposUserPhotosDao,"kiposUserPhotosDao" );
        this.kiposUserPhotosDao = kiposUserPhotosDao;
    }

    public final void release() {
        // Nothing to release.
    }
    //Photo CRUD operations

    private final Object insertPhotos(List<KiposUserPhoto> photos, Continuation<? super Unit> continuation) {
        // A DAO suspension is passed up unchanged so the caller suspends; any other result becomes
        // Unit.
        Object insertAll4 = kiposUserPhotosDao.replaceData(photos, continuation);
        return insertAll4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insertAll4 : Unit.INSTANCE;
    }

    public final Object clearPhotos(Continuation<? super Unit> continuation) {
        Object deleteAll = kiposUserPhotosDao.deleteAll(continuation);
        return deleteAll == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? deleteAll : Unit.INSTANCE;
    }

    public final List<KiposUserPhoto> getPhotos() {
        return kiposUserPhotosDao.getAll();
    }
    //Photo Import/Export


    public final Object importFromFile(File file, Continuation<? super Unit> continuation) throws IOException {
        // A missing file leaves the stored photos untouched.
        if (!file.exists()) {
            return Unit.INSTANCE;
        }
        // Only a file with at least one byte is parsed; a zero-length file falls through to
        // clearing the photos.
        if (file.length() > 0) {
            // FilesKt.readBytes reads the whole file in one call and decodes it as UTF-8 before
            // Gson parses it with the photo list type.
            Object fromJson = new Gson().fromJson(new String(FilesKt.readBytes(file), Charsets.UTF_8), new PhotoListImportType().getType());
            Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(strWithJsonFormat, listType)");
            // Imported rows replace the stored photos.
            Object insertPhotos = insertPhotos((List) fromJson, (Continuation<? super Unit>) continuation);
            return insertPhotos == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insertPhotos : Unit.INSTANCE;
        }
        // An empty file clears all photos
        Object clearPhotos = clearPhotos(continuation);
        return clearPhotos == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? clearPhotos : Unit.INSTANCE;
    }

    public final Object exportToFile(File file, Continuation<? super File> continuation) throws IOException {
        Gson gson = new Gson();
        Type listType = new PhotoListExportType().getType();
        // An empty table serializes to [], which becomes an empty file so that import reads it
        // back as clear.
        String allAlertsJson = gson.toJson(getPhotos(), listType);

        // An empty list is written as an empty file
        if (Intrinsics.areEqual(allAlertsJson, "[]")) {
            allAlertsJson = "";
        }
        // With a null file nothing is written and null is returned; otherwise the file is
        // overwritten and returned.
        if (file != null) {
            Intrinsics.checkNotNullExpressionValue(allAlertsJson, "jsonString");
            FilesKt.writeText(file, allAlertsJson, Charsets.UTF_8);
        }
        return file;
    }

}
