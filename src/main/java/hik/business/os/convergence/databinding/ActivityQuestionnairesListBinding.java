/*
 * Inflates or binds the questionnaires list layout and keeps references to its title bar, image
 * and list. Both inflate methods end in bind. bind wraps the title bar in a nested
 * OsNoColorTitleBarBinding, then looks up the image and the RecyclerView, and throws at the first
 * id it cannot find.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_questionnaires_list: the questionnaires list.
 */
public final class ActivityQuestionnairesListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OsNoColorTitleBarBinding titleBar;

  @NonNull
  public final ImageView questionnairesImage;

  @NonNull
  public final RecyclerView questionnaireList;

  private ActivityQuestionnairesListBinding(@NonNull View rootView,
      @NonNull OsNoColorTitleBarBinding titleBar,
      @NonNull ImageView questionnairesImage,
      @NonNull RecyclerView questionnaireList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.questionnairesImage = questionnairesImage;
    this.questionnaireList = questionnaireList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionnairesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionnairesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root even when a parent is given,
    // and bind below searches that root rather than the parent. The parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_questionnaires_list, parent, false);
    if (attachToParent) {
      // attachToParent may only be true with a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityQuestionnairesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // The title bar is found with findViewById and its view is handed whole to the nested
      // binding, rather than being cast to a widget type.
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      // The nested binding is created before the image and the list are checked. It is thrown away
      // if either of those lookups fails.
      OsNoColorTitleBarBinding titleBar = OsNoColorTitleBarBinding.bind(titleBarView);

      id = R.id.questionnaires_image;
      // Cast to ImageView at this assignment. A view with this id of another class throws
      // ClassCastException instead of the missing-view message.
      ImageView questionnairesImage = ViewBindings.findChildViewById(rootView, id);
      if (questionnairesImage == null) {
        break missingId;
      }

      id = R.id.questionnaire_list;
      RecyclerView questionnaireList = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireList == null) {
        break missingId;
      }

      // Reached only when the title bar, the image and the list were all found.
      return new ActivityQuestionnairesListBinding(rootView, titleBar, questionnairesImage, questionnaireList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
