/*
 * Extends the base contract for Vegetable and adds one method that returns a LiveData list of
 * Vegetable.
 */
package app.alerts;

import androidx.lifecycle.LiveData;

import app.sow.Vegetable;

import java.util.List;

public interface HeaderDao extends BaseDao<Vegetable> {
    LiveData<List<Vegetable>> getHeaders();

}
