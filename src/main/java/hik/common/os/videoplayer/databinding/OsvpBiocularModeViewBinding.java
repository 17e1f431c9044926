/*
 * Gives typed access to the views of a binocular-mode layout: a ConstraintLayout root holding a
 * CardView, an ImageView and a TextView. Either inflate overload leads into bind, which resolves
 * the three children in the order card, image, text and passes them to the private constructor. As
 * a result, every holder returned has all three fields non-null.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpBiocularModeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView binocularCv;

  @NonNull
  public final ImageView binocularIv;

  @NonNull
  public final TextView binocularTv;

  /**
   * Private, so instances come only from bind, which checks every child for null before calling
   * it.
   */
  private OsvpBiocularModeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView binocularCv, @NonNull ImageView binocularIv, @NonNull TextView binocularTv) {
    this.rootView = rootView;
    this.binocularCv = binocularCv;
    this.binocularIv = binocularIv;
    this.binocularTv = binocularTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpBiocularModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpBiocularModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_biocular_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpBiocularModeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in an exception.
    int id;
    // The labeled block works as a jump: each failed lookup breaks out with id set to the ID being
    // sought. Falling through to the return means all three children were found.
    missingId: {
      id = R.id.binocular_cv;
      CardView binocularCv = ViewBindings.findChildViewById(rootView, id);
      if (binocularCv == null) {
        break missingId;
      }

      id = R.id.binocular_iv;
      ImageView binocularIv = ViewBindings.findChildViewById(rootView, id);
      if (binocularIv == null) {
        break missingId;
      }

      id = R.id.binocular_tv;
      TextView binocularTv = ViewBindings.findChildViewById(rootView, id);
      if (binocularTv == null) {
        break missingId;
      }

      return new OsvpBiocularModeViewBinding((ConstraintLayout) rootView, binocularCv, binocularIv,
          binocularTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null was dereferenced, so code
    // that handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
