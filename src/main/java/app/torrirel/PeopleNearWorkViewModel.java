/*
 * Works out once, in the constructor, which country, state and month select people-near data, and
 * builds from them two WorkManager input payloads and two repository count queries. The country
 * comes from SowingPreferences and falls back to the device locale. The state stays "Not Set"
 * unless a non-blank one is stored. The month is DateUtils.getCurrentMonthName(3) in upper case.
 * scheduleWork queues one or two PeopleNearWorker requests under the unique name
 * "PeopleNearWorker", and getWorkInfos follows that same name, so callers can watch their
 * progress.
 */
package app.torrirel;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.Database.appDataBase;
import com.GarbeDor.sowingcalendar.Workers.PeopleNearWorker;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.List;
import java.util.Locale;

import androidx.work.Constraints;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import app.alerts.PhotoQueryDao;
import app.storage.PeopleNearRepository;
import kotlin.jvm.internal.Intrinsics;

public final class PeopleNearWorkViewModel extends AndroidViewModel {
    private String countryName = "";

    /**
     * Keeps the "Not Set" marker unless the stored state is non-blank. scheduleWork compares
     * against this exact string to decide how many requests to queue.
     */
    private String stateName = "Not Set";

    /**
     * Country code sent to the worker as KeyPeopleCountry; after the constructor it always equals
     * country.
     */
    private String countryCode = "Not Set";

    private String monthCode = "";

    /**
     * Stored country, replaced by the locale's country when it is null, "" or " ". getCountry
     * returns it, and both count queries use it.
     */
    private String country;

    /**
     * Raw stored state, kept even when blank. Unlike stateName it is never replaced by "Not Set",
     * and plantCountSelectedState queries with it exactly as stored.
     */
    private String state;
    private String month;
    /**
     * Built by MonthLiveDataSupplier on the first getMonthLiveData call; nothing in this class
     * sets a value on it.
     */
    private final Lazy monthLiveData;
    private final WorkManager workManager;
    private final PeopleNearRepository repository;
    private final LiveData<Integer> plantCount;
    private final LiveData<Integer> plantCountSelectedState;
    private final LiveData<List<WorkInfo>> workInfos;
    /**
     * Worker input for the chosen state; it is only queued when stateName is not "Not Set".
     */
    private Data dataWithState;
    /**
     * Worker input for the whole country; its state is always "Not Set".
     */
    private Data dataNotSet;

    public PeopleNearWorkViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        WorkManager Managerlocal = WorkManager.getInstance(application);
        Intrinsics.checkNotNullExpressionValue(Managerlocal, "getInstance(application)");
        workManager = Managerlocal;
        // Removes finished work records from WorkManager's store before the unique-work LiveData
        // below starts reporting.
        Managerlocal.pruneWork();
        workInfos = workManager.getWorkInfosForUniqueWorkLiveData("PeopleNearWorker");
        Intrinsics.checkNotNullExpressionValue(workInfos, "workManager.getWorkInfos\u2026UE_PEOPLE_NEAR_WORK_NAME)");
        // Uses the system configuration's first locale for both the fallback country and the
        // display name.
        LocaleListCompat loc = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        Locale locale1 = loc.get(0);
        String tmpCountry = new SowingPreferences(application).getCountry();
        Intrinsics.checkNotNullExpressionValue(tmpCountry, "SowingCPrefs(application).country");
        country = tmpCountry;
        String tmpState = new SowingPreferences(application).getState();
        Intrinsics.checkNotNullExpressionValue(tmpState, "SowingCPrefs(application).state");
        state = tmpState;
        String tmpmonth = DateUtils.getCurrentMonthName(3);
        Intrinsics.checkNotNullExpressionValue(tmpmonth, "GetCurMonthString(3)");
        month = tmpmonth;
        PhotoQueryDao dao = appDataBase.Companion.getDatabase(application).getSowRegionDao();
        repository = new PeopleNearRepository(dao);
        // Fall back to the device locale when no country is stored
        if (country == null || Intrinsics.areEqual(country, "") || Intrinsics.areEqual(country, " ")) {
            country = locale1.getCountry();
            Intrinsics.checkNotNullExpressionValue(country, "locale.country");
            // PlantDataUploader shares under "GB" when the locale has no country either
            if (country.isEmpty())
                country = "GB";
        }
        countryCode = country;
        countryName = countryCode;
        // A localized name is only available when the code matches the locale's own country. For
        // example, a stored "FR" on a device whose locale country is "DE" leaves countryName as
        // "FR".
        if (Intrinsics.areEqual(countryCode, locale1.getCountry())) {
            countryName = locale1.getDisplayCountry();
            Intrinsics.checkNotNullExpressionValue(countryName, "locale.displayCountry");
        }
        // Null, "" and " " all count as unset and keep "Not Set"; any other value, even other
        // whitespace, is taken as a state.
        if (state != null && (!Intrinsics.areEqual(state, "")) && (!Intrinsics.areEqual(state, " "))) {
            stateName = state;
        }
        // toUpperCase with no Locale argument uses the default locale, so the worker and the count
        // queries receive the same upper-cased text.
        String tmpU = month.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(tmpU, "this as java.lang.String).toUpperCase()");
        monthCode = tmpU;
        // Three key/value pairs are copied into a Data payload; the worker reads these keys back.
        Pair[] pairCountry = {TuplesKt.to("KeyPeopleCountry", countryCode),
                TuplesKt.to("KeyPeopleState", stateName),
                TuplesKt.to("KeyPeopleMonth", monthCode)};
        Data.Builder dataBuilder = new Data.Builder();
        for (Pair pair : pairCountry) {
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        Data builtData = dataBuilder.build();
        Intrinsics.checkNotNullExpressionValue(builtData, "dataBuilder.build()");
        dataWithState = builtData;
        // Same country and month as dataWithState, but with the state fixed to "Not Set" for the
        // country-wide request.
        Pair[] pairCountry2 = {TuplesKt.to("KeyPeopleCountry", countryCode),
                TuplesKt.to("KeyPeopleState", "Not Set"),
                TuplesKt.to("KeyPeopleMonth", monthCode), };
        Data.Builder dataBuilder2 = new Data.Builder();
        for (Pair pair : pairCountry2) {
            dataBuilder2.put((String) pair.getFirst(), pair.getSecond());
        }
        Data builtNotSet = dataBuilder2.build();
        Intrinsics.checkNotNullExpressionValue(builtNotSet, "dataBuilder.build()");
        dataNotSet = builtNotSet;
        String t = month.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(t, "this as java.lang.String).toUpperCase()");
        // Country-wide count, stored under the "Not Set" state. The month is upper-cased again
        // here, which gives the same value as monthCode.
        plantCount = repository.countPeople(country, t, "Not Set");
        String ta = month.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(ta, "this as java.lang.String).toUpperCase()");
        // Uses the raw state, so a blank stored state is queried as "" or " " rather than as "Not
        // Set".
        plantCountSelectedState = repository.countPeople(country, ta, state);
        monthLiveData = LazyKt.lazy(MonthLiveDataSupplier.INSTANCE);

    }

    public final void scheduleWork() {
        // Both requests wait until the device has a connected network.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Intrinsics.checkNotNullExpressionValue(constraints, "Builder()\n              \u2026\n                .build()");
        OneTimeWorkRequest peopleNearNotSetWorkRequest =
                new OneTimeWorkRequest.Builder(PeopleNearWorker.class).setInputData(dataNotSet)
                        .setConstraints(constraints).addTag("PeopleNearWorker").build();
        Intrinsics.checkNotNullExpressionValue(peopleNearNotSetWorkRequest, "OneTimeWorkRequestBuilde…\n                .build()");
        OneTimeWorkRequest peopleNearWorkRequest =
                new OneTimeWorkRequest.Builder(PeopleNearWorker.class).setInputData(dataWithState)
                        .setConstraints(constraints).addTag("PeopleNearWorker").build();
        Intrinsics.checkNotNullExpressionValue(peopleNearWorkRequest, "OneTimeWorkRequestBuilde…\n                .build()");
        WorkContinuation cl;
        // Without a chosen state only the country-wide request is queued
        if (Intrinsics.areEqual(stateName, "Not Set")) {
            // With KEEP, if work under this unique name is still pending or running, that work
            // stays in place and this request is dropped.
            cl =  WorkManager.getInstance(getApplication()).beginUniqueWork("PeopleNearWorker", ExistingWorkPolicy.KEEP, peopleNearNotSetWorkRequest);
            Intrinsics.checkNotNullExpressionValue(cl, "getInstance(getApplicati…pleNearNotSetWorkRequest)");
        } else {
            // A list passed to beginUniqueWork becomes the chain's first step, and both requests
            // in it may run in parallel.
            cl =  WorkManager.getInstance(getApplication()).beginUniqueWork("PeopleNearWorker", ExistingWorkPolicy.KEEP,
                    CollectionsKt.listOf(new OneTimeWorkRequest[]{peopleNearNotSetWorkRequest, peopleNearWorkRequest}));
            Intrinsics.checkNotNullExpressionValue(cl, "getInstance(getApplicati…, PeopleNearWorkRequest))");
        }
        // Nothing is scheduled until the continuation is enqueued.
        cl.enqueue();
    }

    /**
     * The first call creates the holder through the lazy supplier; later calls return the same
     * instance.
     */
    public final MutableLiveData<Integer> getMonthLiveData() {
        return (MutableLiveData<Integer>) monthLiveData.getValue();
    }

    public final LiveData<Integer> getPlantCount() {
        return plantCount;
    }

    public final LiveData<List<WorkInfo>> getWorkInfos() {
        return workInfos;
    }

    public final LiveData<Integer> getPlantCountSelectedState() {
        return plantCountSelectedState;
    }


    /**
     * Localized country name when it could be resolved, otherwise the raw code.
     */
    public final String getCountryName() {
        return countryName;
    }

    public final String getCountry() {
        return country;
    }

    /**
     * Returns the raw stored state, which may be blank, not stateName.
     */
    public final String getState() {
        return state;
    }
}
