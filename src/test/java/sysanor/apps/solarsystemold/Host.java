package sysanor.apps.solarsystemold;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/**
 * Plays the host's part for MainActivity under Robolectric: a device with OpenGL ES 2.0, media
 * info for the raw files, and the GL thread that Android would run, which Robolectric never runs.
 */
class Host {
    static final long FRAME_MS = 16;

    /** Starts MainActivity on a device with OpenGL ES 2.0; the GL thread has not run yet. */
    static ActivityController<MainActivity> create() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        // frames follow the looper's clock, one each frame interval, as on a device
        ShadowChoreographer.setPaused(true);
        // Robolectric's looping player restarts without end on a short medium: an hour each
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
                .create().start().resume().visible();
        // the first frame: the window builds the options menu
        ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
        return controller;
    }

    /** Plays the GL thread's surface callbacks on a landscape screen: the scene loads. */
    static MainActivity load(MainActivity activity) {
        activity.renderer.onSurfaceCreated(null, null);
        activity.renderer.onSurfaceChanged(null, 1280, 720);
        return activity;
    }

    static MainActivity start() {
        return load(create().get());
    }

    /** Plays ms of app time: a frame every FRAME_MS, the main looper between. */
    static void run(MainActivity activity, long ms) {
        for (long t = 0; t < ms; t += FRAME_MS) {
            activity.renderer.onDrawFrame(null);
            ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** A touch on the screen at time ms, with one pointer for each x, y pair. */
    static MotionEvent event(long ms, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, ms, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Another finger down: the action carries the new pointer's index. */
    static int pointerDown(int index) {
        return MotionEvent.ACTION_POINTER_DOWN | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    static void doubleTap(MainActivity activity) {
        activity.onTouchEvent(event(1000, MotionEvent.ACTION_DOWN, 300, 300));
        activity.onTouchEvent(event(1050, MotionEvent.ACTION_UP, 300, 300));
        activity.onTouchEvent(event(1150, MotionEvent.ACTION_DOWN, 300, 300));
        activity.onTouchEvent(event(1200, MotionEvent.ACTION_UP, 300, 300));
    }
}
