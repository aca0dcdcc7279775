/*
 * Robolectric tests that open the dance screen through the real launcher tap and check, per dance,
 * the Lottie animation, arrow backgrounds and MediaPlayer clips, the restart of a sounding clip,
 * and lifecycle handling. Before each test every raw clip is registered with the shadow
 * MediaPlayer and the choreographer is paused, so players can load and animations do not finish
 * during setup. Helpers resolve resources by name and poll frames until Lottie starts.
 */
package com.elvelia.coralineiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 2, 3 and 5: the dance screen as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class DanceScreenTest {

    /**
     * Index-aligned with ARROW_IDS: arrow i has name ARROWS[i], button ARROW_IDS[i] and player
     * field suffix i + 1.
     */
    private static final String[] ARROWS = {"one", "two", "three", "four"};
    private static final int[] ARROW_IDS = {R.id.arw_one, R.id.arw_two, R.id.arw_three, R.id.arw_four};

    @Before
    public void registerClipsAndHoldFrames() {
        // Robolectric's MediaPlayer knows a clip only once the test registers it
        for (char set = 's'; set <= 'w'; set++) {
            for (String arrow : ARROWS) {
                // Each clip gets a 1000 ms duration.
                ShadowMediaPlayer.addMediaInfo(clip(id("raw", set + "_" + arrow)), new ShadowMediaPlayer.MediaInfo(1000, 0));
            }
        }
        // Otherwise a looping animation runs to its end inside setup()
        ShadowChoreographer.setPaused(true);
    }

    private static int id(String type, String name) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // getIdentifier returns 0 for an unknown name, so a missing resource shows up as a
        // mismatch against id 0.
        return resources.getIdentifier(name, type, RuntimeEnvironment.getApplication().getPackageName());
    }

    private static DataSource clip(int resId) {
        // Players are compared by this exact android.resource URI.
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + resId);
    }

    /** Lottie parses on a background thread: let frames pass until the animation runs. */
    private static LottieAnimationView animating(dance_Activity___FNF activity) throws InterruptedException {
        LottieAnimationView view = activity.findViewById(R.id.animationView);
        // Up to 500 rounds of 20 ms looper time plus 10 ms real sleep. On timeout the view is
        // returned anyway, and the caller's isAnimating assertion fails.
        for (int i = 0; i < 500 && !view.isAnimating(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return view;
    }

    @Test
    public void eachDanceLoadsItsAnimationArrowImagesAndPlayers() throws Exception {
        // Rows are dances 1 to 5 in order: layer name prefix, drawable prefix, clip set. Dance 2,
        // for example, expects a layer named "dance_four", drawables "e_one" to "e_four" and
        // fields tClip1 to tClip4 holding t_one to t_four.
        String[][] pairs = {{"dance", "a", "s"}, {"dance_four", "e", "t"}, {"dance_two", "c", "u"},
                {"dance_three", "d", "v"}, {"dance_one", "b", "w"}};
        for (int dance = 1; dance <= 5; dance++) {
            String[] pair = pairs[dance - 1];
            dance_Activity___FNF activity = LauncherTest.openDance(dance).get();

            LottieAnimationView view = animating(activity);
            assertTrue(view.isAnimating());
            // The layer's toString begins with its name and a newline, so the prefix check pins
            // the layer name exactly.
            assertTrue(view.getComposition().getLayers().get(0).toString().startsWith(pair[0] + "\n"));
            for (int arrow = 0; arrow < 4; arrow++) {
                View button = activity.findViewById(ARROW_IDS[arrow]);
                assertEquals(id("drawable", pair[1] + "_" + ARROWS[arrow]),
                        shadowOf(button.getBackground()).getCreatedFromResId());
                // The field is looked up by its built name, for example "sClip1" for set s and
                // arrow 0.
                MediaPlayer player = (MediaPlayer) dance_Activity___FNF.class
                        .getDeclaredField(pair[2] + "Clip" + (arrow + 1)).get(activity);
                assertEquals(clip(id("raw", pair[2] + "_" + ARROWS[arrow])), shadowOf(player).getDataSource());
            }
        }
    }

    @Test
    public void aDanceOutsideOneToFiveBindsNoArrow() {
        // Setting up the launcher runs MyPreference.init; the dance is then forced to 6 directly,
        // with no button tap.
        Robolectric.buildActivity(Acti__Stikras____FNF.class).setup();
        Acti__Stikras____FNF.selectedDance = 6;
        dance_Activity___FNF activity = Robolectric.buildActivity(dance_Activity___FNF.class).setup().get();

        for (int arrowId : ARROW_IDS) {
            assertFalse(activity.findViewById(arrowId).hasOnClickListeners());
        }
    }

    @Test
    public void anArrowPlaysItsClipAndRestartsItWhileItSounds() {
        dance_Activity___FNF activity = LauncherTest.openDance(1).get();
        View arrow = activity.findViewById(R.id.arw_one);

        arrow.performClick();
        MediaPlayer first = activity.sClip1;
        assertTrue(first.isPlaying());

        // A second tap while the first clip sounds must end that player and put a new one on the
        // same clip into the field.
        arrow.performClick();
        assertNotSame(first, activity.sClip1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(activity.sClip1.isPlaying());
        assertEquals(clip(R.raw.s_one), shadowOf(activity.sClip1).getDataSource());
    }

    @Test
    public void leavingTheScreenPausesTheAnimationAndClosingItReleasesThePlayers() throws InterruptedException {
        ActivityController<dance_Activity___FNF> controller = LauncherTest.openDance(2);
        LottieAnimationView view = animating(controller.get());
        assertTrue(view.isAnimating());
        controller.get().findViewById(R.id.arw_one).performClick();

        // pause before stop follows the Android lifecycle order the controller requires.
        controller.pause().stop();
        assertFalse(view.isAnimating());

        controller.destroy();
        dance_Activity___FNF activity = controller.get();
        // Dance 2 uses clip set t, so these are its four players.
        for (MediaPlayer player : new MediaPlayer[]{activity.tClip1, activity.tClip2, activity.tClip3, activity.tClip4}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }
}
