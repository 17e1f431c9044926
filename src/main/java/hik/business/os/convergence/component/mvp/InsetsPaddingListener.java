/*
 * Window-insets listener that turns system bar and keyboard insets into view padding, with a
 * per-activity switch that leaves out the keyboard part.
 */
package hik.business.os.convergence.component.mvp;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the view by the system bar insets, and by the IME inset unless the activity ignores it.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final BaseActivity activity;

    public InsetsPaddingListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Combined types give the larger inset per side. For example, a 48 px bottom navigation
        // bar with an 800 px keyboard open pads 800 px at the bottom.
        Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());

        if (activity.ignoreIme) {
            systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        }
        view.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);

        // Returned unconsumed, so child views still receive the same insets.
        return windowInsets;
    }
}
