/*
 * Holds a display region as four float edges, fixed by the constructor and read only through
 * getters, so a Rect never changes once built.
 */
package hik.common.os.hiplayer.param;

/**
 * A display region by its left, top, right and bottom edges.
 */
public class Rect {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    /**
     * Stores the edges as given, with no check that left is below right or top below bottom.
     */
    public Rect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
