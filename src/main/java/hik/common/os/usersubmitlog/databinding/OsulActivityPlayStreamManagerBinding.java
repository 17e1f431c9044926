/*
 * Holds typed references to the views of the osul_activity_play_stream_manager layout: an
 * expandable list, a title bar and an upload button under a LinearLayout root. The layout is
 * inflated first. bind then looks up each child by id and either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package hik.common.os.usersubmitlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.title.TitleBar;
import hik.common.os.usersubmitlog.R;

public final class OsulActivityPlayStreamManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final AppCompatButton uploadBtn;

  private OsulActivityPlayStreamManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView listView, @NonNull TitleBar titlebar,
      @NonNull AppCompatButton uploadBtn) {
    this.rootView = rootView;
    this.listView = listView;
    this.titlebar = titlebar;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Order is listView, titlebar, upload_btn; with listView present but titlebar absent, the
   * message names titlebar's resource and upload_btn is never looked up.
   */
  @NonNull
  public static OsulActivityPlayStreamManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listView;
      ExpandableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      AppCompatButton uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // The cast of the root requires a LinearLayout and throws ClassCastException otherwise.
      return new OsulActivityPlayStreamManagerBinding((LinearLayout) rootView, listView, titlebar,
          uploadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OsulActivityPlayStreamManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsulActivityPlayStreamManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so that the optional addView below decides attachment;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.osul_activity_play_stream_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
