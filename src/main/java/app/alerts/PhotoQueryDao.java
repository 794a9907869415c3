/*
 * Declares data access for NearPeopleEntry rows: a paged source ordered by a caller-built query, a
 * live count and a single-row observer both keyed by strings, and a suspending save.
 */
package app.alerts;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.sow.NearPeopleEntry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PhotoQueryDao extends BaseDao<NearPeopleEntry> {
    DataSource.Factory<Integer, NearPeopleEntry> getPagedPhotos(SupportSQLiteQuery sortQuery);

    LiveData<Integer> countLive(String heart, String gear, String self);

    LiveData<NearPeopleEntry> observeByKeys(String time, String heart, String gear, String self);

    Object saveRecord(NearPeopleEntry nearPeopleEntry, Continuation<? super Unit> continuation);
}
