/*
 * Holds the four child views of a LinearLayout-rooted dialog layout: an ImageView, two
 * LinearLayout containers and a title TextView. inflate builds the tree from the layout resource
 * and calls bind. bind resolves each id in turn and passes the results to the private constructor,
 * or throws if one is absent.
 */
package hik.common.os.videoplayer.databinding;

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

import hik.common.os.videoplayer.R;

public final class OsvpLiveTalkTypePortDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView even though its name ends in Btn; bind looks it up as an ImageView under
   * voicetalk_cancel_btn.
   */
  @NonNull
  public final ImageView voicetalkCancelBtn;

  @NonNull
  public final LinearLayout voicetalkIpcLayout;

  @NonNull
  public final LinearLayout voicetalkNvrLayout;

  @NonNull
  public final TextView voicetalkTitle;

  private OsvpLiveTalkTypePortDialogBinding(@NonNull LinearLayout rootView,
                                            @NonNull ImageView voicetalkCancelBtn,
                                            @NonNull LinearLayout voicetalkIpcLayout,
                                            @NonNull LinearLayout voicetalkNvrLayout,
                                            @NonNull TextView voicetalkTitle) {
    this.rootView = rootView;
    this.voicetalkCancelBtn = voicetalkCancelBtn;
    this.voicetalkIpcLayout = voicetalkIpcLayout;
    this.voicetalkNvrLayout = voicetalkNvrLayout;
    this.voicetalkTitle = voicetalkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpLiveTalkTypePortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpLiveTalkTypePortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's LinearLayout root; attaching happens
    // below, only if requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_live_talk_type_port_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpLiveTalkTypePortDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Four lookups in field order; a layout missing voicetalk_nvr_layout fails on the third and
    // reports that id after the first two succeeded.
    missingId: {
      id = R.id.voicetalk_cancel_btn;
      ImageView voicetalkCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (voicetalkCancelBtn == null) {
        break missingId;
      }

      id = R.id.voicetalk_ipc_layout;
      LinearLayout voicetalkIpcLayout = ViewBindings.findChildViewById(rootView, id);
      if (voicetalkIpcLayout == null) {
        break missingId;
      }

      id = R.id.voicetalk_nvr_layout;
      LinearLayout voicetalkNvrLayout = ViewBindings.findChildViewById(rootView, id);
      if (voicetalkNvrLayout == null) {
        break missingId;
      }

      id = R.id.voicetalk_title;
      TextView voicetalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (voicetalkTitle == null) {
        break missingId;
      }

      return new OsvpLiveTalkTypePortDialogBinding((LinearLayout) rootView, voicetalkCancelBtn,
          voicetalkIpcLayout, voicetalkNvrLayout, voicetalkTitle);
    }
    // Converts the int id back to its resource name so the exception text names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
