/*
 * Helpers that drive the real launcher tap path, which the other tests use to open the dance
 * screen, and one test of that path.
 */
package com.elvelia.coralineiya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from its launcher, as a phone would. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Same order as the launcher's buttons, so index dance - 1 taps dance N.
     */
    private static final int[] DANCE_BUTTONS = {
            R.id.dance_1, R.id.dance_2, R.id.dance_3, R.id.dance_4, R.id.dance_5};

    /** Starts the launcher, taps dance N and returns the intent that it started. */
    static Intent chooseDance(int dance) {
        Acti__Stikras____FNF launcher = Robolectric.buildActivity(Acti__Stikras____FNF.class).setup().get();
        launcher.findViewById(DANCE_BUTTONS[dance - 1]).performClick();
        // Returns null if the tap started no activity.
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Opens the dance screen as the launcher does, for dance N. */
    static ActivityController<dance_Activity___FNF> openDance(int dance) {
        // The dance screen receives the launcher's intent, while selectedDance still holds the
        // value set by the tap.
        return Robolectric.buildActivity(dance_Activity___FNF.class, chooseDance(dance)).setup();
    }

    @Test
    public void choosingADanceOpensTheDanceScreenWithIt() {
        Intent started = chooseDance(3);

        // The choice is read from the static field, since the intent carries no dance number.
        assertEquals(3, Acti__Stikras____FNF.selectedDance);
        assertEquals(dance_Activity___FNF.class.getName(), started.getComponent().getClassName());
    }
}
