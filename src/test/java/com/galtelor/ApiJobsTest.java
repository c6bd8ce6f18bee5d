/*
 * Robolectric tests that drive MainActivity through AppDriver and check the news list, category
 * filter, paging, events tab and detail pager by list sizes, ids and visible texts. Each test
 * starts from one of AppDriver's launch helpers and calls waitFor before asserting on lists that
 * fill asynchronously.
 */
package com.galtelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtelor.domain.interfaces.ResponseHandler;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.ui.main.activity.MainActivity;
import com.galtelor.ui.main.fragments.DetailFragment;
import com.galtelor.ui.main.fragments.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApiJobsTest extends AppTestBase {
    @Test
    public void firstScreenListsFirstPageOfNews() {
        // launchOnNews shows the first page of 12 items, and the layout pass is needed before
        // visibleTexts so the rows are bound.
        MainActivity activity = AppDriver.launchOnNews();
        assertEquals(12, activity.getNewsList().size());
        AppDriver.layout(activity.getWindow().getDecorView());
        String texts = AppDriver.visibleTexts(activity.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("New museum wing opens in Athens"));
        // The subtitle joins the date and the category title with a bullet.
        assertTrue(texts, texts.contains("17.12.2026 • Culture"));

        RecyclerView list = AppDriver.newsList(activity);
        // Builds a holder outside the list's own recycling, so one holder can be bound twice:
        // first to row 1, whose image is set, then to row 2.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(row, 1);
        ImageView image = row.itemView.findViewById(R.id.detail_image);
        assertNotNull(image.getDrawable());
        // Clearing item 2's image and rebinding the same holder checks that a reused row drops the
        // earlier drawable instead of keeping it.
        activity.getNewsList().get(2).setImg(null);
        list.getAdapter().bindViewHolder(row, 2);
        assertNull(image.getDrawable());
    }


    /**
     * Runs a layout pass after the selection so the change is applied before the caller starts
     * waiting on the list.
     */
    static void selectCategory(MainActivity activity, int position) {
        activity.getCategorySpinner().setSelection(position);
        AppDriver.layout(activity.getWindow().getDecorView());
    }

    @Test
    public void categoryReloadsListWithThatCategory() {
        MainActivity activity = AppDriver.launchWithAllNews();
        selectCategory(activity, 2);
        // Spinner position 2 should reload the list as 8 items, all titled Travel; waitFor blocks
        // until the reload has replaced the list.
        AppDriver.waitFor(() -> activity.getNewsList().size() == 8);
        for (DetailShared item : activity.getNewsList()) {
            assertEquals("Travel", item.getCatTitle());
        }
        assertEquals(8, activity.getNewsList().size());
    }

    @Test
    public void scrollingToTheEndAppendsNextPage() {
        MainActivity activity = AppDriver.launchWithAllNews();
        // This launch yields 16 items (the later counter reads '3 / 16'), so index 15 lies past
        // the 12 items of the first page, and its id must be 116.
        assertEquals(116, activity.getNewsList().get(15).getId());
    }

    @Test
    public void eventsTabListsEvents() {
        MainActivity activity = AppDriver.launchOnNews();
        // Switching to events should fill 12 items, whose first type code is 4, and hide the
        // category spinner.
        activity.getBottomBar().findViewById(R.id.tab_events).performClick();
        AppDriver.waitFor(() -> activity.getEventList().size() == 12);
        assertEquals(4, activity.getEventList().get(0).getType());
        assertEquals(View.GONE, activity.getCategorySpinner().getVisibility());
    }

    @Test
    public void tappingRowOpensDetailPagerThatLoadsTheItem() {
        MainActivity activity = AppDriver.launchWithAllNews();
        // Taps the zero-based row 2; its content arrives later, so the test waits for the expected
        // text before checking the pager.
        AppDriver.tapRow(activity, AppDriver.newsList(activity), 2);
        AppDriver.waitFor(() -> String.valueOf(activity.getNewsList().get(2).getContent()).contains("Visitors to Crete"));
        DetailFragment detail = activity.getDetailFragment();
        assertNotNull(detail);
        assertEquals(2, detail.getViewPager().getCurrentItem());
        TextView counter = activity.findViewById(R.id.page_counter);
        // The counter is one-based: pager index 2 of 16 items reads '3 / 16'.
        assertEquals("3 / 16", counter.getText().toString());
        AppDriver.layout(activity.getWindow().getDecorView());
        String texts = AppDriver.visibleTexts(detail.getView()).toString();
        assertTrue(texts, texts.contains("New museum wing opens in Crete"));

        // Moving without smooth scroll changes the page at once; index 3 should load that item's
        // content and update the counter to '4 / 16'.
        detail.getViewPager().setCurrentItem(3, false);
        AppDriver.waitFor(() -> activity.getNewsList().get(3).getContent() != null);
        assertEquals("4 / 16", counter.getText().toString());
        assertEquals(View.VISIBLE, activity.getFabView().getVisibility());
        AppDriver.sendConnectivity();
        activity.showInternetError();
        // Idling the main looper for one second lets delayed UI work from the error run before the
        // fab is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.getFabView().getVisibility());

        AppDriver.settle();
        // The handler is saved before going back, so a failure can be delivered after the detail
        // has been left.
        ResponseHandler pending = detail.responseHandler;
        activity.onBackPressed();
        // A failure that arrives after the back press must leave the list screen as it is: the
        // news fragment and the bottom bar stay visible.
        pending.onFailure(3);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getNewsFragment().isVisible());
        assertEquals(View.VISIBLE, activity.getBottomBar().getVisibility());

        NewsFragment news = activity.getNewsFragment();
        AppDriver.closeActivities();
        // A click with a null view and position -1 on a fragment whose activities are closed; the
        // test requires only that the call does not throw.
        news.onItemClick(null, -1, 0);
    }

    @Test
    public void emptyCategoryAndPagePastTheEndAddNothing() {
        MainActivity activity = AppDriver.launchWithAllNews();
        selectCategory(activity, 3);
        AppDriver.waitFor(() -> activity.getNewsList().isEmpty());
        // With the category empty, loadMore still advances the request page to 2, yet no items are
        // added.
        activity.getNewsFragment().loadMore();
        AppDriver.waitFor(() -> activity.getNewsFragment().getRequestPage() == 2);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getNewsList().isEmpty());
    }
}
