/*
 * ViewBinding type that declares no views and no bind method, implementing getRoot alone.
 */
package hik.convergence.web.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HpcWebviewCommonActivityBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
