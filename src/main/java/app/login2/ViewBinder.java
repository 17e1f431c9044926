/*
 * Single-method factory that binds an existing View to a ViewBinding.
 */
package app.login2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public interface ViewBinder {
    ViewBinding bind(View view);
}
