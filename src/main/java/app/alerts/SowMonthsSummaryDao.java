/*
 * Declares reads of SowRegionsDbModel rows on top of the shared BaseDao operations: two observable
 * LiveData queries and one suspending range query.
 */
package app.alerts;

import androidx.lifecycle.LiveData;

import app.sow.SowRegionsDbModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SowMonthsSummaryDao extends BaseDao<SowRegionsDbModel> {
    LiveData<List<SowRegionsDbModel>> observeAll();

    LiveData<SowRegionsDbModel> observeRange(int fromID, int toID);

    Object getRange(int fromID, Continuation<? super List<SowRegionsDbModel>> $completion) throws Exception;
}
