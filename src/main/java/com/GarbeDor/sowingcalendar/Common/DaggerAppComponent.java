/*
 * Wires the app's object graph for Dagger Hilt as a chain of nested components: this app-level
 * component, then a retained component per activity scope, an activity component and a view-model
 * component. Each level is made by its own builder and keeps a reference to the app-level
 * component. The builder must be given an ApplicationContextModule before build, because both
 * app-wide objects are created from its context. The view-model level exposes one entry,
 * CoordinatesViewModel. Its provider combines the app-wide coordinates repository with a settings
 * repository that each view-model component holds and builds from the app-wide location provider.
 */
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

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent extends BaseService {
  /**
   * Source of the application context and Application object for every factory call below; set
   * once through the builder, which rejects a null or absent module.
   */
  private final ApplicationContextModule appContextModule;

  /**
   * Reference to this component that is handed to each child builder, so nested components can
   * reach the app-level getters and module.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Both fields start as a MemoizedSentinel object. The getters below replace it with the real instance on
   * first use.
   */
  private volatile Object lazyComponentC = new MemoizedSentinel();

  /**
   * Holds the LocationProvider once it is created; volatile so a thread that reads it outside the
   * lock sees a fully published instance.
   */
  private volatile Object lazyComponentD = new MemoizedSentinel();

  /**
   * Private, so instances come only from DaggerAppComponentBuilder.build after the module
   * requirement has been checked.
   */
  private DaggerAppComponent(ApplicationContextModule appContextModuleParam) {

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
    // Reads the volatile field once; after creation this fast path returns without taking any
    // lock.
    Object localInstance = lazyComponentC;
    if (localInstance instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself; each field has its own sentinel, so the C and D
      // getters never block each other.
      synchronized (localInstance) {
        // Reads again under the lock because another thread may have finished creation between the
        // first read and getting the lock.
        localInstance = lazyComponentC;
        if (localInstance instanceof MemoizedSentinel) {
          // Creates the repository from the application context; if this throws, the sentinel
          // stays in place and the next call tries again.
          localInstance = CoordinatesRepositoryFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule));
          // reentrantCheck returns the instance to store and rejects a different instance produced
          // by a reentrant call during creation.
          lazyComponentC = DoubleCheck.reentrantCheck(lazyComponentC, localInstance);
        }
      }
    }
    return (CoordinatesRepository)localInstance;
  }

  /**
   * Same double-checked scheme as getLazyInstanceC, for the location provider; view-model
   * components also call it when building a SettingsRepository, so all of them share one
   * LocationProvider.
   */
  private LocationProvider getLazyInstanceD() {
    Object localInstance = lazyComponentD;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = lazyComponentD;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = LocationProviderFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule));
          lazyComponentD = DoubleCheck.reentrantCheck(lazyComponentD, localInstance);
        }
      }
    }
    return (LocationProvider)localInstance;
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder, so each activity-retained scope gets its own component and
    // its own lifecycle object.
    return new ActivityRetainedComponentBuilder(appComponent);
  }

  public static final class DaggerAppComponentBuilder {
    private ApplicationContextModule appContextModule;

    private DaggerAppComponentBuilder() {
    }

    public DaggerAppComponentBuilder applicationModule(ApplicationContextModule appContextModuleParam) {
      // Rejects null at once instead of at build time.
      this.appContextModule = Preconditions.checkNotNull(appContextModuleParam);
      return this;
    }

    public BaseService build() {
      // Throws if applicationModule was never called; the result is typed as the BaseService
      // parent.
      Preconditions.checkBuilderRequirement(appContextModule, ApplicationContextModule.class);
      return new DaggerAppComponent(appContextModule);
    }
  }

  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final DaggerAppComponent appComponent;

    private ActivityRetainedComponentBuilder(DaggerAppComponent appComponentParam) {

      this.appComponent = appComponentParam;
    }

    @Override
    public BaseFragment build() {
      return new ActivityRetainedComponent(appComponent);
    }
  }

  /**
   * One per activity-retained scope; its ActivityRetainedLifecycle is created lazily and then
   * returned by every call to getActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedComponent extends BaseFragment {
    private final DaggerAppComponent appComponent;

    private final ActivityRetainedComponent activityRetainedComponent = this;

    private volatile Object lazyHelper = new MemoizedSentinel();

    private ActivityRetainedComponent(DaggerAppComponent appComponentParam) {

      this.appComponent = appComponentParam;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle)getLazyHelper();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // New builder per activity; it carries this retained component, so activities in the same
      // scope see the same lifecycle object.
      return new ActivityComponentBuilder(appComponent, activityRetainedComponent);
    }

    /**
     * Same double-checked creation as the app-level getters, typed as Object and cast by the
     * caller.
     */
    private Object getLazyHelper() {
      Object localInstance = lazyHelper;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = lazyHelper;
          if (localInstance instanceof MemoizedSentinel) {
            localInstance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lazyHelper = DoubleCheck.reentrantCheck(lazyHelper, localInstance);
          }
        }
      }
      return localInstance;
    }

    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponent activityRetainedComponent;

      /**
       * Stays null until activity() is called; build checks it.
       */
      private Activity activity;

      private ActivityComponentBuilder(DaggerAppComponent appComponentParam,
          ActivityRetainedComponent activityRetainedComponentParam) {

        this.appComponent = appComponentParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      @Override
      public ActivityComponentBuilder activity(Activity activityParam) {
        this.activity = Preconditions.checkNotNull(activityParam);
        return this;
      }

      @Override
      public BaseActivity build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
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
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Combines the Application, the set of Hilt view-model keys and a fresh
        // ViewModelComponentBuilder; view models are created later through that builder, not here.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appContextModule), getViewModelKeys(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
      }

      public Set<String> getViewModelKeys() {
        // Holds one key, so CoordinatesViewModel is the only view model routed through this graph.
        return ImmutableSet.of(CoordinatesViewModelKey.getViewModelKey());
      }
    }

    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponent activityRetainedComponent;

      private SavedStateHandle owner;

      private ViewModelComponentBuilder(DaggerAppComponent appComponentParam,
          ActivityRetainedComponent activityRetainedComponentParam) {

        this.appComponent = appComponentParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle ownerParam) {
        this.owner = Preconditions.checkNotNull(ownerParam);
        return this;
      }

      @Override
      public BaseDialog build() {
        // Throws if savedStateHandle was never called.
        Preconditions.checkBuilderRequirement(owner, SavedStateHandle.class);
        return new ViewModelComponent(appComponent, activityRetainedComponent, owner);
      }
    }

    /**
     * One per view model; its SettingsRepository belongs to this component alone, while the
     * coordinates repository and location provider come from the app level.
     */
    private static final class ViewModelComponent extends BaseDialog {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponent activityRetainedComponent;

      private final ViewModelComponent viewModelComponent = this;

      private volatile Object lazyRepository = new MemoizedSentinel();

      /**
       * Cached provider; created on the first getViewModel call with a plain null check and no
       * lock.
       */
      private volatile Provider<CoordinatesViewModel> viewModel;

      private ViewModelComponent(DaggerAppComponent appComponentParam,
          ActivityRetainedComponent activityRetainedComponentParam, SavedStateHandle savedStateHandleParam) {

        this.appComponent = appComponentParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Single entry keyed by the fully qualified class name; the raw Provider cast widens
        // Provider<CoordinatesViewModel> to Provider<ViewModel>.
        return ImmutableMap.of("com.GarbeDor.sowingcalendar.CoordinatesViewModel", (Provider) getViewModel());
      }

      private SettingsRepository getSettingsRepository() {
        Object localInstance = lazyRepository;
        if (localInstance instanceof MemoizedSentinel) {
          synchronized (localInstance) {
            localInstance = lazyRepository;
            if (localInstance instanceof MemoizedSentinel) {
              // Built from the app-level location provider, which may itself be created here on
              // first use.
              localInstance = SettingsRepositoryFactory.provide(appComponent.getLazyInstanceD());
              lazyRepository = DoubleCheck.reentrantCheck(lazyRepository, localInstance);
            }
          }
        }
        return (SettingsRepository)localInstance;
      }

      private Provider<CoordinatesViewModel> getViewModel() {
        Provider<CoordinatesViewModel> localInstance = viewModel;
        if (localInstance == null) {
          localInstance = new SwitchingProvider<CoordinatesViewModel>(appComponent, activityRetainedComponent, viewModelComponent, 0);
          viewModel = localInstance;
        }
        return localInstance;
      }

      /**
       * Chooses what to build from an integer id instead of holding one class per binding; id 0 is
       * the only case.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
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
          switch (id) {
            case 0:
              // Returns a new CoordinatesViewModel on every get call; the repositories passed in
              // are the memoized instances.
              return (T) (new CoordinatesViewModel(appComponent.getLazyInstanceC(), viewModelComponent.getSettingsRepository()));

            default:
              // An id with no binding fails at once with the id in the error.
              throw new AssertionError(id);
          }
        }
      }
    }
  }
}
