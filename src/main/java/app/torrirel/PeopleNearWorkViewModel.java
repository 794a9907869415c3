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
import com.GarbeDor.sowingcalendar.Common.SowingCPrefs;
import com.GarbeDor.sowingcalendar.Database.appDataBase;
import com.GarbeDor.sowingcalendar.Workers.PeopleNearWorker;

import h0.e_2;

import java.util.List;
import java.util.Locale;

import n1.a_2;
import n1.n_2;
import n1.o_2;

import re.i_2;
import re.q_2;

import app.alerts.PhotoQueryDao;
import app.storage.PeopleNearRepository;

/**
 * Prepares people-near counts and worker input for the stored country, state and current month,
 * and queues the fetch work.
 */
public final class PeopleNearWorkViewModel extends AndroidViewModel {
    /**
     * Placeholder until the constructor works out the display name.
     */
    private String countryName = "";

    /**
     * "Not Set" means no state is stored. scheduleWork checks for this exact string.
     */
    private String stateName = "Not Set";

    private String countryCode = "Not Set";

    private String monthCode = "";

    private String country;

    private String state;
    private String month;
    private final re.h_2 monthLiveData;
    private final o_2 workManager;
    private final PeopleNearRepository repository;
    private final LiveData<Integer> plantCount;
    private final LiveData<Integer> plantCountSelectedState;
    private final LiveData<List<WorkInfo>> workInfos;
    private Data dataWithState;
    private Data dataNotSet;

    public PeopleNearWorkViewModel(Application application) {
        super(application);
        ef.l_2.e(application, "application");
        o_2 Managerlocal = o_2.g(application);
        ef.l_2.d(Managerlocal, "getInstance(application)");
        workManager = Managerlocal;
        Managerlocal.k();
        // This name must stay equal to the unique work name and tag used in scheduleWork, or these
        // infos miss the queued requests.
        workInfos = workManager.i("PeopleNearWorker");
        ef.l_2.d(workInfos, "workManager.getWorkInfos\u2026UE_PEOPLE_NEAR_WORK_NAME)");
        e_2 loc = h0.c_2.a(Resources.getSystem().getConfiguration());
        Locale locale1 = loc.c(0);
        String tmpCountry = new SowingCPrefs(application).getCountry();
        ef.l_2.d(tmpCountry, "SowingCPrefs(application).country");
        country = tmpCountry;
        String tmpState = new SowingCPrefs(application).getState();
        ef.l_2.d(tmpState, "SowingCPrefs(application).state");
        state = tmpState;
        String tmpmonth = DateUtils.GetCurMonthString(3);
        ef.l_2.d(tmpmonth, "GetCurMonthString(3)");
        month = tmpmonth;
        PhotoQueryDao dao = appDataBase.Companion.getInstance(application).getSowRegionDao();
        repository = new PeopleNearRepository(dao);
        // Fall back to the device locale when no country is stored
        if (country == null || ef.l_2.a(country, "") || ef.l_2.a(country, " ")) {
            country = locale1.getCountry();
            ef.l_2.d(country, "locale.country");
        }
        countryCode = country;
        countryName = countryCode;
        // A display name is only known for the locale's own country. Any other stored code is
        // shown as the code itself.
        if (ef.l_2.a(countryCode, locale1.getCountry())) {
            countryName = locale1.getDisplayCountry();
            ef.l_2.d(countryName, "locale.displayCountry");
        }
        // The same three unset forms leave stateName at "Not Set".
        if (state != null && (!ef.l_2.a(state, "")) && (!ef.l_2.a(state, " "))) {
            stateName = state;
        }
        String tmpU = month.toUpperCase();
        ef.l_2.d(tmpU, "this as java.lang.String).toUpperCase()");
        // The worker input and both count queries use the upper-cased month, so they agree.
        monthCode = tmpU;
        re.m_2[] pairCountry = {q_2.a("KeyPeopleCountry", countryCode),
                q_2.a("KeyPeopleState", stateName),
                q_2.a("KeyPeopleMonth", monthCode)};
        Data.Builder dataBuilder = new Data.Builder();
        for (re.m_2 itcou : pairCountry) {
            dataBuilder.put((String) itcou.c(), itcou.d());
        }
        Data builtData = dataBuilder.build();
        ef.l_2.d(builtData, "dataBuilder.build()");
        dataWithState = builtData;
        // Country-wide input: the state is always "Not Set", whatever is stored.
        re.m_2[] pairCountry2 = {q_2.a("KeyPeopleCountry", countryCode),
                q_2.a("KeyPeopleState", "Not Set"),
                q_2.a("KeyPeopleMonth", monthCode), };
        Data.Builder dataBuilder2 = new Data.Builder();
        for (re.m_2 itcou : pairCountry2) {
            dataBuilder2.put((String) itcou.c(), itcou.d());
        }
        Data builtNotSet = dataBuilder2.build();
        ef.l_2.d(builtNotSet, "dataBuilder.build()");
        dataNotSet = builtNotSet;
        String t = month.toUpperCase();
        ef.l_2.d(t, "this as java.lang.String).toUpperCase()");
        // The country-wide count uses the same "Not Set" state as dataNotSet.
        plantCount = repository.countPeople(country, t, "Not Set");
        String ta = month.toUpperCase();
        ef.l_2.d(ta, "this as java.lang.String).toUpperCase()");
        // This count uses the raw stored state, not the normalised stateName.
        plantCountSelectedState = repository.countPeople(country, ta, state);
        monthLiveData = i_2.a(MonthLiveDataSupplier.INSTANCE);

    }

    /**
     * Queues the people-near fetch under one unique name, so repeated calls do not stack up.
     */
    public final void scheduleWork() {
        a_2 Constr = new a_2.a_3().b(NetworkType.CONNECTED).a();
        ef.l_2.d(Constr, "Builder()\n              \u2026\n                .build()");
        OneTimeWorkRequest peopleNearNotSetWorkRequest =
                new OneTimeWorkRequest.Builder(PeopleNearWorker.class).setInputData(dataNotSet)
                        .addTag("PeopleNearWorker").build();
        ef.l_2.d(peopleNearNotSetWorkRequest, "OneTimeWorkRequestBuilde…\n                .build()");
        OneTimeWorkRequest peopleNearWorkRequest =
                new OneTimeWorkRequest.Builder(PeopleNearWorker.class).setInputData(dataWithState)
                        .addTag("PeopleNearWorker").build();
        ef.l_2.d(peopleNearWorkRequest, "OneTimeWorkRequestBuilde…\n                .build()");
        n_2 cl;
        // Without a chosen state only the country-wide request is queued
        if (ef.l_2.a(stateName, "Not Set")) {
            cl =  o_2.g(getApplication()).a("PeopleNearWorker", ExistingWorkPolicy.KEEP, peopleNearNotSetWorkRequest);
            ef.l_2.d(cl, "getInstance(getApplicati…pleNearNotSetWorkRequest)");
        } else {
            // The country-wide request comes first in the list, followed by the state-specific
            // one.
            cl =  o_2.g(getApplication()).b("PeopleNearWorker", ExistingWorkPolicy.KEEP,
                    se.l_2.h(new OneTimeWorkRequest[]{peopleNearNotSetWorkRequest, peopleNearWorkRequest}));
            ef.l_2.d(cl, "getInstance(getApplicati…, PeopleNearWorkRequest))");
        }
        cl.a();
    }

    public final MutableLiveData<Integer> getMonthLiveData() {
        // The supplier creates this instance without a value, so it holds null until something is
        // posted.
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


    public final String getCountryName() {
        return countryName;
    }

    public final String getCountry() {
        return country;
    }

    public final String getState() {
        return state;
    }
}
