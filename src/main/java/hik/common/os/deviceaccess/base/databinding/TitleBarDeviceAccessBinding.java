/*
 * View binding for a title bar layout whose root is a RelativeLayout. The inflate overloads
 * inflate the layout, optionally add it to a parent, and delegate to bind. bind finds five child
 * views by id, stopping at the first one that is missing and throwing a NullPointerException that
 * names it. The root itself is exposed twice: through getRoot and as the public titleLayout field.
 */
package hik.common.os.deviceaccess.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.base.R;

/**
 * This class contains a view binding for {@link R.layout title_bar_device_access} resources.
 * This binding cannot be instantiated directly. Use the methods on {@link #inflate} instead.
 */
public final class TitleBarDeviceAccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subTitleText;

  /**
   * The same object as rootView; bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout titleLeft;

  @NonNull
  public final LinearLayout titleRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleTextLayout;

  /**
   * Private so that instances come only from bind, after every required view has been found.
   */
  private TitleBarDeviceAccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subTitleText, @NonNull RelativeLayout titleLayout,
      @NonNull LinearLayout titleLeft, @NonNull LinearLayout titleRight,
      @NonNull TextView titleText, @NonNull LinearLayout titleTextLayout) {
    this.rootView = rootView;
    this.subTitleText = subTitleText;
    this.titleLayout = titleLayout;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.titleText = titleText;
    this.titleTextLayout = titleTextLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarDeviceAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarDeviceAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root is returned; attaching is done below,
    // and passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.title_bar_device_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarDeviceAccessBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block jumps to the throw below, with id holding the id of the lookup
    // that returned null.
    missingId: {
      id = R.id.sub_title_text;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      // No lookup and no id assignment here: the root is the title layout. A root that is not a
      // RelativeLayout throws a ClassCastException at this cast, after sub_title_text has already
      // been found.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.title_left;
      LinearLayout titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      LinearLayout titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_text_layout;
      LinearLayout titleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextLayout == null) {
        break missingId;
      }

      return new TitleBarDeviceAccessBinding((RelativeLayout) rootView, subTitleText, titleLayout,
          titleLeft, titleRight, titleText, titleTextLayout);
    }
    // Only ids assigned before a failed lookup can reach this point, so the name always refers to
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
