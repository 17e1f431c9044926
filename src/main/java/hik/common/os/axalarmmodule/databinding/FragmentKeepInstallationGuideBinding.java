/*
 * Binds the keep-installation guide layout: a ConstraintLayout root with a guideline, a tip image,
 * a tip text and a title. inflate builds the tree and hands it to bind, which finds the four
 * children in order and throws a NullPointerException naming the first missing one.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class FragmentKeepInstallationGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that draws nothing itself, yet it is still a required child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView tipIv;

  @NonNull
  public final AppCompatTextView tipTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private FragmentKeepInstallationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull AppCompatImageView tipIv,
      @NonNull AppCompatTextView tipTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.tipIv = tipIv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeepInstallationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeepInstallationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_keep_installation_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeepInstallationGuideBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks from this block with id still set, so control skips the return and
    // reaches the throw. For example, a missing tip_tv leaves id at R.id.tip_tv.
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tip_iv;
      AppCompatImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      AppCompatTextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentKeepInstallationGuideBinding((ConstraintLayout) rootView, guideLine, tipIv,
          tipTv, titleTv);
    }
    // getResourceName resolves the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
