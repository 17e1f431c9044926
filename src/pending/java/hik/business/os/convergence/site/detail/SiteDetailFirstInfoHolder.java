/*
 * View holder for the site detail header row. onInitializeView looks up the site id, owner phone
 * and email, street address, personal, invite status text and invite button. The phone and email
 * rows are hidden at that point.
 */
package hik.business.os.convergence.site.detail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;

public class SiteDetailFirstInfoHolder extends BaseViewHolder<SiteDeviceModel> {

    private TextView siteIdText;

    private TextView emailText;
    private LinearLayout emailLayout;
    private TextView phoneText;
    private LinearLayout phoneLayout;

    private TextView addressText;

    private TextView personalText;
    private TextView inviteStatusText;
    /**
     * Unlike the other views, this one is public, so code outside the holder can reach the invite
     * button directly.
     */
    public Button inviteButton;

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        siteIdText = (TextView) findViewById(R.id.site_id);
        phoneText = (TextView) findViewById(R.id.site_owner_phone);
        phoneLayout = (LinearLayout) findViewById(R.id.site_phone_layout);
        // The phone and email rows start hidden. Nothing in this class makes them visible again.
        phoneLayout.setVisibility(View.GONE);
        emailText = (TextView) findViewById(R.id.site_owner_email);
        emailLayout = (LinearLayout) findViewById(R.id.site_email_layout);
        emailLayout.setVisibility(View.GONE);
        addressText = (TextView) findViewById(R.id.site_street_address);
        personalText = (TextView) findViewById(R.id.site_personal);
        inviteStatusText = (TextView) findViewById(R.id.site_invite_status);
        inviteButton = (Button) findViewById(R.id.invite_status_button);
    }

    protected SiteDetailFirstInfoHolder() {
        super(null);
    }
}
