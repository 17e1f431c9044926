/*
 * ViewBinding type holding no views and no bind method; getRoot is the only member it defines.
 */
package hik.convergence.web.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ReleasenotePopWebviewActivityBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
