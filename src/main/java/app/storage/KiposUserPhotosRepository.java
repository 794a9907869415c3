package app.storage;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import app.alerts.KiposUserPhotosDao;
import app.sow.KiposUserPhoto;

import re.t_2;

import ve.d_2;

/**
 * Imports and exports photos as a JSON list, and an empty file stands for an empty list in both
 * directions.
 */
public final class KiposUserPhotosRepository {

    public static final class Companion {
        private Companion() {
        }

        public Companion(ef.g_2 marker) {
            this();
        }

    }

    public static final Companion Companion = new Companion(null);

    private final KiposUserPhotosDao kiposUserPhotosDao;

    public KiposUserPhotosRepository(KiposUserPhotosDao kiposUserPhotosDao) {
        ef.l_2.e(kiposUserPhotosDao,"kiposUserPhotosDao" );
        this.kiposUserPhotosDao = kiposUserPhotosDao;
    }

    public final void release() {
        // Nothing to release.
    }
    //Photo CRUD operations

    private final Object insertPhotos(List<KiposUserPhoto> photos, d_2<? super t_2> continuation) {
        Object insertAll4 = kiposUserPhotosDao.insertAll4(photos, continuation);
        // A suspension marker from the DAO is passed up unchanged; otherwise Unit is returned.
        return insertAll4 == we.b_2.c() ? insertAll4 : t_2.a;
    }

    public final Object clearPhotos(d_2<? super t_2> continuation) {
        Object deleteAll = kiposUserPhotosDao.deleteAll(continuation);
        return deleteAll == we.b_2.c() ? deleteAll : t_2.a;
    }

    public final List<KiposUserPhoto> getPhotos() {
        return kiposUserPhotosDao.getAll();
    }
    //Photo Import/Export


    public final Object importFromFile(File file, d_2<? super t_2> continuation) throws IOException {
        // A missing file is a no-op and leaves stored photos untouched.
        if (!file.exists()) {
            return t_2.a;
        }
        if (file.length() > 0) {
            // The whole file is read into memory and parsed as a list of KiposUserPhoto.
            Object fromJson = new Gson().fromJson(new String(bf.a_2.c(new FileInputStream(file)), mf.d_2.a), new PhotoListImportType().e());
            ef.l_2.d(fromJson, "gson.fromJson(strWithJsonFormat, listType)");
            // Imported rows are added without first clearing existing photos.
            Object insertPhotos = insertPhotos((List) fromJson, (d_2<? super t_2>) continuation);
            return insertPhotos == we.b_2.c() ? insertPhotos : t_2.a;
        }
        // An empty file clears all photos
        Object clearPhotos = clearPhotos(continuation);
        return clearPhotos == we.b_2.c() ? clearPhotos : t_2.a;
    }

    public final Object exportToFile(File file, d_2<? super File> continuation) throws IOException {
        Gson gson = new Gson();
        Type listType = new PhotoListExportType().e();
        String allAlertsJson = gson.toJson(getPhotos(), listType);

        // An empty list is written as an empty file
        if (ef.l_2.a(allAlertsJson, "[]")) {
            allAlertsJson = "";
        }
        // With a null file nothing is written and null is returned.
        if (file != null) {
            ef.l_2.d(allAlertsJson, "jsonString");
            bf.c_2.c(file, allAlertsJson, null, 2, null);
        }
        return file;
    }

}
