/*
 * Checks how DataLoadSupplierUtil turns a section type and category into list items, using the
 * test API that AppTestBase starts for each test, and how DetailShared.parseObject reads each
 * detail model. The nested Supplier hands the loader its inputs and an ApiWrapper over the app's
 * Retrofit. The loader fills its list, and the Supplier marks itself done when the loader calls
 * onEverythingDone. load builds one, starts loadMoreData and waits on the main looper for that
 * flag, while the other tests call JsonStringifyUtil and parseObject directly, with no waiting.
 */
package com.galtelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galtelor.domain.interfaces.SupplierInterface;
import com.galtelor.domain.models.api.ArticleD;
import com.galtelor.domain.models.api.EventD;
import com.galtelor.domain.models.api.NewsD;
import com.galtelor.domain.models.api.PageInfoD;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.network.ApiWrapper;
import com.galtelor.domain.utils.DataLoadSupplierUtil;
import com.galtelor.domain.utils.JsonStringifyUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the list and detail jobs rest on: which request each section type sends, and how
 * each detail type is read into a DetailShared.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest extends AppTestBase {
    /**
     * Fixed inputs for one request: page 1 only, no cache controller, and the application as
     * context; the loader adds what it reads to list, which the asserts inspect.
     */
    static class Supplier implements SupplierInterface {
        final int secType, catId;
        final List<DetailShared> list = new ArrayList<>();
        final ApiWrapper api = new ApiWrapper(AppStart.getApp().getAppComponent().retrofit());
        boolean done;

        Supplier(int secType, int catId) {
            this.secType = secType;
            this.catId = catId;
        }

        public void onEverythingDone() { done = true; }
        public List<DetailShared> getList() { return list; }
        public Context getAppContext() { return RuntimeEnvironment.getApplication(); }
        public int getCatId() { return catId; }
        public int getSecType() { return secType; }
        public int getRequestPage() { return 1; }
        public ApiWrapper getApiWrapper() { return api; }
        public CacheController getCacheController() { return null; }
    }

    /**
     * Waits up to ten seconds, running the main looper between checks, so the loader's result
     * reaches the supplier before the caller asserts; a loader that never reports fails the test
     * with a timeout.
     */
    static Supplier load(int secType, int catId) {
        Supplier supplier = new Supplier(secType, catId);
        new DataLoadSupplierUtil(supplier).loadMoreData();
        AppDriver.waitFor(() -> supplier.done);
        return supplier;
    }

    @Test
    public void eachSectionTypeSendsItsOwnListRequestAndFilter() {
        // Type 4 with category 2 gives seven items, each typed 4 under Exhibitions; type 1 gives
        // three; type 34 with category 1 gives eight, the last under Culture.
        Supplier events = load(4, 2);
        assertEquals(7, events.list.size());
        for (DetailShared item : events.list) {
            assertEquals(4, item.getType());
            assertEquals("Exhibitions", item.getCatTitle());
        }
        Supplier articles = load(1, 0);
        assertEquals(3, articles.list.size());
        assertEquals(1, articles.list.get(0).getType());
        Supplier news = load(34, 1);
        assertEquals(8, news.list.size());
        assertEquals("Culture", news.list.get(7).getCatTitle());
    }

    @Test
    public void unknownSectionTypeSendsNothing() throws Exception {
        Supplier supplier = new Supplier(5, 0);
        new DataLoadSupplierUtil(supplier).loadMoreData();
        // A missing callback can't be waited for, so a fixed 300 ms pause gives any started
        // request time to answer before the looper runs and done is checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(supplier.done);
    }

    static class Gallery {
        Object[] photos;
        String title = "T";
    }

    @Test
    public void aNullArrayIsWrittenAsNull() throws Exception {
        // A null array field is written as the quoted text null, not a JSON null, while the string
        // field keeps its value.
        String json = new JsonStringifyUtil(new Gallery()).invoke();
        assertTrue(json.contains("\"photos\" : \"null\""));
        assertTrue(json.contains("\"title\" : \"T\""));
    }

    @Test
    public void detailsAreReadByTheirType() {
        Gson gson = new Gson();
        DetailShared event = new DetailShared();
        // Event dates arrive as day.month.year and come out with slashes; the photo's 100 size
        // segment is dropped from its path and the portal host is put in front.
        event.parseObject(gson.fromJson("{id:7,type:4,title:'T',dateStart:'01.05.2027',dateFinish:'01.06.2027',catId:2,"
                + "content:'C',photos:[{img100:'/g/100/a.jpg'}],totalPhotos:1}", EventD.class));
        assertEquals(7, event.getId());
        assertEquals("01/05/2027", event.getDateStart());
        assertEquals("01/06/2027", event.getDateFinish());
        assertEquals(2, event.getCatId());
        assertEquals("http://www.portal.example/g/a.jpg", event.getPhotos().get(0).getImgBigUrl());

        DetailShared news = new DetailShared();
        // News keeps its date text unchanged and, having no start date, reports an empty one.
        news.parseObject(gson.fromJson("{id:8,type:3,date:'17.12.2026',content:'N',catId:1}", NewsD.class));
        assertEquals("17.12.2026", news.getDate());
        assertEquals("", news.getDateStart());
        assertEquals("N", news.getContent());

        // An article with no catId reads as category 0; page info, below, leaves id at 0 although
        // its JSON carries 10.
        DetailShared article = new DetailShared();
        article.parseObject(gson.fromJson("{id:9,type:1,content:'A'}", ArticleD.class));
        assertEquals(9, article.getId());
        assertEquals(0, article.getCatId());

        DetailShared page = new DetailShared();
        page.parseObject(gson.fromJson("{id:10,type:2,content:'P'}", PageInfoD.class));
        assertEquals(0, page.getId());
    }
}
