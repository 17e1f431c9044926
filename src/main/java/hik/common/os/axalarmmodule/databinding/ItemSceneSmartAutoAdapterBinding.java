/*
 * Wraps the item_scene_smart_auto_adapter layout and exposes its icon, card, switch and name
 * views. The LinearLayout root is also exposed as itemLayout. The inflate overloads hand the
 * inflated root to bind. bind casts the root first, then finds the four children by id in a set
 * order, and either builds the instance or throws and names the first id it could not find. An
 * instance exists only when every view it exposes was found.
 */
package hik.common.os.axalarmmodule.databinding;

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

import hik.common.os.axalarmmodule.R;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

/**
 * A view binding class for the {@code item_scene_smart_auto_adapter.xml} layout,
 * implementing the {@link ViewBinding} interface.
 *
 * <p>This class provides type-safe access to all relevant views in the associated layout.</p>
 *
 * <p>This class should not be instantiated directly. Use the static {@code inflate(...)} methods instead.</p>
 */
public final class ItemSceneSmartAutoAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the single cast root to both fields.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivSceneAutoIcon;

  @NonNull
  public final CardView messageItemLayout;

  @NonNull
  public final IOSSwitch sceneAutoCollectSw;

  @NonNull
  public final TextView tvSceneAutoName;

  private ItemSceneSmartAutoAdapterBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates with no parent, so no container layout params are applied and the view stays
   * detached.
   */
  @NonNull
  public static ItemSceneSmartAutoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving the parent to inflate while passing false lets it shape layout params without
   * attaching; addView then attaches only on request, and it requires a non-null parent.
   */
  @NonNull
  public static ItemSceneSmartAutoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_smart_auto_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any child lookup, so a root that is not a LinearLayout throws
   * ClassCastException even if children are missing.
   */
  @NonNull
  public static ItemSceneSmartAutoAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout itemLayout = (LinearLayout) rootView;

      // id changes before every lookup so the error path below can report which view failed.
      id = R.id.iv_scene_auto_icon;
      ImageView ivSceneAutoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneAutoIcon == null) {
        break missingId;
      }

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

      // The same root is cast again here, so both fields point to one view.
      return new ItemSceneSmartAutoAdapterBinding((LinearLayout) rootView, itemLayout,
          ivSceneAutoIcon, messageItemLayout, sceneAutoCollectSw, tvSceneAutoName);
    }
    // Reached only through break. For example, if message_item_layout is absent, id still holds
    // R.id.message_item_layout, and its resource name goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
