/*
 * Checks plain start-up without AppDriver: the activity opens on the news tab, and each bottom-bar
 * tab click shows its own fragment and hides the others.
 */
package com.galtelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galtelor.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsOnNewsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, activity.getBottomBar().getCurrentTabPosition());
        assertNotNull(activity.getNewsFragment());

        activity.getBottomBar().findViewById(R.id.tab_events).performClick();
        // Idling the looper lets the fragment switch that the tab click posted finish before
        // visibility is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getEventFragment().isVisible());
        assertFalse(activity.getNewsFragment().isVisible());

        activity.getBottomBar().findViewById(R.id.tab_readlater).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getReadLaterFragment().isVisible());
        // After the read-later tab is selected, the activity's list type is 2.
        assertEquals(2, activity.getListType());
    }
}
