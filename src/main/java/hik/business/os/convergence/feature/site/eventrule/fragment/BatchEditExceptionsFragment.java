/*
 * Shows two exception-selection layouts for a batch event-rule edit, one for device exceptions and
 * one for channel exceptions. loadExceptions stores its arguments in the fields, then takes the
 * first two classifications in turn. It puts each one into the shared
 * ExceptionClassificationHolder and rebuilds the matching layout, or hides the layout and its
 * title when that classification has no abnormal, alarm or operation flag. initView runs it with
 * the fields, so classifications, the selection arrays and the lists must be assigned before the
 * view is created, and isNoExceptionSelected asks both layouts afterwards.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import app.eventrule.ExceptionClassificationHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassificationModel;
import hik.business.os.convergence.feature.site.eventrule.ui.ExceptionsLayout;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.List;
import java.util.Set;

public class BatchEditExceptionsFragment extends BaseMvpFragment {
    public View rootView;
    public ExceptionsLayout deviceExceptions;
    public ExceptionsLayout channelExceptions;
    public TextView deviceExceptionTv,channelExceptionTv,channelExceptionHintTv;
    public List deviceList;
    public List channelList;
    public SparseArray<Set<String>> deviceSelections;
    public SparseArray<Set<String>> channelSelections;
    public List<ExceptionClassificationModel> classifications;
    /**
     * Hide flags passed on to the device and channel layout rebuilds.
     */
    public int deviceFlags;
    public int channelFlags;
    public List selectedExceptions;

    @Override
    public final int getLayoutId() {
        return R.layout.item_event_rule_batch_edit_exceptions;
    }

    @Override
    public final void initView(View view) {
        rootView = view;
        deviceExceptions = view.findViewById(R.id.deviceEl);
        channelExceptions = view.findViewById(R.id.channelEl);

        deviceExceptionTv=view.findViewById(R.id.deviceExceptionTv);
        channelExceptionTv=view.findViewById(R.id.channelExceptionTv);
        channelExceptionHintTv=view.findViewById(R.id.channelExceptionTv);

        // Called with the fields themselves, so the assignments at the start of loadExceptions
        // leave them unchanged on this path.
        loadExceptions(deviceSelections, channelSelections, deviceList, channelList, deviceFlags, channelFlags,selectedExceptions);

    }

    public final void loadExceptions(SparseArray<Set<String>> deviceSelections,
                               SparseArray<Set<String>> channelSelections,
                               List deviceList,
                               List channelList,
                               int dHideFlags,
                               int cHideFlags,
                               List selectedExceptions){
        this.deviceSelections = deviceSelections;
        this.channelSelections = channelSelections;
        this.deviceList = deviceList;
        this.channelList = channelList;
        deviceFlags = dHideFlags;
        channelFlags = cHideFlags;
        this.selectedExceptions = selectedExceptions;
        //设备异常
        ExceptionClassificationHolder.getInstance().model = classifications.get(0);

        // The holder has just been given the device classification and is given the channel one
        // before the channel rebuild, so after this method it holds classifications.get(1);
        // classifications needs at least two entries or get throws.
        if(classifications.get(0).getAbnormal() || classifications.get(0).getAlarm() || classifications.get(0).getOperation()) {
            deviceExceptions.rebuildViews(true, deviceSelections,
                    deviceList, true, dHideFlags, -1, null);
        } else {
            // Without any of the three flags, both the device title and its layout are removed
            // from the layout with GONE.
            deviceExceptionTv.setVisibility(View.GONE);
            deviceExceptions.setVisibility(View.GONE);
        }


        //通道异常
        ExceptionClassificationHolder.getInstance().model = classifications.get(1);
        if(classifications.get(1).getAbnormal() || classifications.get(1).getAlarm() || classifications.get(1).getOperation()) {
            channelExceptions.rebuildViews(false, channelSelections, channelList,
                    true, cHideFlags, -1, null);

                boolean isHideHitView=true;

                // The hint is shown as soon as any entry in channelSelections maps to a non-empty
                // set, so channelSelections must not be null in this branch.
                if(channelSelections.size()>0){
                    for (int k=0;k<channelSelections.size();k++){
                        Set<String> integers=channelSelections.valueAt(k);
                        if(integers!=null&&integers.size()>0){
                            isHideHitView=false;
                        }
                    }
                }
                //通道有选中项时才显示提示语句
                if(isHideHitView){
                    // INVISIBLE keeps the hint's space, so the layout does not shift when it later
                    // becomes visible.
                    channelExceptionHintTv.setVisibility(View.INVISIBLE);
                }else{
                    channelExceptionHintTv.setVisibility(View.VISIBLE);
                }

        } else {
            channelExceptions.setVisibility(View.GONE);
            channelExceptionTv.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(ErrorInfo error) {

    }

    public final boolean isNoExceptionSelected(){

        // True only when neither layout has a selection; both layouts are looked up in initView,
        // so this must not be called before initView has run.
        return !deviceExceptions.isAnySelected()&&!channelExceptions.isAnySelected();
    }
}
