package com.welvira.neon.drips.tallevia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    @Test
    public void startWithDataOpensHome() throws Exception {
        Device.grantStorage();
        Device.layData();
        Act_Loader loader = Robolectric.buildActivity(Act_Loader.class).setup().get();
        loader.startButton.performClick();
        Intent next = shadowOf(loader).getNextStartedActivity();
        assertEquals(Act_Select_Theme.class.getName(), next.getComponent().getClassName());
    }
}
