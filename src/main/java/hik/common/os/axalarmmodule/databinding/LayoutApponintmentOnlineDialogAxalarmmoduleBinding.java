/*
 * Binds a layout whose root is a ScrollView holding a MediaView and a RelativeLayout, and exposes
 * both through final fields. The inflate methods build the tree and call bind, which finds the two
 * children by ID and throws on the first one missing.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.dynamicmedia.MediaView;

public final class LayoutApponintmentOnlineDialogAxalarmmoduleBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the covariant return of getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MediaView onlineMediaView;

  @NonNull
  public final RelativeLayout rlVideoContainer;

  /**
   * Private, so the two children always come from bind's checked lookups.
   */
  private LayoutApponintmentOnlineDialogAxalarmmoduleBinding(@NonNull ScrollView rootView,
      @NonNull MediaView onlineMediaView, @NonNull RelativeLayout rlVideoContainer) {
    this.rootView = rootView;
    this.onlineMediaView = onlineMediaView;
    this.rlVideoContainer = rlVideoContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApponintmentOnlineDialogAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApponintmentOnlineDialogAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by the addView that
    // follows, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_apponintment_online_dialog_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApponintmentOnlineDialogAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported after the block.
    int id;
    // online_media_view is checked before rl_video_container, so it is the one reported when both
    // are missing.
    missingId: {
      id = R.id.online_media_view;
      MediaView onlineMediaView = ViewBindings.findChildViewById(rootView, id);
      if (onlineMediaView == null) {
        break missingId;
      }

      id = R.id.rl_video_container;
      RelativeLayout rlVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoContainer == null) {
        break missingId;
      }

      // A root of any type other than ScrollView throws ClassCastException at this cast.
      return new LayoutApponintmentOnlineDialogAxalarmmoduleBinding((ScrollView) rootView,
          onlineMediaView, rlVideoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
