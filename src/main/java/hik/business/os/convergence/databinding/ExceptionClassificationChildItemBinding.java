/*
 * Binds one child row of the exception classification list: a LinearLayout root with a check icon,
 * a clickable inner row and a title. inflate builds the row detached from parent and attaches it
 * only when attachToParent is true. bind then finds the three children by id and passes them,
 * together with the cast root, to the constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class ExceptionClassificationChildItemBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final LinearLayout rootLayout;

  /** The child's check icon: ivCheck. */
  @NonNull
  public final ImageView eventFilterChildIv;

  /** The clickable row: layout. */
  @NonNull
  public final LinearLayout eventFilterChildLayout;

  /** The child's title: tvTitle. */
  @NonNull
  public final TextView eventFilterChildTv;

  public ExceptionClassificationChildItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout layout, @NonNull TextView tvTitle) {
    this.rootLayout = rootView;
    this.eventFilterChildIv = ivCheck;
    this.eventFilterChildLayout = layout;
    this.eventFilterChildTv = tvTitle;
  }

  @NonNull
  public static ExceptionClassificationChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to this inflation. Attaching happens separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.exception_classification_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExceptionClassificationChildItemBinding bind(@NonNull View rootView) {
    ImageView eventFilterChildIv = ViewBindings.findChildViewById(rootView, R.id.event_filter_child_iv);
    LinearLayout eventFilterChildLayout = ViewBindings.findChildViewById(rootView, R.id.event_filter_child_layout);
    TextView eventFilterChildTv = ViewBindings.findChildViewById(rootView, R.id.event_filter_child_tv);
    // The cast requires a LinearLayout root. The argument order matches the constructor's ivCheck,
    // layout, tvTitle parameters.
    return new ExceptionClassificationChildItemBinding((LinearLayout) rootView, eventFilterChildIv,
        eventFilterChildLayout, eventFilterChildTv);
  }
}
