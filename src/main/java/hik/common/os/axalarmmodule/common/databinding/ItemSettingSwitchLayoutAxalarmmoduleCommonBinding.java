/*
 * Inflates the settings switch row layout and binds its root LinearLayout, an IOSSwitch and a
 * title text view into one holder. The inflate overloads funnel into bind, which looks up
 * switch_View and then tv_title and throws a NullPointerException naming whichever is missing
 * first.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

@SuppressWarnings("all")
public final class ItemSettingSwitchLayoutAxalarmmoduleCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IOSSwitch switchView;

  @NonNull
  public final TextView tvTitle;

  private ItemSettingSwitchLayoutAxalarmmoduleCommonBinding(@NonNull LinearLayout rootView,
      @NonNull IOSSwitch switchView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSwitchLayoutAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's XML
    // layout_width and layout_height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSwitchLayoutAxalarmmoduleCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_switch_layout_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSwitchLayoutAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is the mixed-case switch_View, and resource names are case-sensitive, so a layout
      // using any other spelling fails here with the missing-id error.
      id = R.id.switch_View;
      IOSSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout root to be a
      // LinearLayout, and any other root type throws ClassCastException.
      return new ItemSettingSwitchLayoutAxalarmmoduleCommonBinding((LinearLayout) rootView, switchView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
