package sysanor.apps.solarsystemold;

public class ShapeBuilder {

    /**
     * Builds the data of six quads forming a cube, each quad made of two triangles.
     * Sides are written in this order: front=1-2-3-4, right=2-6-4-8, back=6-5-8-7,
     * left=5-1-7-3, top=5-6-1-2, bottom=8-7-4-3.
     * For a side with points p1-p2-p3-p4 the triangles are p1-p3-p2 and p3-p4-p2.
     */
    public static float[] generateCubeData(float[] point1, float[] point2, float[] point3, float[] point4,
                                           float[] point5, float[] point6, float[] point7, float[] point8,
                                           int elementsPerPoint) {
        // Six faces, each two triangles of three points, give 36 points; with elementsPerPoint=3
        // that is 108 floats. Every pointN must hold at least elementsPerPoint values.
        int size = elementsPerPoint * 6 * 6;
        float[] cubeData = new float[size];

        for (int face = 0; face < 6; face++) {
            float[] p1, p2, p3, p4;

            if (face == 0) {
                p1 = point1; p2 = point2; p3 = point3; p4 = point4;
            } else if (face == 1) {
                p1 = point2; p2 = point6; p3 = point4; p4 = point8;
            } else if (face == 2) {
                p1 = point6; p2 = point5; p3 = point8; p4 = point7;
            } else if (face == 3) {
                p1 = point5; p2 = point1; p3 = point7; p4 = point3;
            } else if (face == 4) {
                p1 = point5; p2 = point6; p3 = point1; p4 = point2;
            } else {
                p1 = point8; p2 = point7; p3 = point4; p4 = point3;
            }

            // Each face fills six points; with elementsPerPoint=3, face 2 starts at offset 36.
            int offset = face * elementsPerPoint * 6;

            // first triangle
            for (int i = 0; i < elementsPerPoint; i++) {
                cubeData[offset++] = p1[i];
            }
            for (int i = 0; i < elementsPerPoint; i++) {
                cubeData[offset++] = p3[i];
            }
            for (int i = 0; i < elementsPerPoint; i++) {
                cubeData[offset++] = p2[i];
            }

            // second triangle
            for (int i = 0; i < elementsPerPoint; i++) {
                cubeData[offset++] = p3[i];
            }
            for (int i = 0; i < elementsPerPoint; i++) {
                cubeData[offset++] = p4[i];
            }
            for (int i = 0; i < elementsPerPoint; i++) {
                cubeData[offset++] = p2[i];
            }
        }

        return cubeData;
    }

}
