/*
 * Drives MainActivity through its menu items, touches, dialogs and lifecycle under Robolectric,
 * one test per feature, and checks the renderer's fields and the views the activity exposes. Most
 * tests begin with Host.start, which runs the activity through its first frame and then the
 * surface callbacks, so the menu already answers; a few use Host.create alone, to see the state
 * before loading or to keep the controller for lifecycle steps. Time passes only through Host.run,
 * which draws a frame every 16 ms, and through idling the main looper, so each date and decay
 * check comes down to a count of frames.
 */
package sysanor.apps.solarsystemold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * One test for each thing the app does, through MainActivity as the host starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /**
     * clickMenuItem returns whether the activity handled the item, which shows the menu being
     * ignored before the scene loads.
     */
    private boolean choose(int id) {
        return shadowOf(activity).clickMenuItem(id);
    }

    /**
     * Touches sent here all carry event time 0; only Host.doubleTap gives its events spaced times.
     */
    private void touch(int action, float... xy) {
        activity.onTouchEvent(Host.event(0, action, xy));
    }

    /**
     * Idles 100 seconds of main looper time before fetching the dialog, which is null when none
     * has ever been built.
     */
    private AlertDialog ratePrompt() {
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The extra frame of looper time lets work posted by the click run before preferences and
     * started activities are checked.
     */
    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper(Host.FRAME_MS, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startLoadsTheSceneThenPlaysMusicAndShowsTheDate() {
        activity = Host.create().get();
        // Before load the menu is ignored: the click reports false and showorbits keeps its
        // default true.
        assertFalse(choose(MainActivity.TOGGLE_ORBITS));
        assertTrue(activity.renderer.showorbits);
        Host.load(activity);
        // 100 ms is 7 frames (t = 0, 16, ..., 96); the loader view with id 1 still spins and the
        // loop music has not started.
        Host.run(activity, 100);
        View loader = activity.findViewById(1);
        assertTrue(((AnimationSet) loader.getAnimation()).getAnimations().get(0) instanceof RotateAnimation);
        assertNull(activity.renderer.mPlayerLoop);
        // After 1100 ms in all, the loader view is gone and the looping music plays.
        Host.run(activity, 1000);
        assertNull(activity.findViewById(1));
        assertTrue(activity.renderer.mPlayerLoop.isPlaying());
        assertTrue(activity.renderer.mPlayerLoop.isLooping());
        String date = activity.text.getText().toString();
        // The date text follows MyRenderer's format pattern yyyy-MM-dd HH:mm.
        assertTrue(date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Another second is 63 frames of 60 simulated minutes each, so the shown minute has to
        // change.
        Host.run(activity, 1000);
        assertNotEquals(date, activity.text.getText().toString());
        assertEquals(View.INVISIBLE, activity.distancetxt.getVisibility());
        assertEquals(View.INVISIBLE, activity.incspeed.getVisibility());
        assertTrue(activity.adview.isShown());
    }

    @Test
    public void withoutOpenGlEs2TheActivityFinishes() {
        // as on a device, a finish in onCreate goes straight on to onDestroy
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // Built without the reqGlEsVersion 0x20000 that Host.create sets, so the activity finishes
        // in onCreate before making a renderer.
        assertTrue(controller.get().isFinishing());
        assertNull(controller.get().renderer);
        controller.destroy();
    }

    @Test
    public void ratePromptOpensTheStoreAndIsNotShownAgain() {
        activity = Host.start();
        // No prompt appears in the first 99 seconds.
        ShadowLooper.idleMainLooper(99, TimeUnit.SECONDS);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // ratePrompt idles 100 seconds more, and by then the prompt is up.
        AlertDialog prompt = ratePrompt();
        assertTrue(prompt.isShowing());
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=sysanor.apps.solarsystemold",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The positive button both opens the store page and stores showpopup as true.
        assertTrue(activity.myPrefs.getBoolean("showpopup", false));
        activity = Host.start();
        // With showpopup stored, a fresh start builds no dialog, so the latest one is still the
        // first.
        assertSame(prompt, ratePrompt());
    }

    @Test
    public void ratePromptNoAsksAgainAndDontShowAgainStores() {
        activity = Host.start();
        AlertDialog first = ratePrompt();
        // The negative button stores nothing, so the next start asks again with a new dialog.
        press(first, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.myPrefs.getBoolean("showpopup", false));
        activity = Host.start();
        AlertDialog second = ratePrompt();
        assertNotSame(first, second);
        // The neutral button stores showpopup as true without opening anything.
        press(second, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.myPrefs.getBoolean("showpopup", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void orbitsToggle() {
        activity = Host.start();
        assertTrue(choose(MainActivity.TOGGLE_ORBITS));
        assertFalse(activity.renderer.showorbits);
        choose(MainActivity.TOGGLE_ORBITS);
        assertTrue(activity.renderer.showorbits);
    }

    @Test
    public void moveStopsAndRestartsTheClock() {
        activity = Host.start();
        // MOVEPLANETS clears moveplanets, so onDrawFrame stops adding minutes and dt stays the
        // same from frame to frame.
        choose(MainActivity.MOVEPLANETS);
        Host.run(activity, 1000);
        String date = activity.text.getText().toString();
        Host.run(activity, 1000);
        assertEquals(date, activity.text.getText().toString());
        choose(MainActivity.MOVEPLANETS);
        Host.run(activity, 1000);
        assertNotEquals(date, activity.text.getText().toString());
    }

    @Test
    public void ambientLightSwitchesBetweenNoneAndATenth() {
        activity = Host.start();
        choose(MainActivity.AMBIENTLIGHT);
        // Each AMBIENTLIGHT choice switches ambientlight between 0.1 and 0, the floor the fragment
        // shader gives every lit fragment.
        assertEquals(0.1f, activity.renderer.ambientlight, 0f);
        choose(MainActivity.AMBIENTLIGHT);
        assertEquals(0f, activity.renderer.ambientlight, 0f);
    }

    @Test
    public void soundsStopReleaseAndPlayTheBodysSound() {
        activity = Host.start();
        // Choosing a body plays its sound through mPlayer.
        choose(MainActivity.MERCURY);
        assertTrue(activity.renderer.mPlayer.isPlaying());
        // Turning sounds off stops, releases and clears mPlayer; turning them on again replays
        // currentSound.
        choose(MainActivity.SOUNDS);
        assertFalse(activity.renderer.playSounds);
        assertNull(activity.renderer.mPlayer);
        choose(MainActivity.SOUNDS);
        assertTrue(activity.renderer.mPlayer.isPlaying());
        assertEquals(R.raw.mercury, activity.renderer.currentSound);
    }

    @Test
    public void soundsDoNothingWithoutABodySoundOrOnAMoon() {
        activity = Host.start();
        // With no body chosen since start, SOUNDS leaves playSounds on.
        choose(MainActivity.SOUNDS);
        assertTrue(activity.renderer.playSounds);
        choose(MainActivity.EARTH);
        // With planetIndex2 at 9 the double tap lands on index 10, the Moon, and SOUNDS again
        // changes nothing there.
        activity.renderer.planetIndex2 = 9;
        Host.doubleTap(activity);
        assertEquals(10, activity.renderer.planetIndex);
        choose(MainActivity.SOUNDS);
        assertTrue(activity.renderer.playSounds);
    }

    @Test
    public void infoShowsTheBodyAndClosesAndHelpClosesIt() {
        activity = Host.start();
        // The info panel is added to mLayout and shows the Sun, planetIndex 0 at start.
        choose(MainActivity.TOGGLE_INFO);
        LinearLayout info = activity.layout;
        assertSame(activity.mLayout, info.getParent());
        assertEquals("Sun", ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.infotext)).getText().toString().startsWith("The Sun is"));
        assertEquals(R.drawable.sunimage, shadowOf(((ImageView) info.findViewById(R.id.planetimage)).getDrawable()).getCreatedFromResId());
        // A second TOGGLE_INFO detaches the panel; opening help while the panel is open drops the
        // info layout.
        choose(MainActivity.TOGGLE_INFO);
        assertNull(info.getParent());
        choose(MainActivity.TOGGLE_INFO);
        choose(MainActivity.DIRECTIONS);
        assertNull(activity.layout);
        assertNotNull(activity.layoutdir);
    }

    @Test
    public void helpShowsTheDirectionsAndItsCloseButtonClosesIt() {
        activity = Host.start();
        choose(MainActivity.DIRECTIONS);
        LinearLayout help = activity.layoutdir;
        String directions = ((TextView) help.findViewById(R.id.infotextdir)).getText().toString();
        assertTrue(directions.startsWith("How to use the app\n\nOne finger"));
        // TOGGLE_INFO also closes the help panel.
        choose(MainActivity.TOGGLE_INFO);
        assertNull(help.getParent());
        choose(MainActivity.DIRECTIONS);
        help = activity.layoutdir;
        // Child 1 of the help layout acts as its close button: the click detaches the layout and
        // clears layoutdir.
        help.getChildAt(1).performClick();
        assertNull(help.getParent());
        assertNull(activity.layoutdir);
    }

    @Test
    public void spaceshipFliesShowsDistanceAndSpeedAndRestoresTheBody() {
        activity = Host.start();
        choose(MainActivity.JUPITER);
        // Fly mode starts from Jupiter, index 5, and each frame moves the eye speed units along
        // the view direction.
        choose(MainActivity.FLYMODE);
        Host.run(activity, 1000);
        assertEquals(View.VISIBLE, activity.distancetxt.getVisibility());
        assertTrue(activity.distancetxt.getText().toString().endsWith(" ~ AU from Sun"));
        assertEquals(View.VISIBLE, activity.incspeed.getVisibility());
        float speed = activity.renderer.speed;
        // Each ACTION_DOWN on incspeed adds 0.01 to speed, and each one on deccspeed takes 0.01
        // off.
        activity.incspeed.dispatchTouchEvent(Host.event(0, MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(speed + 0.01f, activity.renderer.speed, 1e-6f);
        activity.deccspeed.dispatchTouchEvent(Host.event(0, MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(speed, activity.renderer.speed, 1e-6f);
        // onDrawFrame sets planetRender to the nearest planet during flight, yet leaving fly mode
        // puts it back to 5, the body chosen before.
        choose(MainActivity.FLYMODE);
        assertEquals(5, activity.renderer.planetRender);
        // Within 600 ms, which is 38 frames, the distance text is hidden again.
        Host.run(activity, 600);
        assertEquals(View.INVISIBLE, activity.distancetxt.getVisibility());
    }

    @Test
    public void musicStopsReleasesAndPlaysAgain() {
        activity = Host.start();
        // The music starts only after load, so a second of frames comes first.
        Host.run(activity, 1000);
        // LOOPMUSIC off stops, releases and clears mPlayerLoop; turned on again, playLoopMusic
        // makes a new player.
        choose(MainActivity.LOOPMUSIC);
        assertNull(activity.renderer.mPlayerLoop);
        choose(MainActivity.LOOPMUSIC);
        assertTrue(activity.renderer.mPlayerLoop.isPlaying());
    }

    @Test
    public void momentumMoveKeepsTurningAndDiesAway() {
        activity = Host.start();
        choose(MainActivity.MOMENTUMMOVE);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 150, 100);
        // A 50-pixel horizontal drag turns rotation from 180 to 170 and, with momentum on, leaves
        // momentRot at 10.
        touch(MotionEvent.ACTION_UP, 150, 100);
        assertEquals(170f, activity.renderer.rotation, 1e-4f);
        // One frame subtracts momentRot, 170 - 10 = 160, then decays momentRot to 9.5.
        Host.run(activity, Host.FRAME_MS);
        assertEquals(160f, activity.renderer.rotation, 1e-4f);
        // 63 more frames multiply it by 0.95 each time: 9.5 × 0.95^63 ≈ 0.37, which is under 1.
        Host.run(activity, 1000);
        assertTrue(activity.renderer.momentRot < 1f);
        // With momentum off, onDrawFrame skips the moment step, so rotation stays put.
        choose(MainActivity.MOMENTUMMOVE);
        float rotation = activity.renderer.rotation;
        Host.run(activity, 100);
        assertEquals(rotation, activity.renderer.rotation, 0f);
    }

    @Test
    public void reverseRunsTimeBackward() {
        activity = Host.start();
        // One frame at timeincrease 1 moves the date 60 minutes, 3,600,000 ms; reverse makes that
        // step negative.
        choose(MainActivity.REVERSE);
        long before = activity.renderer.date.getTimeInMillis();
        Host.run(activity, Host.FRAME_MS);
        assertEquals(before - 3600000L, activity.renderer.date.getTimeInMillis());
    }

    @Test
    public void fasterAndSlowerChangeTheStepButNeverToZero() {
        activity = Host.start();
        // FASTER takes timeincrease from 1 to 2, so a frame adds 120 minutes.
        choose(MainActivity.FASTER);
        assertEquals(2f, activity.renderer.timeincrease, 0f);
        long before = activity.renderer.date.getTimeInMillis();
        Host.run(activity, Host.FRAME_MS);
        assertEquals(before + 2 * 3600000L, activity.renderer.date.getTimeInMillis());
        // Two SLOWER choices starting from 2 leave timeincrease at 1, so the step stays above
        // zero.
        choose(MainActivity.SLOWER);
        choose(MainActivity.SLOWER);
        assertEquals(1f, activity.renderer.timeincrease, 0f);
    }

    @Test
    public void optionsShowAllBodiesResetTheCameraAndHideTheDate() {
        activity = Host.start();
        // At start planetRender is 0, so rendered allows only indexes below 10 and index 15 is
        // hidden.
        assertFalse(activity.renderer.rendered(15));
        choose(MainActivity.SHOWALLPLANET);
        assertTrue(activity.renderer.rendered(15));
        // The drag moves the camera, and STARTPOSITION puts it back to rotation 180, angle 0 and
        // zoom 150.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 150, 130);
        choose(MainActivity.STARTPOSITION);
        assertEquals(180f, activity.renderer.rotation, 0f);
        assertEquals(0f, activity.renderer.angle, 0f);
        assertEquals(150f, activity.renderer.zoom, 0f);
        choose(MainActivity.HIDETEXT);
        assertEquals(View.INVISIBLE, activity.text.getVisibility());
        choose(MainActivity.HIDETEXT);
        assertEquals(View.VISIBLE, activity.text.getVisibility());
    }

    @Test
    public void goToLooksAtTheBodyAndRefreshesTheInfoPanel() {
        activity = Host.start();
        choose(MainActivity.TOGGLE_INFO);
        // Going to Mars shows its name in a toast, plays its sound and refreshes the open info
        // panel.
        choose(MainActivity.MARS);
        assertEquals("You are on Mars", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.mars, activity.renderer.currentSound);
        assertTrue(activity.renderer.mPlayer.isPlaying());
        assertEquals("Mars", ((TextView) activity.layout.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) activity.layout.findViewById(R.id.infotext)).getText().toString().startsWith("Mars is"));
        Host.run(activity, Host.FRAME_MS);
        MyRenderer renderer = activity.renderer;
        // After one frame Mars, index 4, is the system drawn: index 26 has PARENT 4 and is shown,
        // while index 10 has PARENT 3 and is not.
        assertEquals(4, renderer.planetRender);
        assertTrue(renderer.rendered(26));
        assertFalse(renderer.rendered(10));
        assertEquals(2f, renderer.zoom, 0f);
        // Mars's coordinates start at positions[4 * 3], and w = 1 so the view's translations
        // apply.
        float[] mars = {renderer.positions[12], renderer.positions[13], renderer.positions[14], 1};
        float[] seen = new float[4];
        // The view first translates by -eye, and eye is Mars, so Mars goes to the origin; the
        // rotations leave it there, and the last translation by -viewWidth, -viewHeight, -zoom
        // puts it at 0, 0, -2 with both offsets zero.
        Matrix.multiplyMV(seen, 0, renderer.view, 0, mars, 0);
        assertEquals(0f, seen[0], 1e-3f);
        assertEquals(0f, seen[1], 1e-3f);
        assertEquals(-2f, seen[2], 1e-3f);
        // Going back to the Sun resets planetIndex to 0 and zoom to 250.
        choose(MainActivity.SUN);
        assertEquals("You are on Sun", ShadowToast.getTextOfLatestToast());
        assertEquals(0, renderer.planetIndex);
        assertEquals(250f, renderer.zoom, 0f);
    }

    @Test
    public void aboutOpensEachAddress() {
        activity = Host.start();
        // Each About item starts an activity with its address as the intent data.
        choose(MainActivity.RATE);
        assertEquals("market://details?id=sysanor.apps.solarsystemold",
                shadowOf(activity).getNextStartedActivity().getDataString());
        choose(MainActivity.DONATE);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .startsWith("https://www.paypal.com/cgi-bin/webscr?cmd=_donations"));
        choose(MainActivity.NEWVER);
        assertEquals("market://details?id=sysanor.apps.solarsystem",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void touchTurnsZoomsAndMovesTheView() {
        activity = Host.start();
        // A 50 by 30 pixel drag turns rotation to 170 and raises angle to 2.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 150, 130);
        assertEquals(170f, activity.renderer.rotation, 1e-4f);
        assertEquals(2f, activity.renderer.angle, 1e-4f);
        // A second finger makes it a pinch; spreading the pair from about 141 to about 156 pixels
        // apart lowers zoom from 250 to 248.
        touch(Host.pointerDown(1), 150, 130, 250, 230);
        touch(MotionEvent.ACTION_MOVE, 150, 130, 260, 240);
        assertEquals(248f, activity.renderer.zoom, 1e-4f);
        // A spread far past the range clamps zoom at minzoom.
        touch(MotionEvent.ACTION_MOVE, 0, 0, 1000, 1000);
        assertEquals(activity.renderer.minzoom, activity.renderer.zoom, 0f);
        // With a third finger down, moving the first pointer from y 0 to 230 sets viewHeight to 2.
        touch(Host.pointerDown(2), 0, 0, 1000, 1000, 500, 500);
        touch(MotionEvent.ACTION_MOVE, 0, 230, 1000, 1000, 500, 500);
        assertEquals(2f, activity.renderer.viewHeight, 1e-4f);
        // After a cancel, a new one-finger drag is back in touchmode 1.
        touch(MotionEvent.ACTION_CANCEL, 0, 230, 1000, 1000, 500, 500);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 150, 130);
        assertEquals(1, activity.touchmode);
    }

    @Test
    public void doubleTapGoesToTheNextBodyAndWrapsToTheSun() {
        activity = Host.start();
        // From start, the first double tap goes to Mercury, index 1, which also becomes the system
        // drawn.
        Host.doubleTap(activity);
        assertEquals(1, activity.renderer.planetIndex);
        assertEquals(1, activity.renderer.planetRender);
        assertEquals("You are on Mercury", ShadowToast.getTextOfLatestToast());
        // From planetIndex2 34 the tap lands on index 34, whose PARENT is 8, so system 8 is drawn
        // and the title is NAMES[34].
        activity.renderer.planetIndex2 = 34;
        Host.doubleTap(activity);
        assertEquals(34, activity.renderer.planetIndex);
        assertEquals(8, activity.renderer.planetRender);
        assertEquals("Triton", activity.title);
        // The next double tap wraps to the Sun, setting both indexes and planetRender to 0.
        Host.doubleTap(activity);
        assertEquals(0, activity.renderer.planetIndex2);
        assertEquals(0, activity.renderer.planetIndex);
        assertEquals(0, activity.renderer.planetRender);
        assertEquals("You are on Sun", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseResumeAndDestroyFollowTheActivity() {
        ActivityController<MainActivity> controller = Host.create();
        activity = Host.load(controller.get());
        choose(MainActivity.EARTH);
        Host.run(activity, 1000);
        // Pause pauses both players, and resume starts them again.
        controller.pause();
        assertFalse(activity.renderer.mPlayerLoop.isPlaying());
        assertFalse(activity.renderer.mPlayer.isPlaying());
        controller.resume();
        assertTrue(activity.renderer.mPlayerLoop.isPlaying());
        assertTrue(activity.renderer.mPlayer.isPlaying());
        // After destroy the prompt never shows, and the text no longer picks up dt, which is set
        // here to a marker to prove it.
        controller.pause().stop().destroy();
        activity.renderer.dt = "closed";
        assertNull(ratePrompt());
        assertNotEquals("closed", activity.text.getText().toString());
    }

    @Test
    public void adBannerLoadsAndStaysTillTheActivityIsDestroyedAndAnalyticsSeeStartAndStop() {
        ActivityController<MainActivity> controller = Host.create();
        activity = controller.get();
        assertTrue(activity.adview.isShown());
        // A dismissed ad screen leaves the banner up.
        activity.onDismissScreen(activity.adview);
        assertTrue(activity.adview.isShown());
        controller.pause().stop();
        // The tracker logs start and stop for the activity under the tag EasyTracker.
        assertEquals("activityStart MainActivity", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
        assertEquals("activityStop MainActivity", ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
        controller.destroy();
        // Only destroy hides the banner, setting it to GONE.
        assertEquals(View.GONE, activity.adview.getVisibility());
    }
}
