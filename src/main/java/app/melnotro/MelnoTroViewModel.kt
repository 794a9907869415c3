/*
 * Holds time zone lookup state for a screen and publishes a Resource of TimeZoneInfo through
 * LiveData, taken from SowingPreferences or from TimeZoneRepository. The cache key is the stored
 * latitude and longitude strings joined by a comma. saveSelection fills in the id and name that
 * loadTimeZone later reuses.
 */
package app.melnotro

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.storage.TimeZoneRepository
import app.timezone.TimeZoneInfo
import com.GarbeDor.sowingcalendar.Common.SowingPreferences
import com.GarbeDor.sowingcalendar.utls.Resource
import kotlinx.coroutines.launch

class MelnoTroViewModel(application: Application) : AndroidViewModel(application)
{

    private val repository = TimeZoneRepository()
    private val result = MutableLiveData<Resource<TimeZoneInfo>>()
    private var selectedId = ""

    private var longitude = 0.0
    private var latitude = 0.0
    private val tag = "MelnoTroViewModel"
    /**
     * Seconds since the epoch, fixed when the view model is created and passed to every fetch.
     */
    private val startTime = System.currentTimeMillis() / 1000L

    private val prefs: SowingPreferences = SowingPreferences(application.baseContext)


    // Reuses the stored time zone while the saved coordinates still match, otherwise fetches it again.
    fun loadTimeZone() = viewModelScope.launch {
        result.value = Resource.Loading()
        if (prefs.timeZoneCoords != "" && prefs.timeZoneId != "" &&
            prefs.timeZoneCoords == formatCoordinates())
        {
            // Only the id and name come from preferences; the two Long fields are zero.
            val timeZoneInfo = TimeZoneInfo(0L, 0L, "OK", prefs.timeZoneId, prefs.timeZoneName)
            result.value = Resource.Success(timeZoneInfo)
        }
        else
        {
            // Cleared because the coordinates are updated below; otherwise the next call would
            // match them and reuse the old id.
            prefs.timeZoneId = ""
            prefs.timeZoneName = ""
            prefs.timeZoneCoords = formatCoordinates()
            result.value = repository.fetchTimeZone(prefs.timeZoneCoords, startTime)
        }

    }

    private fun formatCoordinates(): String {

        // Trimming keeps whitespace from breaking the match: " 52.1 " and "13.4" give "52.1,
        // 13.4".
        return prefs.latitude.trim() + ", " + prefs.longitude.trim()

    }

    fun getResult(): LiveData<Resource<TimeZoneInfo>> {
        return result
    }

    fun getSelectedId(): String {
        return selectedId
    }

    fun getLatitude() : Double
    {
        return latitude
    }

    fun getLongitude() : Double
    {
        return longitude
    }

    fun saveSelection(id: String, name: String)
    {
        prefs.timeZoneId = id
        prefs.timeZoneName = name
        selectedId = id
    }

    fun loadCoordinates()
    {
        try
        {
            if(prefs.latitude != null)
                latitude = prefs.latitude.toDouble()
            if(prefs.longitude != null)
                longitude = prefs.longitude.toDouble()
        }
        catch (e: Exception)
        {
            Log.d(tag, "Coordinates issue")
        }
    }
}
