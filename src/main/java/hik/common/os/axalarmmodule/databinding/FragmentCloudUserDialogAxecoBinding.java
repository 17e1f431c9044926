/*
 * Wraps the cloud-user dialog layout, whose root RelativeLayout is the only view it exposes, so
 * bind performs no child lookups. inflate creates the tree and passes it to bind, which checks for
 * null and casts.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.axalarmmodule.R;

public final class FragmentCloudUserDialogAxecoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentCloudUserDialogAxecoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudUserDialogAxecoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudUserDialogAxecoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_user_dialog_axeco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudUserDialogAxecoBinding bind(@NonNull View rootView) {
    // An explicit null check despite the annotation, so a null root fails here with a message
    // naming the parameter instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a RelativeLayout, otherwise it throws ClassCastException.
    return new FragmentCloudUserDialogAxecoBinding((RelativeLayout) rootView);
  }
}
