/*
 * Binds the channel-name layout, whose root is a ConstraintLayout holding one TextView. inflate
 * builds the tree from the layout resource and hands the root to bind, which finds the text view
 * by id and wraps both.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpChannelNameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelName;

  private OsvpChannelNameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelName) {
    this.rootView = rootView;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpChannelNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpChannelNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the parent's layout params on
    // the root. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.osvp_channel_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpChannelNameViewBinding bind(@NonNull View rootView) {
    int id = R.id.channel_name;
    TextView channelName = ViewBindings.findChildViewById(rootView, id);
    // With only one required child there is no labelled block; the resource name of the missing id
    // goes straight into the exception message.
    if (channelName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new OsvpChannelNameViewBinding((ConstraintLayout) rootView, channelName);
  }
}
