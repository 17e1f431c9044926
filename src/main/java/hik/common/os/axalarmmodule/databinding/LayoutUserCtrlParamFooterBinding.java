/*
 * Binds the user control parameter footer layout, which pairs a LinearLayout and a TextView for
 * arm permission with a second pair for disarm permission. inflate builds the view tree from the
 * layout resource and hands the root to bind. bind looks up the four children by ID in field order
 * and builds the holder only if all of them exist. A missing child raises a NullPointerException
 * naming its resource. A root that is not a LinearLayout raises a ClassCastException at the cast.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class LayoutUserCtrlParamFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutArmPermission;

  @NonNull
  public final LinearLayout layoutDisarmPermission;

  @NonNull
  public final TextView tvArmPermission;

  @NonNull
  public final TextView tvDisarmPermission;

  /**
   * Two LinearLayouts and two TextViews share types, so bind must pass them in this exact order; a
   * swapped pair would compile but bind the wrong views.
   */
  private LayoutUserCtrlParamFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutArmPermission, @NonNull LinearLayout layoutDisarmPermission,
      @NonNull TextView tvArmPermission, @NonNull TextView tvDisarmPermission) {
    this.rootView = rootView;
    this.layoutArmPermission = layoutArmPermission;
    this.layoutDisarmPermission = layoutDisarmPermission;
    this.tvArmPermission = tvArmPermission;
    this.tvDisarmPermission = tvDisarmPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserCtrlParamFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which gives a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCtrlParamFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_user_ctrl_param_footer, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws here, so callers must pass a container whenever
      // they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCtrlParamFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      // id is updated before each lookup; after a break it holds the first missing view. For
      // example, if both LinearLayouts exist but tv_arm_permission does not, the message names
      // tv_arm_permission and tv_disarm_permission is never searched.
      id = R.id.layout_arm_permission;
      LinearLayout layoutArmPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutArmPermission == null) {
        break missingId;
      }

      id = R.id.layout_disarm_permission;
      LinearLayout layoutDisarmPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisarmPermission == null) {
        break missingId;
      }

      id = R.id.tv_arm_permission;
      TextView tvArmPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvArmPermission == null) {
        break missingId;
      }

      id = R.id.tv_disarm_permission;
      TextView tvDisarmPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvDisarmPermission == null) {
        break missingId;
      }

      // Reached only after all four lookups are non-null, which is what keeps the @NonNull fields
      // honest.
      return new LayoutUserCtrlParamFooterBinding((LinearLayout) rootView, layoutArmPermission,
          layoutDisarmPermission, tvArmPermission, tvDisarmPermission);
    }
    // getResourceName gives the package:type/entry form of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
