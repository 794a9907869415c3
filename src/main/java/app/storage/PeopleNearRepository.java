/*
 * Gives access to PEOPLE rows through one DAO. It offers paged lists filtered by country, month
 * and state plus an optional plant substring, single-row and count observers, and a suspending
 * save. A process-wide instance is created lazily by Companion.getInstance from the app database's
 * DAO. The public constructor also allows separate instances.
 */
package app.storage;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;

import com.GarbeDor.sowingcalendar.Database.appDataBase;

import app.alerts.PhotoQueryDao;
import app.sow.NearPeopleEntry;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SimpleSQLiteQuery;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PeopleNearRepository {

    /**
     * The field is volatile, so a thread that finds it non-null outside the lock also sees a fully
     * constructed repository.
     */
    private static volatile PeopleNearRepository instance;

    public static final Companion Companion = new Companion(null);

    private final PhotoQueryDao peopleNearDao;

    public PeopleNearRepository(PhotoQueryDao mPeopleNearDao) {

        Intrinsics.checkNotNullParameter(mPeopleNearDao,"peopleNearDao" );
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
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * The three keys must match exactly, and a non-empty plant matches as a substring. For
     * example, DE, 5, BY and tom give Select * from PEOPLE WHERE keyCountry ='DE' AND keyMonth
     * ='5' AND keyState ='BY' AND keyPlant LIKE '%tom%' ORDER BY keyPlant.
     */
    private final SimpleSQLiteQuery buildPeopleQuery(String inCountry, String inMonth, String inState,String inPlant) {
    // Start with a basic query
    StringBuilder simpleQuery = new StringBuilder()
            .append("Select * from PEOPLE WHERE ")
            .append("keyCountry ='"+escapeQuotes(inCountry)+"'")
            .append(" AND ")
            .append("keyMonth ='"+escapeQuotes(inMonth)+"'")
            .append(" AND ")
            .append("keyState ='"+escapeQuotes(inState)+"'");

    // An empty plant leaves out the keyPlant condition, listing every plant for the three keys.
    if(!Intrinsics.areEqual(inPlant, ""))
        simpleQuery.append(" AND keyPlant LIKE '%"+escapeQuotes(inPlant)+"%'  ");

    simpleQuery.append(" ORDER BY keyPlant");

        return new SimpleSQLiteQuery(simpleQuery.toString());
    }


    public final LiveData<PagedList<NearPeopleEntry>> getPeopleNearLive(String inCountry, String inMonth, String inState,String inPlant) {
        Intrinsics.checkNotNullParameter(inCountry,"inCountry");
        Intrinsics.checkNotNullParameter(inMonth,"inMonth");
        Intrinsics.checkNotNullParameter(inState,"inState");

        // The built query feeds the DAO's paging source, and the LiveData loads it in pages of 30
        // rows.
        return new LivePagedListBuilder<>(peopleNearDao.getPagedPhotos(buildPeopleQuery( inCountry,  inMonth, inState,inPlant)), 30).build();
    }

    public final LiveData<NearPeopleEntry> getPersonLive(String inCountry, String inMonth, String inState,String inPlant) {
        Intrinsics.checkNotNullParameter(inCountry,"inCountry");
        Intrinsics.checkNotNullParameter(inMonth,"inMonth");
        Intrinsics.checkNotNullParameter(inState,"inState");
        Intrinsics.checkNotNullParameter(inPlant,"inPlant");


        // All four keys go to the DAO as arguments; no raw query string is built for this lookup.
        return peopleNearDao.observeByKeys(inCountry, inMonth, inState,inPlant);
    }

    public final Object insertPerson(NearPeopleEntry thisPersonsPhotos, Continuation<? super Unit> continuation) {
        Object TSaveRecord = peopleNearDao.saveRecord(thisPersonsPhotos, continuation);
        // A DAO suspension is passed up unchanged so the caller suspends; any other result becomes
        // Unit.
        return TSaveRecord == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? TSaveRecord : Unit.INSTANCE;
    }

    public final LiveData<Integer> countPeople(String inCountry,String inMonth, String inState) {

        Intrinsics.checkNotNullParameter(inCountry,"inCountry");
        Intrinsics.checkNotNullParameter(inMonth,"inMonth");
        Intrinsics.checkNotNullParameter(inState,"inState");


        // The count uses only the three keys; the plant plays no part in it.
        return peopleNearDao.countLive(inCountry,inMonth, inState);
    }


    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        /**
         * The fast path reads the volatile field without locking. Only callers that find it null
         * take the class lock, and the second null check inside stops a racing thread from
         * creating another repository.
         */
        public final PeopleNearRepository getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            PeopleNearRepository inst = PeopleNearRepository.getInstance();
            if (inst != null) {
                return inst;
            } else {


                synchronized (PeopleNearRepository.class) {
                    if (PeopleNearRepository.getInstance() == null) {
                        // The new repository keeps only the DAO taken from the app database, not
                        // the context passed in.
                        PeopleNearRepository.setInstance( new PeopleNearRepository(appDataBase.Companion.getDatabase(context).getSowRegionDao() ));
                    }
                    return PeopleNearRepository.getInstance();
                }
            }
        }
    }

}
