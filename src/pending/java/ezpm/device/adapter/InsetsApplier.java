/*
 * Passes each view and its insets to a static ViewGroupCompat helper and returns the insets that
 * helper gives back.
 */
package ezpm.device.adapter;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewGroupCompat;

public final class InsetsApplier implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return ViewGroupCompat.b(view, windowInsets);
    }
}
