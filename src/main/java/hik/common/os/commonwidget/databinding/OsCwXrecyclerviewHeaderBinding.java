/*
 * Binds the os_cw_xrecyclerview_header layout to a LinearLayout root plus three views: an inner
 * LinearLayout, a CWLoadingView and a TextView. inflate builds the tree and hands the root to
 * bind. bind finds the three views by id in order and returns them, with the root, in one
 * immutable object. The first missing id ends in a NullPointerException that names it.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.horizonui.loading.CWLoadingView;

public final class OsCwXrecyclerviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listviewHeaderContent;

  /**
   * Typed as CWLoadingView, so the view under listview_header_progressbar must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final CWLoadingView listviewHeaderProgressbar;

  @NonNull
  public final TextView refreshStatusTextview;

  private OsCwXrecyclerviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listviewHeaderContent,
      @NonNull CWLoadingView listviewHeaderProgressbar, @NonNull TextView refreshStatusTextview) {
    this.rootView = rootView;
    this.listviewHeaderContent = listviewHeaderContent;
    this.listviewHeaderProgressbar = listviewHeaderProgressbar;
    this.refreshStatusTextview = refreshStatusTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwXrecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only contributes layout params during inflation. With attachToParent true it must
   * be non-null, since addView is then called on it.
   */
  @NonNull
  public static OsCwXrecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.os_cw_xrecyclerview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwXrecyclerviewHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for the message. If listview_header_content is present but both later views
    // are absent, the break happens at listview_header_progressbar, and only that id is reported.
    missingId: {
      id = R.id.listview_header_content;
      LinearLayout listviewHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (listviewHeaderContent == null) {
        break missingId;
      }

      id = R.id.listview_header_progressbar;
      CWLoadingView listviewHeaderProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (listviewHeaderProgressbar == null) {
        break missingId;
      }

      id = R.id.refresh_status_textview;
      TextView refreshStatusTextview = ViewBindings.findChildViewById(rootView, id);
      if (refreshStatusTextview == null) {
        break missingId;
      }

      return new OsCwXrecyclerviewHeaderBinding((LinearLayout) rootView, listviewHeaderContent,
          listviewHeaderProgressbar, refreshStatusTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
