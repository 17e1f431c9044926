/*
 * Holds the five TextViews of activity_add_fail. inflate makes the view tree, optionally adds it
 * to a parent, and passes the root to bind. bind resolves serial, sync, sync_tip, textView31 and
 * unbind in that order. Every field is required: the first one not found ends bind with an
 * exception instead of a partial binding.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_add_fail: the notice that the device is already added, with its serial and the unbind and sync actions.
 */
public final class ActivityAddFailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView sync;

  @NonNull
  public final TextView syncTip;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView unbind;

  private ActivityAddFailBinding(@NonNull View rootView,
      @NonNull TextView serial,
      @NonNull TextView sync,
      @NonNull TextView syncTip,
      @NonNull TextView textView31,
      @NonNull TextView unbind) {
    this.rootView = rootView;
    this.serial = serial;
    this.sync = sync;
    this.syncTip = syncTip;
    this.textView31 = textView31;
    this.unbind = unbind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root free to be added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached here, so inflate returns the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_add_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityAddFailBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view that failed, and the code after the block turns it into the
    // message; reaching the return means all five were found.
    missingId: {
      id = R.id.serial;
      // The lookup's generic result takes the variable's type, so a view under serial that is not
      // a TextView fails with ClassCastException, not the missing-view exception.
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.sync;
      TextView sync = ViewBindings.findChildViewById(rootView, id);
      if (sync == null) {
        break missingId;
      }

      id = R.id.sync_tip;
      TextView syncTip = ViewBindings.findChildViewById(rootView, id);
      if (syncTip == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.unbind;
      TextView unbind = ViewBindings.findChildViewById(rootView, id);
      if (unbind == null) {
        break missingId;
      }

      return new ActivityAddFailBinding(rootView, serial, sync, syncTip, textView31, unbind);
    }
    // Reached only after a lookup failed; the name is read from the resources of the root's
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
