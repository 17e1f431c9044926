/*
 * Holds a RelativeLayout root and three child views of one screen as final references, giving the
 * children as public fields and the root through getRoot. There is no inflate or bind here, so a
 * caller must find the views itself and pass them to the public constructor, which stores them
 * without any null check.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_demo3: the third demo page; TaggedCallback builds it from the looked-up views.
 */
public final class ActivityDemo3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountBack;

  @NonNull
  public final TextView exceptionTotal;

  @NonNull
  public final TextView introAction;

  public ActivityDemo3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountBack,
      @NonNull TextView exceptionTotal,
      @NonNull TextView introAction) {
    this.rootView = rootView;
    this.accountBack = accountBack;
    this.exceptionTotal = exceptionTotal;
    this.introAction = introAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
