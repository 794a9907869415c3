package app.storage;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import app.alerts.AlertsDao;
import app.sow.Alert;

import re.t_2;

import ve.d_2;

/**
 * Imports and exports alerts as a JSON list, and an empty file stands for an empty list in both
 * directions.
 */
public final class AlertsRepository {
    public static final class Companion {
        private Companion() {
        }

        public Companion(ef.g_2 marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    private final AlertsDao alertsDao;

    public AlertsRepository(AlertsDao alerts_Dao) {
        ef.l_2.e(alerts_Dao,"alerts_Dao" );
        this.alertsDao = alerts_Dao;
    }

    public final void release() {
        // Nothing to release.
    }
    //Alert CRUD operations

    private final Object insertAlerts(List<Alert> alerts, d_2<? super t_2> continuation) {
        Object insertAll2 = alertsDao.insertAll2(alerts, continuation);
        // A suspension marker from the DAO is passed up unchanged; otherwise Unit is returned.
        return insertAll2 == we.b_2.c() ? insertAll2 : t_2.a;
    }

    public final Object clearAlerts(d_2<? super t_2> continuation) {
        Object deleteAll = alertsDao.deleteAll(continuation);
        return deleteAll == we.b_2.c() ? deleteAll : t_2.a;
    }

    public final List<Alert> getAlerts() {
        return alertsDao.getAll();
    }
    //Alert Import/Export


    public final Object importFromFile(File file, d_2<? super t_2> continuation) throws IOException {
        // A missing file is a no-op and leaves stored alerts untouched.
        if (!file.exists()) {
            return t_2.a;
        }
        if (file.length() > 0) {
            // The whole file is read into memory and parsed as a list of Alert.
            Object fromJson = new Gson().fromJson(new String(bf.a_2.c(new FileInputStream(file)), mf.d_2.a), new AlertListImportType().e());
            ef.l_2.d(fromJson, "gson.fromJson(strWithJsonFormat, listType)");
            // Imported rows are inserted without first clearing existing alerts.
            Object insertAlerts = insertAlerts((List) fromJson, (d_2<? super t_2>) continuation);
            return insertAlerts == we.b_2.c() ? insertAlerts : t_2.a;
        }
        // An empty file clears all alerts
        Object clearAlerts = clearAlerts(continuation);
        return clearAlerts == we.b_2.c() ? clearAlerts : t_2.a;
    }

    public final Object exportToFile(File file, d_2<? super File> continuation) throws IOException {
        Gson gson = new Gson();
        Type listType = new AlertListExportType().e();
        String allAlertsJson = gson.toJson(getAlerts(), listType);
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
