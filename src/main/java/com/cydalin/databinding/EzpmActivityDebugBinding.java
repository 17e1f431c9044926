/*
 * Inflates or wraps the debug activity's layout and checks that its only required child, the
 * FrameLayout with ID main, is present. Both inflate overloads end in bind, which looks the child
 * up, casts the root to LinearLayout and builds the binding, or throws naming the missing ID.
 */
package com.cydalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.R;

/**
 * Holds typed handles to the ID'd views of ezpm_activity_debug: main is the container the
 * debug pages are switched in.
 */
public final class EzpmActivityDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout main;

  /**
   * Private, so a binding comes only from bind, after the lookup has found main.
   */
  private EzpmActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EzpmActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EzpmActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that the layout's root, not the parent, is returned;
    // addView attaches it afterwards. Passing attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.ezpm_activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EzpmActivityDebugBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      // A view with this ID but of another type fails the generic cast on assignment above with
      // ClassCastException, not here.
      if (main == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new EzpmActivityDebugBinding((LinearLayout) rootView, main);
    }
    // Reached only by the break, with id still holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
