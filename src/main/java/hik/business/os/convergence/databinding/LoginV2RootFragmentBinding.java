/*
 * Binds the inflated root login layout to seven typed views: a close text, two plain container
 * views, an icon, a RecyclerView with its surrounding view, and a tip text. bind searches for each
 * id in a fixed order under the root and returns the binding only when all seven are present.
 * Otherwise it throws a NullPointerException naming the first absent id. The fields are final and
 * non-null, assigned once in the private constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout login_v2_root_fragment: the root of the login pages: the fragment container and the other-login entries.
 */
public final class LoginV2RootFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView closeTv;

  /**
   * Plain View; bind needs only the id here, so the layout may use any view class.
   */
  @NonNull
  public final View contentFragmentContainerBlackSpace;

  @NonNull
  public final ImageView leftBottomIcon;

  /**
   * Only a reference: bind attaches no adapter or layout manager, so the caller must set both
   * before any items appear.
   */
  @NonNull
  public final RecyclerView otherLogin;

  @NonNull
  public final View otherLoginLayout;

  @NonNull
  public final TextView otherLoginTips;

  /**
   * Also a plain View, found by id alone like contentFragmentContainerBlackSpace and
   * otherLoginLayout.
   */
  @NonNull
  public final View rootFragmentContainer;

  private LoginV2RootFragmentBinding(@NonNull View rootView,
      @NonNull TextView closeTv,
      @NonNull View contentFragmentContainerBlackSpace,
      @NonNull ImageView leftBottomIcon,
      @NonNull RecyclerView otherLogin,
      @NonNull View otherLoginLayout,
      @NonNull TextView otherLoginTips,
      @NonNull View rootFragmentContainer) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.contentFragmentContainerBlackSpace = contentFragmentContainerBlackSpace;
    this.leftBottomIcon = leftBottomIcon;
    this.otherLogin = otherLogin;
    this.otherLoginLayout = otherLoginLayout;
    this.otherLoginTips = otherLoginTips;
    this.rootFragmentContainer = rootFragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static LoginV2RootFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close_tv first and root_fragment_container last. If only root_fragment_container
    // is missing, six lookups succeed and the seventh breaks out with its id.
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.content_fragment_container_black_space;
      View contentFragmentContainerBlackSpace = ViewBindings.findChildViewById(rootView, id);
      if (contentFragmentContainerBlackSpace == null) {
        break missingId;
      }

      id = R.id.left_bottom_icon;
      ImageView leftBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomIcon == null) {
        break missingId;
      }

      id = R.id.other_login;
      RecyclerView otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      id = R.id.other_login_layout;
      View otherLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginLayout == null) {
        break missingId;
      }

      id = R.id.other_login_tips;
      TextView otherLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginTips == null) {
        break missingId;
      }

      id = R.id.root_fragment_container;
      View rootFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootFragmentContainer == null) {
        break missingId;
      }

      return new LoginV2RootFragmentBinding(rootView, closeTv, contentFragmentContainerBlackSpace, leftBottomIcon, otherLogin, otherLoginLayout, otherLoginTips, rootFragmentContainer);
    }
    // Reached only through a break, so id always holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
