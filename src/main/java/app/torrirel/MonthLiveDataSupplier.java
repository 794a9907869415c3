/*
 * Each call returns a new, empty MutableLiveData<Integer>. The single INSTANCE is handed to
 * LazyKt.lazy, so the holder is only built when it is first read.
 */
package app.torrirel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MonthLiveDataSupplier extends Lambda<MutableLiveData<Integer>> implements Function0<MutableLiveData<Integer>> {
    public static final MonthLiveDataSupplier INSTANCE;

    MonthLiveDataSupplier() {
        super(0);
    }

    static {
        INSTANCE = new MonthLiveDataSupplier();
    }

    @Override
    public final MutableLiveData<Integer> invoke() {
        return new MutableLiveData<Integer>();
    }
}
