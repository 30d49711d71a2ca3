/*
 * Runs the app's one full-screen, landscape 3D view of the solar system. onCreate checks for
 * OpenGL ES 2.0 or an emulator build, builds a RelativeLayout in code and hands a MyRenderer to
 * the GL surface. The layout holds the GL surface, a date label, a distance label, two speed
 * buttons and an ad banner. Most shared state lives in public fields of that renderer: the menu
 * handler, the touch handler and the double-tap listener write its camera, zoom, body index and
 * sound fields, and a 500 ms Handler loop copies its date and trip distance back into the labels.
 * Info and help panels are inflated on demand into the same layout and refreshed when the selected
 * body changes. A delayed rating prompt, tracking in onStart and onStop, and pausing or resuming
 * the GL view and players follow the activity lifecycle.
 */
package sysanor.apps.solarsystemold;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

/**
 * This is the main activity.
 */
public class MainActivity extends SherlockActivity implements AdListener {
    // loader dialog and its text
    Dialog loader_dialog;
    TextView txtloader;
    // Ids for the menu items. See onOptionsItemSelected method
    static final int TOGGLE_ORBITS = 1;
    static final int MOVEPLANETS = 2;
    static final int AXIS = 3;
    static final int SOUNDS = 4;
    static final int REVERSE = 5;
    static final int FASTER = 6;
    static final int SLOWER = 7;
    static final int SHOWALLPLANET = 8;
    static final int REALSIZE = 9;
    static final int RATE = 10;
    static final int STARTPOSITION = 11;
    static final int DONATE = 12;
    static final int HIDETEXT = 13;
    static final int TOGGLE_INFO = 14;
    static final int DIRECTIONS = 15;
    static final int SUN = 16;
    /**
     * The body ids from 16 to 51 serve as menu item ids. The Go To submenu adds only the Sun and
     * the nine planets. Moons are reached by double tap, which counts positions 0 to 35 of its own
     * rather than these constants.
     */
    static final int MERCURY = 17;
    static final int VENUS = 18;
    static final int EARTH = 19;
    static final int MOON = 20;
    static final int MARS = 21;
    static final int DEIMOS = 22;
    static final int PHOBOS = 23;
    static final int JUPITER = 24;
    static final int IO = 25;
    static final int AMALTHEA = 26;
    static final int GANYMEDE = 27;
    static final int EUROPE = 28;
    static final int CALLISTO = 29;
    static final int SATURN = 30;
    static final int MIMAS = 31;
    static final int ENCELADUS = 32;
    static final int TETHYS = 33;
    static final int DIONE = 34;
    static final int RHEA = 35;
    static final int TITAN = 36;
    static final int HYPERION = 37;
    static final int IAPETUS = 38;
    static final int PHOEBE = 39;
    static final int EPIMETHEUS = 40;
    static final int PROMETHEUS = 41;
    static final int URANUS = 42;
    static final int MIRANDA = 43;
    static final int ARIEL = 44;
    static final int OBERON = 45;
    static final int TITANIA = 46;
    static final int UMBRIEL = 47;
    static final int NEPTUNE = 48;
    static final int PROTEUS = 49;
    static final int TRITON = 50;
    static final int PLUTO = 51;
    /**
     * Ids 52 to 58 belong to the later toggles and light steps. They share the one switch in
     * onOptionsItemSelected with the ids above, so every id here must stay distinct.
     */
    static final int FLYMODE = 52;
    static final int ADDLIGHT = 53;
    static final int REMOVELIGHT = 54;
    static final int ANAGLYPHMODE = 55;
    static final int LOOPMUSIC = 56;
    static final int MOMENTUMMOVE = 57;
    static final int AMBIENTLIGHT = 58;
    /**
     * NEWVER sits apart at 122, outside the run from 1 to 58, so it cannot match any other case in
     * onOptionsItemSelected.
     */
    static final int NEWVER = 122;
    /**
     * Name of the private SharedPreferences file. The key read from it here is "showpopup", and
     * once that key is true the rating dialog stays hidden on every later launch.
     */
    public static final String PREFS_COUNT = "MyPrefsFile";
    // title of planet
    String title = "Sun";
    // The renderer of the 3D engine
    MyRenderer renderer;
    // shows the Rate popup after a delay
    Handler mHandlerRate;
    // whether the Rate popup was already shown
    private boolean popupout;
    // place to store settings
    SharedPreferences myPrefs;
    // text to display
    TextView text;
    // info panel layout
    LinearLayout layout;
    // help panel layout
    LinearLayout layoutdir;
    // for touch
    float prevX, prevY, prevdist, prevdist1, prevdist2;
    /**
     * startX and startY hold the last raw touch position and are overwritten on every move, so
     * each move applies only its own delta. startDiffX and startDiffY hold the last horizontal and
     * vertical distance between two fingers, which is the baseline for pinch zoom.
     */
    float startX, startY, startDiffX, startDiffY;
    /**
     * fingersdown rises on each down and falls on each up, and a cancel ends the gesture with no
     * finger down; onTouchEvent derives touchmode from it.
     */
    int fingersdown = 0;
    /**
     * touchmode is 0 with no finger, 1 for a one-finger drag, 2 for a pinch and 3 for three or
     * more fingers. Mode 1 is entered only from 0, so a pinch that drops to one finger stays in
     * mode 2 until all fingers lift.
     */
    int touchmode = 0;
    // for the ads
    AdView adview;
    /**
     * Detector for double tap
     */
    GestureDetector gestureDetector;
    /**
     * These plus and minus buttons change renderer.speed. mUpdate shows them only while
     * renderer.ontrip is true and hides them otherwise.
     */
    Button incspeed, deccspeed;

    /**
     * Reads just the first line of /proc/meminfo. On Linux this is the MemTotal line in kB, such
     * as "MemTotal:  2048000 kB". If the file cannot be read, the stack trace is printed and null
     * is returned.
     */
    public String getTotalRAM() {
        RandomAccessFile reader = null;
        String load = null;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return load;
    }

    /**
     * The work below must happen in a fixed order. The theme is set before super.onCreate, the
     * views are built and set as the content view before findViewById fetches them, and the
     * renderer is created before the listeners and the refresh loop read its fields. The EGL
     * settings come before setRenderer.
     */
    @Override
    protected void onCreate(final Bundle icicle) {
        // The theme has to be applied before super.onCreate so that the window and the action bar
        // are created with it.
        setTheme(SampleList.THEME);
        super.onCreate(icicle);
        // The fullscreen flag hides the status bar, and the requested orientation is landscape, so
        // the overlays below are placed for a landscape window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        myPrefs = this.getSharedPreferences(PREFS_COUNT, Context.MODE_PRIVATE);
        // popupout starts out true when the user earlier chose Rate or Don't Show Again. That
        // keeps RateFunction from showing its dialog in this run.
        popupout = myPrefs.getBoolean("showpopup", false);
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager
                .getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means OpenGL ES
        // 2.0. A device reporting 0x30000, which is ES 3.0, also passes the test.
        final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
        // The detector is fed every touch from onTouchEvent unless an early return there skips it.
        // It reports double taps to GestureListener, which steps through the bodies.
        gestureDetector = new GestureDetector(getApplicationContext(),
                new GestureListener(getApplicationContext()));
        ActivityManager actManager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // Strips every non-digit from the meminfo line, so "MemTotal: 2048000 kB" becomes 2048000.
        // That number of kB is handed to the MyRenderer constructor.
        long memory = Long.valueOf(getTotalRAM().replaceAll("[^0-9]", ""));
        // Emulator builds report a fingerprint starting with "generic" and take this path even
        // without ES 2.0. When neither condition holds, onCreate builds no views, creates no
        // renderer and finishes the activity.
        if (supportsEs2 || Build.FINGERPRINT.startsWith("generic")) {
            // Request an OpenGL ES 2.0 compatible context.
            mGLSurfaceView = new GLSurfaceView(this);
            // The ES 2.0 client version has to be set on the GL view before setRenderer is called
            // further down.
            mGLSurfaceView.setEGLContextClientVersion(2);
            mLayout = new RelativeLayout(MainActivity.this);
            // dateLOP anchors the date label to the bottom-right corner of the screen.
            RelativeLayout.LayoutParams dateLOP
                    = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (isTablet(MainActivity.this)) {
                dateLOP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dateLOP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                dateLOP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dateLOP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            // lay2 places the ad banner in the top-right corner of the screen.
            LayoutParams lay2 = new LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (isTablet(MainActivity.this)) {
                lay2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lay2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                lay2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lay2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            // distanceLOP places the trip distance label in the bottom-left corner of the screen.
            RelativeLayout.LayoutParams distanceLOP
                    = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (isTablet(MainActivity.this)) {
                distanceLOP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                distanceLOP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                distanceLOP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                distanceLOP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            // Puts the minus button directly below the plus button by naming the id that b1
            // receives below. The plus button is added with no layout params, so it sits at the
            // top-left and the minus button sits under it.
            RelativeLayout.LayoutParams dicspeedLOP
                    = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (isTablet(MainActivity.this)) {
                dicspeedLOP.addRule(RelativeLayout.BELOW, R.id.increasespeed);
            } else {
                dicspeedLOP.addRule(RelativeLayout.BELOW, R.id.increasespeed);
            }
            // The GL surface is added first. RelativeLayout draws its children in the order they
            // were added, so the labels, buttons and banner added later appear on top of the
            // scene.
            mLayout.addView(mGLSurfaceView);
            TextView tv = new TextView(MainActivity.this);
            tv.setTextSize(32f);
            tv.setTextColor(Color.WHITE);
            tv.setText("Test");
            // Giving these views fixed ids lets findViewById fetch them back into the text,
            // distancetxt, incspeed and deccspeed fields once mLayout is the content view.
            tv.setId(R.id.textView1);
            mLayout.addView(tv, dateLOP);
            TextView tv2 = new TextView(MainActivity.this);
            tv2.setTextSize(32f);
            tv2.setTextColor(Color.WHITE);
            tv2.setId(R.id.textView2);
            mLayout.addView(tv2, distanceLOP);
            Button b1 = new Button(MainActivity.this);
            b1.setTextSize(32f);
            b1.setTextColor(Color.WHITE);
            b1.setId(R.id.increasespeed);
            b1.setText("+");
            mLayout.addView(b1);
            Button b2 = new Button(MainActivity.this);
            b2.setTextSize(32f);
            b2.setTextColor(Color.WHITE);
            b2.setId(R.id.deacreasespeed);
            b2.setText("-");
            mLayout.addView(b2, dicspeedLOP);
            // add the banner
            adview = new AdView(MainActivity.this, AdSize.BANNER,
                    "ca-app-pub-0000000000000000/0000000000");
            adview.setAdListener(MainActivity.this);
            mLayout.addView(adview, lay2);
            // The banner requests an ad at once. This activity is its listener, and the listener
            // callbacks further down take no action.
            AdRequest re = new AdRequest();
            adview.loadAd(re);
            adview.setVisibility(View.VISIBLE);
            adview.requestFocus();
            // The Sun is the first selected body, so an info panel opened before any other choice
            // shows the Sun's text and image.
            planetid = R.raw.suninfo;
            planetImage = R.drawable.sunimage;
            MainActivity.this.setContentView(mLayout);
            // Create the renderer
            renderer = new MyRenderer(MainActivity.this, memory);
            text = (TextView) findViewById(R.id.textView1);
            distancetxt = (TextView) findViewById(R.id.textView2);
            incspeed = (Button) findViewById(R.id.increasespeed);
            deccspeed = (Button) findViewById(R.id.deacreasespeed);
            // The plus button adds 0.01 to renderer.speed on each touch event it receives, whether
            // down, move or up, but only during a trip. A plain tap therefore adds at least 0.02.
            // Returning false lets the button go on handling the event in its normal way.
            incspeed.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    if (renderer.ontrip) {
                        renderer.speed = renderer.speed + 0.01f;
                    }
                    return false;
                }
            });
            // The minus button subtracts 0.01 per touch event only while the result stays above
            // zero. From 0.015 it drops to 0.005, but at 0.005 it stays, so this button cannot
            // push speed to zero or below.
            deccspeed.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    if (renderer.ontrip) {
                        if (renderer.speed - 0.01f > 0) {
                            renderer.speed = renderer.speed - 0.01f;
                        }
                    }
                    return false;
                }
            });
            // The rating prompt is scheduled once, 100000 ms (100 s) after creation. onDestroy and
            // every button of the dialog remove the pending callback.
            mHandlerRate = new Handler();
            mHandlerRate.postDelayed(RateFunction, 100000L);
            // The distance label starts hidden. mUpdate shows it once a trip begins.
            distancetxt.setVisibility(View.INVISIBLE);
            mHandler = new Handler();
            // Starts the refresh loop at once. mUpdate re-posts itself every 500 ms from then on.
            mHandler.post(mUpdate);
            // Set to ARGB888 surface with a depth buffer
            mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            // render Sun
            renderer.planetIndex2 = 0;
            // setRenderer starts the GL rendering thread. From here on the renderer's drawing runs
            // on that thread, while this class keeps writing its fields from the UI thread.
            mGLSurfaceView.setRenderer(renderer);
            // initLoader creates mLoaderGraphic, which showLoader and hideLoader both use, so it
            // has to run before either of them is called.
            initLoader();

        } else {
            // Without ES 2.0 and outside an emulator the activity closes at once. Nothing is added
            // to the layout in that case.
            finish();
        }
    }

    /**
     * The tracker's activityStart here is paired with activityStop in onStop, so tracking follows
     * the visible lifetime of this activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        EasyTracker easyTracker = EasyTracker.getInstance(this);
        easyTracker.activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The date update re-posts itself and the rate prompt is pending, so both are removed
        // here, and the banner is released with the activity.
        if (mHandler != null) {
            // mHandler, mHandlerRate and adview are all assigned in the ES 2.0 branch of onCreate.
            // A non-null mHandler therefore means all three exist.
            mHandler.removeCallbacks(mUpdate);
            mHandlerRate.removeCallbacks(RateFunction);
            adview.destroy();
        }
    }

    /**
     * Shows a loader image centred over the scene that spins and fades in. View.post queues the
     * work on the UI thread, so this method may be called from any thread.
     */
    public void showLoader() {
        mLayout.post(new Runnable() {

            public void run() {
                mLoaderGraphic.setId(1);
                mLoaderGraphic.setScaleType(ScaleType.CENTER);
                mLoaderGraphic.setImageResource(R.drawable.loader);
                LayoutParams lay = new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lay.addRule(RelativeLayout.CENTER_VERTICAL);
                // A view can have only one parent, so the image is added only when it is not
                // already in the layout. A repeated call then just gives it a new animation set.
                if (mLoaderGraphic.getParent() == null) {
                    mLayout.addView(mLoaderGraphic, lay);
                }
                // The false argument lets each child animation keep its own interpolator instead
                // of sharing one from the set.
                AnimationSet animSet = new AnimationSet(false);
                // The image spins around its own centre from 360 to 0 degrees every 2000 ms,
                // forever. The alpha fade-in runs once over 1000 ms.
                RotateAnimation anim1 = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim1.setRepeatCount(Animation.INFINITE);
                anim1.setDuration(2000);
                animSet.addAnimation(anim1);
                AlphaAnimation anim2 = new AlphaAnimation(0f, 1f);
                anim2.setRepeatCount(0);
                anim2.setDuration(1000);
                animSet.addAnimation(anim2);
                // setAnimation stores the set on the view. hideLoader later fetches this same set
                // with getAnimation and appends its fade-out to it.
                mLoaderGraphic.setAnimation(animSet);
            }
        });
    }

    /**
     * Fades the loader out over 500 ms, then removes it and starts the looping music. It casts the
     * view's current animation to AnimationSet, so showLoader must have set one first.
     */
    public void hideLoader() {
        mLayout.post(new Runnable() {

            public void run() {
                AlphaAnimation anim2 = new AlphaAnimation(1f, 0f);
                anim2.setRepeatCount(0);
                anim2.setDuration(500);
                anim2.setAnimationListener(new AnimationListener() {
                    // Called when the animation starts.

                    public void onAnimationStart(Animation animation) {

                    }

                    // Called when the animation finishes.

                    public void onAnimationEnd(Animation animation) {
                        // Once the fade ends, the image is hidden and detached from the layout.
                        // Its parent is then null, so a later showLoader adds it back.
                        mLoaderGraphic.setVisibility(View.INVISIBLE);
                        mLayout.removeView(mLoaderGraphic);
                        // start the background music
                        renderer.playLoopMusic();
                    }

                    // Called when an animation cycles.

                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                AnimationSet anim = (AnimationSet) mLoaderGraphic.getAnimation();
                anim.addAnimation(anim2);
            }
        });
    }

    /**
     * Creates the ImageView that showLoader and hideLoader share. onCreate calls it last, after
     * the renderer is attached.
     */
    protected void initLoader() {
        mLoaderGraphic = new ImageView(this);
    }

    // for the gl views
    private GLSurfaceView mGLSurfaceView;
    /**
     * mLayout is the root layout holding the GL view and every overlay. The info panel, the help
     * panel and the loader are added to it and removed from it at run time.
     */
    protected RelativeLayout mLayout;
    private ImageView mLoaderGraphic;
    // what resource to load for data
    int planetid;
    // image resource to load
    int planetImage;
    /**
     * Refreshes the date and distance text
     */
    Handler mHandler;
    /**
     * Runs on the UI thread every 500 ms. During a trip it shows the speed buttons and the
     * distance label; otherwise it hides them. Every run copies renderer.dt into the date label.
     */
    private Runnable mUpdate = new Runnable() {
        public void run() {
            if (renderer.ontrip) {
                incspeed.setVisibility(View.VISIBLE);
                deccspeed.setVisibility(View.VISIBLE);
                distancetxt.setVisibility(View.VISIBLE);
                // Takes the length of the (distance, distancex) vector, scales it by distunit and
                // divides by au and then by 6. For example, distance 3 and distancex 4 give a
                // length of 5, and with distunit equal to au the label reads 0.83, which is 5/6
                // rounded half up to two places.
                float dis = (float) Math.sqrt(
                        renderer.distance * renderer.distance
                                + renderer.distancex * renderer.distancex)
                        * renderer.distunit / renderer.au / 6f;
                distancetxt.setText(round(dis, 2, BigDecimal.ROUND_HALF_UP)
                        + " ~ AU from Sun");
            } else {
                // INVISIBLE views keep their layout space while hidden.
                distancetxt.setVisibility(View.INVISIBLE);
                incspeed.setVisibility(View.INVISIBLE);
                deccspeed.setVisibility(View.INVISIBLE);
            }
            text.setText(renderer.dt);
            // Re-posting at the end keeps the loop going until onDestroy removes the callback.
            mHandler.postDelayed(mUpdate, 500);
        }
    };
    /**
     * Shows a rating dialog that cannot be cancelled, and only while popupout is false. popupout
     * is set before show, so a later post cannot stack a second dialog. Rate and Don't Show Again
     * also store showpopup as true, so the dialog stays hidden on later launches. No ends it for
     * this run only.
     */
    private Runnable RateFunction = new Runnable() {
        public void run() {
            if (!popupout) {
                popupout = true;
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Did you like the App?")
                        .setMessage("Give us a Rating in Google Play?")
                        .setCancelable(false)
                        .setPositiveButton("Rate",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(
                                            final DialogInterface dialog,
                                            final int id) {
                                        // Opens the app's own store listing through a market URI.
                                        // The system chooses which installed app handles the view
                                        // intent.
                                        String myUrl
                                                = "market://details?id=sysanor.apps.solarsystemold";
                                        startActivity(new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(myUrl)));
                                        // commit writes the preference synchronously, so the flag
                                        // is stored before the store page takes over the screen.
                                        Editor edit = myPrefs.edit();
                                        edit.putBoolean("showpopup", true);
                                        edit.commit();
                                        // Removing the callback drops any post of the prompt that
                                        // is still pending.
                                        mHandlerRate.removeCallbacks(
                                                RateFunction);
                                        dialog.cancel();
                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(
                                            final DialogInterface dialog,
                                            final int id) {
                                        // The No button stores nothing, so popupout is true only
                                        // in memory and a later launch can show the prompt again.
                                        mHandlerRate.removeCallbacks(
                                                RateFunction);
                                        dialog.cancel();
                                    }
                                })
                        .setNeutralButton("Don't Show Again",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(
                                            final DialogInterface dialog,
                                            final int id) {
                                        // Don't Show Again stores the same flag as Rate but opens
                                        // no store page.
                                        Editor edit = myPrefs.edit();
                                        edit.putBoolean("showpopup", true);
                                        edit.commit();
                                        mHandlerRate.removeCallbacks(
                                                RateFunction);
                                        dialog.cancel();
                                    }
                                })
                        .show();
            }
        }
    };

    /**
     * Masks the size bits out of screenLayout and counts the large and xlarge size classes as
     * tablets. Small and normal screens return false.
     */
    public boolean isTablet(Context context) {
        boolean xlarge
                = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large
                = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Rounds a value to the given number of decimal places.
     */
    public static double round(double unrounded, int precision,
                               int roundingMode) {
        // new BigDecimal(double) keeps the exact binary value of the double, so rounding follows
        // that value rather than its decimal spelling. For example, round(0.8333, 2,
        // ROUND_HALF_UP) gives 0.83, but round(1.005, 2, ROUND_HALF_UP) gives 1.0, because 1.005
        // is stored as slightly less. A NaN or infinite input throws NumberFormatException.
        BigDecimal bd = new BigDecimal(unrounded);
        BigDecimal rounded = bd.setScale(precision, roundingMode);
        return rounded.doubleValue();
    }

    // text displays the distance we have traveled from the sun
    TextView distancetxt;

    /**
     * Builds five submenus: Toggle, Move, Options, Go To and About. Each item carries one of the
     * id constants above, and onOptionsItemSelected switches on those ids.
     */
    @Override
    public boolean onCreateOptionsMenu(final com.actionbarsherlock.view.Menu menu) {
        final SubMenu subMenu_toggle = menu.addSubMenu("Toggle");
        subMenu_toggle.add(Menu.NONE, TOGGLE_ORBITS, Menu.NONE, "Orbits")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_toggle.add(Menu.NONE, MOVEPLANETS, Menu.NONE, "Move")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_toggle.add(Menu.NONE, AMBIENTLIGHT, Menu.NONE, "Ambient Light")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_toggle.add(Menu.NONE, SOUNDS, Menu.NONE, "Sounds")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_toggle.add(Menu.NONE, TOGGLE_INFO, Menu.NONE, "Info")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_toggle.add(Menu.NONE, DIRECTIONS, Menu.NONE, "Help")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_toggle.add(Menu.NONE, FLYMODE, Menu.NONE, "Spaceship Mode")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_toggle.add(Menu.NONE, LOOPMUSIC, Menu.NONE, "Toggle Music")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_toggle.add(Menu.NONE, MOMENTUMMOVE, Menu.NONE,
                        "Momentum Move")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Each submenu title stays in the action bar together with its text.
        subMenu_toggle.getItem().setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        // This submenu holds Reverse, Go Faster and Go Slower. It is separate from the Move item
        // inside Toggle, which carries MOVEPLANETS.
        final SubMenu subMenu_counter = menu.addSubMenu("Move");
        subMenu_counter.add(Menu.NONE, REVERSE, Menu.NONE, "Reverse")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_counter.add(Menu.NONE, FASTER, Menu.NONE, "Go Faster")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_counter.add(Menu.NONE, SLOWER, Menu.NONE, "Go Slower")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_counter.getItem().setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        final SubMenu subMenu_settings = menu.addSubMenu("Options");
        subMenu_settings
                .add(Menu.NONE, SHOWALLPLANET, Menu.NONE, "Show whole planets")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_settings
                .add(Menu.NONE, STARTPOSITION, Menu.NONE, "Start Position")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_settings
                .add(Menu.NONE, HIDETEXT, Menu.NONE, "Hide/Show Date")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_settings.getItem().setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        // Go To lists the Sun and the nine planets in order. Each entry's id picks the case that
        // resets the camera for that body.
        final SubMenu subMenu_goto = menu.addSubMenu("Go To");
        subMenu_goto.add(Menu.NONE, SUN, Menu.NONE, "SUN").setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_goto.add(Menu.NONE, MERCURY, Menu.NONE, "MERCURY")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_goto.add(Menu.NONE, VENUS, Menu.NONE, "VENUS").setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_goto.add(Menu.NONE, EARTH, Menu.NONE, "EARTH").setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_goto.add(Menu.NONE, MARS, Menu.NONE, "MARS").setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_goto.add(Menu.NONE, JUPITER, Menu.NONE, "JUPITER")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_goto.add(Menu.NONE, SATURN, Menu.NONE, "SATURN")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_goto.add(Menu.NONE, URANUS, Menu.NONE, "URANUS")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_goto.add(Menu.NONE, NEPTUNE, Menu.NONE, "NEPTUNE")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_goto.add(Menu.NONE, PLUTO, Menu.NONE, "PLUTO").setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        subMenu_goto.getItem().setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        // About opens outside pages: the store listing, a donation page and the separate listing
        // under NEWVER.
        final SubMenu info = menu.addSubMenu("About");
        info.add(Menu.NONE, RATE, Menu.NONE, "Rate")
                .setIcon(R.drawable.thumb)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        info.add(Menu.NONE, DONATE, Menu.NONE, "Donate").setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        info.add(Menu.NONE, NEWVER, Menu.NONE, "Version 2")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        info.getItem().setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        // The GL view has to be told about onResume so that its rendering thread starts again.
        super.onResume();
        // resume render and music
        mGLSurfaceView.onResume();
        // The music and the planet sound resume only when their toggles are on and a player
        // exists. A player the menu released is null and stays silent.
        if (renderer.playMusicLoop && renderer.mPlayerLoop != null) {
            renderer.mPlayerLoop.start();
        }
        if (renderer.playSounds) {
            if (renderer.mPlayer != null) {
                renderer.mPlayer.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The rendering thread is paused here. The players are paused rather than released, so
        // onResume can continue them from the same point.
        mGLSurfaceView.onPause();
        // stop music and render, for battery life
        if (renderer.playMusicLoop && renderer.mPlayerLoop != null) {
            renderer.mPlayerLoop.pause();
        }
        if (renderer.playSounds) {
            if (renderer.mPlayer != null) {
                renderer.mPlayer.pause();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(
            final com.actionbarsherlock.view.MenuItem item) {
        // Every menu action is ignored until renderer.hideloader2 is true. Until then the method
        // returns false instead of true.
        boolean handled = true;
        if (renderer.hideloader2) {
            switch (item.getItemId()) {
                case TOGGLE_ORBITS:
                    if (renderer.showorbits) {
                        renderer.showorbits = false;
                    } else {
                        renderer.showorbits = true;
                    }
                    break;
                case MOVEPLANETS:
                    if (renderer.moveplanets) {
                        renderer.moveplanets = false;
                    } else {
                        renderer.moveplanets = true;
                    }
                    break;
                case AXIS:
                    if (renderer.showaxis) {
                        renderer.showaxis = false;
                    } else {
                        renderer.showaxis = true;
                    }
                    break;
                // toggle the planet sounds
                case SOUNDS:
                    // Toggling sound does nothing when planetIndex is above 9, the range the
                    // double-tap cycle uses for moons, or when no sound has been chosen, which is
                    // currentSound == -1.
                    if (renderer.planetIndex > 9
                            || renderer.currentSound == -1) {

                    } else {
                        // Turning sound on replays currentSound. Turning it off stops and releases
                        // the player and sets it to null, and the code elsewhere in this class
                        // checks for null before touching it.
                        if (!renderer.playSounds) {
                            renderer.playSounds = !renderer.playSounds;
                            renderer.playMySound(renderer.currentSound);
                        } else {
                            renderer.playSounds = !renderer.playSounds;
                            // release the player
                            if (renderer.mPlayer != null) {
                                renderer.mPlayer.stop();
                                renderer.mPlayer.release();
                                renderer.mPlayer = null;
                            }
                        }
                    }
                    break;
                case REVERSE: {
                    // Reverse flips the sign of movemul and the reversemove flag in one step, so
                    // the two stay in step.
                    renderer.movemul = -renderer.movemul;
                    renderer.reversemove = !renderer.reversemove;
                }
                break;
                case FASTER: {
                    // timeincrease moves in whole steps and is not allowed to land on 0. From 1.0
                    // Go Slower does nothing, from -1.0 Go Faster does nothing, and from 2.0 Go
                    // Slower gives 1.0.
                    if (renderer.timeincrease + 1.0f != 0.0f) {
                        renderer.timeincrease += 1.0f;
                    }
                }
                break;
                case SLOWER: {
                    if (renderer.timeincrease - 1.0f != 0.0f) {
                        renderer.timeincrease -= 1.0f;
                    }
                }
                break;
                case SHOWALLPLANET: {
                    renderer.showallplanet = !renderer.showallplanet;
                }
                break;
                case REALSIZE: {
                    renderer.moonsrealsize = !renderer.moonsrealsize;
                }
                break;
                case RATE: {
                    final String myUrl
                            = "market://details?id=sysanor.apps.solarsystemold";
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(myUrl)));
                }
                break;
                case STARTPOSITION: {
                    // Start Position resets the rotation to 180 and the tilt to 0, sets zoom to
                    // the current body's minzoom, and clears pan and momentum. The selected body
                    // does not change.
                    renderer.rotation = 180;
                    renderer.angle = 0;
                    renderer.zoom = renderer.minzoom;
                    renderer.viewHeight = 0.0f;
                    renderer.viewWidth = 0.0f;
                    renderer.momentRot = 0.0f;
                    renderer.momentAngle = 0.0f;
                    renderer.momentZoom = 0.0f;
                }
                break;
                case DONATE: {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_donations&business=donate%40mail%2eexample&lc=US&item_name=Mobile%20apps&currency_code=USD&bn=PP%2dDonationsBF%3abtn_donate_SM%2egif%3aNonHosted")));
                }
                break;
                case NEWVER: {
                    final String myUrl2
                            = "market://details?id=sysanor.apps.solarsystem";
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(myUrl2)));
                }
                break;
                case HIDETEXT: {
                    // Only the date label is toggled here. mUpdate never changes its visibility,
                    // so the choice holds until the next toggle.
                    if (text.getVisibility() == View.INVISIBLE) {
                        text.setVisibility(View.VISIBLE);
                    } else {
                        text.setVisibility(View.INVISIBLE);
                    }
                }
                break;
                case TOGGLE_INFO: {
                    // The info and help panels exclude each other: each one closes the other
                    // first, then toggles itself. Both wait until renderer.loadok is true and
                    // mLayout exists.
                    if (renderer.loadok && mLayout != null) {
                        if (layoutdir != null) {
                            mLayout.removeView(layoutdir);
                            layoutdir = null;
                        }
                        if (layout != null) {
                            mLayout.removeView(layout);
                            layout = null;

                        } else {
                            // The panel is inflated with a null parent and added to mLayout with
                            // default params. Its text comes from the raw resource in planetid, so
                            // it shows the body chosen last.
                            layout = (LinearLayout) LayoutInflater.from(this)
                                    .inflate(R.layout.mydialog, null, false);
                            String info = RawResourceReader.readTextFileFromRawResource(this, planetid);
                            mLayout.addView(layout);
                            TextView tvt = (TextView) layout.findViewById(R.id.title);
                            tvt.setText(title);
                            TextView tv = (TextView) layout.findViewById(R.id.infotext);
                            tv.setText(info);
                            ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                            iv.setImageResource(planetImage);

                        }
                    }
                }
                break;
                case DIRECTIONS: {
                    if (renderer.loadok && mLayout != null) {
                        if (layout != null) {
                            mLayout.removeView(layout);
                            layout = null;
                        }
                        if (layoutdir != null) {
                            mLayout.removeView(layoutdir);
                            layoutdir = null;

                        } else {
                            layoutdir = (LinearLayout) LayoutInflater.from(this)
                                    .inflate(R.layout.directions, null, false);
                            // The help text comes from one fixed raw resource, whichever body is
                            // selected.
                            String info = RawResourceReader.readTextFileFromRawResource(this, R.raw.directions);
                            mLayout.addView(layoutdir);

                            TextView tv = (TextView) layoutdir.findViewById(R.id.infotextdir);
                            tv.setText(info);

                        }
                    }
                }
                break;
                case SUN: {
                    // Going to the Sun runs even during a trip. It stops the current sound without
                    // releasing the player and restores the Sun's zoom range of 150 to 400, with
                    // zoom 250.
                    renderer.goingToViewAngle = renderer.plutoAngle;
                    if (renderer.mPlayer != null) {
                        renderer.mPlayer.stop();
                    }
                    renderer.planetIndex = 0;
                    renderer.planetIndex2 = renderer.planetIndex;
                    renderer.zoom = 250;
                    renderer.minzoom = 150;
                    renderer.maxzoom = 400;
                    renderer.goingtozoom = 250;
                    renderer.rotation = 180;
                    renderer.viewHeight = 0.0f;
                    renderer.viewWidth = 0.0f;
                    renderer.angle = 0;
                    Toast.makeText(MainActivity.this, "You are on Sun",
                            Toast.LENGTH_SHORT).show();
                    renderer.planetRender = 0;
                    renderer.momentRot = 0.0f;
                    renderer.momentAngle = 0.0f;
                    renderer.momentZoom = 0.0f;
                    planetid = R.raw.suninfo;
                    planetImage = R.drawable.sunimage;
                    title = "Sun";
                    renderer.momentRot = 0.0f;
                    renderer.momentAngle = 0.0f;
                    renderer.momentZoom = 0.0f;
                    // An open info panel has its title, text and image rewritten for the new body.
                    // When the panel is closed, planetid, planetImage and title are kept for the
                    // next Info toggle.
                    if (layout != null) {

                        TextView tvt = (TextView) layout.findViewById(R.id.title);
                        tvt.setText(title);
                        String info = RawResourceReader.readTextFileFromRawResource(this, planetid);
                        TextView tv = (TextView) layout.findViewById(R.id.infotext);
                        tv.setText(info);
                        ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                        iv.setImageResource(planetImage);
                    }
                }
                break;
                case MERCURY: {
                    // Each planet entry sets the view-angle target first, even during a trip. Only
                    // when no trip is running does it also change the body, the zoom range, the
                    // sound, the toast and the panel. Mercury opens at zoom 3 within a range of
                    // 0.5 to 6.
                    renderer.goingToViewAngle = renderer.mercuryAngle;
                    if (!renderer.ontrip) {
                        renderer.planetRender = 1;
                        renderer.planetIndex = 1;
                        renderer.momentRot = 0.0f;
                        renderer.momentAngle = 0.0f;
                        renderer.momentZoom = 0.0f;
                        renderer.planetIndex2 = renderer.planetIndex;
                        renderer.zoom = 3;
                        renderer.rotation = 180;
                        renderer.angle = 0;
                        renderer.minzoom = 0.5f;
                        renderer.maxzoom = 6.0f;
                        renderer.viewHeight = 0.0f;
                        renderer.viewWidth = 0.0f;
                        renderer.playMySound(R.raw.mercury);
                        Toast.makeText(MainActivity.this,
                                "You are on Mercury", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 3f;
                        planetid = R.raw.mercutyinfo;
                        planetImage = R.drawable.mercuryimage;
                        title = "Mercury";
                        if (layout != null) {
                            TextView tvt = (TextView) layout.findViewById(R.id.title);
                            tvt.setText(title);
                            String info = RawResourceReader.readTextFileFromRawResource(this, planetid);
                            TextView tv = (TextView) layout.findViewById(R.id.infotext);
                            tv.setText(info);
                            ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                            iv.setImageResource(planetImage);
                        }
                    }
                }
                break;
                case VENUS: {
                    // Venus opens at zoom 4 within a range of 2.8 to 10, with goingtozoom set to
                    // 6.
                    renderer.goingToViewAngle = renderer.venusAngle;
                    if (!renderer.ontrip) {
                        renderer.planetRender = 2;
                        renderer.momentRot = 0.0f;
                        renderer.momentAngle = 0.0f;
                        renderer.momentZoom = 0.0f;
                        renderer.planetIndex = 2;
                        renderer.planetIndex2 = renderer.planetIndex;
                        renderer.zoom = 4f;
                        renderer.rotation = 180;
                        renderer.angle = 0;
                        renderer.minzoom = 2.8f;
                        renderer.maxzoom = 10f;
                        renderer.viewHeight = 0.0f;
                        renderer.viewWidth = 0.0f;
                        renderer.playMySound(R.raw.venus);
                        Toast.makeText(MainActivity.this,
                                "You are on Venus", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 6f;
                        planetid = R.raw.venusinfo;
                        planetImage = R.drawable.venusimage;
                        title = "Venus";
                        if (layout != null) {
                            TextView tvt = (TextView) layout.findViewById(R.id.title);
                            tvt.setText(title);
                            String info = RawResourceReader.readTextFileFromRawResource(this, planetid);
                            TextView tv = (TextView) layout.findViewById(R.id.infotext);
                            tv.setText(info);
                            ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                            iv.setImageResource(planetImage);
                        }
                    }
                }
                break;
                case EARTH: {
                    // Earth uses the same range as Venus, 2.8 to 10, opens at zoom 4, and sets
                    // goingtozoom to 9.
                    renderer.goingToViewAngle = renderer.earthAngle;
                    if (!renderer.ontrip) {
                        renderer.planetRender = 3;
                        renderer.momentRot = 0.0f;
                        renderer.momentAngle = 0.0f;
                        renderer.momentZoom = 0.0f;
                        renderer.planetIndex = 3;
                        renderer.planetIndex2 = renderer.planetIndex;
                        renderer.zoom = 4f;
                        renderer.rotation = 180;
                        renderer.angle = 0;
                        renderer.minzoom = 2.8f;
                        renderer.maxzoom = 10f;
                        renderer.viewHeight = 0.0f;
                        renderer.viewWidth = 0.0f;
                        renderer.playMySound(R.raw.earth);
                        Toast.makeText(MainActivity.this,
                                "You are on Earth", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 9f;
                        planetid = R.raw.earthinfo;
                        planetImage = R.drawable.earthimage;
                        title = "Earth";
                        if (layout != null) {
                            TextView tvt = (TextView) layout.findViewById(R.id.title);
                            tvt.setText(title);
                            String info = RawResourceReader.readTextFileFromRawResource(this, planetid);
                            TextView tv = (TextView) layout.findViewById(R.id.infotext);
                            tv.setText(info);
                            ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                            iv.setImageResource(planetImage);
                        }
                    }
                }
                break;
                case MARS: {
                    // Mars opens at zoom 2 within a range of 1.3 to 6.
                    renderer.goingToViewAngle = renderer.marsAngle;
                    if (!renderer.ontrip) {
                        renderer.planetRender = 4;
                        renderer.momentRot = 0.0f;
                        renderer.momentAngle = 0.0f;
                        renderer.momentZoom = 0.0f;
                        renderer.planetIndex = 4;
                        renderer.planetIndex2 = renderer.planetIndex;
                        renderer.zoom = 2f;
                        renderer.rotation = 180;
                        renderer.angle = 0;
                        renderer.minzoom = 1.3f;
                        renderer.maxzoom = 6.0f;
                        renderer.viewHeight = 0.0f;
                        renderer.viewWidth = 0.0f;
                        renderer.playMySound(R.raw.mars);
                        Toast.makeText(MainActivity.this,
                                "You are on Mars", Toast.LENGTH_SHORT).show();
                        renderer.goingtozoom = 12f;
                        planetid = R.raw.marsinfo;
                        planetImage = R.drawable.marsimage;
                        title = "Mars";
                        if (layout != null) {
                            TextView tvt = (TextView) layout.findViewById(R.id.title);
                            tvt.setText(title);
                            String info = RawResourceReader.readTextFileFromRawResource(this, planetid);
                            TextView tv = (TextView) layout.findViewById(R.id.infotext);
                            tv.setText(info);
                            ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                            iv.setImageResource(planetImage);
                        }
                    }
                }
                break;
                case JUPITER: {
                    // The gas giants use a far larger zoom scale. Jupiter opens at 135 within a
                    // range of 50 to 180.
                    renderer.goingToViewAngle = renderer.jupiterAngle;
                    if (!renderer.ontrip) {
                        renderer.planetRender = 5;
                        renderer.momentRot = 0.0f;
                        renderer.momentAngle = 0.0f;
                        renderer.momentZoom = 0.0f;
                        renderer.planetIndex = 5;
                        renderer.rotation = 180;
                        renderer.angle = 0;
                        renderer.planetIndex2 = renderer.planetIndex;
                        renderer.zoom = 135;
                        renderer.minzoom = 50;
                        renderer.maxzoom = 180;
                        renderer.viewHeight = 0.0f;
                        renderer.viewWidth = 0.0f;
                        renderer.playMySound(R.raw.jupiter);
                        Toast.makeText(MainActivity.this,
                                "You are on Jupiter", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 20f;
                        planetid = R.raw.jupiterinfo;
                        planetImage = R.drawable.jupiterimage;
                        title = "Jupiter";
                        if (layout != null) {
                            TextView tvt = (TextView) layout.findViewById(R.id.title);
                            tvt.setText(title);
                            String info = RawResourceReader.readTextFileFromRawResource(this, planetid);
                            TextView tv = (TextView) layout.findViewById(R.id.infotext);
                            tv.setText(info);
                            ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                            iv.setImageResource(planetImage);
                        }
                    }
                }
                break;
                case SATURN: {
                    // Saturn opens at 155 within a range of 50 to 195.
                    renderer.goingToViewAngle = renderer.saturnAngle;
                    if (!renderer.ontrip) {
                        renderer.planetRender = 6;
                        renderer.momentRot = 0.0f;
                        renderer.momentAngle = 0.0f;
                        renderer.momentZoom = 0.0f;
                        renderer.planetIndex = 6;
                        renderer.planetIndex2 = renderer.planetIndex;
                        renderer.zoom = 155;
                        renderer.rotation = 180;
                        renderer.angle = 0;
                        renderer.minzoom = 50;
                        renderer.maxzoom = 195.0f;
                        renderer.viewHeight = 0.0f;
                        renderer.viewWidth = 0.0f;
                        renderer.playMySound(R.raw.saturn);
                        Toast.makeText(MainActivity.this,
                                "You are on Saturn", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 30f;
                        planetid = R.raw.saturninfo;
                        planetImage = R.drawable.saturnimage;
                        title = "Saturn";
                        if (layout != null) {
                            TextView tvt = (TextView) layout.findViewById(R.id.title);
                            tvt.setText(title);
                            String info = RawResourceReader.readTextFileFromRawResource(this, planetid);
                            TextView tv = (TextView) layout.findViewById(R.id.infotext);
                            tv.setText(info);
                            ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                            iv.setImageResource(planetImage);
                        }
                    }
                }
                break;
                case URANUS: {
                    // Uranus and Neptune share the range 30 to 70 and both open at zoom 50.
                    renderer.goingToViewAngle = renderer.uranusAngle;
                    if (!renderer.ontrip) {
                        renderer.planetRender = 7;
                        renderer.momentRot = 0.0f;
                        renderer.momentAngle = 0.0f;
                        renderer.momentZoom = 0.0f;
                        renderer.planetIndex = 7;
                        renderer.planetIndex2 = renderer.planetIndex;
                        renderer.zoom = 50;
                        renderer.rotation = 180;
                        renderer.angle = 0;
                        renderer.minzoom = 30;
                        renderer.maxzoom = 70;
                        renderer.viewHeight = 0.0f;
                        renderer.viewWidth = 0.0f;
                        renderer.playMySound(R.raw.uranus);
                        Toast.makeText(MainActivity.this,
                                "You are on Uranus", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 38;
                        planetid = R.raw.uranusinfo;
                        planetImage = R.drawable.uranusimage;
                        title = "Uranus";
                        if (layout != null) {
                            TextView tvt = (TextView) layout.findViewById(R.id.title);
                            tvt.setText(title);
                            String info = RawResourceReader.readTextFileFromRawResource(this, planetid);
                            TextView tv = (TextView) layout.findViewById(R.id.infotext);
                            tv.setText(info);
                            ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                            iv.setImageResource(planetImage);
                        }
                    }
                }
                break;
                case NEPTUNE: {
                    renderer.goingToViewAngle = renderer.neptuneAngle;
                    if (!renderer.ontrip) {
                        renderer.planetRender = 8;
                        renderer.momentRot = 0.0f;
                        renderer.momentAngle = 0.0f;
                        renderer.momentZoom = 0.0f;
                        renderer.planetIndex = 8;
                        renderer.planetIndex2 = renderer.planetIndex;
                        renderer.zoom = 50;
                        renderer.rotation = 180;
                        renderer.angle = 0;
                        renderer.minzoom = 30;
                        renderer.maxzoom = 70;
                        renderer.viewHeight = 0.0f;
                        renderer.viewWidth = 0.0f;
                        renderer.playMySound(R.raw.neptune);
                        Toast.makeText(MainActivity.this,
                                "You are on Neptune", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 45;
                        planetid = R.raw.neptuneinfo;
                        planetImage = R.drawable.neptuneimage;
                        title = "Neptune";
                        if (layout != null) {
                            TextView tvt = (TextView) layout.findViewById(R.id.title);
                            tvt.setText(title);
                            String info = RawResourceReader.readTextFileFromRawResource(this, planetid);
                            TextView tv = (TextView) layout.findViewById(R.id.infotext);
                            tv.setText(info);
                            ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                            iv.setImageResource(planetImage);
                        }
                    }
                }
                break;
                case PLUTO: {
                    renderer.goingToViewAngle = renderer.plutoAngle;
                    if (!renderer.ontrip) {
                        // Pluto opens at zoom 12 within a range of 0.8 to 16.
                        renderer.planetRender = 9;
                        renderer.momentRot = 0.0f;
                        renderer.momentAngle = 0.0f;
                        renderer.momentZoom = 0.0f;
                        renderer.planetIndex = 9;
                        renderer.planetIndex2 = renderer.planetIndex;
                        renderer.zoom = 12f;
                        renderer.rotation = 180;
                        renderer.angle = 0;
                        renderer.minzoom = 0.8f;
                        renderer.maxzoom = 16f;
                        renderer.viewHeight = 0.0f;
                        renderer.viewWidth = 0.0f;
                        renderer.playMySound(R.raw.pluto);
                        Toast.makeText(MainActivity.this,
                                "You are on Pluto", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        planetid = R.raw.plutoinfo;
                        planetImage = R.drawable.plutoimage;
                        title = "Pluto";
                        if (layout != null) {
                            title = "Pluto";
                            TextView tvt = (TextView) layout.findViewById(R.id.title);
                            tvt.setText(title);
                            String info = RawResourceReader.readTextFileFromRawResource(this, planetid);
                            TextView tv = (TextView) layout.findViewById(R.id.infotext);
                            tv.setText(info);
                            ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                            iv.setImageResource(planetImage);
                        }
                    }
                }
                break;
                case FLYMODE: {
                    // Spaceship mode closes both panels, stops the current sound and zeroes the
                    // trip offsets, then toggles ontrip. While ontrip is true, mUpdate shows the
                    // speed buttons and the distance, and the planet entries and double tap leave
                    // the selected body unchanged.
                    if (layoutdir != null) {
                        mLayout.removeView(layoutdir);
                        layoutdir = null;

                    }
                    if (layout != null) {
                        mLayout.removeView(layout);
                        layout = null;
                    }
                    if (renderer.mPlayer != null) {
                        renderer.mPlayer.stop();
                    }
                    // Zeroing the offsets before the toggle makes each trip start at distance 0,
                    // so the distance label begins at 0.0 AU.
                    renderer.distance = 0;
                    renderer.distancex = 0;
                    renderer.distancey = 0;
                    renderer.ontrip = !renderer.ontrip;
                    // Entering a trip saves planetRender into prevPlanetRender, and leaving
                    // restores it. The scene therefore returns to the body shown before the trip.
                    if (!renderer.ontrip) {
                        renderer.planetRender = renderer.prevPlanetRender;
                    } else {
                        renderer.prevPlanetRender = renderer.planetRender;
                    }
                }
                break;
                case ADDLIGHT: {
                    // lightFactor stays between about 0.1 and 3.0. An add is skipped if it would
                    // reach 3.0, and a remove is skipped if it would fall to 0.1 or below. Float
                    // steps of 0.1 gather rounding error, so the exact end points can differ
                    // slightly.
                    if (renderer.lightFactor + 0.1f < 3.0f) {
                        renderer.lightFactor += 0.1f;
                    }
                }
                break;
                case REMOVELIGHT: {
                    if (renderer.lightFactor - 0.1f > 0.1f) {
                        renderer.lightFactor -= 0.1f;
                    }
                }
                break;
                case ANAGLYPHMODE: {
                    renderer.anaglyphmode = !renderer.anaglyphmode;
                }
                break;
                case LOOPMUSIC: {
                    // Turning music on calls playLoopMusic. Turning it off stops, releases and
                    // nulls mPlayerLoop, which onResume and onPause then skip.
                    if (!renderer.playMusicLoop) {
                        renderer.playMusicLoop
                                = !renderer.playMusicLoop;
                        renderer.playLoopMusic();
                    } else {
                        renderer.playMusicLoop
                                = !renderer.playMusicLoop;
                        // release the player
                        if (renderer.mPlayerLoop != null) {
                            renderer.mPlayerLoop.stop();
                            renderer.mPlayerLoop.release();
                            renderer.mPlayerLoop = null;
                        }
                    }
                }
                break;
                case MOMENTUMMOVE: {
                    // Switching momentum either way clears any leftover momentum, so the view does
                    // not keep drifting from the previous setting.
                    renderer.momentMove = !renderer.momentMove;
                    renderer.momentRot = 0.0f;
                    renderer.momentAngle = 0.0f;
                    renderer.momentZoom = 0.0f;
                }
                break;
                case AMBIENTLIGHT: {
                    // Ambient light toggles between exactly 0.0 and 0.1.
                    if (renderer.ambientlight == 0.0f) {
                        renderer.ambientlight = 0.1f;
                    } else {
                        renderer.ambientlight = 0.0f;
                    }
                }
                break;
            }
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Closes the help panel and does nothing if it is already closed. The View parameter matches
     * the signature the framework requires for a click handler named in a layout's onClick
     * attribute.
     */
    public void closeDir(View v) {
        if (layoutdir != null) {
            mLayout.removeView(layoutdir);
            layoutdir = null;

        }
    }

    /**
     * Handle touch, even for pinch zoom
     */
    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        // ACTION_MASK strips the pointer index from multi-finger actions, so POINTER_DOWN and
        // POINTER_UP are counted whichever finger changed. For example, the first finger gives 1,
        // a second gives 2, lifting one gives 1 and lifting the last gives 0. CANCEL resets the
        // count to 0.
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                fingersdown++;
                break;
            case MotionEvent.ACTION_UP:
                fingersdown--;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                fingersdown++;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                fingersdown--;
                break;
            case MotionEvent.ACTION_CANCEL:
                fingersdown = 0;
                break;
        }
        // touchmode follows the count: two fingers pinch, three or more move the view vertically,
        // and none resets it. A single finger selects drag mode only from 0, so a pinch that drops
        // to one finger keeps mode 2, and the check below returns false until all fingers lift.
        if (fingersdown == 2) {
            touchmode = 2;
        }
        if (fingersdown > 2) {
            touchmode = 3;
        }
        if (fingersdown == 0) {
            touchmode = 0;
        }
        if (fingersdown == 1 && touchmode == 0) {
            touchmode = 1;
        }
        // pinch zoom
        if (touchmode == 2) // NOT dragging - both fingers down (possible
        // pinch gesture)
        {
            if (fingersdown == 2) {
                // getAction is not masked here, so only a plain ACTION_MOVE, which carries no
                // pointer index, reaches the zoom code. POINTER_DOWN and every other action fall
                // through to default, which records the current spread as the new baseline.
                switch (e.getAction()) {
                    // a pointer was moved
                    case MotionEvent.ACTION_MOVE:
                        // zoom
                        if (renderer.momentMove) {
                            // Zoom changes by how much the finger spread shrank since the last
                            // event on each axis, divided by 80 with momentum on or by 10 with it
                            // off. With momentum off, a Y spread going from 200 to 240 with X
                            // unchanged gives (200 - 240) / 10 = -4, so spreading the fingers
                            // lowers zoom.
                            renderer.zoom += (startDiffY - Math.abs(e.getY(1) - e.getY(0))) / 80.0f
                                    + (startDiffX - Math
                                    .abs(e.getX(1) - e.getX(0))) / 80.0f;
                        } else {
                            renderer.zoom += (startDiffY - Math.abs(e.getY(1) - e.getY(0))) / 10.0f
                                    + (startDiffX - Math
                                    .abs(e.getX(1) - e.getX(0))) / 10.0f;
                        }
                        // add momentum
                        if (renderer.momentMove) {
                            renderer.momentZoom = Math.signum((startDiffY - Math.abs(e
                                    .getY(1) - e.getY(0)))) * 1.0f
                                    + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                    .getX(0)))) * 1.0f;
                            renderer.momentZoomDec = 0.03f;
                            if (renderer.planetIndex == 0) {
                                renderer.momentZoomDec = 0.02f;
                            }
                            if (renderer.planetIndex == 1) {
                                renderer.momentZoomDec = 0.001f;
                            }
                            if (renderer.planetIndex == 2) {
                                renderer.momentZoomDec = 0.001f;
                            }
                            if (renderer.planetIndex == 3) {
                                renderer.momentZoomDec = 0.001f;
                            }
                            if (renderer.planetIndex == 4) {
                                renderer.momentZoomDec = 0.001f;
                            }
                            if (renderer.planetIndex == 5) {
                                renderer.momentZoomDec = 0.3f;
                            }
                            if (renderer.planetIndex == 6) {
                                renderer.momentZoomDec = 0.3f;
                            }
                            if (renderer.planetIndex == 7) {
                                renderer.momentZoomDec = 0.3f;
                            }
                            if (renderer.planetIndex == 8) {
                                renderer.momentZoomDec = 0.3f;
                            }
                            if (renderer.planetIndex == 9) {
                                renderer.momentZoomDec = 0.001f;
                            }
                            if (renderer.planetIndex > 0) {
                                renderer.momentZoomDec = 0.001f;
                            }
                            // With momentum on, each axis adds only the sign of its spread change,
                            // times a factor set per body: 8 for the Sun, 0.5 for indices 1 to 4,
                            // 5 for 5 and 6, 3 for 7 and 8, and 0.3 for 9 and above. On the Sun,
                            // both axes pinching in give 8 + 8 = 16, and one axis in with one out
                            // gives 0.
                            if (renderer.planetIndex == 0) {
                                renderer.momentZoom = Math.signum((startDiffY - Math
                                        .abs(e.getY(1) - e.getY(0)))) * 8.0f
                                        + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                        .getX(0)))) * 8.0f;
                            }
                            if (renderer.planetIndex == 1) {
                                renderer.momentZoom = Math.signum((startDiffY - Math
                                        .abs(e.getY(1) - e.getY(0)))) * 0.5f
                                        + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                        .getX(0)))) * 0.5f;
                            }
                            if (renderer.planetIndex == 2) {
                                renderer.momentZoom = Math.signum((startDiffY - Math
                                        .abs(e.getY(1) - e.getY(0)))) * 0.5f
                                        + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                        .getX(0)))) * 0.5f;
                            }
                            if (renderer.planetIndex == 3) {
                                renderer.momentZoom = Math.signum((startDiffY - Math
                                        .abs(e.getY(1) - e.getY(0)))) * 0.5f
                                        + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                        .getX(0)))) * 0.5f;
                            }
                            if (renderer.planetIndex == 4) {
                                renderer.momentZoom = Math.signum((startDiffY - Math
                                        .abs(e.getY(1) - e.getY(0)))) * 0.5f
                                        + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                        .getX(0)))) * 0.5f;
                            }
                            if (renderer.planetIndex == 5) {
                                renderer.momentZoom = Math.signum((startDiffY - Math
                                        .abs(e.getY(1) - e.getY(0)))) * 5.0f
                                        + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                        .getX(0)))) * 5.0f;
                            }
                            if (renderer.planetIndex == 6) {
                                renderer.momentZoom = Math.signum((startDiffY - Math
                                        .abs(e.getY(1) - e.getY(0)))) * 5.0f
                                        + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                        .getX(0)))) * 5.0f;
                            }
                            if (renderer.planetIndex == 7) {
                                renderer.momentZoom = Math.signum((startDiffY - Math
                                        .abs(e.getY(1) - e.getY(0)))) * 3.0f
                                        + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                        .getX(0)))) * 3.0f;
                            }
                            if (renderer.planetIndex == 8) {
                                renderer.momentZoom = Math.signum((startDiffY - Math
                                        .abs(e.getY(1) - e.getY(0)))) * 3.0f
                                        + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                        .getX(0)))) * 3.0f;
                            }
                            if (renderer.planetIndex == 9) {
                                renderer.momentZoom = Math.signum((startDiffY - Math
                                        .abs(e.getY(1) - e.getY(0)))) * 0.3f
                                        + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                        .getX(0)))) * 0.3f;
                            }
                            if (renderer.planetIndex > 9) {
                                renderer.momentZoom = Math.signum((startDiffY - Math
                                        .abs(e.getY(1) - e.getY(0)))) * 0.3f
                                        + Math.signum((startDiffX - Math.abs(e.getX(1) - e
                                        .getX(0)))) * 0.3f;
                            }
                        } else {
                            renderer.momentZoom = 0.0f;
                        }
                        // After the change, zoom is clamped from below to the current body's
                        // minzoom, and goingtozoom is set to the clamped value so that the target
                        // matches the pinch.
                        if (renderer.zoom < renderer.minzoom) {
                            renderer.zoom = renderer.minzoom;
                        }
                        renderer.goingtozoom = renderer.zoom;
                        // The current spread becomes the baseline for the next move event, so each
                        // move applies only its own change.
                        startDiffY = Math.abs(e.getY(1) - e.getY(0));
                        startDiffX = Math.abs(e.getX(1) - e.getX(0));
                        break;
                    default:
                        startX = e.getRawX();
                        startY = e.getRawY();
                        startDiffX = Math.abs(e.getX(1) - e.getX(0));
                        startDiffY = Math.abs(e.getY(1) - e.getY(0));
                        break;
                }
            } else {
                // Returning here skips the double-tap detector at the end of the method for this
                // event.
                return false;
            }
        }
        // for touched move
        if (touchmode == 1) {
            // One finger rotates by the raw horizontal delta divided by 5 and tilts by the
            // vertical delta divided by 15. Moving 50 px right and 30 px down gives rotation -= 10
            // and angle += 2. With momentum on, momentRot becomes 10 and momentAngle becomes 6.
            if (fingersdown == 1) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (touchmode < 2) {
                            startX = e.getRawX();
                            startY = e.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchmode < 2) {
                            final float currentX = e.getRawX();
                            final float currentY = e.getRawY();
                            final float myX = currentX - startX;
                            final float myY = currentY - startY;
                            // The current position becomes the start of the next delta, so a long
                            // drag is applied in small steps rather than from where the finger
                            // first touched.
                            startX = currentX;
                            startY = currentY;
                            renderer.rotation -= myX / 5f;
                            renderer.angle += myY / 15f;
                            if (renderer.momentMove) {
                                renderer.momentRot = myX / 5f;
                                renderer.momentAngle = myY / 5f;
                            }
                        }
                        break;
                }
            } else {
                return false;
            }
        }
        // three fingers move the view up and down
        if (touchmode > 2) {
            // Three or more fingers raise or lower the view by the raw vertical delta divided by
            // 50. For example, moving 100 px down adds 2 to viewHeight. The horizontal movement is
            // recorded but not applied.
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = e.getRawX();
                    startY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float currentX = e.getRawX();
                    final float currentY = e.getRawY();
                    final float myY = currentY - startY;
                    startX = currentX;
                    startY = currentY;
                    // Change the y location of the viewpointer
                    renderer.viewHeight += myY / 50f;
                    break;
            }
        }
        // Check if the user made a double tap motion
        gestureDetector.onTouchEvent(e);
        // Handled the touchevent
        return true;
    }

    public void onDismissScreen(final Ad ad) {
        // The banner stays in the layout when its screen is dismissed; onDestroy releases it.
    }

    /**
     * A failed ad load needs no handling here. The banner stays in the layout and the scene goes
     * on unaffected.
     */
    public void onFailedToReceiveAd(final Ad ad, final ErrorCode error) {
    }

    public void onLeaveApplication(final Ad ad) {
    }

    public void onPresentScreen(final Ad ad) {
    }

    /**
     * An arriving ad needs no handling, because onCreate already made the banner visible.
     */
    public void onReceiveAd(final Ad ad) {
    }

    /**
     * Created once in onCreate with the application context. onDoubleTap does the work, and the
     * other callbacks only return true, because dragging and zooming are handled in onTouchEvent.
     */
    private class GestureListener extends
            GestureDetector.SimpleOnGestureListener {
        /**
         * Context the listener was created with
         */
        Context context;

        public GestureListener(final Context context) {
            this.context = context;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.view.GestureDetector.SimpleOnGestureListener#onDown(android
         * .view.MotionEvent)
         */

        @Override
        public boolean onDown(final MotionEvent e) {
            return true;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.view.GestureDetector.SimpleOnGestureListener#onScroll(android
         * .view.MotionEvent, android.view.MotionEvent, float, float)
         */

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                                final float distanceX, final float distanceY) {
            return true;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.view.GestureDetector.SimpleOnGestureListener#onFling(android
         * .view.MotionEvent, android.view.MotionEvent, float, float)
         */

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                               final float velocityX, final float velocityY) {
            return true;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.view.GestureDetector.SimpleOnGestureListener#onDoubleTap(android
         * .view.MotionEvent)
         */

        @Override
        public boolean onDoubleTap(final MotionEvent e) {
            // A double tap stops the current sound. When no trip is running, it also moves to the
            // next body in a fixed cycle of 36 positions: 0 is the Sun, 1 to 9 are the planets in
            // order and 10 to 35 are moons. During a trip nothing else changes.
            if (renderer.mPlayer != null) {
                renderer.mPlayer.stop();
            }
            if (!renderer.ontrip) {
                renderer.planetIndex2++;
                // The cycle wraps after 35: a double tap on Triton (35) gives 36, which is reset
                // to 0, the Sun.
                if (renderer.planetIndex2 > 35) {
                    renderer.planetIndex2 = 0;
                }
                planetid = renderer.planetIndex2;
                // Rotation, tilt, pan and momentum are reset for every target, so each new body
                // starts from the default view.
                renderer.rotation = 180;
                renderer.angle = 0;
                renderer.viewHeight = 0.0f;
                renderer.viewWidth = 0.0f;
                renderer.momentRot = 0.0f;
                renderer.momentAngle = 0.0f;
                renderer.momentZoom = 0.0f;
                // The first pass picks the info text, image, title and planetRender for the cycle
                // position. Moons reuse their planet's planetRender value; for example, Deimos and
                // Phobos use 4, as Mars does.
                switch (renderer.planetIndex2) {
                    case 1:
                        planetid = R.raw.mercutyinfo;
                        planetImage = R.drawable.mercuryimage;
                        title = "Mercury";
                        renderer.planetRender = 1;
                        break;
                    case 2:
                        planetid = R.raw.venusinfo;
                        planetImage = R.drawable.venusimage;
                        title = "Venus";
                        renderer.planetRender = 2;
                        break;
                    case 3:
                        planetid = R.raw.earthinfo;
                        planetImage = R.drawable.earthimage;
                        title = "Earth";
                        renderer.planetRender = 3;
                        break;
                    case 4:
                        planetid = R.raw.marsinfo;
                        planetImage = R.drawable.marsimage;
                        title = "Mars";
                        renderer.planetRender = 4;
                        break;
                    case 5:
                        planetid = R.raw.jupiterinfo;
                        planetImage = R.drawable.jupiterimage;
                        title = "Jupiter";
                        renderer.planetRender = 5;
                        break;
                    case 6:
                        planetid = R.raw.saturninfo;
                        planetImage = R.drawable.saturnimage;
                        title = "Saturn";
                        renderer.planetRender = 6;
                        break;
                    case 7:
                        planetid = R.raw.uranusinfo;
                        planetImage = R.drawable.uranusimage;
                        title = "Uranus";
                        renderer.planetRender = 7;
                        break;
                    case 8:
                        planetid = R.raw.neptuneinfo;
                        planetImage = R.drawable.neptuneimage;
                        title = "Neptune";
                        renderer.planetRender = 8;
                        break;
                    case 9:
                        planetid = R.raw.plutoinfo;
                        planetImage = R.drawable.plutoimage;
                        title = "Pluto";
                        renderer.planetRender = 9;
                        break;
                    case 10:
                        planetid = R.raw.mooninfo;
                        planetImage = R.drawable.moonimage;
                        title = "Moon";
                        renderer.planetRender = 3;
                        break;
                    case 11:
                        planetid = R.raw.deimosinfo;
                        planetImage = R.drawable.deimosimage;
                        title = "Deimos";
                        renderer.planetRender = 4;
                        break;
                    case 12:
                        planetid = R.raw.phobosinfo;
                        planetImage = R.drawable.phobosimage;
                        title = "Phobos";
                        renderer.planetRender = 4;
                        break;
                    case 13:
                        planetid = R.raw.amaltheainfo;
                        planetImage = R.drawable.amaltheaimage;
                        title = "Amalthea";
                        renderer.planetRender = 5;
                        break;
                    case 14:
                        renderer.planetRender = 5;
                        planetid = R.raw.callistoinfo;
                        planetImage = R.drawable.callistoimage;
                        title = "Callisto";
                        break;
                    case 15:
                        renderer.planetRender = 5;
                        planetid = R.raw.europainfo;
                        planetImage = R.drawable.europaimage;
                        title = "Europa";
                        break;
                    case 16:
                        renderer.planetRender = 5;
                        planetid = R.raw.ganymedeinfo;
                        planetImage = R.drawable.ganymedeimage;
                        title = "Ganymede";
                        break;
                    case 17:
                        renderer.planetRender = 5;
                        planetid = R.raw.ioinfo;
                        planetImage = R.drawable.ioimage;
                        title = "Io";
                        break;
                    case 18:
                        renderer.planetRender = 6;
                        planetid = R.raw.dioneinfo;
                        planetImage = R.drawable.dioneimage;
                        title = "Dione";
                        break;
                    case 19:
                        renderer.planetRender = 6;
                        planetid = R.raw.enceladusinfo;
                        planetImage = R.drawable.enceladusimage;
                        title = "Enceladus";
                        break;
                    case 20:
                        renderer.planetRender = 6;
                        planetid = R.raw.epimetheusinfo;
                        planetImage = R.drawable.epimetheusimage;
                        title = "Epimetheus";
                        break;
                    case 21:
                        renderer.planetRender = 6;
                        planetid = R.raw.hyperioninfo;
                        planetImage = R.drawable.hyperionimage;
                        title = "Hyperion";
                        break;
                    case 22:
                        renderer.planetRender = 6;
                        planetid = R.raw.iapetusinfo;
                        planetImage = R.drawable.iapetusimage;
                        title = "Iapetus";
                        break;
                    case 23:
                        renderer.planetRender = 6;
                        planetid = R.raw.mimasinfo;
                        planetImage = R.drawable.mimasimage;
                        title = "Mimas";
                        break;
                    case 24:
                        renderer.planetRender = 6;
                        planetid = R.raw.phoebeinfo;
                        planetImage = R.drawable.phoebeimage;
                        title = "Phoebe";
                        break;
                    case 25:
                        renderer.planetRender = 6;
                        planetid = R.raw.prometheusinfo;
                        planetImage = R.drawable.prometheusimage;
                        title = "Prometheus";
                        break;
                    case 26:
                        renderer.planetRender = 6;
                        planetid = R.raw.rheainfo;
                        planetImage = R.drawable.rheaimage;
                        title = "Rhea";
                        break;
                    case 27:
                        renderer.planetRender = 6;
                        planetid = R.raw.tethysinfo;
                        planetImage = R.drawable.tethysimage;
                        title = "Tethys";
                        break;
                    case 28:
                        renderer.planetRender = 6;
                        planetid = R.raw.titaninfo;
                        planetImage = R.drawable.titanimage;
                        title = "Titan";
                        break;
                    case 29:
                        renderer.planetRender = 7;
                        // Moons from position 29 on share the general info text but keep their own
                        // image and title.
                        planetid = R.raw.generalinfo;
                        planetImage = R.drawable.arielimage;
                        title = "Ariel";
                        break;
                    case 30:
                        renderer.planetRender = 7;
                        planetid = R.raw.generalinfo;
                        planetImage = R.drawable.mirandaimage;
                        title = "Miranda";
                        break;
                    case 31:
                        renderer.planetRender = 7;
                        planetid = R.raw.generalinfo;
                        planetImage = R.drawable.oberonimage;
                        title = "Oberon";
                        break;
                    case 32:
                        renderer.planetRender = 7;
                        planetid = R.raw.generalinfo;
                        planetImage = R.drawable.titaniaimage;
                        title = "Titania";
                        break;
                    case 33:
                        renderer.planetRender = 7;
                        planetid = R.raw.generalinfo;
                        planetImage = R.drawable.umbrielimage;
                        title = "Umbriel";
                        break;
                    case 34:
                        renderer.planetRender = 8;
                        planetid = R.raw.generalinfo;
                        planetImage = R.drawable.proteusimage;
                        title = "Proteus";
                        break;
                    case 35:
                        renderer.planetRender = 8;
                        planetid = R.raw.generalinfo;
                        planetImage = R.drawable.tritonimage;
                        title = "Triton";
                        break;
                    // Position 0 and any value not listed fall back to the Sun.
                    default:
                        planetid = R.raw.suninfo;
                        renderer.planetRender = 0;
                        planetImage = R.drawable.sunimage;
                        title = "Sun";
                        break;
                }
                // An open info panel is refreshed at once. When it is closed, the new values wait
                // for the next Info toggle.
                if (layout != null) {
                    TextView tvt = (TextView) layout.findViewById(R.id.title);
                    tvt.setText(title);
                    String info = RawResourceReader.readTextFileFromRawResource(MainActivity.this, planetid);
                    TextView tv = (TextView) layout.findViewById(R.id.infotext);
                    tv.setText(info);
                    ImageView iv = (ImageView) layout.findViewById(R.id.planetimage);
                    iv.setImageResource(planetImage);
                }
                // The second pass sets the renderer index, zoom range and sound. For most moons
                // the renderer's planetIndex differs from the cycle position: position 11 (Deimos)
                // maps to 26 and position 17 (Io) maps to 11, so the two numbers must not be
                // swapped.
                switch (renderer.planetIndex2) {
                    case 1:
                        renderer.goingToViewAngle = renderer.mercuryAngle;
                        renderer.planetIndex = 1;
                        renderer.zoom = 3;
                        renderer.minzoom = 0.5f;
                        renderer.maxzoom = 6.0f;
                        renderer.playMySound(R.raw.mercury);
                        Toast.makeText(MainActivity.this,
                                "You are on Mercury", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 3f;
                        break;
                    case 2:
                        renderer.goingToViewAngle = renderer.venusAngle;
                        renderer.planetIndex = 2;
                        renderer.zoom = 6f;
                        renderer.minzoom = 2.2f;
                        renderer.maxzoom = 10f;
                        renderer.playMySound(R.raw.venus);
                        Toast.makeText(MainActivity.this,
                                "You are on Venus", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 6f;
                        break;
                    case 3:
                        renderer.goingToViewAngle = renderer.earthAngle;
                        renderer.planetIndex = 3;
                        renderer.zoom = 6f;
                        renderer.minzoom = 2.8f;
                        renderer.maxzoom = 10f;
                        renderer.playMySound(R.raw.earth);
                        Toast.makeText(MainActivity.this,
                                "You are on Earth", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 9f;
                        break;
                    case 4:
                        renderer.goingToViewAngle = renderer.marsAngle;
                        renderer.planetIndex = 4;
                        renderer.zoom = 3;
                        renderer.minzoom = 1.5f;
                        renderer.maxzoom = 6.0f;
                        renderer.playMySound(R.raw.mars);
                        Toast.makeText(MainActivity.this,
                                "You are on Mars", Toast.LENGTH_SHORT).show();
                        renderer.goingtozoom = 12f;
                        break;
                    case 5:
                        renderer.goingToViewAngle = renderer.jupiterAngle;
                        renderer.planetIndex = 5;
                        renderer.zoom = 135;
                        renderer.minzoom = 50;
                        renderer.maxzoom = 180;
                        renderer.playMySound(R.raw.jupiter);
                        Toast.makeText(MainActivity.this,
                                "You are on Jupiter", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 20f;
                        break;
                    case 6:
                        renderer.goingToViewAngle = renderer.saturnAngle;
                        renderer.planetIndex = 6;
                        renderer.zoom = 155;
                        renderer.minzoom = 50;
                        renderer.maxzoom = 195.0f;
                        renderer.playMySound(R.raw.saturn);
                        Toast.makeText(MainActivity.this,
                                "You are on Saturn", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 30f;
                        break;
                    case 7:
                        renderer.goingToViewAngle = renderer.uranusAngle;
                        renderer.planetIndex = 7;
                        renderer.zoom = 40;
                        renderer.minzoom = 30;
                        renderer.maxzoom = 70;
                        renderer.playMySound(R.raw.uranus);
                        Toast.makeText(MainActivity.this,
                                "You are on Uranus", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 38;
                        break;
                    case 8:
                        renderer.goingToViewAngle = renderer.neptuneAngle;
                        renderer.planetIndex = 8;
                        renderer.zoom = 40;
                        renderer.minzoom = 30;
                        renderer.maxzoom = 70;
                        renderer.playMySound(R.raw.neptune);
                        Toast.makeText(MainActivity.this,
                                "You are on Neptune", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 45;
                        break;
                    case 9:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 9;
                        renderer.zoom = 12f;
                        renderer.minzoom = 10.1f;
                        renderer.maxzoom = 16f;
                        renderer.playMySound(R.raw.pluto);
                        Toast.makeText(MainActivity.this,
                                "You are on Pluto", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    // The moon cases call no playMySound, so the sound stopped at the top of this
                    // method stays silent.
                    case 10:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 10;
                        renderer.zoom = 3;
                        renderer.minzoom = 0.8f;
                        renderer.maxzoom = 6.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Moon", Toast.LENGTH_SHORT).show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 11:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 26;
                        renderer.zoom = 6;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Deimos", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 12:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 30;
                        renderer.zoom = 6;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Phobos", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 13:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 24;
                        renderer.zoom = 5f;
                        renderer.minzoom = 0.8f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Amalthea", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 14:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 14;
                        renderer.zoom = 16f;
                        renderer.minzoom = 1.1f;
                        renderer.maxzoom = 16f;
                        Toast.makeText(MainActivity.this,
                                "You are on Callisto", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 15:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 13;
                        renderer.zoom = 12f;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 13.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Europa", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 16:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 12;
                        renderer.zoom = 18f;
                        renderer.minzoom = 1.4f;
                        renderer.maxzoom = 18.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Ganymede", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 17:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 11;
                        renderer.zoom = 14f;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Io", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 18:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 18;
                        renderer.zoom = 11f;
                        renderer.minzoom = 4.0f;
                        renderer.maxzoom = 16f;
                        Toast.makeText(MainActivity.this,
                                "You are on Dione", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 19:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 16;
                        renderer.zoom = 10f;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Enceladus", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 20:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 27;
                        renderer.zoom = 10f;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Epimetheus", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 21:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 21;
                        renderer.zoom = 8f;
                        renderer.minzoom = 4.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Hyperion", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 22:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 22;
                        renderer.zoom = 9f;
                        renderer.minzoom = 4.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Iapetus", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 23:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 15;
                        renderer.zoom = 10f;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Mimas", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 24:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 23;
                        renderer.zoom = 10f;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Phoebe", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 25:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 31;
                        renderer.zoom = 10f;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Prometheus", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 26:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 19;
                        renderer.zoom = 15f;
                        renderer.minzoom = 6.0f;
                        renderer.maxzoom = 18.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Rhea", Toast.LENGTH_SHORT).show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 27:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 17;
                        renderer.zoom = 10f;
                        renderer.minzoom = 4.0f;
                        renderer.maxzoom = 16f;
                        Toast.makeText(MainActivity.this,
                                "You are on Tethys", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 28:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 20;
                        renderer.zoom = 10f;
                        renderer.minzoom = 6.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Titan", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 29:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 25;
                        renderer.zoom = 10f;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Ariel", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 30:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 28;
                        renderer.zoom = 12f;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Miranda", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 31:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 29;
                        renderer.zoom = 8f;
                        renderer.minzoom = 4.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Oberon", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 32:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 33;
                        renderer.zoom = 10f;
                        renderer.minzoom = 4.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Titania", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 33:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 35;
                        renderer.zoom = 10f;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Umbriel", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 34:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 32;
                        renderer.zoom = 10f;
                        renderer.minzoom = 1.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Proteus", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    case 35:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 34;
                        renderer.zoom = 8f;
                        renderer.minzoom = 4.0f;
                        renderer.maxzoom = 14.0f;
                        Toast.makeText(MainActivity.this,
                                "You are on Triton", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 48f;
                        break;
                    // The default case restores the Sun's range of 150 to 400 with zoom 250,
                    // matching the Go To Sun menu entry.
                    default:
                        renderer.goingToViewAngle = renderer.plutoAngle;
                        renderer.planetIndex = 0;
                        renderer.zoom = 250;
                        renderer.minzoom = 150;
                        renderer.maxzoom = 400;
                        Toast.makeText(MainActivity.this,
                                "You are on Sun", Toast.LENGTH_SHORT)
                                .show();
                        renderer.goingtozoom = 250.0f;
                        break;
                }
                // zoommul and anglemul are the absolute differences between the targets and the
                // current values, divided by 90. Jupiter sets zoom 135 and goingtozoom 20, giving
                // |20 - 135| / 90, about 1.28. Mercury sets both to 3, giving 0.
                renderer.zoommul = (renderer.goingtozoom - renderer.zoom) / 90f;
                if (renderer.zoommul < 0.0f) {
                    renderer.zoommul = -renderer.zoommul;
                }
                // speed of the view angle transition
                renderer.anglemul = (renderer.goingToViewAngle - renderer.currentViewAngle) / 90f;
                if (renderer.anglemul < 0.0f) {
                    renderer.anglemul = -renderer.anglemul;
                }
                // The new targets are also stored in oldViewAngle and oldzoom.
                renderer.oldViewAngle = renderer.goingToViewAngle;
                renderer.oldzoom = renderer.goingtozoom;
            }
            // The double tap is reported as handled even during a trip, when only the sound was
            // stopped.
            return true;
        }
    }

}
