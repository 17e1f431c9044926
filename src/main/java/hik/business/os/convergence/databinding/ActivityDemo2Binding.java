/*
 * Holds the RelativeLayout root and two child views of the second demo page. It has no bind or
 * inflate, only a public constructor, so whoever builds it must supply views that were already
 * found and are non-null. getRoot returns the root typed as RelativeLayout.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_demo2: the second demo page; ActivityBindingFactory builds it from the looked-up views.
 */
public final class ActivityDemo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountBack;

  @NonNull
  public final TextView introAction;

  public ActivityDemo2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountBack,
      @NonNull TextView introAction) {
    this.rootView = rootView;
    this.accountBack = accountBack;
    this.introAction = introAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
