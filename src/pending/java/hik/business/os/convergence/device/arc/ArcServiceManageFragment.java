/*
 * Shows one site's linked ARC center and the site's devices, each with a switch that asks the
 * presenter to enable or disable ARC for that device. The presenter is created and attached in
 * onResume. The first resume builds the device adapter and sends the first request through
 * loadDevices, which needs both the presenter and siteModel. Results return through showArcInfo,
 * which stores arcModel and refills the list, and through onEnableResult and onDisableResult,
 * which update one row by position. EventBus device-list changes, OK results from the ARC screens,
 * and refreshDevices or reloadDevices all request again through loadDevices.
 */
package hik.business.os.convergence.device.arc;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.device.arc.adapter.ArcActivateDeviceAdapter;
import hik.business.os.convergence.device.arc.contract.ArcActivateListener;
import hik.business.os.convergence.device.arc.model.ArcActivateDeviceModel;
import hik.business.os.convergence.device.arc.model.ArcModel;
import hik.business.os.convergence.device.arc.presenter.ArcServiceManagePresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.linkage.manager.ui.CustomNestedScrollView;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.site.detail.listener.SiteDetailCallback;
import hik.business.os.convergence.site.detail.listener.SiteDetailListener;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.model.SiteDeviceListModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.common.os.hcc.imageloader.HccImageLoader;
import hik.common.os.hcc.imageloader.core.HccImageOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArcServiceManageFragment extends BaseMvpFragment<ArcServiceManagePresenter>
        implements ArcActivateListener.ArcServiceManageView, SiteDetailCallback {
    /**
     * Each instance keeps its own site and devices. onDestroy clears both, after which
     * loadDevices does nothing.
     */
    private SiteModel siteModel;
    /**
     * Sent to the presenter with every request and may be null. It is replaced by setDeviceModels
     * or by a SiteDeviceListModel posted on EventBus.
     */
    private List<SiteDeviceModel> deviceModels;

    private View rootView;
    private RelativeLayout arcInfoLayout;
    private RelativeLayout arcManageLayout;
    private ImageView arcLogoImage;
    private TextView arcNameText;
    private TextView arcWebUrlText;
    private TextView noArcText;
    private ImageView notificationImage;
    private RefreshRecyclerView deviceRecyclerView;
    private ArcActivateDeviceAdapter adapter;
    private TextView noDataText;
    private CustomNestedScrollView nestedScrollView;
    private RelativeLayout deviceListLayout;
    private LinearLayout tipsLayout;
    private TextView tipsText;
    private ImageView tipsCloseImage;
    /**
     * Request code for ArcListActivity, which opens when no ARC is linked.
     */
    private final int requestCodeArcDetail = 1001;
    /**
     * Request code for ArcDetailActivity, which opens when an ARC is linked; both codes lead to a
     * reload on RESULT_OK.
     */
    private final int requestCodeArcInfo = 1002;
    /**
     * Null whenever the last showArcInfo had an empty ARC id. While it is null, switch toggles are
     * ignored and a tap on the ARC area opens the list instead of the detail.
     */
    private ArcModel arcModel = null;
    /**
     * Makes initDeviceList run only on the first onResume of this instance, after the presenter
     * exists.
     */
    private boolean firstLoad = true;
    /**
     * Optional: while it is unset, top-visible and top-hidden notifications are dropped.
     */
    private SiteDetailListener callback = null;

    @Override
    protected void initView(View view) {
        rootView = view;
        tipsLayout = rootView.findViewById(R.id.dev_ops_tips_Layout);
        tipsText = rootView.findViewById(R.id.dev_ops_tips_tv);
        tipsCloseImage = rootView.findViewById(R.id.dev_ops_tips_close);
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        deviceListLayout = rootView.findViewById(R.id.deviceListLayout);
        deviceRecyclerView = rootView.findViewById(R.id.deviceRv);
        arcManageLayout = rootView.findViewById(R.id.arcManageLayout);
        arcInfoLayout = rootView.findViewById(R.id.arcInfoLayout);
        arcNameText = rootView.findViewById(R.id.arcNameTv);
        arcLogoImage = rootView.findViewById(R.id.arcLogoIv);
        arcWebUrlText = rootView.findViewById(R.id.arcWebUrlTv);
        noArcText = rootView.findViewById(R.id.noArcTv);
        notificationImage = rootView.findViewById(R.id.notificationIv);
        noDataText = rootView.findViewById(R.id.noDataTv);

        initListeners();
        // The guard keeps a second initView on the same instance from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceListChanged(SiteDeviceListModel listModel) {
        if (listModel != null) {
            // The list is stored even before the presenter exists; loadDevices then returns early,
            // and the first onResume sends the stored list.
            deviceModels = listModel.getDeviceListModels();
            loadDevices(false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created once and kept across resumes, but it is attached again on every
        // resume.
        if (presenter == null) {
            presenter = new ArcServiceManagePresenter();
        }
        presenter.attachView(this);

        if (firstLoad) {
            firstLoad = false;
            initDeviceList();
            initListeners();
        }
    }

    private void initListeners() {
        arcManageLayout.setOnClickListener(this::onArcClick);
        notificationImage.setOnClickListener(this::onNotificationClick);
    }

    private void onArcClick(View v) {

        // The branch depends on what the last showArcInfo set: no ARC opens the list to pick one,
        // a linked ARC opens its detail with "arc_relate" true.
        if (arcModel == null) {
            Intent intent = new Intent(rootView.getContext(), ArcListActivity.class);
            intent.putExtra("site_id", siteModel.getId());
            startActivityForResult(intent, requestCodeArcDetail);
        } else {
            Intent intentArc = new Intent(rootView.getContext(), ArcDetailActivity.class);
            intentArc.putExtra("site_id", siteModel.getId());
            intentArc.putExtra("arc_info", arcModel);
            intentArc.putExtra("arc_relate", true);
            startActivityForResult(intentArc, requestCodeArcInfo);
        }
    }

    private void onNotificationClick(View v) {
        new CommonDialog.Builder()
                .setTitleType(1)
                .setContentType(0)
                .setContent(getString(R.string.kOSCVGSupportArcDeviceTypeTip))
                .setButtonText(getString(R.string.kOSCVGOK))
                .setConfirmListener(dialog -> onDialogDismissed(dialog))
                .setCancelable(true)
                .build().show(getParentFragmentManager(), "");
    }

    private static void onDialogDismissed(CommonDialog dialog) {
    }

    private void initDeviceList() {
        // 是否显示提示信息
        if (LoginManager.getInstance().hasDevopsRight()
                && !LoginManager.getInstance().isDevopsEnabled() && !LoginManager.getInstance().isDevopsApplied()
                && !ConvergenceManager.getInstance().isDevopsTipClosed()) {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsCloseImage.setOnClickListener(this::onTipsCloseClick);
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        adapter = new ArcActivateDeviceAdapter(rootView.getContext(), new ArcActivateListener.ArcActivateDeviceListener() {
            @Override
            public void onToggleArc(int position, boolean isChecked) {
                // Ignores a position past the adapter's current data, for example after the list
                // was refilled.
                if (adapter.getData().size() <= position) {
                    return;
                }
                // With no linked ARC there is no ARC id to bind to, so the toggle is ignored.
                if (arcModel != null) {
                    ArcActivateDeviceModel deviceModel = adapter.getData().get(position);
                    if (isChecked) {
                        // 弹窗提示
                        new CommonDialog.Builder()
                                .setTitleType(1)
                                .setContentType(0)
                                .setContent(getString(R.string.kOSCVGDeviceBindingARCTips))
                                .setButtonText(getString(R.string.kOSCVGOK))
                                .setConfirmListener(dialog -> confirmEnableArc(position, deviceModel, dialog))
                                .setCancelable(true)
                                .setCloseListener(dialog -> refreshItem(position, dialog))
                                .setCanceledOnTouchOutside(false)
                                .build()
                                .show(getParentFragmentManager(), "");
                    } else {
                        FlurryReporter.logEvent(FlurryAnalysisEnum.DISABLE_ARC_SERVICE_FROM_SITE_DETAILS_ARC_SERVICE_TAB_FUNCTION);
                        // 关闭ARC服务
                        presenter.disableArc(position, deviceModel.getDeviceSerial(), siteModel.getId(), deviceRecyclerView.getScrollY());
                    }
                }
            }

            private void confirmEnableArc(int position, ArcActivateDeviceModel deviceModel, CommonDialog dialog) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.ENABLE_ARC_SERVICE_FROM_SITE_DETAILS_ARC_SERVICE_TAB_FUNCTION);
                // The position comes back as requestCode in onEnableResult; arcModel is read when
                // the user confirms, not when the dialog opens.
                presenter.enableArc(position, deviceModel.getDeviceSerial(),
                        arcModel.getARCID(), siteModel.getId(),
                        deviceRecyclerView.getScrollY());
            }

            private void refreshItem(int i, CommonDialog dialog) {
                // When the dialog closes without confirming, the row is rebound with payload 0,
                // the same payload a failed enable uses.
                adapter.notifyItemChanged(i, Integer.valueOf(0));
            }

            @Override
            public void onDevopsDisabled() {
                new CommonDialog.Builder()
                        .setTitleType(1)
                        .setContentType(0)
                        .setContent(getString(R.string.kOSCVGDevopsDisabledPrompt))
                        .setButtonText(getString(R.string.kOSCVGOK))
                        .setConfirmListener(dialog -> onDisabledDialogConfirmed(dialog))
                        .setCancelable(true)
                        .build().show(getParentFragmentManager(), "");
            }

            private void onDisabledDialogConfirmed(CommonDialog dialog) {
            }

            @Override
            public void onActivateBlocked(int position, int reason) {

                // Only reasons 1 and 2 are handled: 1 shows the site-transfer dialog, 2 may show a
                // toast, and any other value does nothing.
                switch (reason) {
                    case 1: {
                        // 弹窗提示
                        new CommonDialog.Builder()
                                .setTitleType(1)
                                .setContentType(0)
                                .setContent(getString(R.string.kOSCVGSiteTransferingNotSupportArc))
                                .setButtonText(getString(R.string.kOSCVGOK))
                                .setConfirmListener(dialog -> onTransferDialogConfirmed(dialog))
                                .setCancelable(true)
                                .build().show(getParentFragmentManager(), "");
                        break;
                    }

                    case 2:
                        // The toast appears only for an in-range row whose ARC is still off.
                        if (adapter.getData().size() > position
                                && !adapter.getData().get(position).isEnableArc()) {
                            ToastUtils.showToast(rootView.getContext(), getString(R.string.kOSCVGPleaseAuthorizeArcFirst));
                        }
                        break;

                    default:
                        break;
                }
            }

            private void onTransferDialogConfirmed(CommonDialog dialog) {
            }
        });
        deviceRecyclerView.setAdapter(adapter);
        // The first request is not a refresh and shows loading.
        loadDevices(false, true);
    }

    private void onTipsCloseClick(View v) {
        tipsLayout.setVisibility(View.GONE);
        ConvergenceManager.getInstance().closeDevopsTip();
        // Posted so that the height is recomputed after the layout caused by hiding the tip has
        // run.
        nestedScrollView.post(this::updateTipsVisibility);
    }

    private void updateTipsVisibility() {
        updateListHeight(!adapter.getData().isEmpty());
    }

    private void loadDevices(boolean isRefresh, boolean showLoading) {
        // The presenter is null before the first onResume, so calls made that early send nothing.
        if (presenter == null || siteModel == null) {
            return;
        }
        presenter.requestArcDevices(siteModel.getId(), deviceModels, isRefresh, showLoading);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_arc_service_manage;
    }

    public static ArcServiceManageFragment newInstance(SiteModel siteModel) {
        ArcServiceManageFragment fragment = new ArcServiceManageFragment();
        // The site is set straight on the field, not through fragment arguments.
        fragment.siteModel = siteModel;
        return fragment;
    }

    public void setDeviceModels(List<SiteDeviceModel> deviceModels) {
        this.deviceModels = deviceModels;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        siteModel = null;
        deviceModels = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onArcServiceError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public void setCallback(SiteDetailListener listener) {
        callback = listener;
    }

    @Override
    public boolean createLoadingDialog() {
        if (nestedScrollView != null) {
            // Returns true when the scroll view can still scroll up, meaning it is not at the top;
            // returns false before initView.
            return nestedScrollView.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public void refreshDevices(boolean showLoading) {
        loadDevices(true, showLoading);
    }

    @Override
    public void notifyTopVisible() {
        if (callback != null) {
            callback.onTopVisible();
        }
    }

    @Override
    public void notifyTopHidden() {
        if (callback != null) {
            callback.onTopHidden();
        }
    }

    @Override
    public void reloadDevices(boolean isRefresh, boolean showLoading) {
        loadDevices(isRefresh, showLoading);
    }

    @Override
    public void scrollDeviceListTo(int y) {
        // Absolute offset inside the recycler view, in the same units as the getScrollY values
        // passed to enableArc and disableArc.
        deviceRecyclerView.scrollTo(0, y);
    }

    @Override
    public void showArcInfo(ArcModel model, List<ArcActivateDeviceModel> deviceModels) {
        // An empty or null ARC id counts as no linked ARC and clears arcModel.
        if (TextUtils.isEmpty(model.getARCID())) {
            arcModel = null;
            noArcText.setVisibility(View.VISIBLE);
            arcInfoLayout.setVisibility(View.GONE);
        } else {
            arcModel = model;
            noArcText.setVisibility(View.GONE);
            arcInfoLayout.setVisibility(View.VISIBLE);
            arcNameText.setText(arcModel.getCompanyName());
            arcWebUrlText.setText(arcModel.getWebAddress());
            // The logo is cached in memory only; the default ARC logo shows while loading, for an
            // empty address and on failure.
            HccImageLoader.getInstance().loadImage(arcModel.getCompanyLogo(),
                    arcLogoImage,
                    new HccImageOptions.Builder()
                            .centerCrop()
                            .centerInside()
                            .cacheOnDisk(false)
                            .cacheInMemory(true)
                            .showImageOnLoading(R.drawable.ic_logo_arc)
                            .showImageForEmptyUri(R.drawable.ic_logo_arc)
                            .showImageOnFail(R.drawable.ic_logo_arc)
                            .build());
        }
        adapter.clear();
        // The adapter receives the current arcModel, possibly null, before the rows are added.
        adapter.setArcModel(arcModel);
        adapter.addAll(deviceModels);
        adapter.notifyDataSetChanged();

        // 处理设备列表为空
        if (deviceModels.isEmpty()) {
            deviceRecyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            updateListHeight(false);
        } else {
            deviceRecyclerView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            updateListHeight(true);
        }
    }

    private void updateListHeight(boolean hasDevices) {
        if (hasDevices) {
            ViewGroup.LayoutParams layoutParams = deviceListLayout.getLayoutParams();
            // With devices, the list area takes the scroll view's measured height less 8 dp. For
            // example, 1600 px measured at density 2 gives 1600 − 16 = 1584 px. The params are
            // changed in place and applied by the requestLayout below.
            layoutParams.height = nestedScrollView.getMeasuredHeight() - DensityUtils.dp2px(rootView.getContext(), 8.0F);
        } else {
            // The cast requires deviceListLayout's parent to be a LinearLayout; otherwise it
            // throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deviceListLayout.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            deviceListLayout.setLayoutParams(layoutParams);
        }
        deviceListLayout.requestLayout();
    }

    @Override
    public void onEnableResult(int requestCode, boolean result, int permission) {
        // requestCode is the row position that was passed to enableArc; answers for positions no
        // longer in the list are dropped.
        if (adapter.getData().size() <= requestCode) {
            return;
        }
        if (result) {
            adapter.getData().get(requestCode).setEnableArc(true);
            adapter.getData().get(requestCode).setPermission(permission);
            // Permission 0 shows the wait-for-site-owner toast and is logged as success pending
            // permission; any other value is logged as plain success.
            if (permission == 0) {
                ToastUtils.showToastRes(rootView.getContext(), R.string.kOSCVGPleaseWaitingForSiteOwnerAuthorize);
                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> args = new HashMap<>();
                args.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ON_SUCCESS_AND_WAIT_FOR_PERMISSION);
                FlurryReporter.logEventWithParams(FlurryAnalysisEnum.ENABLE_ARC_SERVICE_RESULT, args);
            } else {
                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> args = new HashMap<>();
                args.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ON_SUCCESS);
                FlurryReporter.logEventWithParams(FlurryAnalysisEnum.ENABLE_ARC_SERVICE_RESULT, args);
            }
            // Payload 1 rebinds the row after its state changed; a failure rebinds it with payload
            // 0 and leaves the model unchanged.
            adapter.notifyItemChanged(requestCode, Integer.valueOf(1));
        } else {
            adapter.notifyItemChanged(requestCode, Integer.valueOf(0));
        }
    }

    @Override
    public void onDisableResult(int requestCode, boolean result) {
        // As in onEnableResult, requestCode is the row position that was passed to disableArc.
        if (adapter.getData().size() <= requestCode) {
            return;
        }
        if (result) {
            adapter.getData().get(requestCode).setEnableArc(false);
            adapter.notifyItemChanged(requestCode, Integer.valueOf(1));
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> args = new HashMap<>();
            args.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ON_SUCCESS);
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DISABLE_ARC_SERVICE_RESULT, args);
        } else {
            adapter.notifyItemChanged(requestCode, Integer.valueOf(0));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either ARC screen returning RESULT_OK triggers a refresh with no loading indicator.
        // ArcListActivity returns OK only after its own detail screen did.
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == this.requestCodeArcDetail
                        || requestCode == this.requestCodeArcInfo)) {
            loadDevices(true, false);
        }
    }
}
