/*
 * Binds the views of the item_indoor_station_scene_automation_view layout: an icon, a name label,
 * a CardView and an IOSSwitch, plus the root LinearLayout exposed again as itemLayout. The inflate
 * methods inflate without attaching, attach by hand if asked, and then call bind. bind resolves
 * each child by id in order and throws NullPointerException naming the first one it cannot find.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

public final class ItemIndoorStationSceneAutomationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, because bind assigns it from the root cast and not from a lookup.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivSceneAutoIcon;

  @NonNull
  public final CardView messageItemLayout;

  /**
   * bind casts the view found under R.id.scene_auto_collect_sw to this type, so that view in the
   * layout must be an IOSSwitch.
   */
  @NonNull
  public final IOSSwitch sceneAutoCollectSw;

  @NonNull
  public final TextView tvSceneAutoName;

  private ItemIndoorStationSceneAutomationViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull ImageView ivSceneAutoIcon,
      @NonNull CardView messageItemLayout, @NonNull IOSSwitch sceneAutoCollectSw,
      @NonNull TextView tvSceneAutoName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivSceneAutoIcon = ivSceneAutoIcon;
    this.messageItemLayout = messageItemLayout;
    this.sceneAutoCollectSw = sceneAutoCollectSw;
    this.tvSceneAutoName = tvSceneAutoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndoorStationSceneAutomationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndoorStationSceneAutomationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.item_indoor_station_scene_automation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndoorStationSceneAutomationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a LinearLayout throws ClassCastException
      // before any child is searched.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.iv_scene_auto_icon;
      ImageView ivSceneAutoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneAutoIcon == null) {
        break missingId;
      }

      // The card is searched among the root's children, so it cannot be the root view itself.
      id = R.id.message_item_layout;
      CardView messageItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemLayout == null) {
        break missingId;
      }

      id = R.id.scene_auto_collect_sw;
      IOSSwitch sceneAutoCollectSw = ViewBindings.findChildViewById(rootView, id);
      if (sceneAutoCollectSw == null) {
        break missingId;
      }

      id = R.id.tv_scene_auto_name;
      TextView tvSceneAutoName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneAutoName == null) {
        break missingId;
      }

      return new ItemIndoorStationSceneAutomationViewBinding((LinearLayout) rootView, itemLayout,
          ivSceneAutoIcon, messageItemLayout, sceneAutoCollectSw, tvSceneAutoName);
    }
    // id is the last id tried, so the message names the first missing view. For example, it names
    // tv_scene_auto_name if the three views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
