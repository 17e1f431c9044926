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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.common.os.commonwidget.btn.LoadingButton;

/**
 * View binding of layout layout_delivery_account_list_item: one account row of the site delivery list: the account logo and explanation, the email/phone tabs, the note field with its remaining-character count and the commit button.
 */
public final class LayoutDeliveryAccountListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingButton btnCommit;

  @NonNull
  public final TextView inviteSiteOwnerTabEmailTv;

  @NonNull
  public final TextView inviteSiteOwnerTabPhoneTv;

  @NonNull
  public final ImageView ivAccountLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final EditText note;

  @NonNull
  public final TextView tvAccountExplain;

  @NonNull
  public final TextView siteRemarkNum;

  private LayoutDeliveryAccountListItemBinding(@NonNull View rootView,
      @NonNull LoadingButton btnCommit,
      @NonNull TextView inviteSiteOwnerTabEmailTv,
      @NonNull TextView inviteSiteOwnerTabPhoneTv,
      @NonNull ImageView ivAccountLogo,
      @NonNull LinearLayout llContent,
      @NonNull EditText note,
      @NonNull TextView tvAccountExplain,
      @NonNull TextView siteRemarkNum) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.inviteSiteOwnerTabEmailTv = inviteSiteOwnerTabEmailTv;
    this.inviteSiteOwnerTabPhoneTv = inviteSiteOwnerTabPhoneTv;
    this.ivAccountLogo = ivAccountLogo;
    this.llContent = llContent;
    this.note = note;
    this.tvAccountExplain = tvAccountExplain;
    this.siteRemarkNum = siteRemarkNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryAccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryAccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_delivery_account_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static LayoutDeliveryAccountListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_commit;
      LoadingButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.invite_site_owner_tab_email_tv;
      TextView inviteSiteOwnerTabEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteSiteOwnerTabEmailTv == null) {
        break missingId;
      }

      id = R.id.invite_site_owner_tab_phone_tv;
      TextView inviteSiteOwnerTabPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteSiteOwnerTabPhoneTv == null) {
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

      return new LayoutDeliveryAccountListItemBinding(rootView, btnCommit, inviteSiteOwnerTabEmailTv, inviteSiteOwnerTabPhoneTv, ivAccountLogo, llContent, note, tvAccountExplain, siteRemarkNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
