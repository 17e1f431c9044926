/*
 * Lets the user pick a time zone from every TIME_ZONE_INDEX constant and returns the choice as its
 * description string. initView fills a TimeZoneAdapter with the sorted constants. It then
 * preselects either the zone named by the time_zone_select_key extra or, when none is given, the
 * zone matching the device's raw offset. onBackPressed puts the selected zone's description under
 * result with RESULT_OK before the default back handling runs.
 */
package hik.business.os.convergence.feature.site.create.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezpm.devicelist.ItemClickListener;
import ezpm.devicelist.TimeZoneConfirmListener;
import ezpm.util6.CameraSortComparator;
import app.sitelist.SiteCreateViewPresenter;
import app.ui.BaseView2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;

public class TimeZoneActivity extends BaseMvpActivity<SiteCreateViewPresenter> implements BaseView2 {

    public  TimeZoneAdapter adapter;
    public ListView timeZoneListView;
    public final ArrayList<TIME_ZONE_INDEX> timeZones = new ArrayList<>();

    @Override
    public final void onError(ErrorInfo paramErrorInfo) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout. activity_time_zone_selected;
    }


    @Override
    public final void initView(){
        // The presenter is created and attached here, and onBackPressed returns a result only
        // while it is set.
        this.mPresenter = new SiteCreateViewPresenter();
        this.mPresenter.attachView(this);
        RelativeLayout titleView = (RelativeLayout)this.findViewById(R.id.create_country_title);
        TextView textView = titleView.findViewById(R.id.hi_portal_title_text);
        textView.setText(this.getString(R.string.kOSCVGSelectedTimeZone));
        ImageView imageView = titleView.findViewById(R.id.hi_portal_title_left_image);
        imageView.setOnClickListener(new TimeZoneConfirmListener(this));
        timeZoneListView = (ListView)this.getRootView().findViewById(R.id.site_time_zone_list);
        EnumSet<TIME_ZONE_INDEX> enumSet = EnumSet.allOf(TIME_ZONE_INDEX.class);
        this.timeZones.addAll(enumSet);
        // The zones are sorted before being copied into the adapter, so list positions follow this
        // order rather than the enum's declaration order.
        Collections.sort(this.timeZones, new CameraSortComparator(0));
        TimeZoneAdapter adapter  = new TimeZoneAdapter(this);
        adapter.items.clear();
        adapter.items.addAll(this.timeZones);
        this.adapter = adapter;
        timeZoneListView.setAdapter(this.adapter);
        int position = 0;


        String selectedPos = this.getIntent().getStringExtra("time_zone_select_key");


        // An empty extra and the localised no-selection text both mean there is no prior choice.
        if (TextUtils.isEmpty(selectedPos) || selectedPos.equals(this.getResources().getString(R.string.kOSCVGNoSelect))) {
            Calendar calendar = Calendar.getInstance();

            // getRawOffset is in milliseconds and excludes daylight saving. Dividing by 60000
            // gives minutes, so UTC+8 gives 28,800,000 / 60000 = 480, which is compared with each
            // zone's offset in minutes. If nothing matches, position stays 0 and the first sorted
            // zone is chosen.
            int rawoffOset = calendar.getTimeZone().getRawOffset()/60000;

            for (int i = 0; i < timeZones.size(); i++) {
                if (rawoffOset == timeZones.get(i).getOffSetOfMinute()) {
                    position = i;
                    break;
                }
            }
            TIME_ZONE_INDEX timezone = (TIME_ZONE_INDEX)this.adapter.items.get(position);
            this.adapter.selectedZone = timezone;
            this.adapter.notifyDataSetChanged();

        }
        else {

            TimeZoneAdapter zoneAdapter = this.adapter;
            ArrayList<TIME_ZONE_INDEX> timeZones = zoneAdapter.items;

            for (int i = 0; i < timeZones.size(); i++) {
                TIME_ZONE_INDEX tempTimezone = timeZones.get(i);
                // There is no break, so if several zones share the description the last one wins.
                // With no match, selectedZone stays unset and the list scrolls to the top.
                if (tempTimezone.getDes().equals(selectedPos)) {
                    zoneAdapter.selectedZone = tempTimezone;

                    position = i;
                }
            }

            zoneAdapter.notifyDataSetChanged();
            timeZoneListView.smoothScrollToPosition(position);
        }

        timeZoneListView.setOnItemClickListener(new ItemClickListener(this,0));


    }



    @Override
    public final void onBackPressed() {
        if (this.mPresenter!=null && this.adapter.selectedZone!=null) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            TIME_ZONE_INDEX zoneIndex = this.adapter.selectedZone;
            if (zoneIndex != null) {
                bundle.putString("result",zoneIndex.getDes());
            }

            setResult(-1,intent.putExtras(bundle));
        }
        super.onBackPressed();
    }


}
