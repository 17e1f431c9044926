/*
 * Binds the fault-check layout, whose root is a LinearLayout, to ten typed fields. The fields
 * include three Buttons, a ConstraintLayout, a nested LinearLayout, a LottieAnimationView, an
 * ImageView, two TextViews and a RecyclerView. inflate builds the tree from
 * fragment_fault_check_axalarmmodule_common and passes it to bind. bind also serves callers that
 * already hold the tree. bind checks each id in a fixed order, from btn_fault_cancel through
 * tv_fault_search_list. It builds the binding only if all ten are present, and otherwise throws a
 * NullPointerException naming the first missing id. The fields are final, so a binding always
 * refers to the views it found at bind time.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.axalarmmodule.common.R;

public final class FragmentFaultCheckAxalarmmoduleCommonBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three Buttons in this binding; each is bound to its own id and no click handling is
   * attached here.
   */
  @NonNull
  public final Button btnFaultCancel;

  @NonNull
  public final Button btnFaultConfirm;

  @NonNull
  public final Button btnFaultKnow;

  @NonNull
  public final ConstraintLayout flSearch;

  @NonNull
  public final LinearLayout llBottomContent;

  /**
   * Typed as the Lottie library's view, so callers can control its animation through that API
   * without casting.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvFaultSearch;

  /**
   * Despite the tv prefix, this id is bound as a RecyclerView, and the lookup returns it as that
   * type.
   */
  @NonNull
  public final RecyclerView tvFaultSearchList;

  private FragmentFaultCheckAxalarmmoduleCommonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFaultCancel, @NonNull Button btnFaultConfirm,
      @NonNull Button btnFaultKnow, @NonNull ConstraintLayout flSearch,
      @NonNull LinearLayout llBottomContent, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ImageView titleImg, @NonNull TextView titleText, @NonNull TextView tvFaultSearch,
      @NonNull RecyclerView tvFaultSearchList) {
    this.rootView = rootView;
    this.btnFaultCancel = btnFaultCancel;
    this.btnFaultConfirm = btnFaultConfirm;
    this.btnFaultKnow = btnFaultKnow;
    this.flSearch = flSearch;
    this.llBottomContent = llBottomContent;
    this.lottieAnimationView = lottieAnimationView;
    this.titleImg = titleImg;
    this.titleText = titleText;
    this.tvFaultSearch = tvFaultSearch;
    this.tvFaultSearchList = tvFaultSearchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaultCheckAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and the root
    // gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaultCheckAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; a non-null parent only supplies layout params. With
    // attachToParent true and a null parent, the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fault_check_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaultCheckAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it, while the
    // success path returns from inside the block.
    missingId: {
      id = R.id.btn_fault_cancel;
      // The lookup is typed by the declared variable. If the view with this id is of an unrelated
      // class, the assignment fails with ClassCastException rather than returning null.
      Button btnFaultCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnFaultCancel == null) {
        break missingId;
      }

      id = R.id.btn_fault_confirm;
      Button btnFaultConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnFaultConfirm == null) {
        break missingId;
      }

      id = R.id.btn_fault_know;
      Button btnFaultKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnFaultKnow == null) {
        break missingId;
      }

      id = R.id.fl_search;
      ConstraintLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.ll_bottom_content;
      LinearLayout llBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      // Example: with all three buttons, fl_search and ll_bottom_content present but
      // lottieAnimationView and title_text missing, binding breaks here and names
      // lottieAnimationView, because title_text is looked up later.
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_fault_search;
      TextView tvFaultSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultSearch == null) {
        break missingId;
      }

      id = R.id.tv_fault_search_list;
      // Last lookup; once it passes, every field has a non-null view and the constructor is
      // called.
      RecyclerView tvFaultSearchList = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultSearchList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even though all ten
      // children were found.
      return new FragmentFaultCheckAxalarmmoduleCommonBinding((LinearLayout) rootView, btnFaultCancel,
          btnFaultConfirm, btnFaultKnow, flSearch, llBottomContent, lottieAnimationView, titleImg,
          titleText, tvFaultSearch, tvFaultSearchList);
    }
    // id still holds the id of the lookup that returned null; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
