/*
 * Binds the wait_dialog_axalarmmodule_common layout, a LinearLayout root with a ProgressBar and a
 * TextView exposed as waitBar and waitTv. inflate builds the tree and passes its root to bind.
 * bind finds both children by id or throws a NullPointerException naming the first missing one.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class WaitDialogAxalarmmoduleCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar waitBar;

  @NonNull
  public final TextView waitTv;

  private WaitDialogAxalarmmoduleCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar waitBar, @NonNull TextView waitTv) {
    this.rootView = rootView;
    this.waitBar = waitBar;
    this.waitTv = waitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitDialogAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitDialogAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. With attachToParent true and parent
    // null, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.wait_dialog_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitDialogAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.wait_bar;
      // The lookup searches the descendants of the root, not the root itself. A null result skips
      // the remaining lookup and the constructor.
      ProgressBar waitBar = ViewBindings.findChildViewById(rootView, id);
      if (waitBar == null) {
        break missingId;
      }

      id = R.id.wait_tv;
      TextView waitTv = ViewBindings.findChildViewById(rootView, id);
      if (waitTv == null) {
        break missingId;
      }

      // Reached with both views non-null; the cast needs the layout's root to be a LinearLayout.
      return new WaitDialogAxalarmmoduleCommonBinding((LinearLayout) rootView, waitBar, waitTv);
    }
    // Example: if wait_bar is present but wait_tv is absent, id is left at R.id.wait_tv, so that
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
