/*
 * Wraps the item_scene_smart_other_adapter layout and exposes a name text view, an icon image, a
 * card and a switch. The LinearLayout root is also exposed as itemLayout. Both inflate overloads
 * pass the inflated root to bind. bind casts the root, then finds the four children by id in
 * order, and either returns a complete binding or throws and names the first id not found.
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
 * A view binding class for the {@code item_scene_smart_other_adapter.xml} layout,
 * implementing the {@link ViewBinding} interface.
 *
 * <p>This class provides type-safe access to all relevant views in the associated layout.</p>
 *
 * <p>This class should not be instantiated directly. Use the static {@code inflate(...)} methods instead.</p>
 */
public final class ItemSceneSmartOtherAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root once for this field and again for the
   * constructor.
   */
  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Declared and looked up as a TextView, so the view with id iv_scene_other_name must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView ivSceneOtherName;

  @NonNull
  public final ImageView ivSceneRendIcon;

  @NonNull
  public final CardView messageItemLayout;

  @NonNull
  public final IOSSwitch sceneOtherCollectSw;

  private ItemSceneSmartOtherAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull TextView ivSceneOtherName,
      @NonNull ImageView ivSceneRendIcon, @NonNull CardView messageItemLayout,
      @NonNull IOSSwitch sceneOtherCollectSw) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivSceneOtherName = ivSceneOtherName;
    this.ivSceneRendIcon = ivSceneRendIcon;
    this.messageItemLayout = messageItemLayout;
    this.sceneOtherCollectSw = sceneOtherCollectSw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static ItemSceneSmartOtherAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToRoot false lets it supply layout params. Attaching happens
   * only through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemSceneSmartOtherAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_smart_other_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before any lookup, so a root of the wrong type throws ClassCastException
   * before missing children are detected.
   */
  @NonNull
  public static ItemSceneSmartOtherAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the item layout; no lookup is needed and it cannot be null here.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.iv_scene_other_name;
      TextView ivSceneOtherName = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneOtherName == null) {
        break missingId;
      }

      id = R.id.iv_scene_rend_icon;
      ImageView ivSceneRendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneRendIcon == null) {
        break missingId;
      }

      id = R.id.message_item_layout;
      CardView messageItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemLayout == null) {
        break missingId;
      }

      id = R.id.scene_other_collect_sw;
      IOSSwitch sceneOtherCollectSw = ViewBindings.findChildViewById(rootView, id);
      if (sceneOtherCollectSw == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new ItemSceneSmartOtherAdapterBinding((LinearLayout) rootView, itemLayout,
          ivSceneOtherName, ivSceneRendIcon, messageItemLayout, sceneOtherCollectSw);
    }
    // Only the break statements lead here. For example, if scene_other_collect_sw is missing, id
    // holds R.id.scene_other_collect_sw and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
