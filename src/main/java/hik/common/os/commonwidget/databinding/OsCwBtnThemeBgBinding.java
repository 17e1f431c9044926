/*
 * Binds a layout made of a single AppCompatButton and exposes it both as the root and as the
 * public btn field. inflate builds the button, optionally attaches it to a parent and delegates to
 * bind.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import hik.common.os.commonwidget.R;

public final class OsCwBtnThemeBgBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  /**
   * btn refers to the same object as the root, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final AppCompatButton btn;

  private OsCwBtnThemeBgBinding(@NonNull AppCompatButton rootView, @NonNull AppCompatButton btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwBtnThemeBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwBtnThemeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.os_cw_btn_theme_bg, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwBtnThemeBgBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the button is the root itself and not a child, no id lookup is done; the root is
    // cast directly.
    AppCompatButton view = (AppCompatButton) rootView;

    return new OsCwBtnThemeBgBinding((AppCompatButton) rootView, view);
  }
}
