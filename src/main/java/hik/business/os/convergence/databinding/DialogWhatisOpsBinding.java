/*
 * Binds the dialog's root to its close icon, title, three content texts, OK text and the frame
 * that hosts its video. bind looks up seven ids in alphabetical order and throws naming the first
 * missing one. Only a complete set reaches the private constructor, and getRoot returns the root
 * unchanged.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout dialog_whatis_ops: the "what is the maintenance service" dialog.
 */
public final class DialogWhatisOpsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView whatisOpsCloseIv;

  /**
   * The three content fields are separate TextViews found by distinct ids; callers set each
   * paragraph individually.
   */
  @NonNull
  public final TextView whatisOpsContent1;

  @NonNull
  public final TextView whatisOpsContent2;

  @NonNull
  public final TextView whatisOpsContent3;

  /**
   * A TextView rather than a Button; clicks work, but Button-only calls would need a cast.
   */
  @NonNull
  public final TextView whatisOpsOkBtn;

  /**
   * Typed FrameLayout, so a player view can be added to it without casting; bind places nothing
   * inside it.
   */
  @NonNull
  public final FrameLayout whatisOpsVideoFl;

  @NonNull
  public final TextView whatisTitle;

  private DialogWhatisOpsBinding(@NonNull View rootView,
      @NonNull ImageView whatisOpsCloseIv,
      @NonNull TextView whatisOpsContent1,
      @NonNull TextView whatisOpsContent2,
      @NonNull TextView whatisOpsContent3,
      @NonNull TextView whatisOpsOkBtn,
      @NonNull FrameLayout whatisOpsVideoFl,
      @NonNull TextView whatisTitle) {
    this.rootView = rootView;
    this.whatisOpsCloseIv = whatisOpsCloseIv;
    this.whatisOpsContent1 = whatisOpsContent1;
    this.whatisOpsContent2 = whatisOpsContent2;
    this.whatisOpsContent3 = whatisOpsContent3;
    this.whatisOpsOkBtn = whatisOpsOkBtn;
    this.whatisOpsVideoFl = whatisOpsVideoFl;
    this.whatisTitle = whatisTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static DialogWhatisOpsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so a break leaves the failed id here.
    int id;
    missingId: {
      id = R.id.whatis_ops_close_iv;
      ImageView whatisOpsCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (whatisOpsCloseIv == null) {
        break missingId;
      }

      id = R.id.whatis_ops_content1;
      TextView whatisOpsContent1 = ViewBindings.findChildViewById(rootView, id);
      if (whatisOpsContent1 == null) {
        break missingId;
      }

      id = R.id.whatis_ops_content2;
      TextView whatisOpsContent2 = ViewBindings.findChildViewById(rootView, id);
      if (whatisOpsContent2 == null) {
        break missingId;
      }

      // The content ids are checked 1, 2, 3 in sequence, so a layout lacking content2 and content3
      // reports only content2.
      id = R.id.whatis_ops_content3;
      TextView whatisOpsContent3 = ViewBindings.findChildViewById(rootView, id);
      if (whatisOpsContent3 == null) {
        break missingId;
      }

      id = R.id.whatis_ops_ok_btn;
      TextView whatisOpsOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatisOpsOkBtn == null) {
        break missingId;
      }

      id = R.id.whatis_ops_video_fl;
      FrameLayout whatisOpsVideoFl = ViewBindings.findChildViewById(rootView, id);
      if (whatisOpsVideoFl == null) {
        break missingId;
      }

      id = R.id.whatis_title;
      TextView whatisTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatisTitle == null) {
        break missingId;
      }

      // Six TextViews appear among the arguments; since they share a type, order must match the
      // constructor exactly or text lands in the wrong view.
      return new DialogWhatisOpsBinding(rootView, whatisOpsCloseIv, whatisOpsContent1, whatisOpsContent2, whatisOpsContent3, whatisOpsOkBtn, whatisOpsVideoFl, whatisTitle);
    }
    // Example: a layout without whatis_title passes the other six lookups and reports a name
    // ending in ":id/whatis_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
