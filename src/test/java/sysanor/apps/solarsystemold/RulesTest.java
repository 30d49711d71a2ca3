/*
 * Checks the app's core numbers under Robolectric: body longitudes and distances for given dates,
 * closed orbit buffers, the ring's vertex layout, the rounding of distance values, and the
 * renderer's animated zoom, pinch momentum and fly mode. The geometry tests build bodies directly
 * and read their public buffers and fields. The renderer tests each call Host.start themselves,
 * feed touch events or menu clicks, and advance app time in frame steps with Host.run before
 * reading renderer fields.
 */
package sysanor.apps.solarsystemold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.FloatBuffer;
import java.util.concurrent.TimeUnit;

/**
 * The rules the app rests on: the bodies' places, the orbit paths, the ring, the rounding of the
 * distance text, and the renderer's glide, momentum and trip.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void planetPlacesFollowTheDateAcrossDaysAndMonths() {
        // The same object is later asked about index 9, so getLongitude picks its series from its
        // first argument and leaves tempradius and angle2 set by the latest call.
        Planet earth = new Planet(4, 8, 1f, 1f, null, "Earth", 3);
        // on 2013-01-01 at 0h the Sun stands at ecliptic longitude 280.75; index 3 gives it less
        // 360, at the Earth's perihelion distance of 0.983 AU
        assertEquals(280.75f - 360f, earth.getLongitude(3, 2013, 1, 1, 0), 0.3f);
        // 0.983 AU at 48 units to the AU is about 47.18 units.
        assertEquals(0.983f * 8 * 6, earth.tempradius, 0.05f);
        // Hour 24 of a day must equal hour 0 of the next; these three checks cover a day, a month
        // end in a non-leap February, and a year end.
        assertEquals(earth.getLongitude(3, 2013, 1, 2, 0), earth.getLongitude(3, 2013, 1, 1, 24), 1e-3f);
        assertEquals(earth.getLongitude(3, 2013, 3, 1, 0), earth.getLongitude(3, 2013, 2, 28, 24), 1e-3f);
        assertEquals(earth.getLongitude(3, 2013, 1, 1, 0), earth.getLongitude(3, 2012, 12, 31, 24), 1e-3f);
        // Pluto's own series: longitude 279.3 turned half a turn like the others, latitude 3.4,
        // 32.3 AU from the Sun
        assertEquals(279.3f + 180f, earth.getLongitude(9, 2013, 1, 1, 0), 0.5f);
        assertEquals(3.4f, earth.angle2, 0.1f);
        // The tolerance is 0.3 AU, or 14.4 units at 48 to the AU.
        assertEquals(32.3f * 8 * 6, earth.tempradius, 0.3f * 8 * 6);
    }

    @Test
    public void orbitPathClosesOnItsFirstPointAndMoonPathsLieFlat() {
        FloatBuffer mars = new Planet(4, 8, 1f, 1f, null, "Mars", 4).m_PositionsOrbit;
        // 360 steps plus one repeat of the first point, three floats each.
        assertEquals(361 * 3, mars.capacity());
        for (int i = 0; i < 3; i++) {
            assertEquals(mars.get(i), mars.get(360 * 3 + i), 1e-3f);
        }
        // Mars keeps between 1.38 and 1.67 AU from the Sun, 480 units to the AU
        for (int i = 0; i < 361 * 3; i += 3) {
            // At 480 units to the AU, each vertex must lie between 662.4 and 801.6 units from the
            // origin.
            float r = (float) Math.sqrt(mars.get(i) * mars.get(i) + mars.get(i + 1) * mars.get(i + 1)
                    + mars.get(i + 2) * mars.get(i + 2));
            assertTrue(r > 1.38f * 480 && r < 1.67f * 480);
        }
        FloatBuffer io = new Planet(4, 8, 1f, 1f, null, "Io", 11).m_PositionsOrbit;
        // Offset 1 of each triple is y, so Io's path must lie exactly in the x-z plane.
        for (int i = 1; i < 361 * 3; i += 3) {
            assertEquals(0f, io.get(i), 0f);
        }
    }

    @Test
    public void pathFromPointsEndsBesideItsLastPointForIndexNine() {
        // One semicolon-separated line per day, 365 in all, with the third field counting up.
        StringBuilder points = new StringBuilder();
        for (int day = 0; day < 365; day++) {
            points.append("1;0;").append(day).append(";0\n");
        }
        // Whatever raw resource id is asked for, this context hands back the text built above.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                Resources base = super.getResources();
                return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        return new ByteArrayInputStream(points.toString().getBytes());
                    }
                };
            }
        };
        FloatBuffer path = new Planet2(4, 8, 1f, 1f, context, "Pluto", 9, 365, null, 0f, 1f, 0f,
                1f, 1f, 1f, 1f, 1, 24, 0, false, null, 1f).m_PositionsOrbit;
        for (int i = 0; i < 3; i++) {
            // With index 9 the last vertex repeats the final read point instead of returning to
            // the first.
            assertEquals(path.get(364 * 3 + i), path.get(365 * 3 + i), 1e-3f);
        }
    }

    @Test
    public void ringBandsStepFromInnerToOuterOnBothFaces() {
        // Radii 1 to 2 in 4 bands gives a step of 0.25, so band 0 point 0 is at 1.25 and point 1
        // at 1.0.
        Ring ring = new Ring(1f, 2f, 4, 4);
        FloatBuffer vertices = ring.m_VertexData;
        // each band: five steps round the north face, then five round the south, each an outer
        // point then an inner one
        assertEquals(4 * 20 * 3, vertices.capacity());
        for (int band = 0; band < 4; band++) {
            for (int point = 0; point < 20; point++) {
                int at = (band * 20 + point) * 3;
                float r = (float) Math.hypot(vertices.get(at), vertices.get(at + 1));
                assertEquals(1f + 0.25f * (band + (point % 2 == 0 ? 1 : 0)), r, 1e-5f);
                // Normals point along +z for the first ten points of a band and -z for the last
                // ten.
                assertEquals(point < 10 ? 1f : -1f, ring.m_NormalData.get(at + 2), 0f);
            }
        }
    }

    @Test
    public void roundTakesTheExactBinaryValue() {
        // 0.125 is exact in binary and rounds up to 0.13; 2.675 is stored just below itself and
        // gives 2.67. A delta of 0 demands exact results.
        assertEquals(0.13, MainActivity.round(0.125, 2, BigDecimal.ROUND_HALF_UP), 0);
        assertEquals(2.67, MainActivity.round(2.675, 2, BigDecimal.ROUND_HALF_UP), 0);
    }

    @Test
    public void doubleTapGlidesZoomAndViewAngleInNinetyFrames() {
        MainActivity activity = Host.start();
        activity.renderer.planetIndex2 = 2;
        Host.doubleTap(activity);
        // Earth: zoom 6 toward 9, view angle 45 toward 40
        Host.run(activity, 45 * Host.FRAME_MS);
        // Halfway through 90 frames the glide is linear: 6 + 1.5 = 7.5 and 45 - 2.5 = 42.5.
        assertEquals(7.5f, activity.renderer.zoom, 1e-3f);
        assertEquals(42.5f, activity.renderer.currentViewAngle, 1e-3f);
        Host.run(activity, 60 * Host.FRAME_MS);
        // After 105 frames, past the 90 the glide takes, both land exactly on their targets.
        assertEquals(9f, activity.renderer.zoom, 0f);
        assertEquals(40f, activity.renderer.currentViewAngle, 0f);
    }

    @Test
    public void pinchMomentumDiesAwayByItsStepWithinTheZoomLimits() {
        MainActivity activity = Host.start();
        shadowOf(activity).clickMenuItem(MainActivity.MOMENTUMMOVE);
        activity.onTouchEvent(Host.event(0, MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger goes down at 200,200 and then moves to 300,300, widening the spread by
        // 100 on each axis.
        activity.onTouchEvent(Host.event(0, Host.pointerDown(1), 100, 100, 200, 200));
        activity.onTouchEvent(Host.event(0, MotionEvent.ACTION_MOVE, 100, 100, 300, 300));
        // on the Sun a spread on both axes leaves -16, lessened by 0.02 a frame
        assertEquals(-16f, activity.renderer.momentZoom, 0f);
        Host.run(activity, 10 * Host.FRAME_MS);
        // Ten frames at 0.02 each take -16 to -15.8.
        assertEquals(-15.8f, activity.renderer.momentZoom, 1e-4f);
        assertEquals(activity.renderer.minzoom, activity.renderer.zoom, 0f);
    }

    @Test
    public void tripFliesWhereTheViewTurnsReadsAUAndFollowsTheNearestPlanet() {
        MainActivity activity = Host.start();
        MyRenderer renderer = activity.renderer;
        shadowOf(activity).clickMenuItem(MainActivity.FLYMODE);
        Host.run(activity, 240 * Host.FRAME_MS);
        assertEquals(240f, renderer.distance, 1e-2f);
        assertEquals(0f, renderer.distancex, 1e-2f);
        // Idling the main looper lets the posted distance text update run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // 240 units at 480 to the AU is 0.5 AU.
        assertEquals("0.5 ~ AU from Sun", activity.distancetxt.getText().toString());
        // a drag of 450 px turns the heading from 180 to 90 degrees
        activity.onTouchEvent(Host.event(0, MotionEvent.ACTION_DOWN, 0, 100));
        activity.onTouchEvent(Host.event(0, MotionEvent.ACTION_MOVE, 450, 100));
        activity.onTouchEvent(Host.event(0, MotionEvent.ACTION_UP, 450, 100));
        Host.run(activity, 240 * Host.FRAME_MS);
        // After the turn, distancex grows by 240 while distance stays at 240. That puts the camera
        // sqrt(240² + 240²) ≈ 339.4 units out, or 0.707 AU, shown rounded as 0.71.
        assertEquals(240f, renderer.distancex, 1e-2f);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("0.71 ~ AU from Sun", activity.distancetxt.getText().toString());
        // Placing the camera on the fourth triple of positions must make the next frame render
        // body 3.
        renderer.distancex = renderer.positions[9];
        renderer.distancey = renderer.positions[10];
        renderer.distance = renderer.positions[11];
        Host.run(activity, Host.FRAME_MS);
        assertEquals(3, renderer.planetRender);
    }
}
