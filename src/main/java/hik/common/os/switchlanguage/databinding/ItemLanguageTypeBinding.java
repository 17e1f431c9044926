/*
 * Wraps one inflated item_language_type view, a ConstraintLayout holding a title and a subtitle
 * text, as typed fields. The inflate overloads create the view, optionally attach it to a parent,
 * and hand it to bind. bind looks up languageSubtitle first and then languageTitle, and returns a
 * binding only if both exist. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package hik.common.os.switchlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.switchlanguage.R;

public final class ItemLanguageTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView languageSubtitle;

  @NonNull
  public final AppCompatTextView languageTitle;

  private ItemLanguageTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView languageSubtitle, @NonNull AppCompatTextView languageTitle) {
    this.rootView = rootView;
    this.languageSubtitle = languageSubtitle;
    this.languageTitle = languageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent still supplies layout params, which suits containers
    // such as RecyclerView that add child views themselves. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_language_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The subtitle is checked before the title, so a view missing both reports
      // language_subtitle.
      id = R.id.language_subtitle;
      AppCompatTextView languageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (languageSubtitle == null) {
        break missingId;
      }

      id = R.id.language_title;
      AppCompatTextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; any other type
      // fails here with a ClassCastException.
      return new ItemLanguageTypeBinding((ConstraintLayout) rootView, languageSubtitle,
          languageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
