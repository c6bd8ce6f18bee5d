/*
 * Requests a page of list items for a supplier and appends the reply to the supplier's list.
 * loadMoreData builds the query from the supplier's page, section type and category, and picks the
 * api command by section type. The response handler turns search results or lists of events, news
 * or articles into DetailShared entries and then calls onEverythingDone. destroy drops both the
 * supplier and the handler, and replies that arrive later are ignored.
 */
package com.galtelor.domain.utils;

import com.galtelor.AppStart;
import com.galtelor.domain.interfaces.ResponseHandler;
import com.galtelor.domain.interfaces.SupplierInterface;
import com.galtelor.domain.models.api.ArticleS;
import com.galtelor.domain.models.api.EventS;
import com.galtelor.domain.models.api.NewsS;
import com.galtelor.domain.models.api.SItem;
import com.galtelor.domain.models.api.SearchD;
import com.galtelor.domain.models.dto.DetailShared;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLoadSupplierUtil {

    SupplierInterface mSupplier;

    public DataLoadSupplierUtil(SupplierInterface supplier){
        this.mSupplier = supplier;
    }

    public void destroy(){
        this.mSupplier = null;
        this.mResponseHandler = null;
    }

    public void loadMoreData(){
        Map<String,String> params = new HashMap<>();
        params.put("page", String.valueOf(mSupplier.getRequestPage()));
        // Every request carries a fixed page size of 12 and resid 1.
        params.put("pageSize", "12");
        params.put("resid", "1");
        params.put("lang", AppStart.getApp().getCulture().getCurrentCulture()); //get here the user's current culture
        String commandName;
        // Each section type sends its category id under its own key: type 1 as recid2 with the
        // article command, type 4 as activeid with the event command, and the listed types as
        // catid.
        switch (mSupplier.getSecType()){
            case 1:
                params.put("recid2", String.valueOf(mSupplier.getCatId()));
                commandName = "article";
                mSupplier.getApiWrapper().getBusItems(commandName, params, mResponseHandler);
                break;
            case 4:
                commandName = "event";
                params.put("activeid", String.valueOf(mSupplier.getCatId()));
                mSupplier.getApiWrapper().getBusItems(commandName, params, mResponseHandler);
                break;
            case 3:
            case 8:
            case 9:
            case 10:
            case 12:
            case 19:
            case 22:
            case 23:
            case 24:
            case 34:
                params.put("catid", String.valueOf(mSupplier.getCatId()));
                // only sections 3 and 34 use the "news" command, the rest send an empty one
                commandName = (mSupplier.getSecType() == 34 || mSupplier.getSecType() == 3) ? "news" : "";
                mSupplier.getApiWrapper().getBusItems(commandName, params, mResponseHandler);
                break;
            // Other section types send no request, so the handler never runs and onEverythingDone
            // is never called.
            default:
                break;
        }
    }

    private ResponseHandler mResponseHandler = new ResponseHandler() {
        // The paged reply form and failures do nothing here, so after a failure the supplier is
        // never told that the load ended.
        @Override
        public void onResponse(int page, Object obj) {
        }

        @Override
        public void onResponse(Object obj) {
            // After destroy the supplier is null, so a reply that arrives later changes nothing.
            if (mSupplier == null)
                return;

            if (obj instanceof SearchD){
                SearchD searchResults = ((SearchD) obj);
                if (searchResults.getItems() != null){
                    for(SItem item : searchResults.getItems()){
                        mSupplier.getList().add(new DetailShared(item));
                    }
                }
            }else if (obj instanceof List){
                try {
                    // The class of the first item decides how the whole list is cast; an empty
                    // list, or one of another type, adds nothing but still reaches
                    // onEverythingDone.
                    if (((List) obj).size() > 0) {
                        if (((List) obj).get(0) instanceof EventS) {
                            for (EventS item : (List<EventS>) obj) {
                                mSupplier.getList().add(new DetailShared(item));
                            }
                        } else if (((List) obj).get(0) instanceof NewsS) {
                            for (NewsS item : (List<NewsS>) obj) {
                                mSupplier.getList().add(new DetailShared(item));
                            }
                        } else if (((List) obj).get(0) instanceof ArticleS) {
                            for (ArticleS item : (List<ArticleS>) obj) {
                                mSupplier.getList().add(new DetailShared(item));
                            }
                        }
                    }
                }catch (NullPointerException e){}
            }
            mSupplier.onEverythingDone();
        }

        @Override
        public void onFailure(int page) {

        }
    };
}
