/*
 * Tests each rule through its own entry point rather than through the UI: CacheController for the
 * saved and recent lists, the presenter for recent items recorded at the same time, CalendarUtil
 * for calendar rows and UnseenSource for the counter. Items are built by a helper that sets only
 * an id and a type and fills every other field with blanks. The filter and unseen tests still
 * launch the activity through AppDriver and reuse ReaderJobsTest's helpers.
 */
package com.galtelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;

import com.galtelor.domain.db.source.UnseenSource;
import com.galtelor.domain.models.Event;
import com.galtelor.domain.models.ReadLaterFilter;
import com.galtelor.domain.models.dto.UnseenDto;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.utils.CalendarUtil;
import com.galtelor.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import standin.CalendarStandIn;

/**
 * The rules the reader jobs rest on: how saved items are split for the filter, the recent list's
 * cap, the calendar entry's date, and the unseen counter at zero.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderRulesTest extends AppTestBase {
    /**
     * Every cache and calendar call in these tests uses the application context rather than an
     * activity.
     */
    final Application app = RuntimeEnvironment.getApplication();

    static DetailShared item(int id, int type) {
        DetailShared item = new DetailShared();
        // Only the id, the kind, an "Item <id>" title, the image paths and the link are filled in;
        // every other field is empty, zero or null.
        item.shared(id, type, "Item " + id, "", "/a/180/b.jpg", "", "/a/180/b.jpg", "", "/news/x", 0, "", "", "", "", "", "", "",
                "", "", "", "", "", 0, 0, 0, 0, "", 0, 0, 0, 0, 0, null, "", "", 0, 0, 0, 0, 0, 0, 0, 0, null);
        return item;
    }

    @Test
    public void filterKeepsArticlesWithNewsAndEventsApart() {
        MainActivity activity = AppDriver.launchOnNews();
        CacheController cache = new CacheController();
        List<DetailShared> saved = new ArrayList<>();
        saved.add(item(1, 3));
        saved.add(item(2, 1));
        saved.add(item(3, 4));
        // Writes the three items straight to the current culture's read-later file, skipping the
        // detail screen.
        cache.saveObject(app, saved, AppStart.getApp().getCulture().getKey().getFILE_READ_LATER());
        AppDriver.waitFor(() -> cache.getReadLaterItems(app).size() == 3);
        ReadLaterFilter eventsOff = new ReadLaterFilter();
        eventsOff.setCheckedEvents(false);
        // The filter is set before the tab is opened, so the first load of the list already
        // applies it.
        activity.setReadLaterFilter(eventsOff);
        ReaderJobsTest.openReadLaterTab(activity);
        AppDriver.waitFor(() -> activity.getReadLaterList().size() == 2);
        assertEquals(3, activity.getReadLaterList().get(0).getType());
        // The two items that remain keep the order they were saved in: type 3 first, then type 1,
        // with type 4 dropped.
        assertEquals(1, activity.getReadLaterList().get(1).getType());
    }

    @Test
    public void recentListKeepsTheNewestThirtyOne() {
        CacheController cache = new CacheController();
        for (int id = 1; id <= 40; id++) {
            cache.persistAsRecentIfNecessary(app, item(id, 3));
        }
        List<DetailShared> recent = cache.getRecentItems(app);
        // After ids 1 to 40 only 31 remain, so the oldest nine are dropped and the list starts at
        // 40 − 31 + 1 = 10.
        assertEquals(31, recent.size());
        assertEquals(10, recent.get(0).getId());
        cache.persistAsRecentIfNecessary(app, item(25, 3));
        // Adding id 25 again, which is already in the list, must not grow it past 31.
        assertEquals(31, cache.getRecentItems(app).size());
    }

    @Test
    public void pagesRecordedAtOnceAllStayInRecent() {
        MainActivity activity = AppDriver.launchOnNews();
        for (int id = 1; id <= 12; id++) {
            // Twelve recent writes are started one after another without waiting. The wait below
            // needs all 12 distinct ids, so no concurrent write may overwrite another.
            activity.getPresenter().universalAsyncRecentOperation(item(id, 3));
        }
        CacheController cache = new CacheController();
        AppDriver.waitFor(() -> cache.getRecentItems(app).stream().mapToInt(DetailShared::getId).distinct().count() == 12);
    }

    @Test
    public void calendarEntryStartsOnTheEventDayReadMonthFirst() {
        CalendarStandIn calendar = AppDriver.registerDevice();
        CalendarUtil util = new CalendarUtil(app);
        // The date string is read month first, so "03/15/2027" means 15 March 2027.
        long id = util.addEventToCalendar(new Event(5, -1L, "Concert", "", "03/15/2027", "03/16/2027", 0));
        assertTrue(id > 0);
        ContentValues row = calendar.rows("events").get(0);
        GregorianCalendar day = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        day.clear();
        // GregorianCalendar months start at 0, so 2 is March. The start is checked at midnight GMT
        // on that day.
        day.set(2027, 2, 15);
        assertEquals(day.getTimeInMillis(), (long) row.getAsLong(CalendarContract.Events.DTSTART));
        // The entry goes to the calendar in the second row of the calendars table, not the first.
        assertEquals(calendar.rows("calendars").get(1).getAsLong("_id"), row.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(id, util.getEventId("Concert"));
        // An event with no dates is not added and gives −1.
        assertEquals(-1, util.addEventToCalendar(new Event(6, -1L, "No date", "", "", "", 0)));
        // Removing deletes exactly one row, after which a lookup by title gives −1.
        assertEquals(1, util.removeEventFromCalendar(id));
        assertEquals(-1, util.getEventId("Concert"));
    }

    @Test
    public void unseenCountStaysAtZeroWhenAnItemIsUnsavedAfterReading() {
        MainActivity activity = AppDriver.launchWithAllNews();
        RecyclerView news = AppDriver.newsList(activity);
        // Saves item 101, then opens the read-later tab and goes back to news, which marks the
        // item seen and leaves the counter at 0.
        ReaderJobsTest.tap(AppDriver.openDetail(activity, news, 0), R.id.action_read_later);
        CacheController cache = new CacheController();
        AppDriver.waitFor(() -> cache.getReadLaterItems(app).size() == 1);
        activity.onBackPressed();
        activity.getBottomBar().getTabWithId(R.id.tab_readlater).performClick();
        activity.getBottomBar().getTabWithId(R.id.tab_news).performClick();
        AppDriver.settle();
        assertEquals(0, new UnseenSource().getUnseen().getCount());

        ReaderJobsTest.tap(AppDriver.openDetail(activity, news, 0), R.id.action_read_later);
        AppDriver.waitFor(() -> cache.getReadLaterItems(app).isEmpty());
        // Unsaving an item that was already seen leaves the counter at 0 rather than taking it
        // below zero.
        assertEquals(0, new UnseenSource().getUnseen().getCount());
        assertEquals(0, AppDriver.badge(activity.getBottomBar().getTabWithId(R.id.tab_readlater)));

        UnseenSource closed = new UnseenSource();
        closed.init();
        closed.close();
        // Even after init and close, the update still stores the count and it reads back as 3.
        closed.updateUnseen(new UnseenDto(3));
        assertEquals(3, closed.getUnseen().getCount());
    }
}
