/*
 * Holds static arrays of drawable ids: six shape masks, the thumbnails shown for them, and eight
 * sticker categories of three drawables each.
 */
package ad.kgac.photoframe.janmastami.utils;

import ad.kgac.photoframe.janmastami.R;

/**
 * Drawable ids of the shape masks, their thumbnails and the eight sticker categories.
 */
public class ShapeResources {

    public static Integer[] shapes = {R.drawable.shape1, R.drawable.shape2, R.drawable.shape3, R.drawable.shape4, R.drawable.shape5, R.drawable.shape6};

    /**
     * This is the same array object as shapes, not a copy: each mask is its own thumbnail, and
     * writing to either array changes both.
     */
    public static Integer[] shapeThumbs = shapes;

    public static Integer[] stickers1 = {R.drawable.sticker1_1, R.drawable.sticker1_2, R.drawable.sticker1_3};
    public static Integer[] stickers2 = {R.drawable.sticker2_1, R.drawable.sticker2_2, R.drawable.sticker2_3};
    public static Integer[] stickers3 = {R.drawable.sticker3_1, R.drawable.sticker3_2, R.drawable.sticker3_3};
    public static Integer[] stickers4 = {R.drawable.sticker4_1, R.drawable.sticker4_2, R.drawable.sticker4_3};
    public static Integer[] stickers5 = {R.drawable.sticker5_1, R.drawable.sticker5_2, R.drawable.sticker5_3};
    public static Integer[] stickers6 = {R.drawable.sticker6_1, R.drawable.sticker6_2, R.drawable.sticker6_3};
    public static Integer[] stickers7 = {R.drawable.sticker7_1, R.drawable.sticker7_2, R.drawable.sticker7_3};
    public static Integer[] stickers8 = {R.drawable.sticker8_1, R.drawable.sticker8_2, R.drawable.sticker8_3};
}
