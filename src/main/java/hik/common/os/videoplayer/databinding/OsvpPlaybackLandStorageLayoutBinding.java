/*
 * Binds the landscape storage-selector layout into an object whose final fields hold its views, so
 * callers skip ID lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind finds the two storage icons and the LinearLayout below the root, uses the root itself as
 * the selector frame, and then calls the private constructor.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPlaybackLandStorageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cloudStorageIv;

  @NonNull
  public final AppCompatImageView localStorageIv;

  @NonNull
  public final FrameLayout padStorageSelectLayout;

  @NonNull
  public final LinearLayout storageLl;

  private OsvpPlaybackLandStorageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView cloudStorageIv, @NonNull AppCompatImageView localStorageIv,
      @NonNull FrameLayout padStorageSelectLayout, @NonNull LinearLayout storageLl) {
    this.rootView = rootView;
    this.cloudStorageIv = cloudStorageIv;
    this.localStorageIv = localStorageIv;
    this.padStorageSelectLayout = padStorageSelectLayout;
    this.storageLl = storageLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPlaybackLandStorageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPlaybackLandStorageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching at this step would make inflate
    // return the parent instead of the layout root that bind casts to FrameLayout, so the attach
    // is done just below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.osvp_playback_land_storage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPlaybackLandStorageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.cloud_storage_iv;
      AppCompatImageView cloudStorageIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageIv == null) {
        break missingId;
      }

      id = R.id.local_storage_iv;
      AppCompatImageView localStorageIv = ViewBindings.findChildViewById(rootView, id);
      if (localStorageIv == null) {
        break missingId;
      }

      // The selector frame is the root view itself, so it is not searched by ID and can never be
      // the view reported as missing. A root that is not a FrameLayout fails this cast with
      // ClassCastException.
      FrameLayout padStorageSelectLayout = (FrameLayout) rootView;

      id = R.id.storage_ll;
      LinearLayout storageLl = ViewBindings.findChildViewById(rootView, id);
      if (storageLl == null) {
        break missingId;
      }

      return new OsvpPlaybackLandStorageLayoutBinding((FrameLayout) rootView, cloudStorageIv,
          localStorageIv, padStorageSelectLayout, storageLl);
    }
    // This line is reached only through a break, so id still holds the ID set just before the
    // failed lookup. For example, if only local_storage_iv is absent, the message names
    // local_storage_iv, not cloud_storage_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
