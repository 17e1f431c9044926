/*
 * Screen that lists every phone code, shows the previously chosen one as selected, and hands the
 * choice back when the user leaves. init attaches the presenter, builds the list from all
 * PHONE_CODE_INDEX values and installs a click listener that moves the selection. The back button
 * returns the selected code's index under the phoneCode extra.
 */
package hik.business.os.convergence.site.invition.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.site.invition.contract.PhoneSiteOwnerView;
import hik.business.os.convergence.site.invition.presenter.PhoneSiteOwnerPresenter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class PhoneSiteOwnerActivity extends BaseMvpActivity<PhoneSiteOwnerPresenter> implements View.OnClickListener, PhoneSiteOwnerView {

    private ListView listView;
    private PhoneSiteOwnerAdapter adapter;
    /**
     * Filled in enum declaration order, which EnumSet iteration follows; list positions match
     * adapter rows.
     */
    private List<PHONE_CODE_INDEX> phoneCodes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_site_owner;
    }

    @Override
    public void init() {

        presenter = new PhoneSiteOwnerPresenter();
        presenter.attachView(this);
        initTitleBar();
        listView = (ListView) findViewById(R.id.site_phone_owner_list);
        initPhoneCodeList();
        initItemClickListener();
    }

    @Override
    public void onClick(View v) {

    }

    public void initPhoneCodeList() {
        // Each call appends, so calling this again would list every code twice.
        for (PHONE_CODE_INDEX phoneCodeIndex : EnumSet.allOf(PHONE_CODE_INDEX.class)) {
            phoneCodes.add(phoneCodeIndex);
        }
        adapter = new PhoneSiteOwnerAdapter(this,phoneCodes);
        listView.setAdapter(adapter);
        // -1 marks no preselection; any other value is looked up through
        // PHONE_CODE_INDEX.getDescription and marked selected.
        int phoneCodeSelect = getIntent().getIntExtra("phone_code_select_key", -1);
        if (phoneCodeSelect != -1){
            adapter.setSelectedItem(PHONE_CODE_INDEX.getDescription(phoneCodeSelect));
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    private void initTitleBar() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.phone_site_owner_title);
        TextView titleText = (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGInvitionSiteOwner));
        ImageView backBtn = (ImageView) titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is always RESULT_CANCELED; the phoneCode extra is present only when a
                // code is selected, so the caller must check for it.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (adapter.getSelectedItem() != null) {
                    bundle.putInt("phoneCode", adapter.getSelectedItem().getIndex());
                }
                setResult(RESULT_CANCELED,intent.putExtras(bundle));
                onBackPressed();
            }
        });
    }



    protected void initItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both phoneCodes and the adapter's own copy of it, which
                // share one order; selecting redraws the list so the marker moves.
                adapter.setSelectedItem(phoneCodes.get(position));
                if (presenter != null) {
                    adapter.getSelectedItem();
                }
            }
        });
    }
}
