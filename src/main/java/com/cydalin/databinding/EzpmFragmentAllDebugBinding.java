/*
 * Inflates or wraps the debug page list layout and checks that its only required child, the
 * RecyclerView with ID list, is present. Both inflate overloads end in bind, which looks the child
 * up, casts the root to LinearLayout and builds the binding, or throws with the missing ID's
 * resource name.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

/**
 * Holds typed handles to the ID'd views of ezpm_fragment_all_debug (the list of debug pages).
 */
public final class EzpmFragmentAllDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Private, so every instance comes from bind with a list that was found.
   */
  private EzpmFragmentAllDebugBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmFragmentAllDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmFragmentAllDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added, so it is the layout's root that gets bound.
    // A null parent with attachToParent true throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.ezpm_fragment_all_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmFragmentAllDebugBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      // A child with this ID that is not a RecyclerView throws ClassCastException at the
      // assignment above.
      if (list == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new EzpmFragmentAllDebugBinding((LinearLayout) rootView, list);
    }
    // id still holds the ID that failed, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
