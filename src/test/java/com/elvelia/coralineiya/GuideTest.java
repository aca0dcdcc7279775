/*
 * Tests the guide image against the guide flag: with nothing stored, the default "1" shows it,
 * loads its picture and opens a dialog on tap; with "0" stored it stays hidden and takes no taps.
 */
package com.elvelia.coralineiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the guide image on the dance screen, shown only while the stored guide flag is "1". */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void withNoStoredFlagTheGuideShowsAndOpensOnATap() throws InterruptedException {
        ImageView guide = LauncherTest.openDance(1).get().findViewById(R.id.qurega_img);
        // Glide decodes on its own threads and hands the image over on the main looper
        for (int i = 0; i < 500 && guide.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(View.VISIBLE, guide.getVisibility());
        assertNotNull(guide.getDrawable());
        guide.performClick();
        // The tap must have produced a dialog that is still showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anyOtherFlagLeavesTheGuideHidden() {
        // Written under MyPreference.NAME before the screen opens; commit writes synchronously, so
        // the flag is in place when the screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(MyPreference.NAME, Context.MODE_PRIVATE)
                .edit().putString("guide_flag", "0").commit();

        ImageView guide = LauncherTest.openDance(1).get().findViewById(R.id.qurega_img);

        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(guide.hasOnClickListeners());
    }
}
