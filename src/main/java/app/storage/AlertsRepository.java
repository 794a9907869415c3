/*
 * Wraps the alerts DAO to read, replace and clear stored alerts, and moves alerts to and from a
 * UTF-8 JSON file with Gson. Suspending DAO calls are passed straight through: each suspending
 * method returns the COROUTINE_SUSPENDED marker when the DAO suspends, and Unit otherwise. Export
 * and import mirror each other, so an empty alert list round-trips as an empty file.
 */
package app.storage;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import app.alerts.AlertsDao;
import app.sow.Alert;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class AlertsRepository {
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

    private final AlertsDao alertsDao;

    public AlertsRepository(AlertsDao alerts_Dao) {
        Intrinsics.checkNotNullParameter(alerts_Dao,"alerts_Dao" );
        this.alertsDao = alerts_Dao;
    }

    public final void release() {
        // Nothing to release.
    }
    //Alert CRUD operations

    private final Object insertAlerts(List<Alert> alerts, Continuation<? super Unit> continuation) {
        // The marker check lets the caller suspend on the DAO's work; any other return value is
        // reported as Unit.
        Object insertAll2 = alertsDao.replaceData(alerts, continuation);
        return insertAll2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insertAll2 : Unit.INSTANCE;
    }

    public final Object clearAlerts(Continuation<? super Unit> continuation) {
        Object deleteAll = alertsDao.deleteAll(continuation);
        return deleteAll == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? deleteAll : Unit.INSTANCE;
    }

    public final List<Alert> getAlerts() {
        return alertsDao.getAll();
    }
    //Alert Import/Export


    public final Object importFromFile(File file, Continuation<? super Unit> continuation) throws IOException {
        // A missing file leaves the stored alerts untouched and completes at once.
        if (!file.exists()) {
            return Unit.INSTANCE;
        }
        // A non-empty file is read whole into one string and parsed as a list of alerts that
        // replaces the stored ones.
        if (file.length() > 0) {
            String strWithJsonFormat;
            // try-with-resources closes the stream even when reading throws; the IOException then
            // propagates to the caller.
            try (FileInputStream inputStream = new FileInputStream(file)) {
                strWithJsonFormat = new String(ByteStreamsKt.readBytes(inputStream), Charsets.UTF_8);
            }
            // AlertListImportType supplies the full generic list type, which a plain List.class
            // would lose.
            Object fromJson = new Gson().fromJson(strWithJsonFormat, new AlertListImportType().getType());
            Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(strWithJsonFormat, listType)");
            // Imported rows replace the stored alerts.
            Object insertAlerts = insertAlerts((List) fromJson, (Continuation<? super Unit>) continuation);
            return insertAlerts == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insertAlerts : Unit.INSTANCE;
        }
        // An empty file clears all alerts
        Object clearAlerts = clearAlerts(continuation);
        return clearAlerts == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? clearAlerts : Unit.INSTANCE;
    }

    public final Object exportToFile(File file, Continuation<? super File> continuation) throws IOException {
        Gson gson = new Gson();
        Type listType = new AlertListExportType().getType();
        // Every stored alert is serialized; an empty table gives the text [], which is turned into
        // an empty file below so that a later import clears the alerts.
        String allAlertsJson = gson.toJson(getAlerts(), listType);
        // An empty list is written as an empty file
        if (Intrinsics.areEqual(allAlertsJson, "[]")) {
            allAlertsJson = "";
        }
        // With a null file nothing is written and null is returned; otherwise the file is
        // overwritten in UTF-8 and returned.
        if (file != null) {
            Intrinsics.checkNotNullExpressionValue(allAlertsJson, "jsonString");
            FilesKt.writeText(file, allAlertsJson, Charsets.UTF_8);
        }
        return file;
    }

}
