// Stand-in for the colour effects of the lyrebirdlibrary effect library (not served by any registry).
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class EffectFragment {

    static final int EFFECT_COUNT = 34;
    private static final float[] SATURATIONS = {0f, 0.5f, 2f};

    /** One 4x5 colour matrix per effect code; null until initSharedEffects(). */
    public static float[][] sharedEffects;

    /** Code k: saturation SATURATIONS[k % 3], then a turn of 30 + 25 * (k / 3) degrees about the R, G or B axis. */
    public static void initSharedEffects() {
        sharedEffects = new float[EFFECT_COUNT][];
        for (int code = 0; code < EFFECT_COUNT; code++) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(SATURATIONS[code % 3]);
            ColorMatrix rotation = new ColorMatrix();
            rotation.setRotate((code / 3) % 3, 30 + 25 * (code / 3));
            matrix.postConcat(rotation);
            sharedEffects[code] = matrix.getArray();
        }
    }

    /** Applies effect code (0..33) to the mutable bitmap's pixels in place. */
    public static void a(int code, Bitmap bitmap) {
        float[] m = sharedEffects[code];
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = p >>> 24, r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            for (int row = 0; row < 4; row++) {
                float v = m[row * 5] * r + m[row * 5 + 1] * g + m[row * 5 + 2] * b + m[row * 5 + 3] * a + m[row * 5 + 4];
                out[row] = Math.max(0, Math.min(255, Math.round(v)));
            }
            pixels[i] = out[3] << 24 | out[0] << 16 | out[1] << 8 | out[2];
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
