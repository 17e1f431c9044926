/*
 * Binds the four views of the activity_ap_net_config_fail_simple layout, a nested LinearLayout,
 * two buttons and a TitleBar, to final fields. inflate builds the tree from the layout and hands
 * it to bind. bind finds each child by id and either builds the binding or throws, naming the
 * first id it could not find.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityApNetConfigFailSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWirelessEntrance;

  @NonNull
  public final Button reconfigBtn;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, once every view has been found.
   */
  private ActivityApNetConfigFailSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWirelessEntrance, @NonNull Button reconfigBtn,
      @NonNull Button retryBtn, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llWirelessEntrance = llWirelessEntrance;
    this.reconfigBtn = reconfigBtn;
    this.retryBtn = retryBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApNetConfigFailSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApNetConfigFailSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given; the view is attached only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ap_net_config_fail_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApNetConfigFailSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.ll_wireless_entrance;
      // The search covers only the views under this rootView. Ids such as retry_btn and title_bar
      // are shared with other layouts, but here they resolve only within this tree.
      LinearLayout llWirelessEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llWirelessEntrance == null) {
        break missingId;
      }

      id = R.id.reconfig_btn;
      Button reconfigBtn = ViewBindings.findChildViewById(rootView, id);
      if (reconfigBtn == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Every lookup returned non-null by this point, so the fields meet their @NonNull contract.
      return new ActivityApNetConfigFailSimpleBinding((LinearLayout) rootView, llWirelessEntrance,
          reconfigBtn, retryBtn, titleBar);
    }
    // Example: if reconfig_btn is missing, id holds that value at the break, the retry_btn and
    // title_bar lookups are skipped, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
