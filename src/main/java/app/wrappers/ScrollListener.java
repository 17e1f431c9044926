package app.wrappers;

/**
 * Callback that receives each scroll animation frame, then the end of the animation.
 */
public interface ScrollListener {

    void onScrollUpdate(int index, int animatedValue);

    void onAnimationEnd();
}
