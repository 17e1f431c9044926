/*
 * Binds the cloud storage channel page: a nested title bar binding, a channel type text, a refresh
 * layout and a RecyclerView of channels. inflate creates the layout and hands its root to bind,
 * which looks up each id in order and throws NullPointerException naming the first missing one.
 * The title bar differs from the rest: its view is found first and then wrapped by
 * OsNoColorTitleBarBinding.bind, so that binding's own lookups also run as part of this one.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_cloud_storage_channel_list: the cloud storage channels of a device.
 */
public final class ActivityCloudStorageChannelListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * titleBar is a binding object, not a view, built from the view found under R.id.title_bar.
   */
  @NonNull
  public final OsNoColorTitleBarBinding titleBar;

  @NonNull
  public final TextView tvChannelType;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvRelevancyChannel;

  private ActivityCloudStorageChannelListBinding(@NonNull View rootView,
      @NonNull OsNoColorTitleBarBinding titleBar,
      @NonNull TextView tvChannelType,
      @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView rvRelevancyChannel) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvChannelType = tvChannelType;
    this.refresh = refresh;
    this.rvRelevancyChannel = rvRelevancyChannel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudStorageChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudStorageChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true. A null
    // parent with a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cloud_storage_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityCloudStorageChannelListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // This uses rootView.findViewById rather than findChildViewById, so the root itself also
      // matches if it carries the title_bar id.
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // Any exception thrown by OsNoColorTitleBarBinding.bind is not caught here and leaves this
      // method unchanged. Only a null title bar view takes the break path.
      OsNoColorTitleBarBinding titleBar = OsNoColorTitleBarBinding.bind(titleBarView);

      id = R.id.tv_channel_type;
      TextView tvChannelType = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelType == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_relevancy_channel;
      RecyclerView rvRelevancyChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvRelevancyChannel == null) {
        break missingId;
      }

      return new ActivityCloudStorageChannelListBinding(rootView, titleBar, tvChannelType, refresh, rvRelevancyChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
