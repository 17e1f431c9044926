/*
 * Binds a layout whose root is a plain Button with no named children. Callers inflate it,
 * optionally attaching it to a parent, or bind an existing view, and use getRoot to reach the
 * button.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.commonwidget.R;

public final class OsCwBtnThemeTextBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private OsCwBtnThemeTextBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwBtnThemeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwBtnThemeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.os_cw_btn_theme_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwBtnThemeTextBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the annotation alone does not stop a null argument at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting to Button also accepts any Button subclass, such as AppCompatButton.
    return new OsCwBtnThemeTextBinding((Button) rootView);
  }
}
