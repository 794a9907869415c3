package app.storage;

import androidx.lifecycle.LiveData;

import b1.v_2;

import com.google.gson.Gson;

import com.GarbeDor.sowingcalendar.mygarden.PlantSortOrder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import alerts.KiposUserDao;
import app.sow.KiposUser;

import re.t_2;

import ve.d_2;

public final class KiposUserRepository {

    public static final class Companion {
        private Companion() {
        }

        public Companion(ef.g_2 marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    private final KiposUserDao kiposUserDao;

    public KiposUserRepository(KiposUserDao kiposUserDao) {
        ef.l_2.e(kiposUserDao,"kiposUserDao" );
        this.kiposUserDao = kiposUserDao;
    }

    public final void release() {
        // Nothing to release.
    }

    // Doubles single quotes so the value stays inside its SQL string literal.
    private static String escapeQuotes(String value) {
        // String.valueOf turns a null value into the text "null". For example, O'Neil becomes
        // O''Neil.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Builds raw SQL over KIPOS_USER with an optional name filter and the sort order chosen by
     * filter.
     */
    private final h1.a_2 buildUserQuery(PlantSortOrder filter, String partialName) {
        // Start with a basic query

        StringBuilder simpleQuery = new StringBuilder()
             .append("select KIPOS_USER.*")
             .append(" from KIPOS_USER ");

        // An empty partialName skips the WHERE clause and lists every user. Otherwise NAME_K must
        // contain it anywhere.
        if(!ef.l_2.a(partialName, ""))
            simpleQuery.append(" WHERE KIPOS_USER.NAME_K  LIKE '%"+escapeQuotes(partialName)+"%'  ");



        // Append the sort order

        switch (filter) {

            // RECENT uses descending ID_K, so the most recently inserted ids come first.
            case RECENT:
                simpleQuery.append(" ORDER BY  KIPOS_USER.ID_K DESC");
                break;

            case DATE:
                simpleQuery.append(" ORDER BY  KIPOS_USER.FIT_DATE_K DESC");
                break;
            // NAME sorts on FUTURE_TXT1_K, not on NAME_K, which the filter matches.
            case NAME:
                simpleQuery.append(" ORDER BY  KIPOS_USER.FUTURE_TXT1_K ASC");
                break;
            case GERMINATION:
                simpleQuery.append(" ORDER BY  KIPOS_USER.FUTURE_INT1_K ASC");
                break;
            case HARVEST:
                simpleQuery.append(" ORDER BY  KIPOS_USER.FUTURE_INT2_K ASC");
                break;

        }

        // A sort order with no case here leaves the query unordered.
        return new h1.a_2(simpleQuery.toString());

    } //buildUserQuery

    //User CRUD operations

    private final Object insertUsers(List<KiposUser> users, d_2<? super t_2> continuation) {
        Object insertAll3 = kiposUserDao.insertAll3(users, continuation);
        return insertAll3 == we.b_2.c() ? insertAll3 : t_2.a;
    }

    public final Object clearUsers(d_2<? super t_2> continuation) {
        Object deleteAll = kiposUserDao.deleteAll(continuation);
        return deleteAll == we.b_2.c() ? deleteAll : t_2.a;
    }

    public final LiveData<v_2<KiposUser>> getUsersLive(PlantSortOrder filter, String partialName) {

        ef.l_2.e(filter,"filter");

        // The paged list is rebuilt from a new query each call, so each filter or name change
        // needs a fresh call.
        return b1.m_2.b(kiposUserDao.getPagingSource(buildUserQuery(filter, partialName)), 30, null, null, null, 14, null);


    }

    public final LiveData<v_2<KiposUser>> getRecentUsersLive() {

        PlantSortOrder filter=PlantSortOrder.RECENT;
        String partialName="";

        // Equivalent to getUsersLive with RECENT and no name filter.
        return b1.m_2.b(kiposUserDao.getPagingSource(buildUserQuery(filter, partialName)), 30, null, null, null, 14, null);


    }

    public final List<KiposUser> getUsers() {
        return kiposUserDao.getAll();
    }

    public final Object importFromFile(File file, d_2<? super t_2> continuation) throws IOException {
        // A missing file is a no-op and leaves stored users untouched.
        if (!file.exists()) {
            return t_2.a;
        }
        if (file.length() > 0) {
            // The whole file is read into memory and parsed as a list of KiposUser.
            Object fromJson = new Gson().fromJson(new String(bf.a_2.c(new FileInputStream(file)), mf.d_2.a), new UserListImportType().e());
            ef.l_2.d(fromJson, "gson.fromJson(strWithJsonFormat, listType)");
            // Imported rows are added without first clearing existing users.
            Object insertUsers = insertUsers((List) fromJson, (d_2<? super t_2>) continuation);
            return insertUsers == we.b_2.c() ? insertUsers : t_2.a;
        }
        // An empty file clears all users
        Object clearUsers = clearUsers(continuation);
        return clearUsers == we.b_2.c() ? clearUsers : t_2.a;
    }

    public final Object exportToFile(File file, d_2<? super File> continuation) throws IOException {
        Gson gson = new Gson();
        Type listType = new UserListExportType().e();
        String allAlertsJson = gson.toJson(getUsers(), listType);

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
