/*
 * Implements ApiComponent by wrapping each AppComponent provision method in a provider and handing
 * those providers to one members injector per target type. Builder.build requires an AppComponent
 * and constructs the component, and initialize wires every provider and injector once. Each later
 * inject call delegates to its injector, which reads the providers at that moment, so values are
 * fetched at injection time and not at build time.
 */
package com.galtelor.domain.injection.component;

import com.galtelor.domain.db.helper.MySQLiteHelper;
import com.galtelor.domain.db.source.EventSource;
import com.galtelor.domain.db.source.EventSource_MembersInjector;
import com.galtelor.domain.db.source.FontSizeSource;
import com.galtelor.domain.db.source.FontSizeSource_MembersInjector;
import com.galtelor.domain.db.source.LangSource;
import com.galtelor.domain.db.source.LangSource_MembersInjector;
import com.galtelor.domain.db.source.UnseenSource;
import com.galtelor.domain.db.source.UnseenSource_MembersInjector;
import com.galtelor.domain.injection.module.ApiModule;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.widget.ListProvider;
import com.galtelor.domain.widget.ListProvider_MembersInjector;
import com.galtelor.ui.base.activity.BaseFragmentActivity;
import com.galtelor.ui.base.activity.BaseFragmentActivity_MembersInjector;
import com.galtelor.ui.base.mvp.BasePresenter;
import com.galtelor.ui.loadmore.activity.DialogLoadMoreActivity;
import com.galtelor.ui.loadmore.activity.DialogLoadMoreActivity_MembersInjector;
import com.galtelor.ui.main.mvp.MainPresenter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires ApiComponent. Every binding comes from the parent AppComponent through its provision
 * methods, so the parent's scoping decides what is shared.
 */
public final class DaggerApiComponent implements ApiComponent {
  /**
   * Assigned once in initialize; each get() calls the parent component again.
   */
  private Provider<BasePresenter> basePresenterProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<CacheController> cacheControllerProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<MySQLiteHelper> sqlHelperProvider;

  /**
   * One injector per inject overload, each built from the providers that its target's members
   * need.
   */
  private MembersInjector<BaseFragmentActivity> baseFragmentActivityMembersInjector;

  private MembersInjector<DialogLoadMoreActivity> dialogLoadMoreActivityMembersInjector;

  private MembersInjector<ListProvider> listProviderMembersInjector;

  private MembersInjector<EventSource> eventSourceMembersInjector;

  private MembersInjector<FontSizeSource> fontSizeSourceMembersInjector;

  private MembersInjector<LangSource> langSourceMembersInjector;

  private MembersInjector<UnseenSource> unseenSourceMembersInjector;

  private DaggerApiComponent(Builder builder) {
    // Checked only when assertions are enabled; otherwise a null builder fails in initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Held in a final local so the anonymous factories can capture it; the same AppComponent backs
    // every provider below.
    final AppComponent appComponent = builder.appComponent;
    this.basePresenterProvider = new Factory<BasePresenter>() {
      @Override
      public BasePresenter get() {
        // checkNotNull turns a null from the parent into a NullPointerException with this message
        // at injection time, so no field is left silently null.
        return Preconditions.checkNotNull(appComponent.basePresenter(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.mainPresenterProvider = new Factory<MainPresenter>() {
      @Override
      public MainPresenter get() {
        return Preconditions.checkNotNull(appComponent.mainPresenter(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.cacheControllerProvider = new Factory<CacheController>() {
      @Override
      public CacheController get() {
        return Preconditions.checkNotNull(appComponent.cacheController(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.retrofitProvider = new Factory<Retrofit>() {
      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.picassoProvider = new Factory<Picasso>() {
      @Override
      public Picasso get() {
        return Preconditions.checkNotNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.sqlHelperProvider = new Factory<MySQLiteHelper>() {
      @Override
      public MySQLiteHelper get() {
        return Preconditions.checkNotNull(appComponent.sqlHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The argument order must match the create signature: base presenter, main presenter, cache
    // controller, Retrofit, Picasso.
    this.baseFragmentActivityMembersInjector = BaseFragmentActivity_MembersInjector.create(
        basePresenterProvider, mainPresenterProvider, cacheControllerProvider, retrofitProvider, picassoProvider);
    // These two targets get only Retrofit and CacheController.
    this.dialogLoadMoreActivityMembersInjector = DialogLoadMoreActivity_MembersInjector.create(retrofitProvider, cacheControllerProvider);
    this.listProviderMembersInjector = ListProvider_MembersInjector.create(retrofitProvider, cacheControllerProvider);
    // The four db sources share one provider, but the parent's helper binding is unscoped, so each
    // injection calls DbModule again.
    this.eventSourceMembersInjector = EventSource_MembersInjector.create(sqlHelperProvider);
    this.fontSizeSourceMembersInjector = FontSizeSource_MembersInjector.create(sqlHelperProvider);
    this.langSourceMembersInjector = LangSource_MembersInjector.create(sqlHelperProvider);
    this.unseenSourceMembersInjector = UnseenSource_MembersInjector.create(sqlHelperProvider);
  }

  @Override
  public void inject(BaseFragmentActivity activity) {
    // Example: two activities injected here each get their own CacheController, because that
    // binding is unscoped, but they share the one Retrofit.
    baseFragmentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DialogLoadMoreActivity activity) {
    dialogLoadMoreActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ListProvider listProvider) {
    listProviderMembersInjector.injectMembers(listProvider);
  }

  @Override
  public void inject(EventSource source) {
    eventSourceMembersInjector.injectMembers(source);
  }

  @Override
  public void inject(FontSizeSource source) {
    fontSizeSourceMembersInjector.injectMembers(source);
  }

  @Override
  public void inject(LangSource source) {
    langSourceMembersInjector.injectMembers(source);
  }

  @Override
  public void inject(UnseenSource source) {
    unseenSourceMembersInjector.injectMembers(source);
  }

  public static final class Builder {
    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Order matters: the default ApiModule is filled in first, then a missing AppComponent stops
     * the build.
     */
    public ApiComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // A missing parent fails here with IllegalStateException rather than later inside a
      // provider.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApiComponent(this);
    }

    /**
     * No binding of ApiModule is requested by an injection target here, so the module is kept
     * but never called.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * A null is rejected with NullPointerException at this call, so build's check catches only a
     * parent that was never set.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
