/*
 * Inflates an introduce dialog layout and holds its root RelativeLayout with a content
 * LinearLayout, a close icon, and title and message text views. inflate inflates detached and
 * optionally adds the root to parent before calling bind. bind can also wrap an existing view,
 * resolving content_ll, iv_close, tv_message and tv_title in that order and throwing a
 * NullPointerException that names the first one missing.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

@SuppressWarnings("all")
public final class LayoutIntroduceDialogAxalarmmoduleCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Close icon. This holder sets no click handling on it and only exposes it.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private LayoutIntroduceDialogAxalarmmoduleCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull ImageView ivClose, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroduceDialogAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroduceDialogAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the dialog root.
    // The manual addView handles attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_introduce_dialog_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroduceDialogAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves the failing id behind. With tv_message absent,
    // content_ll and iv_close are found, id becomes R.id.tv_message, and tv_title is never
    // checked.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutIntroduceDialogAxalarmmoduleCommonBinding((RelativeLayout) rootView, contentLl,
          ivClose, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
