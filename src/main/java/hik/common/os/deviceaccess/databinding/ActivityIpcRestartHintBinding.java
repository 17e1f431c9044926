/*
 * Collects nine child views of a LinearLayout-rooted layout into final fields, among them a
 * GifView, a FrameLayout and a nested LinearLayout. inflate builds the tree without letting the
 * inflater attach it and delegates to bind. bind resolves each id in turn and either throws for
 * the first absent one or calls the private constructor with all nine.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.GifView;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityIpcRestartHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceImageIv;

  @NonNull
  public final TextView entranceRebootIntroduce;

  @NonNull
  public final FrameLayout gifImgCont;

  @NonNull
  public final GifView gifIv;

  @NonNull
  public final TextView ipcRestart1;

  @NonNull
  public final TextView ipcRestart2;

  @NonNull
  public final LinearLayout ipcRestartLayout;

  @NonNull
  public final TextView restartTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityIpcRestartHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceImageIv, @NonNull TextView entranceRebootIntroduce,
      @NonNull FrameLayout gifImgCont, @NonNull GifView gifIv, @NonNull TextView ipcRestart1,
      @NonNull TextView ipcRestart2, @NonNull LinearLayout ipcRestartLayout,
      @NonNull TextView restartTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceImageIv = deviceImageIv;
    this.entranceRebootIntroduce = entranceRebootIntroduce;
    this.gifImgCont = gifImgCont;
    this.gifIv = gifIv;
    this.ipcRestart1 = ipcRestart1;
    this.ipcRestart2 = ipcRestart2;
    this.ipcRestartLayout = ipcRestartLayout;
    this.restartTv = restartTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIpcRestartHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpcRestartHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent reaches parent.addView and fails there.
    View root = inflater.inflate(R.layout.activity_ipc_restart_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIpcRestartHintBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.device_image_iv;
      ImageView deviceImageIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceImageIv == null) {
        break missingId;
      }

      id = R.id.entrance_reboot_introduce;
      TextView entranceRebootIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (entranceRebootIntroduce == null) {
        break missingId;
      }

      id = R.id.gif_img_cont;
      FrameLayout gifImgCont = ViewBindings.findChildViewById(rootView, id);
      if (gifImgCont == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      // GifView is looked up after gif_img_cont, but both are found from rootView independently,
      // so no nesting between them is checked.
      GifView gifIv = ViewBindings.findChildViewById(rootView, id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.ipc_restart1;
      // ipc_restart1 and ipc_restart2 bind to separate TextView fields. Swapping the ids in the
      // layout would swap which field holds which view without any error.
      TextView ipcRestart1 = ViewBindings.findChildViewById(rootView, id);
      if (ipcRestart1 == null) {
        break missingId;
      }

      id = R.id.ipc_restart2;
      TextView ipcRestart2 = ViewBindings.findChildViewById(rootView, id);
      if (ipcRestart2 == null) {
        break missingId;
      }

      id = R.id.ipc_restart_layout;
      LinearLayout ipcRestartLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipcRestartLayout == null) {
        break missingId;
      }

      id = R.id.restart_tv;
      TextView restartTv = ViewBindings.findChildViewById(rootView, id);
      if (restartTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityIpcRestartHintBinding((LinearLayout) rootView, deviceImageIv,
          entranceRebootIntroduce, gifImgCont, gifIv, ipcRestart1, ipcRestart2, ipcRestartLayout,
          restartTv, titleBar);
    }
    // Because id is updated before each lookup, it names the failed one. For example, a missing
    // restart_tv gives a message ending in its resource name, and title_bar is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
