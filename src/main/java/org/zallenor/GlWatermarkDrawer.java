/*
 * Draws a capture id into the current GL framebuffer as a row of flat-colored rectangles, one
 * digit per rectangle in base 2 or 3. prepareShader builds the shader program on the first draw,
 * and the program is reused until release. Each rectangle is the same full-viewport quad, placed
 * and sized by a glViewport call before it is drawn. The colors come per vertex from fixed
 * buffers.
 */
package org.zallenor;

import android.graphics.Matrix;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import java.nio.FloatBuffer;

class GlWatermarkDrawer {

    private static final String TAG = "GlWatermarkDrawer";
    /**
     * Null until the first draw and again after release.
     */
    @Nullable
    private GlShader mCurrentShader;
    private int mInPosLocation;
    private int mInColorLocation;
    private int mInMvpLocation;

    // Vertex coordinates in Normalized Device Coordinates, i.e.
    // (-1, -1) is bottom-left and (1, 1) is top-right.
    private static final FloatBuffer FULL_RECTANGLE_BUFFER =
            GlUtil.createFloatBuffer(new float[]{
                    -1.0f, -1.0f, // Bottom left.
                    1.0f, -1.0f, // Bottom right.
                    -1.0f, 1.0f, // Top left.
                    1.0f, 1.0f, // Top right.
            });


    /**
     * Digit 0 draws red, 1 green and 2 blue, all with alpha 0; the separator buffer below is white
     * with alpha 1.
     */
    private static final FloatBuffer COLOR_R =
            GlUtil.createFloatBuffer(new float[]{
                    1.0f, 0.0f, 0.0f, 0.0f, // Bottom left.
                    1.0f, 0.0f, 0.0f, 0.0f, // Bottom right.
                    1.0f, 0.0f, 0.0f, 0.0f, // Top left.
                    1.0f, 0.0f, 0.0f, 0.0f, // Top right.
            });

    private static final FloatBuffer COLOR_G =
            GlUtil.createFloatBuffer(new float[]{
                    0.0f, 1.0f, 0.0f, 0.0f, // Bottom left.
                    0.0f, 1.0f, 0.0f, 0.0f, // Bottom right.
                    0.0f, 1.0f, 0.0f, 0.0f, // Top left.
                    0.0f, 1.0f, 0.0f, 0.0f, // Top right.
            });

    private static final FloatBuffer COLOR_B =
            GlUtil.createFloatBuffer(new float[]{
                    0.0f, 0.0f, 1.0f, 0.0f, // Bottom left.
                    0.0f, 0.0f, 1.0f, 0.0f, // Bottom right.
                    0.0f, 0.0f, 1.0f, 0.0f, // Top left.
                    0.0f, 0.0f, 1.0f, 0.0f, // Top right.
            });

    private static final FloatBuffer COLOR_WHITE =
            GlUtil.createFloatBuffer(new float[]{
                    1.0f, 1.0f, 1.0f, 1.0f, // Bottom left.
                    1.0f, 1.0f, 1.0f, 1.0f, // Bottom right.
                    1.0f, 1.0f, 1.0f, 1.0f, // Top left.
                    1.0f, 1.0f, 1.0f, 1.0f, // Top right.
            });

    private static final String INPUT_VERTEX_COORDINATE_NAME = "in_pos";
    private static final String INPUT_TEXTURE_COORDINATE_NAME = "in_color";
    private static final String INPUT_MVP_MATRIX_NAME = "in_mvp_mat";
    // Add per-vertex color.
    private static final String VERTEX_SHADER_STRING = "precision mediump float;\n"
            + "attribute vec4 " + INPUT_VERTEX_COORDINATE_NAME + ";\n"
            + "attribute vec4 " + INPUT_TEXTURE_COORDINATE_NAME + ";\n"
            + "varying vec4 out_color;\n"
            + "uniform mat4 " + INPUT_MVP_MATRIX_NAME + ";\n"
            + "void main() {\n"
            + "  gl_Position = " + INPUT_MVP_MATRIX_NAME + "*" + INPUT_VERTEX_COORDINATE_NAME + ";\n"
            + "  out_color = " + INPUT_TEXTURE_COORDINATE_NAME + ";\n"
            + "}\n";
    private static final String FRAGMENT_SHADER_STRING = "precision mediump float;\n"
            + "varying vec4 out_color;\n"
            + "void main() {\n"
            + "  gl_FragColor =  out_color;\n"
            + "}\n";

    public static final int BASE_TERNARY = 3;
    private int mBase;
    private float[] mIdentityMatrix;

    public GlWatermarkDrawer() {
        this(BASE_TERNARY);
    }

    /**
     * Bases of 1 or less become 3 and bases above 3 are capped at 3, so mBase is always 2 or 3 and
     * every digit maps to red, green or blue.
     */
    public GlWatermarkDrawer(int base) {
        if (base <= 1) {
            base = BASE_TERNARY;
        }
        this.mBase = base;
        if (mBase > BASE_TERNARY) {
            this.mBase = BASE_TERNARY;
        }

        // Used as the MVP uniform so the quad's NDC corners pass through unchanged and fill each
        // viewport.
        Matrix matrix = new Matrix();
        matrix.reset();
        mIdentityMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix);
    }

    /**
     * Index 4, used for separators, falls through to white.
     */
    private FloatBuffer getColor(int index) {
        if (index == 0) {
            return COLOR_R;
        } else if (index == 1) {
            return COLOR_G;
        } else if (index == 2) {
            return COLOR_B;
        } else {
            return COLOR_WHITE;
        }
    }

    private void prepareShader(
            int width, int height, int frameWidth, int frameHeight) {

        // Attribute and uniform locations are looked up once with the program and reused until
        // release drops it.
        if (mCurrentShader == null) {
            // Create new shader and return updated uniform locations.
            mCurrentShader = new GlShader(VERTEX_SHADER_STRING, FRAGMENT_SHADER_STRING);
            mCurrentShader.useProgram();
            GlUtil.checkNoGLES2Error("Create shader");
            mInPosLocation = mCurrentShader.getAttribLocation(INPUT_VERTEX_COORDINATE_NAME);
            mInColorLocation = mCurrentShader.getAttribLocation(INPUT_TEXTURE_COORDINATE_NAME);
            mInMvpLocation = mCurrentShader.getUniformLocation(INPUT_MVP_MATRIX_NAME);
        }
        if (mCurrentShader == null) {
            return;
        }
        // Only the position attribute is set up here; the color pointer changes per rectangle in
        // drawCaptureId.
        mCurrentShader.useProgram();

        // Upload the vertex coordinates.
        GLES20.glEnableVertexAttribArray(mInPosLocation);
        GLES20.glVertexAttribPointer(mInPosLocation, /* size= */ 2,
                /* type= */ GLES20.GL_FLOAT, /* normalized= */ false, /* stride= */ 0, FULL_RECTANGLE_BUFFER);

        GlUtil.checkNoGLES2Error("Prepare shader");
    }

    /**
     * Draws the capture id as a row of colored rectangles, one digit per rectangle
     * in base mBase, separated and framed by white rectangles.
     */
    public void drawCaptureId(
            int captureId, int bitCount, int screenWidth, int screenHeight, int width, int height,
            boolean rotate) {
        // Nothing is drawn for a digit count below 1 or a negative id.
        if (bitCount < 1) {
            return;
        }
        if (captureId < 0) {
            return;
        }
        prepareShader(0, 0, width, height);

        GLES20.glUniformMatrix4fv(mInMvpLocation, 1, false, mIdentityMatrix, 0);
        GLES20.glEnableVertexAttribArray(mInColorLocation);

        int part = bitCount * 2;
        int rectangle = width / part;
        // Rectangles are placed right to left from screenWidth + width; with screenWidth 0, width
        // 100 and part 4, each is 25 wide and the five start at x = 75, 50, 25, 0 and -25.
        int screenLeft = screenWidth + width;

        int[] colors = new int[part + 1];
        // Even slots are separators and odd slots are digits, least significant first; with base
        // 3, bitCount 2 and captureId 5 the digits are 5 % 3 = 2, then 1 % 3 = 1, giving [4, 2, 4,
        // 1, 4].
        for (int i = 0; i < bitCount; ++i) {
            colors[i * 2] = 4;
            colors[i * 2 + 1] = captureId % mBase;
            captureId /= mBase;
        }
        colors[part] = 4;

        int color;
        for (int i = 0; i <= part; ++i) {
            // Without rotate, the least significant digit lands nearest the right edge; rotate
            // reverses the order so the most significant digit is there, and separators stay at
            // both ends either way.
            if (rotate) {
                color = colors[part - i];
            } else {
                color = colors[i];
            }
            FloatBuffer colorBuffer = getColor(color);

            screenLeft -= rectangle;
            GLES20.glVertexAttribPointer(mInColorLocation, /* size= */ 4,
                    /* type= */ GLES20.GL_FLOAT, /* normalized= */ false, /* stride= */ 0,
                    colorBuffer);

            // The viewport's y is screenHeight, measured from the bottom of the framebuffer as in
            // all GL viewports, and every rectangle is height tall.
            GLES20.glViewport(screenLeft, screenHeight,
                    rectangle, height);

            // Draw quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

    }

    public void drawCaptureId(int captureId, int bitCount, int screenWidth, int screenHeight,
                              int width,
                              int height, float[] texMatrix) {

    }

    /**
     * Release all GLES resources.
     */
    public void release() {
        // Must run on the thread that has the GL context current; the next drawCaptureId then
        // builds a new program.
        if (mCurrentShader != null) {
            mCurrentShader.release();
            mCurrentShader = null;
        }
    }


}
