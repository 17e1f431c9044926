/*
 * Optional hooks for placeholder, error and loading drawables; each defaults to doing nothing.
 */
package ezpm.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    default void onPlaceholderSet(Drawable placeholder) {}
    default void onErrorSet(Drawable error) {}
    default void onLoadingSet(Drawable loading){}
}
