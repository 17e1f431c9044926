/*
 * Holds typed references to the views of the wifiqr_scan_hint_dialog resource: a hint text, a
 * frame container holding a MediaView, and a text used as a button. The inflate overloads build
 * the tree and pass it to bind, which looks up four child ids in order and throws naming the first
 * missing one. The fifth field, rootLayout, is the root view itself rather than a looked-up child.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.dynamicmedia.MediaView;

public final class WifiqrScanHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doorbellHint;

  @NonNull
  public final FrameLayout gifImageContainer;

  @NonNull
  public final MediaView gifIv;

  @NonNull
  public final TextView iKnowBtn;

  @NonNull
  public final LinearLayout rootLayout;

  private WifiqrScanHintDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doorbellHint, @NonNull FrameLayout gifImageContainer,
      @NonNull MediaView gifIv, @NonNull TextView iKnowBtn, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.doorbellHint = doorbellHint;
    this.gifImageContainer = gifImageContainer;
    this.gifIv = gifIv;
    this.iKnowBtn = iKnowBtn;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiqrScanHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiqrScanHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent, if given, only supplies layout params; the root is
    // added to it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.wifiqr_scan_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiqrScanHintDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both gif_iv and i_know_btn are absent, id is left as
      // gif_iv and only that view is named in the error.
      id = R.id.doorbell_hint;
      TextView doorbellHint = ViewBindings.findChildViewById(rootView, id);
      if (doorbellHint == null) {
        break missingId;
      }

      id = R.id.gif_image_container;
      FrameLayout gifImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (gifImageContainer == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      MediaView gifIv = ViewBindings.findChildViewById(rootView, id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.i_know_btn;
      TextView iKnowBtn = ViewBindings.findChildViewById(rootView, id);
      if (iKnowBtn == null) {
        break missingId;
      }

      // No lookup is needed here: rootLayout is the same object as rootView, so this cast and the
      // one passed to the constructor both require the root to be a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new WifiqrScanHintDialogBinding((LinearLayout) rootView, doorbellHint, gifImageContainer,
          gifIv, iKnowBtn, rootLayout);
    }
    // id holds the identifier of the first view that was not found, and its resource name goes
    // into the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
