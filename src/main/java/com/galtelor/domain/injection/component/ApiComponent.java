/*
 * Declares the injection targets of the @MainScope graph, which builds on the bindings
 * AppComponent exposes and on ApiModule. An activity, the list provider or a db source passes
 * itself to the matching inject overload, which fills its @Inject members. The component can only
 * be built once an AppComponent exists.
 */
package com.galtelor.domain.injection.component;

import com.galtelor.domain.db.source.EventSource;
import com.galtelor.domain.db.source.FontSizeSource;
import com.galtelor.domain.db.source.LangSource;
import com.galtelor.domain.db.source.UnseenSource;
import com.galtelor.domain.injection.module.ApiModule;
import com.galtelor.domain.injection.scopes.MainScope;
import com.galtelor.domain.widget.ListProvider;
import com.galtelor.ui.base.activity.BaseFragmentActivity;
import com.galtelor.ui.loadmore.activity.DialogLoadMoreActivity;

import dagger.Component;

@MainScope
@Component(dependencies = AppComponent.class, modules = ApiModule.class)
public interface ApiComponent {
    void inject(BaseFragmentActivity activity);

    void inject(DialogLoadMoreActivity activity);

    void inject(ListProvider listProvider);

    void inject(EventSource source);

    void inject(FontSizeSource source);

    void inject(LangSource source);

    void inject(UnseenSource source);
}
