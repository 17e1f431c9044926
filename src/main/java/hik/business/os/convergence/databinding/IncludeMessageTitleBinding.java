/*
 * Turns an include_message_title view into a binding that holds its i_right_btn_text view and
 * tv_title text, looked up once by bind. Both inflate overloads inflate the layout and delegate to
 * bind. A returned binding always carries both children, because the private constructor is
 * reached only after both lookups succeed.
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

/**
 * View binding of layout include_message_title, the title bar included as message_title in
 * activity_device_list: the title text and the right-hand text button.
 */
public final class IncludeMessageTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View iRightBtnText;

  @NonNull
  public final TextView tvTitle;

  private IncludeMessageTitleBinding(@NonNull View rootView,
      @NonNull View iRightBtnText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iRightBtnText = iRightBtnText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMessageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMessageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_message_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludeMessageTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i_right_btn_text;
      // i_right_btn_text is kept as a plain View, so any view class under that id is accepted.
      // tv_title must be a TextView, or the cast in the assignment fails with ClassCastException
      // rather than the NullPointerException below.
      View iRightBtnText = ViewBindings.findChildViewById(rootView, id);
      if (iRightBtnText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeMessageTitleBinding(rootView, iRightBtnText, tvTitle);
    }
    // getResourceName gives the full name, for example package:id/tv_title when only the title is
    // missing, so the message names the layout entry rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
