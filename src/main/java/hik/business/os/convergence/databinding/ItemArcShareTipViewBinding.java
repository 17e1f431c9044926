package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemArcShareTipViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** The tip's close button (arc_share_tip_close), the one view its readers use. */
  @NonNull
  public final ImageView arcShareTipClose;

  /**
   * There is no bind method, so the caller passes the LinearLayout root and the close button, and
   * getRoot returns that root.
   */
  public ItemArcShareTipViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arcShareTipClose) {
    this.rootView = rootView;
    this.arcShareTipClose = arcShareTipClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
