package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_demo1_v2: the first demo page; ActivityBindingFactory and TaggedCallback build it from the looked-up views.
 */
public final class ActivityDemo1V2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView introAction;

  public ActivityDemo1V2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView introAction) {
    this.rootView = rootView;
    this.introAction = introAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
