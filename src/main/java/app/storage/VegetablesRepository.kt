package app.storage

import androidx.lifecycle.LiveData
import app.alerts.HeaderDao
import app.sow.Vegetable

/**
 * Gives the built-in plant catalogue (VEGETABLES in SowingC.db) as LiveData.
 */
class VegetablesRepository(private val vegetableDao: HeaderDao) {

    fun getAllVegetables(): LiveData<List<Vegetable>> = vegetableDao.getHeaders()

    fun release() {
        // Nothing to release.
    }
}
