/*
 * Supplies the plain text colours and the colour stops of 14 gradients, as fresh arrays on each
 * call, so callers may change what they get without affecting later calls. StickerTextView lists
 * the gradients in this file's order, so that order decides which gradient a position selects.
 */
package ad.kgac.photoframe.janmastami.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Plain text colours and the 14 text gradients, each named after its colours.
 */
public class GradientColorUtils {

    /**
     * Returns 18 colours in a new list per call: nine Color constants followed by nine opaque ARGB
     * values.
     */
    public static ArrayList<Integer> getColorList() {
        return new ArrayList<>(Arrays.asList(Color.BLACK, Color.WHITE, Color.GRAY, Color.RED,
                Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,
                0xFFFF9800, 0xFF9C27B0, 0xFF795548, 0xFF009688, 0xFFE91E63,
                0xFF3F51B5, 0xFF8BC34A, 0xFF607D8B, 0xFFFFC107));
    }

    public static int[] getRainbowColors() {
        // Seven stops, spread evenly when used with null positions; every other gradient here has
        // two stops.
        return new int[]{0xFFFF0000, 0xFFFF7F00, 0xFFFFFF00, 0xFF00FF00, 0xFF0000FF, 0xFF4B0082, 0xFF8B00FF};
    }

    public static int[] getYellowOrangeColors() {
        return new int[]{0xFFFFEB3B, 0xFFFF9800};
    }

    public static int[] getRedBlueColors() {
        return new int[]{0xFFC62828, 0xFF2196F3};
    }

    public static int[] getOrangePinkColors() {
        return new int[]{0xFFFF9800, 0xFFE91E63};
    }

    public static int[] getTealGreyColors() {
        return new int[]{0xFF009688, 0xFF9E9E9E};
    }

    public static int[] getCyanBlueColors() {
        return new int[]{0xFF00BCD4, 0xFF2196F3};
    }

    public static int[] getYellowGreenColors() {
        return new int[]{0xFFCDDC39, 0xFF4CAF50};
    }

    public static int[] getLightBlueGreenColors() {
        return new int[]{0xFF03A9F4, 0xFF4CAF50};
    }

    public static int[] getDeepOrangeBlueGreyColors() {
        return new int[]{0xFFFF5722, 0xFF607D8B};
    }

    public static int[] getDeepOrangePurpleColors() {
        return new int[]{0xFFBF360C, 0xFF9C27B0};
    }

    public static int[] getTealPinkColors() {
        return new int[]{0xFF004D40, 0xFFE91E63};
    }

    public static int[] getPurpleOrangeColors() {
        return new int[]{0xFF9C27B0, 0xFFFF9800};
    }

    public static int[] getTealLightBlueColors() {
        return new int[]{0xFF80CBC4, 0xFF03A9F4};
    }

    public static int[] getCyanLightGreenColors() {
        return new int[]{0xFF006064, 0xFF8BC34A};
    }
}
