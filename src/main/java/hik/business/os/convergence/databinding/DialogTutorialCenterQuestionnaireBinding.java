/*
 * Holds the questionnaire dialog's root and its two text buttons. inflate creates the tree without
 * attaching it and adds it to parent when asked. bind then fetches complete_questionnaire and
 * complete_later by id and builds the binding around the same root, which getRoot returns.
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
 * View binding of layout dialog_tutorial_center_questionnaire: the questionnaire prompt with its
 * complete-now and later buttons.
 */
public final class DialogTutorialCenterQuestionnaireBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView completeQuestionnaire;

  @NonNull
  public final TextView completeLater;

  public DialogTutorialCenterQuestionnaireBinding(@NonNull View rootView,
      @NonNull TextView completeQuestionnaire, @NonNull TextView completeLater) {
    this.rootView = rootView;
    this.completeQuestionnaire = completeQuestionnaire;
    this.completeLater = completeLater;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialCenterQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. Attaching happens next, and it needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tutorial_center_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialCenterQuestionnaireBinding bind(@NonNull View rootView) {
    // The root may be any View type: no cast is made, so this bind accepts whatever the layout's
    // top element is.
    TextView completeQuestionnaire = ViewBindings.findChildViewById(rootView, R.id.complete_questionnaire);
    TextView completeLater = ViewBindings.findChildViewById(rootView, R.id.complete_later);
    return new DialogTutorialCenterQuestionnaireBinding(rootView, completeQuestionnaire, completeLater);
  }
}
