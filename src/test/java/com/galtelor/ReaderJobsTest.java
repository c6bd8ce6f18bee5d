/*
 * Robolectric tests that drive MainActivity through AppDriver the way a reader would: open a
 * detail page from a list, tap its action buttons, then check the read-later icon, the tab badge
 * and the stored lists. They also cover the filter, share, text-size and load-more dialogs, the
 * detail pager's paging and the calendar button. Each test launches its own activity through
 * AppDriver. After any action whose effect comes from background work, the test passes a condition
 * to AppDriver.waitFor before it asserts. The static helpers tap and openReadLaterTab are also
 * called from ReaderRulesTest, so changes to them affect both classes.
 */
package com.galtelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtelor.domain.db.source.EventSource;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.ui.main.activity.MainActivity;
import com.galtelor.ui.base.activity.DialogReadLaterFilter;
import com.galtelor.ui.base.activity.DialogTextSizeActivity;
import com.galtelor.ui.loadmore.activity.DialogLoadMoreActivity;
import com.galtelor.ui.main.fragments.PageFragmentView;
import com.galtelor.ui.main.fragments.ReadLaterFragment;
import com.roughike.bottombar.BottomBarTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.CalendarStandIn;

@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest extends AppTestBase {
    /**
     * Looks the id up inside the page's root view, so it throws NullPointerException if the page
     * has no view yet or the id is not in its layout.
     */
    static void tap(PageFragmentView page, int id) {
        AppDriver.click(page.getView().findViewById(id));
    }

    /**
     * The action id must name a ViewGroup, or the cast fails. Its first child's selected flag is
     * read as the icon state, so a layout that moves the icon to another child index breaks every
     * check built on this.
     */
    static boolean iconSelected(PageFragmentView page, int id) {
        return ((ViewGroup) page.getView().findViewById(id)).getChildAt(0).isSelected();
    }

    @Test
    public void readLaterStoresItemAndCountsItOnTheTab() {
        MainActivity activity = AppDriver.launchWithAllNews();
        PageFragmentView page = AppDriver.openDetail(activity, AppDriver.newsList(activity), 1);
        BottomBarTab tab = activity.getBottomBar().getTabWithId(R.id.tab_readlater);
        // The test reads the saved and recent lists through its own CacheController and the
        // activity context, apart from the app's UI.
        CacheController cache = new CacheController();

        // The first tap saves the item, the second unsaves it and the third saves it again, so
        // every assert below depends on this order.
        tap(page, R.id.action_read_later);
        AppDriver.waitFor(() -> cache.getReadLaterItems(activity).size() == 1);
        assertTrue(iconSelected(page, R.id.action_read_later));
        // Position 1 of the news list holds item 102; position 0 holds 101, as the share and
        // read-later-tab tests check.
        assertEquals(102, cache.getReadLaterItems(activity).get(0).getId());
        // One saved item that has not been viewed yet shows as a badge of 1 on the read-later tab.
        assertEquals(1, AppDriver.badge(tab));

        tap(page, R.id.action_read_later);
        AppDriver.waitFor(() -> cache.getReadLaterItems(activity).isEmpty());
        assertFalse(iconSelected(page, R.id.action_read_later));
        // Unsaving the only item brings the badge back to 0 rather than leaving a stale count.
        assertEquals(0, AppDriver.badge(tab));

        tap(page, R.id.action_read_later);
        AppDriver.waitFor(() -> AppDriver.badge(tab) == 1);
        // Closes the detail page; the looper is idled so the pending fragment work runs before the
        // tab click.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        tab.performClick();
        ShadowLooper.idleMainLooper();
        // Opening the read-later tab marks the saved item as seen, so the badge drops from 1 to 0.
        assertEquals(0, AppDriver.badge(tab));
    }

    /**
     * Lays out the decor view after the tab click so the ViewPager creates its child pages, then
     * idles the main looper so posted fragment work finishes before the fragment is returned.
     */
    static ReadLaterFragment openReadLaterTab(MainActivity activity) {
        activity.getBottomBar().getTabWithId(R.id.tab_readlater).performClick();
        AppDriver.layout(activity.getWindow().getDecorView());
        ShadowLooper.idleMainLooper();
        return activity.getReadLaterFragment();
    }

    /**
     * Relies on the pager's child order matching page order: index 0 is the read-later page and 1
     * is the recent page, as the titles asserted below show.
     */
    static TextView emptyText(ReadLaterFragment readLater, int page) {
        return readLater.getViewPager().getChildAt(page).findViewById(R.id.text_empty);
    }

    @Test
    public void readLaterAndRecentPagesOpenTheirItemsFromTheCache() {
        MainActivity activity = AppDriver.launchWithAllNews();
        ReadLaterFragment empty = openReadLaterTab(activity);
        // With nothing saved yet, the read-later page shows its empty text.
        AppDriver.waitFor(() -> emptyText(empty, 0).getVisibility() == View.VISIBLE);
        assertEquals("Read later", empty.getViewPager().getAdapter().getPageTitle(0));
        assertEquals("Recent", empty.getViewPager().getAdapter().getPageTitle(1));
        // Cycles the first controller that AppDriver opened through pause, stop, restart and
        // resume, so the rest of the test runs on an activity that has come back from the
        // background.
        AppDriver.sOpened.get(0).pause().stop().restart().resume();

        activity.getBottomBar().getTabWithId(R.id.tab_news).performClick();
        ShadowLooper.idleMainLooper();
        // Opening position 0 records item 101 in the recent list, and the tap below saves it, so
        // the next wait needs both to hold.
        PageFragmentView page = AppDriver.openDetail(activity, AppDriver.newsList(activity), 0);
        tap(page, R.id.action_read_later);
        CacheController cache = new CacheController();
        AppDriver.waitFor(() -> cache.getReadLaterItems(activity).size() == 1
                && cache.getRecentItems(activity).stream().anyMatch(recent -> recent.getId() == 101));
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        ReadLaterFragment readLater = openReadLaterTab(activity);
        assertTrue(activity.getTabLayout().isShown());
        AppDriver.waitFor(() -> activity.getReadLaterList().size() == 1 && activity.getRecentList().size() > 0);
        // The tab whose list loaded first is shown; the user picks the read-later tab.
        activity.getTabLayout().getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getRecentList().stream().anyMatch(recent -> recent.getId() == 101));
        assertEquals(101, activity.getReadLaterList().get(0).getId());
        // With one saved item, the empty text on the read-later page is hidden.
        assertEquals(View.GONE, emptyText(readLater, 0).getVisibility());

        // From here the API is stopped, so the detail opened below must be filled from the cached
        // item alone.
        AppDriver.stopApi();
        RecyclerView saved = readLater.getViewPager().getChildAt(0).findViewById(R.id.recycler_view);
        PageFragmentView cached = AppDriver.openDetail(activity, saved, 0);
        assertTrue(AppDriver.visibleTexts(cached.getView()).toString().contains("Visitors to Athens"));
        // The cached copy still shows as saved because it comes from the read-later list.
        assertTrue(iconSelected(cached, R.id.action_read_later));
        // The load-more button stays hidden for a detail opened from the read-later page, unlike a
        // detail opened from news.
        assertEquals(View.GONE, activity.getFabView().getVisibility());
    }

    @Test
    public void filterShowsOnlyTheChosenKind() throws Exception {
        MainActivity activity = AppDriver.launchWithAllNews();
        PageFragmentView news = AppDriver.openDetail(activity, AppDriver.newsList(activity), 0);
        // Saves news item 101, then the first event, so the read-later list holds one item of each
        // kind before the filter is used.
        tap(news, R.id.action_read_later);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        activity.getBottomBar().getTabWithId(R.id.tab_events).performClick();
        AppDriver.waitFor(() -> activity.getEventList().size() == 12);
        RecyclerView events = (RecyclerView) activity.getEventFragment().getView();
        PageFragmentView event = AppDriver.openDetail(activity, events, 0);
        tap(event, R.id.action_read_later);
        CacheController cache = new CacheController();
        AppDriver.waitFor(() -> cache.getReadLaterItems(activity).size() == 2);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        openReadLaterTab(activity);
        AppDriver.waitFor(() -> activity.getReadLaterList().size() == 2);
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_filters);
        DialogReadLaterFilter filter = AppDriver.startedForResult(activity, DialogReadLaterFilter.class);
        ((View) filter.findViewById(R.id.checkbox_news).getParent()).performClick();
        // Recreates the dialog and carries on with the new instance, so the saved choice must
        // survive recreation.
        filter = (DialogReadLaterFilter) AppDriver.sOpened.get(AppDriver.sOpened.size() - 1).recreate().get();
        AppDriver.click(filter.findViewById(R.id.btn_save));
        // Hands the dialog's result back to the main activity, which applies the new filter to
        // both lists.
        AppDriver.returnResult(activity, filter);

        AppDriver.waitFor(() -> activity.getReadLaterList().size() == 1 && activity.getRecentList().size() > 0);
        // Only the event is left: type 4 is the event kind, the one the rules test's events-off
        // filter drops while keeping types 3 and 1.
        assertEquals(4, activity.getReadLaterList().get(0).getType());
        // The filter also applies to the recent list, so every recent entry must be an event too.
        for (DetailShared recent : activity.getRecentList()) {
            assertEquals(4, recent.getType());
        }
    }

    @Test
    public void shareOffersTitleAndLinkInTheChooser() {
        MainActivity activity = AppDriver.launchWithAllNews();
        PageFragmentView page = AppDriver.openDetail(activity, AppDriver.newsList(activity), 0);
        tap(page, R.id.action_share);
        // The share button starts a chooser that wraps the ACTION_SEND intent. The chooser title,
        // the item title as subject and the item link as text are read from it.
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share news", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("New museum wing opens in Athens", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.site.example/news/news-101", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void textSizeResizesTheOpenDetailAndTheNextOne() {
        MainActivity activity = AppDriver.launchWithAllNews();
        PageFragmentView page = AppDriver.openDetail(activity, AppDriver.newsList(activity), 0);
        TextView content = page.getView().findViewById(R.id.all_content);
        float small = content.getTextSize();

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_text_size);
        // The first round picks large but dismisses the dialog, so the text size must not change.
        DialogTextSizeActivity dismissed = AppDriver.startedForResult(activity, DialogTextSizeActivity.class);
        AppDriver.click(dismissed.findViewById(R.id.large_text));
        AppDriver.click(dismissed.findViewById(R.id.btn_dismiss));
        AppDriver.returnResult(activity, dismissed);
        assertEquals(small, content.getTextSize(), 0.01);

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_text_size);
        DialogTextSizeActivity dialog = AppDriver.startedForResult(activity, DialogTextSizeActivity.class);
        AppDriver.click(dialog.findViewById(R.id.large_text));
        AppDriver.click(dialog.findViewById(R.id.btn_save));
        AppDriver.returnResult(activity, dialog);
        float large = content.getTextSize();
        // Both sizes are scaled by the same screen density, so their ratio is about 23 / 17, or
        // 1.353, whatever the density.
        assertEquals(23f / 17f, large / small, 0.01);

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        PageFragmentView next = AppDriver.openDetail(activity, AppDriver.newsList(activity), 3);
        // The saved size also applies to a detail opened later, here at position 3.
        assertEquals(large, ((TextView) next.getView().findViewById(R.id.all_content)).getTextSize(), 0.01);
    }

    @Test
    public void loadMoreDialogPagesAndReturnsToTheChosenItem() {
        MainActivity activity = AppDriver.launchOnNews();
        PageFragmentView page = AppDriver.openDetail(activity, AppDriver.newsList(activity), 0);
        // The page the news list has already requested; later asserts count pages relative to this
        // value.
        int listPage = activity.getNewsFragment().getRequestPage();
        assertEquals(View.VISIBLE, activity.getFabView().getVisibility());
        activity.getFabView().performClick();
        DialogLoadMoreActivity dialog = AppDriver.startedForResult(activity, DialogLoadMoreActivity.class);
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        AppDriver.layout(dialog.getWindow().getDecorView());
        list.scrollToPosition(11);
        AppDriver.layout(dialog.getWindow().getDecorView());
        // Scrolling the dialog's list to position 11 makes it load the next page, growing it from
        // 12 to 16 items.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 16);

        list.scrollToPosition(13);
        AppDriver.layout(dialog.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(13).itemView.performClick();
        ShadowLooper.idleMainLooper();
        AppDriver.returnResult(activity, dialog);
        // Choosing position 13 in the dialog moves the detail pager to item 13, and the counter
        // shows it 1-based as 14 of 16.
        AppDriver.waitFor(() -> activity.getDetailFragment().getViewPager().getCurrentItem() == 13);
        assertEquals("14 / 16", ((TextView) activity.findViewById(R.id.page_counter)).getText().toString());
        // The dialog requested one page past the list's page.
        assertEquals(listPage + 1, dialog.getRequestPage());
        // Back at 14 / 16 the pager loads on from the page after the dialog's.
        AppDriver.settle();
        // The pager then requests the page after the dialog's, listPage + 2, without adding any
        // item twice.
        assertEquals(listPage + 2, activity.getNewsFragment().getRequestPage());
        assertNoRepeats(activity.getNewsList());
    }

    static void assertNoRepeats(List<DetailShared> list) {
        // Compares the list size with the number of distinct ids. For example ids 101, 102, 101
        // give size 3 but 2 distinct, so the check fails.
        assertEquals(list.size(), list.stream().mapToInt(DetailShared::getId).distinct().count());
    }

    @Test
    public void detailPagerLoadsTheNextPageOnceNearTheEnd() {
        // Fixes the screen size and density before launch, so the pager's layout and what it
        // preloads are the same on every run.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        MainActivity activity = AppDriver.launchOnNews();
        AppDriver.openDetail(activity, AppDriver.newsList(activity), 0);
        assertEquals(12, activity.getNewsList().size());
        ViewPager pager = activity.getDetailFragment().getViewPager();
        // Moving from item 9 to item 10 of 12 brings the pager near the end, which starts the load
        // of the next page.
        pager.setCurrentItem(9, false);
        pager.setCurrentItem(10, false);
        AppDriver.waitFor(() -> activity.getNewsList().size() == 16);
        // After settling, the list must still hold 16, so nearing the end loads the next page only
        // once.
        AppDriver.settle();
        assertEquals(16, activity.getNewsList().size());

        pager.setCurrentItem(12, false);
        AppDriver.waitFor(() -> ((TextView) activity.getDetailFragment().getPagerAdapter().getFragment(12).getView()
                .findViewById(R.id.detail_title)).getText().toString().equals("New museum wing opens in Corfu"));
        // Index 12 is the first item of the second page, id 113, and the counter shows it 1-based
        // as 13 of 16.
        assertEquals(113, activity.getNewsList().get(12).getId());
        assertEquals("13 / 16", ((TextView) activity.findViewById(R.id.page_counter)).getText().toString());
    }

    @Test
    public void detailPagerGoesOnFromThePageTheListReached() {
        MainActivity activity = AppDriver.launchWithAllNews();
        AppDriver.openDetail(activity, AppDriver.newsList(activity), 2);
        int listPage = activity.getNewsFragment().getRequestPage();
        // Jumps far into the detail pager. The next request must be the page right after the one
        // the news list reached, not a page the list already loaded.
        activity.getDetailFragment().getViewPager().setCurrentItem(15, false);
        AppDriver.settle();
        assertEquals(listPage + 1, activity.getRequestPage());
        assertNoRepeats(activity.getNewsList());
    }

    @Test
    public void calendarAddsTheEventAndUndoRemovesIt() {
        // Registers the calendar that the test reads its event and reminder rows from.
        CalendarStandIn calendar = AppDriver.registerDevice();
        MainActivity activity = AppDriver.launchOnNews();
        activity.getBottomBar().getTabWithId(R.id.tab_events).performClick();
        AppDriver.waitFor(() -> activity.getEventList().size() == 12);
        PageFragmentView page = AppDriver.openDetail(activity, (RecyclerView) activity.getEventFragment().getView(), 0);
        // The calendar action is shown on an event's detail page.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.action_calendar).getVisibility());

        tap(page, R.id.action_calendar);
        // One tap writes both an event row and a reminder row.
        AppDriver.waitFor(() -> calendar.rows("events").size() == 1 && calendar.rows("reminders").size() == 1);
        ContentValues event = calendar.rows("events").get(0);
        assertEquals("Open-air concert in Rhodes", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(1, (int) event.getAsInteger(CalendarContract.Events.ALL_DAY));
        // The reminder is set 120 minutes ahead.
        assertEquals(120, (int) calendar.rows("reminders").get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        assertTrue(iconSelected(page, R.id.action_calendar));
        EventSource events = new EventSource();
        events.open();
        // Adding to the calendar also stores the event, id 201, in the app's own event table, so
        // the test checks that table as well.
        AppDriver.waitFor(() -> events.getObjectById(201) != null);

        // The snackbar's undo action removes the calendar entry, clears the icon and deletes the
        // stored event.
        AppDriver.click(activity.findViewById(R.id.snackbar_action));
        AppDriver.waitFor(() -> calendar.rows("events").isEmpty());
        assertFalse(iconSelected(page, R.id.action_calendar));
        AppDriver.waitFor(() -> events.getObjectById(201) == null);

        tap(page, R.id.action_calendar);
        AppDriver.waitFor(() -> calendar.rows("events").size() == 1);
        AppDriver.waitFor(() -> events.getObjectById(201) != null);
        // A second tap on the calendar action, rather than undo, also removes the entry.
        tap(page, R.id.action_calendar);
        AppDriver.waitFor(() -> calendar.rows("events").isEmpty());
        events.close();
    }
}
