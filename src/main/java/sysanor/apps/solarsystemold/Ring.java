/*
 * Builds a flat ring (annulus) in the z = 0 plane, split into concentric bands and angular
 * segments. It stores the ring as direct float buffers of positions, texture coordinates, normals
 * and colors. The constructor records the radii and calls init. init fills plain arrays band by
 * band: first an upward pass with normal +z, then a downward pass in reverse angle order with
 * normal -z. It then converts each array through makeFloatBuffer. All arrays follow the same
 * vertex order, so the nth position, normal and color describe one vertex, and each vertex has two
 * texture floats.
 */
package sysanor.apps.solarsystemold;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Ring {

    /**
     * Three floats per vertex, four vertices per segment step and band, so 4*rings*(segs+1)
     * vertices in all.
     */
    FloatBuffer m_VertexData;
    FloatBuffer m_TextureData;
    FloatBuffer m_NormalData;
    FloatBuffer m_ColorData;

    float PI = (float) Math.PI;
    int circCount=0;
    int texCount=0;

    int index;
    float outerRadius;
    float innerRadius;
    int segments;
    String name;

    public Ring (float inner, float outer, int segs, int rings) {
        outerRadius = outer;
        innerRadius = inner;
        init(inner, outer, segs, rings);
        segments = segs;
    }

    /**
     * Each band runs segs+1 steps in each of two passes, and each step writes two vertices. That
     * gives 12*(segs+1) floats per band for positions, normals and colors, and 8*(segs+1) for
     * texture. For example, segs 4 and rings 2 give arrays of 120 and 80 floats.
     */
    private void init (float inner, float outer, int segs, int rings) {

        // both faces of the ring
        float[] vertexArray = new float[(segs * 6 * rings + 6 * rings) * 2];
        float[] normalArray = new float[(segs * 6 * rings + 6 * rings) * 2];
        float[] colorArray = new float[(segs * 6 * rings + 6 * rings) * 2];
        float[] textArray = new float[(segs * 4 * rings + 4 * rings) * 2];

        float angularSegDepth = 2.0f * PI / segs;
        // Bands have equal width. For example, inner 1, outer 2 and rings 2 give a depth of 0.5
        // and bands 1–1.5 and 1.5–2.
        float ringDepth = (outer - inner) / rings;

        float ringBottomRadius = inner;
        float ringTopRadius = 2 * outer;
        int vertexArrayIdx = 0;
        int normalArrayIdx = 0;
        int textArrayIdx = 0;

        for (int r=0; r < rings; r++) {
          // The top radius comes from the band's bottom radius. The bottom is then advanced to
          // this top after both passes, so bands share edges and the last top reaches outer, up to
          // float rounding.
          ringTopRadius = ringBottomRadius + ringDepth;
          // north face points
          for (int i=0; i <= segs; i++) {
            float angle;
            // The step i == segs repeats angle 0 exactly, so the last pair lands on the first pair
            // and closes the loop.
            if (i == segs) {
              angle = 0.f;  // catches roundoff error
            } else {
              angle = i * angularSegDepth;
            }

            float sinAngle = (float) Math.sin(angle);
            float cosAngle = (float) Math.cos(angle);

            // north face outer point
            textArray[textArrayIdx] =      1.0f;
            textArray[textArrayIdx + 1] =  0.0f;
            // The v coordinate is 0 on even steps and 1 on odd steps, so it alternates along the
            // ring; u is 1 on the outer edge and 0 on the inner. With an odd segs, the closing
            // step gets v = 1, while step 0 has v = 0.
            if (i%2 == 1) {
              textArray[textArrayIdx] = 1.0f;
              textArray[textArrayIdx + 1] = 1.0f;
            }
            textArrayIdx += 2;
            normalArray[normalArrayIdx] =      0.0f;
            normalArray[normalArrayIdx + 1] =  0.0f;
            normalArray[normalArrayIdx + 2] =  1.0f;
            normalArray[normalArrayIdx + 3] = 0.0f;
            normalArray[normalArrayIdx + 4] = 0.0f;
            normalArray[normalArrayIdx + 5] = 1.0f;
            // Colors share normalArrayIdx because both use three floats per vertex. The outer
            // vertex is black (0,0,0) and the inner vertex is (1, 0.45, 0.15).
            colorArray[normalArrayIdx] = 0.0f;
            colorArray[normalArrayIdx + 1] = 0.0f;
            colorArray[normalArrayIdx + 2] = 0.0f;
            colorArray[normalArrayIdx + 3] = 1.0f;
            colorArray[normalArrayIdx + 4] = 0.45f;
            colorArray[normalArrayIdx + 5] = 0.15f;
            normalArrayIdx +=6;
            // x uses sin and y uses cos, so angle 0 lies on +y and increasing angles move toward
            // +x.
            vertexArray[vertexArrayIdx] = ringTopRadius * sinAngle;
            vertexArray[vertexArrayIdx + 1] = ringTopRadius * cosAngle;
            vertexArray[vertexArrayIdx + 2] = 0.0f;
            vertexArrayIdx +=3;

            // north face inner point
            textArray[textArrayIdx] =      0.0f;
            textArray[textArrayIdx + 1] =  0.0f;
            if (i%2 == 1) {
              textArray[textArrayIdx] = 0.0f;
              textArray[textArrayIdx + 1] = 1.0f;
            }
            textArrayIdx += 2;

            vertexArray[vertexArrayIdx] = ringBottomRadius * sinAngle;
            vertexArray[vertexArrayIdx + 1] = ringBottomRadius * cosAngle;
            vertexArray[vertexArrayIdx + 2] = 0.0f;
            vertexArrayIdx +=3;

            } // over segments
            // south face points
            for (int i=segs; i >=0; i--) {
            float angle;
            if (i == segs) {
              angle = 0.f;  // catches roundoff error
            } else {
              angle = i * angularSegDepth;
            }

            float sinAngle = (float) Math.sin(angle);
            float cosAngle = (float) Math.cos(angle);

            // south face outer point
            textArray[textArrayIdx] =      0.0f;
            textArray[textArrayIdx + 1] =  0.0f;
            if (i%2 == 1) {
              textArray[textArrayIdx] = 0.0f;
              textArray[textArrayIdx + 1] = 1.0f;
            }
            textArrayIdx += 2;
            normalArray[normalArrayIdx] =      0.0f;
            normalArray[normalArrayIdx + 1] =  0.0f;
            normalArray[normalArrayIdx + 2] =  -1.0f;
            normalArray[normalArrayIdx + 3] = 0.0f;
            normalArray[normalArrayIdx + 4] = 0.0f;
            normalArray[normalArrayIdx + 5] = -1.0f;
            colorArray[normalArrayIdx] = 0.0f;
            colorArray[normalArrayIdx + 1] = 0.0f;
            colorArray[normalArrayIdx + 2] = 0.0f;
            colorArray[normalArrayIdx + 3] = 1.0f;
            colorArray[normalArrayIdx + 4] = 0.45f;
            colorArray[normalArrayIdx + 5] = 0.15f;
            normalArrayIdx +=6;
            vertexArray[vertexArrayIdx] = ringTopRadius * sinAngle;
            vertexArray[vertexArrayIdx + 1] = ringTopRadius * cosAngle;
            vertexArray[vertexArrayIdx + 2] = 0.0f;
            vertexArrayIdx +=3;

            // south face inner point
            textArray[textArrayIdx] =      1.0f;
            textArray[textArrayIdx + 1] =  0.0f;
            if (i%2 == 1) {
              textArray[textArrayIdx] = 1.0f;
              textArray[textArrayIdx + 1] = 1.0f;
            }
            textArrayIdx += 2;
            vertexArray[vertexArrayIdx] = ringBottomRadius * sinAngle;
            vertexArray[vertexArrayIdx + 1] = ringBottomRadius * cosAngle;
            vertexArray[vertexArrayIdx + 2] = 0.0f;
            vertexArrayIdx +=3;
          } // outer ring, south face
          ringBottomRadius = ringTopRadius;
        }

        m_VertexData = makeFloatBuffer(vertexArray);
        m_TextureData = makeFloatBuffer(textArray);
        m_NormalData = makeFloatBuffer(normalArray);
        m_ColorData = makeFloatBuffer(colorArray);

    }

    // utility to pass in array, get a FloatBuffer
    protected static FloatBuffer makeFloatBuffer(float[] arr) {
        // Each float takes four bytes. Native byte order matches the platform reading the buffer.
        // The position reset returns the read point to the first element after put left it at the
        // end.
        ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(arr);
        ((Buffer) fb).position(0);
        return fb;
    }



}
