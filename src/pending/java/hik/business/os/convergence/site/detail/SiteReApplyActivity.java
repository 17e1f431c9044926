/*
 * Shows a site and lets the user request host permission for it again, or pick that request or a
 * site deletion from the title bar's drop menu. start() stores the site and a result callback in
 * static fields and then launches the screen, so it must run before init(), which reads siteModel
 * to fill the title, the ID line and the request text. Each action asks for confirmation in a
 * CommonDialog, hands the work to the presenter and marks the site list as changed. Both success
 * callbacks show a toast and close the screen; only the delete one reports back through
 * resultCallback.
 */
package hik.business.os.convergence.site.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.detail.contract.SiteDetailCallbacks;
import hik.business.os.convergence.site.detail.contract.SiteReApplyContract;
import hik.business.os.convergence.site.detail.presenter.SiteReApplyPresenter;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.business.os.convergence.widget.droppopmenu.DropPopMenu;
import hik.business.os.convergence.widget.droppopmenu.DropPopMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * description:申请主权页面
 *
 */
public class SiteReApplyActivity extends BaseMvpActivity<SiteReApplyPresenter> implements View.OnClickListener, SiteReApplyContract.SiteReApplyView {
    /**
     *  页面默认标题
     *
     */
    private TextView titleText;
    /**
     * 左侧默认图标
     */
    private ImageView titleLeftImage;
    /**
     * 右侧默认图标
     */
    private ImageView titleRightImage;
    /**
     * 右侧更多图标点击弹框列表
     */
    private DropPopMenu dropPopMenu;
    /**
     * 提示
     */
    private TextView noPermissionText;
    /**
     * 申请主权文字
     */
    private TextView hostPermissionText;
    /**
     * 发起申请按钮
     */
    private Button reApplyButton;
    /**
     * 所需传递参数站点信息
     */
    public static SiteModel siteModel;
    /**
     * activityResult回调
     */
    private static SiteDetailCallbacks.ActivityResultCallback resultCallback;

    /**
     * 跳转页面入口
     */
    public static void start(Context context, @NonNull SiteModel model, @NonNull SiteDetailCallbacks.ActivityResultCallback callback){
        // Both values are kept in static fields, not in the Intent; a later start() replaces them,
        // and init() and the click handlers read whichever was stored last.
        siteModel = model;
        resultCallback = callback;
        context.startActivity(new Intent(context,SiteReApplyActivity.class));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_layout;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void init() {
        // The presenter is created and attached before any listener is set, since the click
        // handlers call it.
        presenter = new SiteReApplyPresenter();
        presenter.attachView(this);
        initTitleBar();
        noPermissionText = findViewById(R.id.site_re_apply_no_host_permission);
        hostPermissionText = findViewById(R.id.site_re_apply_host_permission_tv);
        reApplyButton = findViewById(R.id.site_re_apply_again_btn);
        reApplyButton.setOnClickListener(this);
        // %1$s is filled by the group ID, so group ID 1024 gives "ID:1024 " followed by the
        // localized text.
        String noTips = "ID:%1$s " + getString(R.string.kOSCVGNoVelraVio);
        noPermissionText.setText(String.format(noTips,siteModel.getGroupId()));
        // Delegate state 3 selects kOSCVGHostCancelledAndRequest, 4 selects
        // kOSCVGRequestedHostPermissionAndReRequest, and every other value falls back to
        // kOSCVGRequestHostPermissionAndRequest.
        if (siteModel.getDelegateState() == 3){
            hostPermissionText.setText(getString(R.string.kOSCVGHostCancelledAndRequest));
        }else if (siteModel.getDelegateState() == 4){
            hostPermissionText.setText(getString(R.string.kOSCVGRequestedHostPermissionAndReRequest));
        }else {
            hostPermissionText.setText(getString(R.string.kOSCVGRequestHostPermissionAndRequest));
        }
    }

    private void initTitleBar() {
        RelativeLayout titleLayout = findViewById(R.id.title_bar);
        titleText = titleLayout.findViewById(R.id.hi_portal_title_text);
        titleLayout.findViewById(R.id.hi_portal_title_layout).setBackgroundColor(getResources().getColor(R.color.transparent));
        titleText.setTextColor(getResources().getColor(R.color.common_black));
        titleText.setText(siteModel.getSiteName());
        titleLeftImage = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        titleLeftImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_icon_nav_back_n));
        titleLeftImage.setOnClickListener(this);
        titleRightImage = titleLayout.findViewById(R.id.hi_portal_title_right_image);
        titleRightImage.setImageResource(R.drawable.ic_common_more_nor);
        // 0.6986 is the resting alpha of the more icon; onDismiss below restores this same value,
        // so the two must stay equal.
        titleRightImage.setAlpha(0.6986f);
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by identity; a click on any other view does nothing.
        if (view == reApplyButton) {//申请主权
            CommonDialog.Builder dialog = new CommonDialog.Builder()
                    .setTitleType(1)
                    .setContentType(0)
                    .setContent(getString(R.string.kOSCVGSureRequestHostPermission))
                    .setButtonText(getString(R.string.kOSCVGOK))
                    .setConfirmListener(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            // The request uses the site's group ID, while deletion uses getId();
                            // the site list is marked changed as soon as the request is sent,
                            // without waiting for its result.
                            presenter.requestHostPermission(siteModel.getGroupId());
                            ConvergenceManager.getInstance().setSiteListChanged(true);
                        }
                    }).setCancelable(true);
            // requireNonNull throws NullPointerException if no fragment manager is returned,
            // instead of passing null to show().
            dialog.build().show(Objects.requireNonNull(getSupportFragmentManager()), "");
        } else if (view == titleLeftImage) {
            finish();
        } else if (view == titleRightImage) {//显示下拉弹框
            // The menu is rebuilt on every tap, so whether the delete item appears follows
            // canDeleteSite() at that moment.
            List<DropPopMenuItem> dropPopMenuItems = new ArrayList<>();
            dropPopMenuItems.add(new DropPopMenuItem(1, getString(R.string.kOSCVGRequestHostPermission)));
            if (LoginManager.getInstance().canDeleteSite()){//有删除权限时才显示删除站点
                dropPopMenuItems.add(new DropPopMenuItem(2, getString(R.string.kOSCVGDeleteSite)));
            }
            // A new DropPopMenu replaces the field on each tap; the item listener dismisses
            // whichever menu the field holds when an item is picked.
            dropPopMenu = new DropPopMenu(this);
            dropPopMenu.setItems(dropPopMenuItems).
                    setOnItemSelectListener(new DropPopMenu.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l, DropPopMenuItem item) {
                            // The ids 1 and 2 checked here are the ones given to the menu items
                            // above.
                            if (item.getId() == 2) {
                                CommonDialog.Builder dialog = new CommonDialog.Builder()
                                        .setTitleType(0)
                                        .setContentType(0)
                                        .setTitle(getString(R.string.kOSCVGSureDelete))
                                        .setContent(getString(R.string.kOSCVGDeleteSiteTips))
                                        .setButtonText(getString(R.string.kOSCVGOK))
                                        .setConfirmListener(new CommonDialog.OnConfirmListener() {
                                            @Override
                                            public void onClick(CommonDialog dialog) {
                                                // The site list flag and the analytics event are set
                                                // on confirmation, before the presenter reports any
                                                // result.
                                                presenter.deleteSite(siteModel.getId());
                                                ConvergenceManager.getInstance().setSiteListChanged(true);
                                                FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_DELETE_FUNCTION);
                                            }
                                        }).setCancelable(true);
                                dialog.build().show(getSupportFragmentManager(), "");
                            } else if (item.getId() == 1) {
                                // Item 1 reuses the button's click path, so it shows the same
                                // confirmation dialog instead of sending the request directly.
                                reApplyButton.performClick();
                            }
                            // The menu closes after any item, including the delete item whose
                            // dialog has already been shown.
                            if (dropPopMenu != null) {
                                dropPopMenu.dismiss();
                            }
                        }
                    });
            dropPopMenu.setPositions(new BubbleDialog.Position[]{BubbleDialog.Position.BOTTOM})
                    .setAutoPosition(Auto.UP_AND_DOWN).setAnchorView(view).prepare().show();
            // While the menu is open the icon switches to its selected image at full alpha, until
            // onDismiss puts it back.
            titleRightImage.setImageResource(R.drawable.ic_common_more_sel);
            titleRightImage.setAlpha(1.0f);
            dropPopMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    titleRightImage.setImageResource(R.drawable.ic_common_more_nor);
                    titleRightImage.setAlpha(0.6986f);
                }
            });
        }
    }

    @Override
    public void showError38(ErrorInfo errorInfo) {
        // Forwards to the base class's showError with the same ErrorInfo.
        showError(errorInfo);
    }

    /**
     * @description:申请主权成功页面回调
     */
    @Override
    public void adjustTitlePadding() {
        // A toast is shown and the screen closes without calling resultCallback.
        showSuccessToast(getString(R.string.kOSCVGRequestedHostPermission));
        finish();
    }

    /**
     * @description:删除站点成功后调用
     */
    @Override
    public void createLoadingDialog() {
        showSuccessToast(getString(R.string.kOSCVGDeleteSuccess));
        // The callback gets (0, 0, null) before finish(); the null check lets the screen still
        // close when no callback is stored.
        if (resultCallback != null){
            resultCallback.onResult(0, 0, null);
        }
        finish();
    }
}
