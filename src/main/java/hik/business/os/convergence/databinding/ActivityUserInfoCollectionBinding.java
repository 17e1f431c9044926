/*
 * Binds the experience-programme layout's detail text, loading button, skip text and title.
 * inflate loads the layout and passes its root to bind, which checks the four ids in that order
 * and builds the binding only when all are present.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout activity_user_info_collection: the user experience programme page: title, details with its link, and the join and skip buttons.
 */
public final class ActivityUserInfoCollectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView detailInfo;

  @NonNull
  public final LoadingButton loadingButton;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView title;

  private ActivityUserInfoCollectionBinding(@NonNull View rootView,
      @NonNull TextView detailInfo,
      @NonNull LoadingButton loadingButton,
      @NonNull TextView skip,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.detailInfo = detailInfo;
    this.loadingButton = loadingButton;
    this.skip = skip;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: no parent is given and nothing is attached, so the root's
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens after inflation so
    // bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_user_info_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityUserInfoCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so the break path reports the exact missing view; with
    // loading_button and skip both absent, only loading_button is named.
    missingId: {
      id = R.id.detail_info;
      TextView detailInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailInfo == null) {
        break missingId;
      }

      id = R.id.loading_button;
      LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor is private, so a binding is made only here, with every field non-null.
      return new ActivityUserInfoCollectionBinding(rootView, detailInfo, loadingButton, skip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
