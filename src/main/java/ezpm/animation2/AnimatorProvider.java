package ezpm.animation2;

import android.animation.Animator;
import android.view.View;

/**
 * Provider for Animator
 */
public interface AnimatorProvider {
    /**
     * create Animators for animate view
     * @param view target view
     * @return animators
     */
    Animator[] createAnimators(View view);

}
