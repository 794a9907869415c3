package com.GarbeDor.sowingcalendar.Common;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.GarbeDor.sowingcalendar.CoordinatesActivity;
import com.GarbeDor.sowingcalendar.CoordinatesViewModel;
import com.GarbeDor.sowingcalendar.CoordinatesViewModelKey;

import data.CoordinatesRepository;
import di.CoordinatesRepositoryFactory;
import di.LocationProviderFactory;
import di.SettingsRepositoryFactory;
import app.location.LocationProvider;
import settings.SettingsRepository;

import java.util.Map;
import java.util.Set;

/**
 * Dependency graph for the coordinates screen. The repository and location provider held here are
 * created at most once per component. Every activity and view model built from this component
 * shares them.
 */
public final class DaggerAppComponent extends BaseService {
  private final fd.a_2 appContextModule;

  private final DaggerAppComponent appComponent = this;

  /**
   * Both fields start as an hd.b_2 object. The getters below replace it with the real instance on
   * first use.
   */
  private volatile Object lazyComponentC = new hd.b_2();

  private volatile Object lazyComponentD = new hd.b_2();

  private DaggerAppComponent(fd.a_2 appContextModuleParam) {

    this.appContextModule = appContextModuleParam;
  }

  public static DaggerAppComponentBuilder builder() {
    return new DaggerAppComponentBuilder();
  }

  @Override
  public void inject(GlobalClass globalClass) {
  }

  // Double-checked lazy initialisation guarded by the sentinel
  private CoordinatesRepository getLazyInstanceC() {
    // Read the volatile field once, then lock on the object it currently holds and read it again
    // inside the lock. This way two threads racing here create only one repository.
    Object localInstance = lazyComponentC;
    if (localInstance instanceof hd.b_2) {
      synchronized (localInstance) {
        localInstance = lazyComponentC;
        if (localInstance instanceof hd.b_2) {
          localInstance = CoordinatesRepositoryFactory.provide(fd.c_2.a(appContextModule));
          lazyComponentC = hd.a_2.b(lazyComponentC, localInstance);
        }
      }
    }
    return (CoordinatesRepository)localInstance;
  }

  /**
   * Same pattern as getLazyInstanceC. This single instance is what every SettingsRepository in the
   * view-model components is built from.
   */
  private LocationProvider getLazyInstanceD() {
    Object localInstance = lazyComponentD;
    if (localInstance instanceof hd.b_2) {
      synchronized (localInstance) {
        localInstance = lazyComponentD;
        if (localInstance instanceof hd.b_2) {
          localInstance = LocationProviderFactory.provide(fd.c_2.a(appContextModule));
          lazyComponentD = hd.a_2.b(lazyComponentD, localInstance);
        }
      }
    }
    return (LocationProvider)localInstance;
  }

  @Override
  public dd.b_2 newComponentBuilder() {
    return new ActivityRetainedComponentBuilder(appComponent);
  }

  public static final class DaggerAppComponentBuilder {
    private fd.a_2 appContextModule;

    private DaggerAppComponentBuilder() {
    }

    public DaggerAppComponentBuilder setModule(fd.a_2 appContextModuleParam) {
      this.appContextModule = hd.c_2.b(appContextModuleParam);
      return this;
    }

    public BaseService build() {
      hd.c_2.a(appContextModule, fd.a_2.class);
      return new DaggerAppComponent(appContextModule);
    }
  }

  private static final class ActivityRetainedComponentBuilder implements dd.b_2 {
    private final DaggerAppComponent appComponent;

    private ActivityRetainedComponentBuilder(DaggerAppComponent appComponentParam) {

      this.appComponent = appComponentParam;
    }

    @Override
    public BaseFragment d() {
      return new ActivityRetainedComponent(appComponent);
    }
  }

  /**
   * One per retained activity scope. It creates its helper object lazily, once, and hands it out
   * as the entry point component.
   */
  private static final class ActivityRetainedComponent extends BaseFragment {
    private final DaggerAppComponent appComponent;

    private final ActivityRetainedComponent activityRetainedComponent = this;

    private volatile Object lazyHelper = new hd.b_2();

    private ActivityRetainedComponent(DaggerAppComponent appComponentParam) {

      this.appComponent = appComponentParam;
    }

    @Override
    public ad.a_2 getEntryPointComponent() {
      return (ad.a_2)getLazyHelper();
    }

    @Override
    public dd.a_2 newActivityComponentBuilder() {
      return new ActivityComponentBuilder(appComponent, activityRetainedComponent);
    }

    private Object getLazyHelper() {
      // Same double-checked pattern: re-read under the lock so the helper is created only once.
      Object localInstance = lazyHelper;
      if (localInstance instanceof hd.b_2) {
        synchronized (localInstance) {
          localInstance = lazyHelper;
          if (localInstance instanceof hd.b_2) {
            localInstance = dagger.hilt.android.internal.managers.c_2.a();
            lazyHelper = hd.a_2.b(lazyHelper, localInstance);
          }
        }
      }
      return localInstance;
    }

    private static final class ActivityComponentBuilder implements dd.a_2 {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponent activityRetainedComponent;

      private Activity activity;

      private ActivityComponentBuilder(DaggerAppComponent appComponentParam,
          ActivityRetainedComponent activityRetainedComponentParam) {

        this.appComponent = appComponentParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      @Override
      public ActivityComponentBuilder a(Activity activityParam) {
        this.activity = hd.c_2.b(activityParam);
        return this;
      }

      @Override
      public BaseActivity d() {
        hd.c_2.a(activity, Activity.class);
        return new ActivityComponent(appComponent, activityRetainedComponent, activity);
      }
    }

    private static final class ActivityComponent extends BaseActivity {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponent activityRetainedComponent;

      private ActivityComponent(DaggerAppComponent appComponentParam,
          ActivityRetainedComponent activityRetainedComponentParam, Activity activityParam) {

        this.appComponent = appComponentParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      @Override
      public void onCoordinatesSelected(CoordinatesActivity coordinatesActivity) {
      }

      @Override
      public ed.a_2.b_2 buildViewModelFactory() {
        // The factory covers only the keys returned by getViewModelKeys, which here is just the
        // CoordinatesViewModel key.
        return ed.b_2.a(fd.b_2.a(appComponent.appContextModule), getViewModelKeys(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
      }

      public Set<String> getViewModelKeys() {
        return z8.j_2.E(CoordinatesViewModelKey.getViewModelKey());
      }
    }

    private static final class ViewModelComponentBuilder implements dd.c_2 {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponent activityRetainedComponent;

      private SavedStateHandle owner;

      private ViewModelComponentBuilder(DaggerAppComponent appComponentParam,
          ActivityRetainedComponent activityRetainedComponentParam) {

        this.appComponent = appComponentParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      @Override
      public ViewModelComponentBuilder a(SavedStateHandle ownerParam) {
        this.owner = hd.c_2.b(ownerParam);
        return this;
      }

      @Override
      public BaseDialog d() {
        hd.c_2.a(owner, SavedStateHandle.class);
        return new ViewModelComponent(appComponent, activityRetainedComponent, owner);
      }
    }

    /**
     * One instance per call to ViewModelComponentBuilder.d(). Its SettingsRepository is created
     * lazily once per instance, while the coordinates repository comes from the app-level
     * component.
     */
    private static final class ViewModelComponent extends BaseDialog {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponent activityRetainedComponent;

      private final ViewModelComponent viewModelComponent = this;

      private volatile Object lazyRepository = new hd.b_2();

      private volatile qe.a_2<CoordinatesViewModel> viewModel;

      private ViewModelComponent(DaggerAppComponent appComponentParam,
          ActivityRetainedComponent activityRetainedComponentParam, SavedStateHandle savedStateHandleParam) {

        this.appComponent = appComponentParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      @Override
      public Map<String, qe.a_2<ViewModel>> getViewModelFactoryMap() {
        // The map key is the view model's fully qualified class name written as a literal. Moving
        // or renaming CoordinatesViewModel requires changing this string.
        return z8.i_2.k("com.GarbeDor.sowingcalendar.CoordinatesViewModel", getViewModel());
      }

      private SettingsRepository getSettingsRepository() {
        Object localInstance = lazyRepository;
        if (localInstance instanceof hd.b_2) {
          synchronized (localInstance) {
            localInstance = lazyRepository;
            if (localInstance instanceof hd.b_2) {
              localInstance = SettingsRepositoryFactory.provide(appComponent.getLazyInstanceD());
              lazyRepository = hd.a_2.b(lazyRepository, localInstance);
            }
          }
        }
        return (SettingsRepository)localInstance;
      }

      private qe.a_2<CoordinatesViewModel> getViewModel() {
        // This cache is not locked, so concurrent first calls may each create a SwitchingProvider.
        // All of them hold the same references and the same id.
        qe.a_2<CoordinatesViewModel> localInstance = viewModel;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<CoordinatesViewModel>(appComponent, activityRetainedComponent, viewModelComponent, 0);
          viewModel = localInstance;
        }
        return localInstance;
      }

      private static final class SwitchingProvider<T> implements qe.a_2<T> {
        private final DaggerAppComponent appComponent;

        private final ActivityRetainedComponent activityRetainedComponent;

        private final ViewModelComponent viewModelComponent;

        private final int id;

        SwitchingProvider(DaggerAppComponent appComponentParam,
            ActivityRetainedComponent activityRetainedComponentParam,
            ViewModelComponent viewModelComponentParam, int idParam) {

          this.appComponent = appComponentParam;
          this.activityRetainedComponent = activityRetainedComponentParam;
          this.viewModelComponent = viewModelComponentParam;
          this.id = idParam;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // Each get() constructs a new CoordinatesViewModel. Only id 0 exists, and any other id
          // throws AssertionError.
          switch (id) {
            case 0:
              return (T) (new CoordinatesViewModel(appComponent.getLazyInstanceC(), viewModelComponent.getSettingsRepository()));

            default:
              throw new AssertionError(id);
          }
        }
      }
    }
  }
}
