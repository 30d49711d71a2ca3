package sysanor.apps.solarsystemold;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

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
}
