/*
 * Lists every TIME_ZONE_INDEX value in a sorted list, preselects one entry and hands the chosen
 * zone's description back to the caller under the "result" extra with RESULT_OK. init attaches the
 * presenter, sets up the title bar, fills and preselects the list, then wires item clicks. The
 * preselection comes from the "time_zone_select_key" extra, or from the device's raw offset when
 * that extra is empty or the no-selection placeholder. An item tap saves the zone through the
 * presenter and then calls onBackPressed, and the override of onBackPressed saves and sets the
 * result again before closing.
 */
package hik.business.os.convergence.site.create.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.site.create.contract.SiteCreateView;
import hik.business.os.convergence.site.create.presenter.TimeZonePresenter;
import hik.business.os.convergence.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;

/**
 * 选择时区
 */
public class TimeZoneActivity extends BaseMvpActivity<TimeZonePresenter> implements SiteCreateView {

    private ListView timeZoneList;

    private TimeZoneAdapter adapter;

    /**
     * Holds the sorted zones shown in the list. The adapter copies them into its own list in the
     * same order, so list positions and indexes here line up.
     */
    private List<TIME_ZONE_INDEX> timeZones = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_zone_selected;
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void init() {
        presenter = new TimeZonePresenter();
        presenter.attachView(this);
        setupTitleBar();
        // The list view must be found before the next two calls, which both use timeZoneList and
        // would throw if it were still null.
        timeZoneList = (ListView) getRootView().findViewById(R.id.site_time_zone_list);
        adjustTitlePadding();
        createLoadingDialog();
    }

    public void adjustTitlePadding() {
        // This local shadows the field of the same name. EnumSet.allOf yields every constant,
        // which is then added to the field and sorted.
        final EnumSet<TIME_ZONE_INDEX> timeZones = EnumSet.allOf(TIME_ZONE_INDEX.class);
        this.timeZones.addAll(timeZones);
        CollectionUtils.sortTimeZones(this.timeZones);
        adapter = new TimeZoneAdapter<TIME_ZONE_INDEX>(this, this.timeZones);
        timeZoneList.setAdapter(adapter);
        // The caller passes the description text of the zone it currently shows, the same form
        // this screen returns under "result".
        String select = getIntent().getStringExtra("time_zone_select_key");
        if (TextUtils.isEmpty(select) || select.equals(getResources().getString(R.string.kOSCVGNoSelect))) {
            // getRawOffset is in milliseconds and excludes daylight saving, so dividing by 60000
            // gives minutes. For example, 28,800,000 ms gives 480, which is compared with each
            // zone's getOffSetOfMinute.
            int offset = Calendar.getInstance().getTimeZone().getRawOffset() / 60000;
            int position = 0;
            for (int i = 0; i < this.timeZones.size(); i++) {
                if (offset == this.timeZones.get(i).getOffSetOfMinute()) {
                    // The first zone with a matching offset wins. If none matches, position stays
                    // 0 and the first sorted zone is selected.
                    position = i;
                    break;
                }
            }
            adapter.setSelectedPosition(position);
        } else {
            // If no zone has this exact description, the adapter keeps its selection null, and no
            // "result" string is put in later.
            adapter.selectByDescription(select);
        }
    }

    /**
     * 设置Title
     */
    private void setupTitleBar() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.create_country_title);
        TextView textView = (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
        textView.setText(getString(R.string.kOSCVGSelectedTimeZone));
        ImageView leftImage = (ImageView) titleLayout.findViewById(R.id.hi_portal_title_left_image);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // With no selection the bundle stays empty, but RESULT_OK is still set. The
                // onBackPressed override then replaces the result only if a zone is selected.
                if (adapter.getSelectedZone() != null) {
                    bundle.putString("result", adapter.getSelectedZone().getDes());
                }
                setResult(RESULT_OK, intent.putExtras(bundle));
                onBackPressed();
            }
        });
    }

    protected void createLoadingDialog() {
        timeZoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                // This guard stops a null zone or a missing presenter from reaching saveTimeZone.
                // The selection has still moved, because setSelectedPosition ran first.
                if (presenter == null || adapter.getSelectedZone() == null) {
                    return;
                }
                presenter.saveTimeZone(adapter.getSelectedZone());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (adapter.getSelectedZone() != null) {
                    bundle.putString("result", adapter.getSelectedZone().getDes());
                }
                setResult(RESULT_OK, intent.putExtras(bundle));
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The save and result are set only when a zone is selected. Otherwise any result set
        // earlier stays as it was.
        if (presenter != null && adapter.getSelectedZone() != null) {
            presenter.saveTimeZone(adapter.getSelectedZone());
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (adapter.getSelectedZone() != null) {
                bundle.putString("result", adapter.getSelectedZone().getDes());
            }
            setResult(RESULT_OK, intent.putExtras(bundle));
        }
        super.onBackPressed();
    }
}
