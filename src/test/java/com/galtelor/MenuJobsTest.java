/*
 * Drives the toolbar menu's dialogs from a running MainActivity: search, language and contact,
 * plus the two-pane tablet layout. started reads the next activity the given one launched, asserts
 * its class and sets that activity up from the same intent, as the device would show it. search
 * types a term into a box and fires the keyboard's search action, then runs the main looper so the
 * dialog has reacted.
 */
package com.galtelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galtelor.domain.db.source.LangSource;
import com.galtelor.ui.contact.activity.DialogContactActivity;
import com.galtelor.ui.language.activity.DialogLanguageActivity;
import com.galtelor.ui.main.activity.MainActivity;
import com.galtelor.ui.main.fragments.DetailFragment;
import com.galtelor.ui.search.activity.DialogSearchActivity;
import com.galtelor.ui.search.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest extends AppTestBase {
    static <T extends android.app.Activity> T started(android.app.Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void search(EditText box, String term) {
        box.setText(term);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchListsMatchesPagesAndOpensAResult() {
        MainActivity activity = AppDriver.launchOnNews();
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_search);
        DialogSearchActivity dialog = started(activity, DialogSearchActivity.class);
        EditText box = dialog.findViewById(R.id.search_box);
        // Two characters are refused with a toast and start nothing.
        search(box, "vi");
        assertEquals("Type at least three characters", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(dialog).getNextStartedActivity());

        search(box, "visitors");
        SearchActivity results = started(dialog, SearchActivity.class);
        RecyclerView list = results.findViewById(R.id.recycler_view);
        // The first page brings 12 results; laying out, scrolling to the last row and laying out
        // again binds that row, which asks for the next page, bringing the total to 16.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 12);
        AppDriver.layout(results.getWindow().getDecorView());
        list.scrollToPosition(11);
        AppDriver.layout(results.getWindow().getDecorView());
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 16);

        // A new term in the results screen's own box replaces the list with its 8 matches.
        search(results.findViewById(R.id.search_box), "museum wing");
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 8);
        list.scrollToPosition(1);
        AppDriver.layout(results.getWindow().getDecorView());
        // Tapping a result starts a view link to that news item, and launching that link opens
        // MainActivity on item 103 with its content loaded.
        AppDriver.click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent open = Shadows.shadowOf(results).getNextStartedActivity();
        assertEquals("http://www.travelapp.example/news/news-103", open.getDataString());

        MainActivity item = AppDriver.launch(open).get();
        AppDriver.waitFor(() -> item.getDetailFragment() != null && !item.getNewsList().isEmpty()
                && item.getNewsList().get(0).getContent() != null);
        assertEquals(103, item.getNewsList().get(0).getId());
    }

    @Test
    public void languageIsStoredRestartsTheAppAndListsComeInIt() {
        // Marked as a later start so the stored language survives; on a first start the app wipes
        // the culture table.
        AppDriver.markStartedBefore();
        MainActivity activity = AppDriver.launchOnNews();
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_language);
        DialogLanguageActivity dismissed = started(activity, DialogLanguageActivity.class);
        assertTrue(((RadioButton) dismissed.findViewById(R.id.radio_english)).isChecked());
        // Choosing Greek and then dismissing keeps the culture at en, so only save stores a
        // choice.
        AppDriver.click(dismissed.findViewById(R.id.radio_greek));
        AppDriver.click(dismissed.findViewById(R.id.btn_dismiss));
        assertEquals("en", AppStart.getApp().getCulture().getCurrentCulture());

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_language);
        DialogLanguageActivity dialog = started(activity, DialogLanguageActivity.class);
        AppDriver.click(dialog.findViewById(R.id.radio_russian));
        AppDriver.click(dialog.findViewById(R.id.btn_save));
        // Saving Russian restarts MainActivity and writes ru to the language table, read back here
        // through a LangSource opened and closed around the read.
        Intent restart = Shadows.shadowOf(dialog).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        LangSource stored = new LangSource();
        stored.open();
        assertEquals("ru", stored.getUserLang().getCulture());
        stored.close();

        // The restarted activity loads its lists in the stored culture, so the first news title
        // comes back translated, and the events tab shows the category spinner.
        MainActivity restarted = AppDriver.launch(restart).get();
        AppDriver.waitFor(() -> restarted.getNewsList().size() > 0);
        assertEquals("В Афины открылось новое крыло музея", restarted.getNewsList().get(0).getTitle());
        restarted.getBottomBar().getTabWithId(R.id.tab_events).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, restarted.getCategorySpinner().getVisibility());
    }

    @Test
    public void contactDialsAndLinks() {
        MainActivity activity = AppDriver.launchOnNews();
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_contact);
        DialogContactActivity contact = started(activity, DialogContactActivity.class);
        // The phone number starts a dial intent with a tel URI, while email and website are linked
        // text carrying exactly one URL span each.
        AppDriver.click(contact.findViewById(R.id.mobile));
        Intent dial = Shadows.shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        for (int id : new int[]{R.id.email, R.id.website}) {
            Spannable text = (Spannable) ((TextView) contact.findViewById(id)).getText();
            assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
        }
    }

    @Test
    public void tabletInLandscapeShowsDetailBesideTheList() {
        // Qualifiers for a wide landscape tablet select the two-pane layout before launch, so
        // tapping row 2 puts the detail in the side frame while the list stays visible and the
        // text size action appears.
        RuntimeEnvironment.setQualifiers("sw800dp-w1280dp-h800dp-land");
        MainActivity activity = AppDriver.launchOnNews();
        AppDriver.layout(activity.getWindow().getDecorView());
        AppDriver.tapRow(activity, AppDriver.newsList(activity), 2);
        DetailFragment detail = activity.getDetailFragment();
        assertEquals(R.id.side_content_frame, ((View) detail.getView().getParent()).getId());
        assertTrue(activity.getNewsFragment().isVisible());
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_text_size).isVisible());
        AppDriver.waitFor(() -> detail.getViewPager().getCurrentItem() == 2);
        // The floating button is either absent or not visible in this layout.
        assertFalse(activity.getFabView() != null && activity.getFabView().getVisibility() == View.VISIBLE);
    }
}
