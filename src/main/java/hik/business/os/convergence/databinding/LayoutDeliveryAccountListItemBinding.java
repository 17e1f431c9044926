/*
 * Gives typed access to the twelve views of one delivery-account row, so callers skip repeated
 * findViewById lookups. inflate builds the view tree from the layout resource and passes it to
 * bind. bind resolves each child id in a fixed order and either returns a fully filled binding or
 * throws, naming the first absent view. Every field is set once in the private constructor, so a
 * binding never holds a null view and can only be obtained through inflate or bind.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.common.os.commonwidget.btn.LoadingButton;

/**
 * View binding of layout layout_delivery_account_list_item: one account row of the site delivery list: the account logo and explanation, the email/phone tabs with their underlines and account lists, the note field with its remaining-character count and the commit button.
 */
public final class LayoutDeliveryAccountListItemBinding implements ViewBinding {
  /**
   * The view given to bind and returned by getRoot; it is the row itself, not one of the looked-up
   * children.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as the LoadingButton from the common widget package, not the component widget one used
   * by the login bindings, so the layout must keep that class under btn_commit.
   */
  @NonNull
  public final LoadingButton btnCommit;

  @NonNull
  public final RecyclerView emailListView;

  @NonNull
  public final TextView inviteSiteOwnerTabEmailTv;

  /**
   * Plain View, so any view class placed under this id in the layout satisfies bind.
   */
  @NonNull
  public final View inviteSiteOwnerTabEmailTvLine;

  @NonNull
  public final TextView inviteSiteOwnerTabPhoneTv;

  @NonNull
  public final View inviteSiteOwnerTabPhoneTvLine;

  @NonNull
  public final ImageView ivAccountLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final EditText note;

  @NonNull
  public final RecyclerView phoneListView;

  @NonNull
  public final TextView tvAccountExplain;

  @NonNull
  public final TextView siteRemarkNum;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutDeliveryAccountListItemBinding(@NonNull View rootView,
      @NonNull LoadingButton btnCommit,
      @NonNull RecyclerView emailListView,
      @NonNull TextView inviteSiteOwnerTabEmailTv,
      @NonNull View inviteSiteOwnerTabEmailTvLine,
      @NonNull TextView inviteSiteOwnerTabPhoneTv,
      @NonNull View inviteSiteOwnerTabPhoneTvLine,
      @NonNull ImageView ivAccountLogo,
      @NonNull LinearLayout llContent,
      @NonNull EditText note,
      @NonNull RecyclerView phoneListView,
      @NonNull TextView tvAccountExplain,
      @NonNull TextView siteRemarkNum) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.emailListView = emailListView;
    this.inviteSiteOwnerTabEmailTv = inviteSiteOwnerTabEmailTv;
    this.inviteSiteOwnerTabEmailTvLine = inviteSiteOwnerTabEmailTvLine;
    this.inviteSiteOwnerTabPhoneTv = inviteSiteOwnerTabPhoneTv;
    this.inviteSiteOwnerTabPhoneTvLine = inviteSiteOwnerTabPhoneTvLine;
    this.ivAccountLogo = ivAccountLogo;
    this.llContent = llContent;
    this.note = note;
    this.phoneListView = phoneListView;
    this.tvAccountExplain = tvAccountExplain;
    this.siteRemarkNum = siteRemarkNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutDeliveryAccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static LayoutDeliveryAccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand still lets the inflater build the root's layout params from
    // parent. It also keeps the inflated root, not parent, as bind's input; inflating with attach
    // set to true would return parent.
    View root = inflater.inflate(R.layout.layout_delivery_account_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the row already added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static LayoutDeliveryAccountListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails, the break leaves it set to the missing
    // view's id for the error message.
    int id;
    // Any break skips the return and falls through to the throw. Lookups run in a fixed order, so
    // only the first absent id is reported.
    missingId: {
      id = R.id.btn_commit;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns the first match. A view of the wrong class fails with ClassCastException at
      // this assignment instead of yielding null.
      LoadingButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.email_list_view;
      RecyclerView emailListView = ViewBindings.findChildViewById(rootView, id);
      if (emailListView == null) {
        break missingId;
      }

      id = R.id.invite_site_owner_tab_email_tv;
      TextView inviteSiteOwnerTabEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteSiteOwnerTabEmailTv == null) {
        break missingId;
      }

      id = R.id.invite_site_owner_tab_email_tv_line;
      View inviteSiteOwnerTabEmailTvLine = ViewBindings.findChildViewById(rootView, id);
      if (inviteSiteOwnerTabEmailTvLine == null) {
        break missingId;
      }

      id = R.id.invite_site_owner_tab_phone_tv;
      TextView inviteSiteOwnerTabPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteSiteOwnerTabPhoneTv == null) {
        break missingId;
      }

      id = R.id.invite_site_owner_tab_phone_tv_line;
      View inviteSiteOwnerTabPhoneTvLine = ViewBindings.findChildViewById(rootView, id);
      if (inviteSiteOwnerTabPhoneTvLine == null) {
        break missingId;
      }

      id = R.id.iv_account_logo;
      ImageView ivAccountLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountLogo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.phone_list_view;
      RecyclerView phoneListView = ViewBindings.findChildViewById(rootView, id);
      if (phoneListView == null) {
        break missingId;
      }

      id = R.id.tv_account_explain;
      TextView tvAccountExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountExplain == null) {
        break missingId;
      }

      id = R.id.site_remark_num;
      TextView siteRemarkNum = ViewBindings.findChildViewById(rootView, id);
      if (siteRemarkNum == null) {
        break missingId;
      }

      return new LayoutDeliveryAccountListItemBinding(rootView, btnCommit, emailListView, inviteSiteOwnerTabEmailTv, inviteSiteOwnerTabEmailTvLine, inviteSiteOwnerTabPhoneTv, inviteSiteOwnerTabPhoneTvLine, ivAccountLogo, llContent, note, phoneListView, tvAccountExplain, siteRemarkNum);
    }
    // Turns the numeric id into its full resource name. For example, if ll_content is absent after
    // the first seven views were found, id holds R.id.ll_content and the message ends in
    // "<package>:id/ll_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
