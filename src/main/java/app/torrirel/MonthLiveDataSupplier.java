package app.torrirel;

import androidx.lifecycle.MutableLiveData;

import df.a_2;

/**
 * Creates the MutableLiveData behind PeopleNearWorkViewModel's month value.
 */
final class MonthLiveDataSupplier extends ef.m_2<MutableLiveData<Integer>> implements a_2<MutableLiveData<Integer>> {
    public static final MonthLiveDataSupplier INSTANCE;

    MonthLiveDataSupplier() {
        super(0);
    }

    static {
        INSTANCE = new MonthLiveDataSupplier();
    }

    @Override
    public final MutableLiveData<Integer> k() {
        // Every call creates a new instance with no initial value.
        return new MutableLiveData<Integer>();
    }
}
