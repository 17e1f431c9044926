/*
 * Shows two checklists of exceptions, one for devices and one for channels, during a batch rule
 * edit, and reads back what the user picked. Data passed to the constructor or to setData is kept
 * in fields and pushed into the two ExceptionsLayout views. initView calls refresh, so data
 * supplied before the view exists is shown once the view is built. The getters read the current
 * choice from the layouts, not from the stored fields.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.ExceptionsLayout;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public class BatchEditExceptionsFragment extends BaseMvpFragment {
    private final String TAG = BatchEditExceptionsFragment.class.getSimpleName();

    /**
     * Int-keyed sets of exception names; an empty or null set does not count when deciding whether
     * the channel label shows.
     */
    private SparseArray<Set<String>> deviceExceptions;
    private SparseArray<Set<String>> channelExceptions;
    private View rootView;
    private ExceptionsLayout deviceExceptionsLayout;
    private ExceptionsLayout channelExceptionsLayout;
    private TextView channelExceptionView;

    private List<Integer> deviceSelectedIds;
    private List<Integer> channelSelectedIds;

    private int deviceOfflineMinutes;
    private int channelOfflineMinutes;


    public BatchEditExceptionsFragment() {
    }

    public BatchEditExceptionsFragment(@NonNull SparseArray<Set<String>> deviceExceptions, @NonNull SparseArray<Set<String>> channelExceptions,
                                       List<Integer> deviceSelectedIds, List<Integer> channelSelectedIds, int deviceOfflineMinutes, int channelOfflineMinutes) {
        this.deviceExceptions = deviceExceptions;
        this.channelExceptions = channelExceptions;
        this.deviceSelectedIds = deviceSelectedIds;
        this.channelSelectedIds = channelSelectedIds;
        this.deviceOfflineMinutes = deviceOfflineMinutes;
        this.channelOfflineMinutes = channelOfflineMinutes;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_event_rule_batch_edit_exceptions;
    }

    @Override
    protected void initView(View view) {
        this.rootView = view;
        deviceExceptionsLayout = view.findViewById(R.id.deviceEl);
        channelExceptionsLayout = view.findViewById(R.id.channelEl);
        channelExceptionView = view.findViewById(R.id.channelExceptionTv);
        refresh();
    }

    /**
     * Does nothing while either map is missing, as after the no-argument constructor.
     */
    private void refresh() {
        if (deviceExceptions == null || channelExceptions == null) {
            return;
        }
        setData(deviceExceptions, channelExceptions, deviceSelectedIds, channelSelectedIds, deviceOfflineMinutes, channelOfflineMinutes);
    }

    /**
     * Writes straight into the layouts, so it must run after initView has bound them. The channel
     * label becomes INVISIBLE, keeping its space, unless at least one channel set holds an item;
     * for example, a map with one empty set and one two-item set shows it.
     */
    public void setData(@NonNull SparseArray<Set<String>> deviceExceptions, @NonNull SparseArray<Set<String>> channelExceptions,
                        List<Integer> deviceSelectedIds, List<Integer> channelSelectedIds, int deviceOfflineMinutes, int channelOfflineMinutes) {
        this.deviceExceptions = deviceExceptions;
        this.channelExceptions = channelExceptions;
        this.deviceSelectedIds = deviceSelectedIds;
        this.channelSelectedIds = channelSelectedIds;
        this.deviceOfflineMinutes = deviceOfflineMinutes;
        this.channelOfflineMinutes = channelOfflineMinutes;

        deviceExceptionsLayout.setExceptions(this.deviceExceptions, this.deviceSelectedIds, true, this.deviceOfflineMinutes);
        channelExceptionsLayout.setExceptions(this.channelExceptions, this.channelSelectedIds, true, this.channelOfflineMinutes);
        // 判断channelExceptions是否为空
        boolean isGone = true; // 初始时，应当隐藏
        if (channelExceptions.size() > 0) {
            for (int index = 0; index < channelExceptions.size(); ++index) {
                Set<String> items = channelExceptions.valueAt(index);
                if (items != null && items.size() > 0) {
                    isGone = false;
                }
            }
        }

        channelExceptionView.setVisibility(isGone ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * True only when neither layout has a selection.
     */
    public boolean isNoneSelected() {
        return !deviceExceptionsLayout.hasSelection() && !channelExceptionsLayout.hasSelection();
    }

    public void showSelectAtLeastOneTip() {
        ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectAtLeastOneException);
    }

    /**
     * Read back from the layout, so it reflects the user's edits rather than the minutes passed to
     * setData.
     */
    public int getDeviceOfflineMinutes() {
        return deviceExceptionsLayout.getOfflineMinutes();
    }

    public List<Integer> getDeviceExceptionIds() {
        return deviceExceptionsLayout.getSelectedIds(false);
    }

    public List<Integer> getChannelExceptionIds() {
        return channelExceptionsLayout.getSelectedIds(false);
    }

    /**
     * Channel ids come first, and device ids are appended to the list that the channel layout
     * returned.
     */
    public List<Integer> getAllExceptionIds() {
        List<Integer> exceptionIds = channelExceptionsLayout.getSelectedIds(true);
        exceptionIds.addAll(deviceExceptionsLayout.getSelectedIds(true));
        return exceptionIds;
    }

    public int getChannelOfflineMinutes() {
        return channelExceptionsLayout.getOfflineMinutes();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }
}
