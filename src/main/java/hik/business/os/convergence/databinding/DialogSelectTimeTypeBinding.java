package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSelectTimeTypeBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the cycleDay argument, the first of the four cycle views.
   */
  @NonNull
  public final TextView textView;

  /**
   * Only rootView and cycleDay are stored; the other seven text views are not reachable here.
   */
  public DialogSelectTimeTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView cycleDay, @NonNull TextView cycleWeek, @NonNull TextView cycleMonth,
      @NonNull TextView cycleYear, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle) {
    this.rootLayout = rootView;
    this.textView = cycleDay;
  }
}
