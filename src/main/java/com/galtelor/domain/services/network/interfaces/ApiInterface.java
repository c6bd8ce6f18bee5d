/*
 * Declares the server's GET endpoints for Retrofit, which turns each method into a Call on a path
 * relative to the base URL of the Retrofit instance that creates it. Detail methods return one
 * parsed model, list methods a List of models, and search a SearchD. Each @QueryMap entry is
 * appended after any query already fixed in the path string.
 */
package com.galtelor.domain.services.network.interfaces;

import com.galtelor.domain.models.api.ArticleD;
import com.galtelor.domain.models.api.ArticleS;
import com.galtelor.domain.models.api.EventD;
import com.galtelor.domain.models.api.EventS;
import com.galtelor.domain.models.api.NewsD;
import com.galtelor.domain.models.api.NewsS;
import com.galtelor.domain.models.api.PageInfoD;
import com.galtelor.domain.models.api.SearchD;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiInterface<T> {
    /**
     * Unlike getLinkedEventDetail below, this form adds main=1, ver=a and full=1 ahead of the
     * caller's map. The linked form sends only the map that getLinkedDetails builds.
     */
    @GET("event?main=1&ver=a&full=1")
    Call<EventD> getEventDetail(@QueryMap Map<String, String> options);

    @GET("event")
    Call<EventD> getLinkedEventDetail(@QueryMap Map<String, String> options);

    @GET("news?ver=a&full=1")
    Call<NewsD> getNewsDetail(@QueryMap Map<String, String> options);

    @GET("news")
    Call<NewsD> getLinkedNewsDetail(@QueryMap Map<String, String> options);

    @GET("article?ver=a")
    Call<ArticleD> getArticleDetail(@QueryMap Map<String, String> options);

    @GET("article")
    Call<ArticleD> getLinkedArticleDetail(@QueryMap Map<String, String> options);

    @GET("pageinfo?ver=a")
    Call<PageInfoD> getPageInfoDetail(@QueryMap Map<String, String> options);

    @GET("pageinfo")
    Call<PageInfoD> getLinkedPageInfoDetail(@QueryMap Map<String, String> options);

    /**
     * A map key already fixed here, such as where, is sent as a second parameter rather than
     * replacing the empty one.
     */
    @GET("search?&where=&type=&full=1")
    Call<SearchD> getSearchResults(@QueryMap Map<String, String> options);

    @GET("search")
    Call<SearchD> getDetailShared(@QueryMap Map<String, String> options);

    /**
     * The {type} segment is the string passed to getBusItems. These three methods differ only in
     * the element type the body is parsed into. Lists are asked for past any HTTP cache.
     */
    @GET("{type}?&what=&where=&type=&ver=a")
    @Headers("Cache-Control: no-cache")
    Call<List<EventS>> getBusinessEventsItems(@Path("type") String type, @QueryMap Map<String, String> params);
    // types=event,article,news
    @GET("{type}?&what=&where=&type=&ver=a")
    @Headers("Cache-Control: no-cache")
    Call<List<ArticleS>> getBusinessArticlesItems(@Path("type") String type, @QueryMap Map<String, String> params);

    @GET("{type}?&what=&where=&type=&ver=a")
    @Headers("Cache-Control: no-cache")
    Call<List<NewsS>> getBusinessNewsItems(@Path("type") String type, @QueryMap Map<String, String> params);
}
