/*
 * Wraps the user DAO to read, replace and clear users, and exposes paged LiveData lists built from
 * raw SQL. That SQL has an optional name-substring filter and a sort order picked by
 * PlantSortOrder. Users also move to and from a UTF-8 JSON file with Gson. An empty table exports
 * as an empty file, and importing an empty file clears the table. Suspending methods return the
 * COROUTINE_SUSPENDED marker when the DAO suspends, and Unit otherwise.
 */
package app.storage;

import androidx.lifecycle.LiveData;

import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;

import com.google.gson.Gson;

import com.GarbeDor.sowingcalendar.mygarden.PlantSortOrder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import app.alerts.KiposUserDao;
import app.sow.KiposUser;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SimpleSQLiteQuery;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class KiposUserRepository {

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

    private final KiposUserDao kiposUserDao;

    public KiposUserRepository(KiposUserDao kiposUserDao) {
        Intrinsics.checkNotNullParameter(kiposUserDao,"kiposUserDao" );
        this.kiposUserDao = kiposUserDao;
    }

    public final void release() {
        // Nothing to release.
    }

    // Doubles single quotes so the value stays inside its SQL string literal.
    private static String escapeQuotes(String value) {
        // For example, O'Hara becomes O''Hara, so the quote stays inside the LIKE pattern.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Builds a raw SELECT over KIPOS_USER: an optional name filter, then one ORDER BY chosen by
     * filter. For example, NAME with ab gives select KIPOS_USER.* from KIPOS_USER WHERE
     * KIPOS_USER.NAME_K LIKE '%ab%' ORDER BY KIPOS_USER.NAME_K ASC, with its extra spaces kept.
     */
    private final SimpleSQLiteQuery buildUserQuery(PlantSortOrder filter, String partialName) {
        // Start with a basic query

        StringBuilder simpleQuery = new StringBuilder()
             .append("select KIPOS_USER.*")
             .append(" from KIPOS_USER ");

        // An empty partialName adds no WHERE clause, so every user row is returned.
        if(!Intrinsics.areEqual(partialName, ""))
            simpleQuery.append(" WHERE KIPOS_USER.NAME_K  LIKE '%"+escapeQuotes(partialName)+"%'  ");



        // Append the sort order

        switch (filter) {

            // RECENT and DATE sort newest first by id and by fit date; any filter value without a
            // case here adds no ORDER BY clause.
            case RECENT:
                simpleQuery.append(" ORDER BY  KIPOS_USER.ID_K DESC");
                break;

            case DATE:
                simpleQuery.append(" ORDER BY  KIPOS_USER.FIT_DATE_K DESC");
                break;
            case NAME:
                simpleQuery.append(" ORDER BY  KIPOS_USER.NAME_K ASC");
                break;
            case GERMINATION:
                simpleQuery.append(" ORDER BY  KIPOS_USER.FUTURE_INT1_K ASC");
                break;
            case HARVEST:
                simpleQuery.append(" ORDER BY  KIPOS_USER.FUTURE_INT2_K ASC");
                break;

        }

        return new SimpleSQLiteQuery(simpleQuery.toString());

    } //buildUserQuery

    //User CRUD operations

    private final Object insertUsers(List<KiposUser> users, Continuation<? super Unit> continuation) {
        Object insertAll3 = kiposUserDao.replaceData(users, continuation);
        return insertAll3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insertAll3 : Unit.INSTANCE;
    }

    public final Object clearUsers(Continuation<? super Unit> continuation) {
        Object deleteAll = kiposUserDao.deleteAll(continuation);
        return deleteAll == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? deleteAll : Unit.INSTANCE;
    }

    public final LiveData<PagedList<KiposUser>> getUsersLive(PlantSortOrder filter, String partialName) {

        // filter must be non-null because buildUserQuery switches on it; partialName is not
        // checked here.
        Intrinsics.checkNotNullParameter(filter,"filter");

        // The raw query feeds the DAO's paging source, and the LivePagedListBuilder loads it in
        // pages of 30 rows.
        return new LivePagedListBuilder<>(kiposUserDao.getPagingSource(buildUserQuery(filter, partialName)), 30).build();


    }

    public final LiveData<PagedList<KiposUser>> getRecentUsersLive() {

        PlantSortOrder filter=PlantSortOrder.RECENT;
        String partialName="";

        // Same result as getUsersLive(RECENT, ""): every user, newest id first, in pages of 30.
        return new LivePagedListBuilder<>(kiposUserDao.getPagingSource(buildUserQuery(filter, partialName)), 30).build();


    }

    public final List<KiposUser> getUsers() {
        return kiposUserDao.getAll();
    }

    public final Object importFromFile(File file, Continuation<? super Unit> continuation) throws IOException {
        if (!file.exists()) {
            return Unit.INSTANCE;
        }
        if (file.length() > 0) {
            Object fromJson;
            // Reading and parsing both happen inside try-with-resources, so the stream closes even
            // when Gson throws.
            try (FileInputStream input = new FileInputStream(file)) {
                fromJson = new Gson().fromJson(new String(ByteStreamsKt.readBytes(input), Charsets.UTF_8), new UserListImportType().getType());
            }
            // The imported list replaces the stored users through replaceData.
            Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(strWithJsonFormat, listType)");
            // Imported rows replace the stored users.
            Object insertUsers = insertUsers((List) fromJson, (Continuation<? super Unit>) continuation);
            return insertUsers == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? insertUsers : Unit.INSTANCE;
        }
        // An empty file clears all users
        Object clearUsers = clearUsers(continuation);
        return clearUsers == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? clearUsers : Unit.INSTANCE;
    }

    public final Object exportToFile(File file, Continuation<? super File> continuation) throws IOException {
        Gson gson = new Gson();
        Type listType = new UserListExportType().getType();
        // An empty table serializes to [], which becomes an empty file below so that a later
        // import clears the users.
        String allAlertsJson = gson.toJson(getUsers(), listType);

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
