package com.galtelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galtelor.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsOnNewsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, activity.getBottomBar().getCurrentTabPosition());
        assertNotNull(activity.getNewsFragment());
    }
}
