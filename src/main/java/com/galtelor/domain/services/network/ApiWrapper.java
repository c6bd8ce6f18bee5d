/*
 * Wraps a Retrofit-generated ApiInterface so callers can fire asynchronous GET requests and get
 * results through a ResponseHandler instead of Retrofit callbacks. Each method picks an endpoint
 * from a type value and enqueues the Call. When a response arrives it logs the final URL, then
 * forwards either the parsed body or a failure. List and search requests report through
 * onResponse(body) and onFailure(0), while detail requests carry the caller's list position
 * through both outcomes. The instance is ready once constructed and must not be used after
 * destroy.
 */
package com.galtelor.domain.services.network;

import com.galtelor.domain.interfaces.ResponseHandler;
import com.galtelor.domain.models.api.ArticleS;
import com.galtelor.domain.models.api.EventS;
import com.galtelor.domain.models.api.NewsS;
import com.galtelor.domain.models.api.SearchD;
import com.galtelor.domain.services.network.interfaces.ApiInterface;
import com.galtelor.domain.utils.DebugUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiWrapper {

    /**
     * Built once from mRetrofit. destroy nulls both, after which any request method throws
     * NullPointerException on this field.
     */
    ApiInterface mApiInterface;
    Retrofit mRetrofit;


    public ApiWrapper (Retrofit retrofit) {
        mRetrofit = retrofit;
        // create generates the implementation of ApiInterface, and its relative paths resolve
        // against the base URL configured on the given Retrofit.
        mApiInterface = retrofit.create(ApiInterface.class);
    }

    /**
     * Requests already enqueued still finish and reach their handlers, since each callback holds
     * the handler it was given rather than these fields.
     */
    public void destroy () {
        mRetrofit = null;
        mApiInterface = null;
    }


    /**
     * type picks both the path segment and the parsed model: event, article or news, compared
     * case-sensitively. Any other value sends nothing and the handler is never called, and a null
     * type throws NullPointerException.
     */
    public void getBusItems(final String type, Map<String, String> params, final ResponseHandler responseHandler) {

        if (type.equals("event")){
            Call<List<EventS>> call = mApiInterface.getBusinessEventsItems(type, params);
            call.request().cacheControl().noCache();

            call.enqueue(new Callback<List<EventS>>() {
                @Override
                public void onResponse(Call<List<EventS>> call, Response<List<EventS>> response) {
                    // The logged URL is the annotation's fixed query followed by the params
                    // entries.
                    DebugUtil.output("Get request", "Url :" + response.raw().request().url());

                    // Error status codes and transport failures both end in onFailure(0), because
                    // list requests carry no position.
                    if (response.isSuccessful()) {
                        responseHandler.onResponse(response.body());
                    } else {
                        responseHandler.onFailure(0);
                    }
                }

                @Override
                public void onFailure(Call<List<EventS>> call, Throwable t) {
                    responseHandler.onFailure(0);
                }
            });
        }else if (type.equals("article")){

            Call<List<ArticleS>> call = mApiInterface.getBusinessArticlesItems(type, params);
            call.request().cacheControl().noCache();

            call.enqueue(new Callback<List<ArticleS>>() {
                @Override
                public void onResponse(Call<List<ArticleS>> call, Response<List<ArticleS>> response) {
                    DebugUtil.output("Get request", "Url :" + response.raw().request().url());

                    if (response.isSuccessful()) {
                        responseHandler.onResponse(response.body());
                    } else {
                        responseHandler.onFailure(0);
                    }
                }

                @Override
                public void onFailure(Call<List<ArticleS>> call, Throwable t) {
                    responseHandler.onFailure(0);
                }
            });
        }else if(type.equals("news")){

            Call<List<NewsS>> call = mApiInterface.getBusinessNewsItems(type, params);
            call.request().cacheControl().noCache();

            call.enqueue(new Callback<List<NewsS>>() {
                @Override
                public void onResponse(Call<List<NewsS>> call, Response<List<NewsS>> response) {
                    DebugUtil.output("Get request", "Url :" + response.raw().request().url());

                    if (response.isSuccessful()) {
                        responseHandler.onResponse(response.body());
                    } else {
                        responseHandler.onFailure(0);
                    }
                }

                @Override
                public void onFailure(Call<List<NewsS>> call, Throwable t) {
                    responseHandler.onFailure(0);
                }
            });
        }

    }

    // type: 4 event, 3 news, 2 page info, 1 article
    public void getDetails(final int position, final int type, Map<String, String> params, final ResponseHandler responseHandler)
    {
        // A raw Call lets one callback serve four response types. The body reaches the handler as
        // a plain object, so the caller must know which model it asked for.
        Call call = null;
        if (type == 4){
            call = mApiInterface.getEventDetail(params);
        }else if (type == 3){
            call = mApiInterface.getNewsDetail(params);
        }else if (type == 2){
            call = mApiInterface.getPageInfoDetail(params);
        }else if (type == 1){
            call = mApiInterface.getArticleDetail(params);
        }

        // A type outside 1 to 4 leaves call null, so nothing is sent and the handler is never
        // called.
        if (call != null) {
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    DebugUtil.output("Get request", "Url :" + response.raw().request().url());

                    // position is echoed unchanged: getDetails(5, 3, ...) ends in onResponse(5,
                    // body) on success or onFailure(5) otherwise.
                    if (response.isSuccessful()) {
                        responseHandler.onResponse(position, response.body());
                    } else {
                        responseHandler.onFailure(position);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    responseHandler.onFailure(position);
                }
            });
        }
    }


    // type: 4 event, 3 news, 2 page info, 1 article
    public void getLinkedDetails (final int position, int type, String link, final ResponseHandler responseHandler) {
        Call call = null;
        // The linked endpoints have no fixed query, so this map is the whole query: the link plus
        // constant resid and lang values. HashMap order decides the order of these parameters in
        // the URL.
        Map<String, String> params = new HashMap<>();
        params.put("link", link);
        params.put("resid", "1");
        params.put("lang", "en");
        if (type == 4){
            call = mApiInterface.getLinkedEventDetail(params);
        }else if (type == 3){
            call = mApiInterface.getLinkedNewsDetail(params);
        }else if (type == 2){
            call = mApiInterface.getLinkedPageInfoDetail(params);
        }else if (type == 1){
            call = mApiInterface.getLinkedArticleDetail(params);
        }

        // Results are reported exactly as in getDetails, with the position passed back.
        if (call != null) {
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    DebugUtil.output("Get request", "Url :" + response.raw().request().url());

                    if (response.isSuccessful()) {
                        responseHandler.onResponse(position, response.body());
                    } else {
                        responseHandler.onFailure(position);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    responseHandler.onFailure(position);
                }
            });
        }
    }

    public void getSearchItems (Map<String, String> params, final ResponseHandler responseHandler) {
        // The body is parsed into one SearchD, and failures report position 0 as for lists.
        Call<SearchD> call = mApiInterface.getSearchResults(params);
        call.enqueue(new Callback<SearchD>() {
            @Override
            public void onResponse(Call<SearchD> call, Response<SearchD> response) {
                DebugUtil.output("Get request", "Url :" + response.raw().request().url());

                if (response.isSuccessful()) {
                    responseHandler.onResponse(response.body());
                } else {
                    responseHandler.onFailure(0);
                }
            }

            @Override
            public void onFailure(Call<SearchD> call, Throwable t) {
                responseHandler.onFailure(0);
            }
        });
    }


}
