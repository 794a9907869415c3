/*
 * Creates view models that take a PeopleNearRepository and four filter strings, passing in the
 * values given to this factory. create looks up the matching public constructor by reflection and
 * supplies the repository from PeopleNearRepository.Companion.getInstance(context). Each call
 * builds a new instance with the same five arguments.
 */
package app.torrirel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

import app.storage.PeopleNearRepository;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public final class TorriRelViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Only used when create obtains the repository.
     */
    private final Context context;
    private final String country;
    private final String month;
    private final String state;
    private final String plant;

    public TorriRelViewModelFactory(
            Context context,
            String inCountry,
            String inMonth,
            String inState,
            String inPlant
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inCountry, "inCountry");
        Intrinsics.checkNotNullParameter(inMonth, "inMonth");
        Intrinsics.checkNotNullParameter(inState, "inState");
        Intrinsics.checkNotNullParameter(inPlant, "inPlant");
        this.context = context;
        country = inCountry;
        month = inMonth;
        state = inState;
        plant = inPlant;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Each field's getClass() is String, so the signature looked up is
            // (PeopleNearRepository, String, String, String, String). A model class without that
            // public constructor fails with NoSuchMethodException.
            Constructor<T> constructor =
                    modelClass.getConstructor(PeopleNearRepository.class, country.getClass(),
                            month.getClass(), state.getClass(), plant.getClass());
            // The repository is fetched on every create call rather than held by the factory.
            T instance = constructor.newInstance(PeopleNearRepository.Companion.getInstance(context), country, month, state, plant);
            Intrinsics.checkNotNullExpressionValue(instance, "modelClass.getConstructo…nMonth, inState, inPlant)");
            return instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows reflection failures unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
