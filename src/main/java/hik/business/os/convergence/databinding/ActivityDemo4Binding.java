/*
 * Holds a RelativeLayout root, a TextView and a SimpleTitleBar of one screen as final references.
 * No lookup method exists here, so a caller builds an instance through the public constructor from
 * views it found itself; the @NonNull marks are annotations only, and the constructor stores
 * whatever it is given.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.SimpleTitleBar;

/**
 * View binding of layout activity_demo_4: the fourth demo page; ActivityBindingFactory builds it from the looked-up views.
 */
public final class ActivityDemo4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView introAction;

  @NonNull
  public final SimpleTitleBar title;

  public ActivityDemo4Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView introAction,
      @NonNull SimpleTitleBar title) {
    this.rootView = rootView;
    this.introAction = introAction;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
