/*
 * Exposes paged people-near results for a search text, filtered by a country, month and state held
 * in plain fields. The search text is kept in a SavedStateHandle under "SEARCH_KEY", with "" as
 * its default. Each change to that text makes switchMap run a new getPeopleNearLive query using
 * the filter fields as they stand at that moment. Changing the location through
 * setSelectedLocation starts no query on its own, so it has to be followed by setSearchKey.
 */
package app.torrirel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import androidx.paging.PagedList;

import com.GarbeDor.sowingcalendar.Database.appDataBase;

import app.alerts.PhotoQueryDao;
import app.sow.NearPeopleEntry;
import app.storage.PeopleNearRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchViewModel extends AndroidViewModel {
    private String selectedCountry;
    private String selectedMonth;
    private String selectedState;
    /**
     * Created here with no arguments, so the key starts from its default rather than from any
     * restored state.
     */
    private SavedStateHandle searchKey;
    private final LiveData<PagedList<NearPeopleEntry>> results;
    private final PeopleNearRepository repository;

    static {
        new SearchViewModelCompanion(null);
    }

    public SearchViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        selectedCountry = "";
        selectedMonth = "";
        selectedState = "";
        searchKey = new SavedStateHandle();
        PhotoQueryDao dao = appDataBase.Companion.getDatabase(application).getSowRegionDao();
        repository = new PeopleNearRepository(dao);
        // Re-query the repository whenever the search key changes
        LiveData transform1 =
                Transformations.switchMap(observeSearchKey(), new Function() {
                    @Override
                    public final LiveData apply(Object o) {
                        // o is the current search text. The three filter fields are read at this
                        // point, not when the view model was built.
                        String it = (String) o;
                        PeopleNearRepository repositoryLocal = repository;
                        String CountryLocal = selectedCountry;
                        String MonthLocal = selectedMonth;
                        String StateLocal = selectedState;
                        // switchMap stops forwarding from the previous query's LiveData, so
                        // results only follows the most recent search key.
                        return repositoryLocal.getPeopleNearLive(CountryLocal, MonthLocal, StateLocal, it);

                    }
                });
        Intrinsics.checkNotNullExpressionValue(transform1, "crossinline transform: (\u2026p(this) { transform(it) }");
        results = transform1;
    }

    public static final class SearchViewModelCompanion {
        private SearchViewModelCompanion() {

        }

        public SearchViewModelCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public final LiveData<PagedList<NearPeopleEntry>> getResults() {
        return results;
    }

    /**
     * Only stores the filter. The running query keeps its old filter until setSearchKey is called
     * again.
     */
    public final void setSelectedLocation(String inCountry, String inMonth,
                                          String inState) {
        Intrinsics.checkNotNullParameter(inCountry, "inCountry");
        Intrinsics.checkNotNullParameter(inMonth, "inMonth");
        Intrinsics.checkNotNullParameter(inState, "inState");
        selectedCountry = inCountry;
        selectedMonth = inMonth;
        selectedState = inState;
    }

    private MutableLiveData<String> observeSearchKey() {
        // getLiveData with a default only sets "" when the key has no value yet. Once results is
        // observed, the first query therefore runs with an empty search text.
        MutableLiveData<String> liveData1 = searchKey.getLiveData("SEARCH_KEY", "");
        Intrinsics.checkNotNullExpressionValue(liveData1, "savedStateHandle.getLive… SEARCH_DEFAULT\n        )");
        return liveData1;
    }

    public final void setSearchKey(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // MutableLiveData notifies even when the value is unchanged, so setting the same text
        // again re-runs the query with the current location.
        searchKey.set("SEARCH_KEY", text);
    }
}
