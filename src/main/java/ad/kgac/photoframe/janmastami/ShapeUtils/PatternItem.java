package ad.kgac.photoframe.janmastami.ShapeUtils;

/** A text fill pattern: the drawable tiled over the letters. */
public class PatternItem {
    private final int drawableId;

    public PatternItem(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
