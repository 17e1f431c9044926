/*
 * Keeps typed references to the root LinearLayout of activity_linked_more_axalarmmodule and five
 * required views beneath it. One of them is an included layout wrapped in its own
 * AlarmLoadEmptyPageAxalarmmoduleBinding. The inflate methods create the tree and hand it to bind.
 * bind checks ids in a fixed order, builds the nested binding as soon as the included view is
 * found, and throws for the first id it cannot find.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

/**
 * {@link ViewBinding} for {@code activity_linked_more_axalarmmodule.xml}.
 */
public final class ActivityLinkedMoreAxalarmmoduleBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given root to LinearLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button linkedMoreDeviceConfirmBt;

  @NonNull
  public final LinearLayout linkedMoreDeviceContentLl;

  @NonNull
  public final RecyclerView linkedMoreDeviceRecyclerView;

  /**
   * Holds the binding that AlarmLoadEmptyPageAxalarmmoduleBinding.bind returned for the view with
   * id linked_more_empty_layout, not that view itself.
   */
  @NonNull
  public final AlarmLoadEmptyPageAxalarmmoduleBinding linkedMoreEmptyLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, after every reference has passed its null check.
   */
  private ActivityLinkedMoreAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button linkedMoreDeviceConfirmBt, @NonNull LinearLayout linkedMoreDeviceContentLl,
      @NonNull RecyclerView linkedMoreDeviceRecyclerView,
      @NonNull AlarmLoadEmptyPageAxalarmmoduleBinding linkedMoreEmptyLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.linkedMoreDeviceConfirmBt = linkedMoreDeviceConfirmBt;
    this.linkedMoreDeviceContentLl = linkedMoreDeviceContentLl;
    this.linkedMoreDeviceRecyclerView = linkedMoreDeviceRecyclerView;
    this.linkedMoreEmptyLayout = linkedMoreEmptyLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkedMoreAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkedMoreAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_linked_more_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkedMoreAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.linked_more_device_confirm_bt;
      Button linkedMoreDeviceConfirmBt = ViewBindings.findChildViewById(rootView, id);
      if (linkedMoreDeviceConfirmBt == null) {
        break missingId;
      }

      id = R.id.linked_more_device_content_ll;
      LinearLayout linkedMoreDeviceContentLl = ViewBindings.findChildViewById(rootView, id);
      if (linkedMoreDeviceContentLl == null) {
        break missingId;
      }

      id = R.id.linked_more_device_recycler_view;
      RecyclerView linkedMoreDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (linkedMoreDeviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.linked_more_empty_layout;
      // Looked up as a plain View because only the nested binding is kept. The null check still
      // happens here, before the nested bind call.
      View linkedMoreEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkedMoreEmptyLayout == null) {
        break missingId;
      }
      AlarmLoadEmptyPageAxalarmmoduleBinding binding_linkedMoreEmptyLayout = AlarmLoadEmptyPageAxalarmmoduleBinding.bind(linkedMoreEmptyLayout);

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityLinkedMoreAxalarmmoduleBinding((LinearLayout) rootView,
          linkedMoreDeviceConfirmBt, linkedMoreDeviceContentLl, linkedMoreDeviceRecyclerView,
          binding_linkedMoreEmptyLayout, titleBar);
    }
    // Only reached by a break, so id names the first view missing in check order. If the confirm
    // button is present but the content layout is not, the message ends in the resource name for
    // linked_more_device_content_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
