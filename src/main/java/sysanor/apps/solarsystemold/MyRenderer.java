package sysanor.apps.solarsystemold;

import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the Sun and the 35 bodies of Planet's indices at a simulated date, each a sphere lit from
 * the Sun, with Saturn's ring and the orbit paths. MainActivity drives it through its fields.
 */
public class MyRenderer implements GLSurfaceView.Renderer {
    // Planet index of the body each index circles: 0, the Sun, for the planets. Index i's parent
    // is always below i, so positions can be filled in index order.
    static final int[] PARENT = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 5, 5, 5, 5, 6, 6, 6, 6, 6, 6,
            6, 6, 6, 5, 7, 4, 6, 7, 7, 4, 6, 8, 7, 8, 7};
    static final String[] NAMES = {"Sun", "Mercury", "Venus", "Earth", "Mars", "Jupiter",
            "Saturn", "Uranus", "Neptune", "Pluto", "Moon", "Io", "Ganymede", "Europa", "Callisto",
            "Mimas", "Enceladus", "Tethys", "Dione", "Rhea", "Titan", "Hyperion", "Iapetus",
            "Phoebe", "Amalthea", "Ariel", "Deimos", "Epimetheus", "Miranda", "Oberon", "Phobos",
            "Prometheus", "Proteus", "Titania", "Triton", "Umbriel"};
    // Each radius stays below the body's minzoom in MainActivity.
    static final float[] RADII = {100f, 0.38f, 0.95f, 1f, 0.53f, 30f, 25f, 12f, 12f, 0.19f,
            0.27f, 0.29f, 0.41f, 0.25f, 0.38f, 0.1f, 0.12f, 0.27f, 0.28f, 0.38f, 0.81f, 0.14f,
            0.37f, 0.11f, 0.08f, 0.18f, 0.05f, 0.05f, 0.12f, 0.24f, 0.08f, 0.05f, 0.1f, 0.25f,
            0.21f, 0.18f};
    static final int[] COLORS = {0xFFDD33, 0x9A9A9A, 0xE8CDA0, 0x3C78D8, 0xC1440E, 0xD8B48C,
            0xE3D27A, 0x9FE3E8, 0x4062D8, 0xC8B8A8, 0xCCCCCC, 0xF2E35A, 0x8C7D6B, 0xD9C7A6,
            0x5C5046, 0xBFBFBF, 0xFFFFFF, 0xE0E0E0, 0xA8A8A8, 0xB5B0A8, 0xE0A040, 0xA08060,
            0x70604C, 0x504840, 0xB04030, 0x9090A0, 0x8C7060, 0xB0A090, 0xC0C0D0, 0x907870,
            0x6C5C50, 0xA89880, 0x606070, 0xB0A8B8, 0xE0C8C8, 0x484850};
    // Simulated minutes added per frame at timeincrease 1.
    static final int MINUTES_PER_FRAME = 60;
    // Share of momentRot and momentAngle kept from one frame to the next.
    static final float MOMENT_DECAY = 0.95f;
    static final float[] FORWARD = {0, 0, -1, 0};
    static final String VERTEX_SHADER = "uniform mat4 uViewProjection; uniform mat4 uModel;"
            + "attribute vec4 aPosition; attribute vec3 aNormal;"
            + "varying vec3 vWorld; varying vec3 vNormal;"
            + "void main() { vec4 w = uModel * aPosition; vWorld = w.xyz;"
            + " vNormal = mat3(uModel) * aNormal; gl_Position = uViewProjection * w; }";
    // Lit from the Sun at the origin; an emissive draw (the Sun, orbits) shows its plain colour.
    static final String FRAGMENT_SHADER = "precision mediump float;"
            + "uniform vec3 uColor; uniform float uAmbient; uniform float uLight; uniform float uEmissive;"
            + "varying vec3 vWorld; varying vec3 vNormal;"
            + "void main() { float d = max(dot(normalize(vNormal), normalize(-vWorld)), 0.0) * uLight + uAmbient;"
            + " gl_FragColor = vec4(uColor * (uEmissive > 0.5 ? 1.0 : d), 1.0); }";

    MainActivity activity;
    long memory;
    // planets[i] is body i; the Sun, index 0, has none
    Planet[] planets = new Planet[36];
    Ring ring;
    FloatBuffer sphere;
    int sphereVertices;
    // x, y, z of each body at the simulated date
    float[] positions = new float[36 * 3];
    int program, aPosition, aNormal, uViewProjection, uModel, uColor, uAmbient, uLight, uEmissive;
    float[] projection = new float[16], view = new float[16], viewProjection = new float[16],
            model = new float[16], heading = new float[16], direction = new float[4];
    float aspect = 1;
    Calendar date = Calendar.getInstance();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    String dt = format.format(date.getTime());
    // scene loaded; MainActivity ignores the menu until hideloader2
    boolean loadok, hideloader2;
    boolean showorbits = true, moveplanets = true, playSounds = true, playMusicLoop = true;
    boolean showaxis, showallplanet, moonsrealsize, anaglyphmode, reversemove, ontrip, momentMove;
    // body the camera looks at (Planet's index), body the double tap is on, system drawn
    int planetIndex, planetIndex2, planetRender, prevPlanetRender;
    int currentSound = -1;
    float timeincrease = 1, movemul = 1;
    float zoom = 250, goingtozoom = 250, minzoom = 150, maxzoom = 400, zoommul, oldzoom;
    float rotation = 180, angle, viewHeight, viewWidth;
    float momentRot, momentAngle, momentZoom, momentZoomDec;
    // field of view for each body; the Sun and the moons use plutoAngle
    float mercuryAngle = 40, venusAngle = 40, earthAngle = 40, marsAngle = 40, jupiterAngle = 50,
            saturnAngle = 55, uranusAngle = 45, neptuneAngle = 45, plutoAngle = 45;
    float currentViewAngle = plutoAngle, goingToViewAngle = plutoAngle, anglemul, oldViewAngle;
    float ambientlight, lightFactor = 1;
    // Spaceship Mode: speed in units a frame, position in distancex, distancey, distance.
    // 1 AU is 480 units, so distunit / au / 6 turns units into AU.
    float speed = 1, distance, distancex, distancey, distunit = 1, au = 80;
    MediaPlayer mPlayer, mPlayerLoop;

    public MyRenderer(MainActivity activity, long memory) {
        this.activity = activity;
        this.memory = memory;
    }

    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        activity.showLoader();
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        aPosition = GLES20.glGetAttribLocation(program, "aPosition");
        aNormal = GLES20.glGetAttribLocation(program, "aNormal");
        uViewProjection = GLES20.glGetUniformLocation(program, "uViewProjection");
        uModel = GLES20.glGetUniformLocation(program, "uModel");
        uColor = GLES20.glGetUniformLocation(program, "uColor");
        uAmbient = GLES20.glGetUniformLocation(program, "uAmbient");
        uLight = GLES20.glGetUniformLocation(program, "uLight");
        uEmissive = GLES20.glGetUniformLocation(program, "uEmissive");
        // finer spheres where there is more than 1 GB of RAM
        int stacks = memory > 1048576 ? 24 : 12;
        for (int i = 1; i < 36; i++) {
            planets[i] = new Planet(stacks, stacks * 2, RADII[i], i == 5 ? 0.935f : i == 6 ? 0.9f : 1f,
                    activity, NAMES[i], i);
        }
        // in Saturn radii: it is drawn with Saturn's scale
        ring = new Ring(1.2f, 2.3f, stacks * 2, 3);
        sphere = makeSphere(stacks, stacks * 2);
        sphereVertices = stacks * stacks * 2 * 6;
        loadok = true;
        hideloader2 = true;
        activity.hideLoader();
    }

    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        aspect = (float) width / height;
    }

    public void onDrawFrame(GL10 unused) {
        if (moveplanets) {
            date.add(Calendar.MINUTE, (int) (timeincrease * movemul * MINUTES_PER_FRAME));
        }
        dt = format.format(date.getTime());
        placeBodies();
        zoom = approach(zoom, goingtozoom, zoommul);
        currentViewAngle = approach(currentViewAngle, goingToViewAngle, anglemul);
        if (momentMove) {
            rotation -= momentRot;
            angle += momentAngle;
            zoom += momentZoom;
            goingtozoom += momentZoom;
            momentRot *= MOMENT_DECAY;
            momentAngle *= MOMENT_DECAY;
            momentZoom = approach(momentZoom, 0, momentZoomDec);
        }
        zoom = Math.max(minzoom, Math.min(maxzoom, zoom));
        if (ontrip) {
            // the ship flies where the camera looks
            Matrix.setRotateM(heading, 0, -rotation, 0, 1, 0);
            Matrix.rotateM(heading, 0, -angle, 1, 0, 0);
            Matrix.multiplyMV(direction, 0, heading, 0, FORWARD, 0);
            distancex += direction[0] * speed;
            distancey += direction[1] * speed;
            distance += direction[2] * speed;
            planetRender = nearestPlanet(distancex, distancey, distance);
        }
        float[] eye = ontrip ? new float[] {distancex, distancey, distance}
                : Arrays.copyOfRange(positions, planetIndex * 3, planetIndex * 3 + 3);
        Matrix.setIdentityM(view, 0);
        if (!ontrip) {
            Matrix.translateM(view, 0, -viewWidth, -viewHeight, -zoom);
        }
        Matrix.rotateM(view, 0, angle, 1, 0, 0);
        Matrix.rotateM(view, 0, rotation, 0, 1, 0);
        Matrix.translateM(view, 0, -eye[0], -eye[1], -eye[2]);
        Matrix.perspectiveM(projection, 0, currentViewAngle, aspect, 0.05f, 100000f);
        Matrix.multiplyMM(viewProjection, 0, projection, 0, view, 0);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(uViewProjection, 1, false, viewProjection, 0);
        GLES20.glUniform1f(uAmbient, ambientlight);
        GLES20.glUniform1f(uLight, lightFactor);
        drawBody(0, RADII[0], 1f);
        for (int i = 1; i < 36; i++) {
            if (rendered(i)) {
                drawBody(i, planets[i].m_Radius, planets[i].m_Squash);
                if (i == 6) {
                    Matrix.rotateM(model, 0, 90, 1, 0, 0);
                    draw(model, ring.m_VertexData, ring.m_NormalData, GLES20.GL_TRIANGLE_STRIP,
                            ring.m_VertexData.capacity() / 3, COLORS[i], false);
                }
                if (showorbits) {
                    Matrix.setIdentityM(model, 0);
                    Matrix.translateM(model, 0, positions[PARENT[i] * 3],
                            positions[PARENT[i] * 3 + 1], positions[PARENT[i] * 3 + 2]);
                    draw(model, planets[i].m_PositionsOrbit, null, GLES20.GL_LINE_STRIP,
                            planets[i].m_PositionsOrbit.capacity() / 3, COLORS[i], true);
                }
            }
        }
    }

    /**
     * Whether body index is drawn this frame: with planetRender 0 the nine planets, otherwise
     * that planet and its moons; every body with showallplanet.
     */
    boolean rendered(int index) {
        if (showallplanet) {
            return true;
        }
        if (planetRender == 0) {
            return index < 10;
        }
        return index == planetRender || PARENT[index] == planetRender;
    }

    /**
     * Puts each body where Planet.getLongitude places it at the simulated date, on the scale of
     * Planet's orbit path, moons relative to their planet.
     */
    void placeBodies() {
        int y = date.get(Calendar.YEAR);
        int m = date.get(Calendar.MONTH) + 1;
        int d = date.get(Calendar.DAY_OF_MONTH);
        float hour = date.get(Calendar.HOUR_OF_DAY) + date.get(Calendar.MINUTE) / 60f;
        for (int i = 1; i < 36; i++) {
            Planet p = planets[i];
            double a = Math.toRadians(p.getLongitude(i, y, m, d, hour));
            int parent = PARENT[i] * 3;
            positions[i * 3] = positions[parent] + (float) (Math.cos(a) * p.tempradius * 10);
            positions[i * 3 + 1] = positions[parent + 1] + (i > 10 ? 0f
                    : (float) (Math.sin(Math.toRadians(p.angle2)) * p.tempradius * 10));
            positions[i * 3 + 2] = positions[parent + 2] - (float) (Math.sin(a) * p.tempradius * 10);
        }
    }

    /**
     * Index of the Sun (0) or the planet (1 to 9) nearest to x, y, z.
     */
    int nearestPlanet(float x, float y, float z) {
        int nearest = 0;
        float best = Matrix.length(x, y, z);
        for (int i = 1; i < 10; i++) {
            float d = Matrix.length(x - positions[i * 3], y - positions[i * 3 + 1],
                    z - positions[i * 3 + 2]);
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        return nearest;
    }

    /**
     * Moves value toward target by step, without passing it.
     */
    static float approach(float value, float target, float step) {
        if (value < target) {
            return Math.min(value + step, target);
        }
        return Math.max(value - step, target);
    }

    private void drawBody(int index, float radius, float squash) {
        Matrix.setIdentityM(model, 0);
        Matrix.translateM(model, 0, positions[index * 3], positions[index * 3 + 1],
                positions[index * 3 + 2]);
        Matrix.scaleM(model, 0, radius, radius * squash, radius);
        // a unit sphere's points are its normals
        draw(model, sphere, sphere, GLES20.GL_TRIANGLES, sphereVertices, COLORS[index], index == 0);
    }

    private void draw(float[] modelMatrix, FloatBuffer vertices, FloatBuffer normals, int mode,
                      int count, int color, boolean emissive) {
        GLES20.glUniformMatrix4fv(uModel, 1, false, modelMatrix, 0);
        GLES20.glUniform3f(uColor, (color >> 16 & 0xFF) / 255f, (color >> 8 & 0xFF) / 255f,
                (color & 0xFF) / 255f);
        GLES20.glUniform1f(uEmissive, emissive ? 1f : 0f);
        GLES20.glVertexAttribPointer(aPosition, 3, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(aPosition);
        if (normals != null) {
            GLES20.glVertexAttribPointer(aNormal, 3, GLES20.GL_FLOAT, false, 0, normals);
            GLES20.glEnableVertexAttribArray(aNormal);
        } else {
            GLES20.glDisableVertexAttribArray(aNormal);
        }
        GLES20.glDrawArrays(mode, 0, count);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Triangles of a unit sphere, two for each of stacks x slices patches.
     */
    static FloatBuffer makeSphere(int stacks, int slices) {
        float[] v = new float[stacks * slices * 18];
        int[][] corners = {{0, 0}, {1, 0}, {0, 1}, {1, 0}, {1, 1}, {0, 1}};
        int k = 0;
        for (int s = 0; s < stacks; s++) {
            for (int l = 0; l < slices; l++) {
                for (int[] c : corners) {
                    double theta = Math.PI * (s + c[0]) / stacks;
                    double phi = 2 * Math.PI * (l + c[1]) / slices;
                    v[k++] = (float) (Math.sin(theta) * Math.cos(phi));
                    v[k++] = (float) Math.cos(theta);
                    v[k++] = (float) (Math.sin(theta) * Math.sin(phi));
                }
            }
        }
        return Planet.makeFloatBuffer(v);
    }

    /**
     * Keeps resId as the current body's sound and, while sounds are on, plays it once in place of
     * the one before.
     */
    public void playMySound(int resId) {
        currentSound = resId;
        if (playSounds) {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
            }
            mPlayer = MediaPlayer.create(activity, resId);
            mPlayer.start();
        }
    }

    /**
     * Plays the loop music while music is on, unless it already plays.
     */
    public void playLoopMusic() {
        if (playMusicLoop && mPlayerLoop == null) {
            mPlayerLoop = MediaPlayer.create(activity, R.raw.loopmusic);
            mPlayerLoop.setLooping(true);
            mPlayerLoop.start();
        }
    }
}
