/*
 * Gives typed access to the root LinearLayout of activity_language_select and to nine views inside
 * it. These are a back image, five text views, a CommonSearchBar, a RecyclerView and an inner
 * LinearLayout. Both inflate overloads inflate that layout and pass the result to bind. bind
 * resolves each view by id in a fixed order and builds the object only when all nine are present.
 * Every public field is therefore non-null once an instance exists, and getRoot returns the view
 * that bind was given.
 */
package hik.common.os.switchlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.search.CommonSearchBar;
import hik.common.os.switchlanguage.R;

public final class ActivityLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView allLanguageTv;

  /**
   * Only the view reference is stored; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView areaList;

  @NonNull
  public final LinearLayout contentLimit;

  @NonNull
  public final AppCompatImageView goBack;

  /**
   * This field is resolved through R.id.language_title, the same id that ItemLanguageTypeBinding
   * uses for its title. Here the lookup is made from this layout's root.
   */
  @NonNull
  public final AppCompatTextView languageTitle;

  @NonNull
  public final CommonSearchBar searchEt;

  @NonNull
  public final AppCompatTextView selectedLanguageSubtitle;

  @NonNull
  public final AppCompatTextView selectedLanguageTitle;

  @NonNull
  public final AppCompatTextView selectedLocale;

  private ActivityLanguageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView allLanguageTv, @NonNull RecyclerView areaList,
      @NonNull LinearLayout contentLimit, @NonNull AppCompatImageView goBack,
      @NonNull AppCompatTextView languageTitle, @NonNull CommonSearchBar searchEt,
      @NonNull AppCompatTextView selectedLanguageSubtitle,
      @NonNull AppCompatTextView selectedLanguageTitle, @NonNull AppCompatTextView selectedLocale) {
    this.rootView = rootView;
    this.allLanguageTv = allLanguageTv;
    this.areaList = areaList;
    this.contentLimit = contentLimit;
    this.goBack = goBack;
    this.languageTitle = languageTitle;
    this.searchEt = searchEt;
    this.selectedLanguageSubtitle = selectedLanguageSubtitle;
    this.selectedLanguageTitle = selectedLanguageTitle;
    this.selectedLocale = selectedLocale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while attaching stays under
    // this method's control. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The checks run top to bottom and stop at the first absent view, so id then holds that
      // view's id. If both all_language_tv and search_et were missing, the exception would name
      // only all_language_tv.
      id = R.id.all_language_tv;
      AppCompatTextView allLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (allLanguageTv == null) {
        break missingId;
      }

      id = R.id.area_list;
      RecyclerView areaList = ViewBindings.findChildViewById(rootView, id);
      if (areaList == null) {
        break missingId;
      }

      id = R.id.content_limit;
      LinearLayout contentLimit = ViewBindings.findChildViewById(rootView, id);
      if (contentLimit == null) {
        break missingId;
      }

      id = R.id.go_back;
      AppCompatImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.language_title;
      AppCompatTextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.search_et;
      // The lookup is generic, so if the view found under search_et is not a CommonSearchBar, this
      // assignment fails with a ClassCastException. No missing-id message is produced in that
      // case.
      CommonSearchBar searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.selected_language_subtitle;
      AppCompatTextView selectedLanguageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedLanguageSubtitle == null) {
        break missingId;
      }

      id = R.id.selected_language_title;
      AppCompatTextView selectedLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedLanguageTitle == null) {
        break missingId;
      }

      id = R.id.selected_locale;
      AppCompatTextView selectedLocale = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocale == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeed. The root cast requires the
      // layout's top view to be a LinearLayout.
      return new ActivityLanguageSelectBinding((LinearLayout) rootView, allLanguageTv, areaList,
          contentLimit, goBack, languageTitle, searchEt, selectedLanguageSubtitle,
          selectedLanguageTitle, selectedLocale);
    }
    // getResourceName returns the package:type/entry form of the id, and that text becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
