/*
 * Binds a list row layout and exposes its choice text and selection icon. inflate creates the row
 * and passes it to bind, which looks up both children and wraps them together with the root. A
 * missing child raises a NullPointerException that names it.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwSingleChoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView choiceTv;

  @NonNull
  public final ImageView selectIv;

  private OsCwSingleChoiceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView choiceTv,
      @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.choiceTv = choiceTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent at hand; the row then gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so the layout root, not the parent, reaches bind.
    // Attachment happens afterwards, and only when it is asked for.
    View root = inflater.inflate(R.layout.os_cw_single_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwSingleChoiceItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // choiceTv is checked before selectIv, so if both are absent the message names choiceTv.
    missingId: {
      id = R.id.choiceTv;
      TextView choiceTv = ViewBindings.findChildViewById(rootView, id);
      if (choiceTv == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new OsCwSingleChoiceItemBinding((LinearLayout) rootView, choiceTv, selectIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
