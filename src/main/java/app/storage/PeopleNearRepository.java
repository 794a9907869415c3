package app.storage;

import android.content.Context;

import androidx.lifecycle.LiveData;

import b1.v_2;

import com.GarbeDor.sowingcalendar.Database.appDataBase;

import app.alerts.PhotoQueryDao;
import app.sow.NearPeopleEntry;

import re.t_2;

import ve.d_2;

public final class PeopleNearRepository {

    /**
     * Volatile so a thread that sees a non-null instance also sees it fully built, which the
     * unlocked check in Companion.getInstance relies on.
     */
    private static volatile PeopleNearRepository instance;

    public static final Companion Companion = new Companion(null);

    private final PhotoQueryDao peopleNearDao;

    public PeopleNearRepository(PhotoQueryDao mPeopleNearDao) {

        ef.l_2.e(mPeopleNearDao,"peopleNearDao" );
        this.peopleNearDao = mPeopleNearDao;
    }

      public static final PeopleNearRepository getInstance() {
        return instance;
      }

      public static final void setInstance(PeopleNearRepository instance) {
        PeopleNearRepository.instance = instance;
        }

    // Doubles single quotes so the value stays inside its SQL string literal.
    private static String escapeQuotes(String value) {
        // String.valueOf turns a null value into the text "null". For example, O'Neil becomes
        // O''Neil.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Country, month and state must match exactly. The plant is an optional substring filter, and
     * rows are always sorted by keyPlant.
     */
    private final h1.a_2 buildPeopleQuery(String inCountry, String inMonth, String inState,String inPlant) {
    // Start with a basic query
    StringBuilder simpleQuery = new StringBuilder()
            .append("Select * from PEOPLE WHERE ")
            .append("keyCountry ='"+escapeQuotes(inCountry)+"'")
            .append(" AND ")
            .append("keyMonth ='"+escapeQuotes(inMonth)+"'")
            .append(" AND ")
            .append("keyState ='"+escapeQuotes(inState)+"'");

    // An empty inPlant skips the plant filter and returns every plant for those keys.
    if(!ef.l_2.a(inPlant, ""))
        simpleQuery.append(" AND keyPlant LIKE '%"+escapeQuotes(inPlant)+"%'  ");

    simpleQuery.append(" ORDER BY keyPlant");

        return new h1.a_2(simpleQuery.toString());
    }


    public final LiveData<v_2<NearPeopleEntry>> getPeopleNearLive(String inCountry, String inMonth, String inState,String inPlant) {
        ef.l_2.e(inCountry,"inCountry");
        ef.l_2.e(inMonth,"inMonth");
        ef.l_2.e(inState,"inState");

        // Paged rows come from the raw query built above, while getPersonLive and countPeople use
        // the DAO's own key lookups.
        return b1.m_2.b(peopleNearDao.getPagedPhotos(buildPeopleQuery( inCountry,  inMonth, inState,inPlant)), 30, null,

                null, null, 14, null);
    }

    public final LiveData<NearPeopleEntry> getPersonLive(String inCountry, String inMonth, String inState,String inPlant) {
        ef.l_2.e(inCountry,"inCountry");
        ef.l_2.e(inMonth,"inMonth");
        ef.l_2.e(inState,"inState");
        ef.l_2.e(inPlant,"inPlant");


        return peopleNearDao.observeByKeys(inCountry, inMonth, inState,inPlant);
    }

    public final Object insertPerson(NearPeopleEntry thisPersonsPhotos, d_2<? super t_2> continuation) {
        Object TSaveRecord = peopleNearDao.saveRecord(thisPersonsPhotos, continuation);
        return TSaveRecord == we.b_2.c() ? TSaveRecord : t_2.a;
    }

    public final LiveData<Integer> countPeople(String inCountry,String inMonth, String inState) {

        ef.l_2.e(inCountry,"inCountry");
        ef.l_2.e(inMonth,"inMonth");
        ef.l_2.e(inState,"inState");


        return peopleNearDao.countLive(inCountry,inMonth, inState);
    }


    public static final class Companion {

        private Companion() {

        }

        public Companion(ef.g_2 marker) {
            this();
        }
        /**
         * Returns the shared repository, creating it from the database's region DAO on first use.
         */
        public final PeopleNearRepository getInstance(Context context) {
            ef.l_2.e(context, "context");
            PeopleNearRepository inst = PeopleNearRepository.getInstance();
            if (inst != null) {
                return inst;
            } else {


                synchronized (PeopleNearRepository.class) {
                    // This second check under the lock stops two threads that both saw null from
                    // each creating a repository.
                    if (PeopleNearRepository.getInstance() == null) {
                        PeopleNearRepository.setInstance( new PeopleNearRepository(appDataBase.companion.getDatabase(context).getSowRegionDao() ));
                    }
                    return PeopleNearRepository.getInstance();
                }
            }
        }
    }

}
