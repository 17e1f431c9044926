/*
 * Shows live preview and recorded playback of one site device's channels, switching between a
 * portrait layout and a full-screen landscape layout. A static start call stores the device and
 * its access flags, which onCreate and init later read; init builds the title bar, tool bar,
 * playlist and PTZ sub-views around the presenter, sizes the video area and simulates a tap on the
 * start button so that cameras load and preview begins. The presenter runs the player and calls
 * back through the contract methods here to update the status overlay, credential and verify-code
 * dialogs, countdowns and PTZ results. The activity keeps the presenter's player pointed at the
 * current SurfaceHolder as the surface is created and destroyed. EventBus events carry the
 * permission countdown and PTZ status, and one Handler schedules the auto-hide of the landscape
 * bars.
 */
package hik.business.os.convergence.device.preview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.openapi.EZPlayer;
import com.videogo.util.LocalInfo;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.bean.DevicePermission;
import hik.business.os.convergence.bean.eventbus.DevicePermissionCountDownTime;
import hik.business.os.convergence.bean.isapi.response.MiveTroBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.base.DisableSelectionCallback;
import hik.business.os.convergence.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.device.preview.presenter.DevicePreviewPresenter;
import hik.business.os.convergence.device.preview.contract.DevicePreviewContract;
import hik.business.os.convergence.device.preview.model.UpdatePTZStatusEvent;
import hik.business.os.convergence.device.preview.ui.CameraItem;
import hik.business.os.convergence.device.preview.view.playlist.PlaylistView;
import hik.business.os.convergence.device.preview.view.ptz.PtzView;
import hik.business.os.convergence.device.preview.view.titlebar.TitleBarView;
import hik.business.os.convergence.device.preview.view.toolbar.ToolBarView;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.model.PermissionValidityType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.site.manager.DeviceIpResolver;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.HiPlayerUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ScreenUtils;
import hik.business.os.convergence.utils.StatusBarUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.business.os.convergence.widget.dialog.CountdownDialog;
import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.sdk.HiLiveViewPlayer;
import hik.common.os.hiplayer.player.sdk.HiPlayerDisplayControl;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view for the preview screen. It also receives SurfaceHolder callbacks, so the player can be
 * pointed at the current surface, and it handles clicks on the start button.
 */
public class DevicePreviewActivity extends BaseMvpActivity<DevicePreviewPresenter> implements DevicePreviewContract.PreviewView, SurfaceHolder.Callback, View.OnClickListener
{


    /**
     * Static, so start can set it before the activity instance exists; every instance reads the
     * same device, and the value stays set after the screen closes until start runs again. A null
     * value makes init skip all player and overlay setup.
     */
    private static hik.business.os.convergence.site.detail.model.SiteDeviceModel deviceModel;

    /**
     * 远程预览
     */
    private static boolean isRemotePreview = true;

    /**
     * Derived in start from access type 1; together with isRelayAccess (access type 2) it picks
     * the playback path in onClick. isRemotePreview defaults to true and is cleared when the
     * live-view permission countdown reaches zero.
     */
    private static boolean isLanAccess;

    /**
     * 转接访问
     */
    private static boolean isRelayAccess;
       /**
     * 播放窗口
     */
    private SurfaceView surfaceView = null;

    /**
     * Current surface holder. Each surfaceCreated or surfaceChanged call replaces it and
     * surfaceDestroyed sets it to null; startRealPlay passes whatever is stored here to the
     * player.
     */
    private SurfaceHolder surfaceHolder = null;
    /**
     * Set false in onResume and true in onStop.
     */
    private boolean isPaused = true;
    /**
     * 底部工具栏视图
     */
    private ToolBarView toolBarView;
    /**
     * 标题栏视图
     */
    private TitleBarView titleBarView;
    /**
     * 底部列表控件视图
     */
    private PlaylistView playlistView;

    /**
     * 云台视图
     */
    private PtzView ptzView;

    /**
     * 主按钮
     */
    private ImageView startPreviewView;
    /**
     * 错误信息
     */
    private TextView errorMessageView;
    /**
     * 加载
     */
    private ImageView loadingView;
    /**
     * 加载动画
     */
    Animation loadingAnimation;

    /**
     * 倒计时
     */
    private TextView countDownView;
    private TextView countDownHintView;
    /**
     * Container around the SurfaceView. Its layout params carry the portrait height, and its scale
     * is animated when the PTZ panel opens in landscape.
     */
    private RelativeLayout surfaceLayout;

    /**
     * Holds the most recently built credential or verify-code dialog; each show*Dialog method
     * overwrites it.
     */
    CommonDialog commonDialog = null;
    /**
     * Set only when the device grants preview and is not relay access. setSoundEnabled opens sound
     * only when this is non-null and its sound switch is on.
     */
    private LocalInfo localInfo = null;
    /**
     * Created in initPlayer for the other access branch, then replaced by the player's own display
     * control each time setAudioEnabled runs with a player.
     */
    private HiPlayerDisplayControl displayControl;

    /**
     * 触摸屏幕点事件控制层
     */
    private RelativeLayout controlLayout;
    /**
     * Multiplied by the shorter screen side to get the portrait video height. A 1080-pixel-wide
     * portrait screen gives 1080 × 0.5653333 ≈ 610.56, which is stored as 610 in the layout
     * params.
     */
    private final float landscapeRatio = 0.5653333F;
    /**
     * Portrait height of the video area. 212 is only the starting value until the post in init
     * measures the real screen; setFullScreen2(false) restores this height.
     */
    private float surfaceHeight = 212;
    /**
     * Main-thread handler whose only queued work is the 10-second auto-hide of the landscape bars,
     * so removeCallbacksAndMessages(null) on it cancels just that timer.
     */
    private Handler handler = new Handler();

    /**
     * 云台面板宽度
     */
    private int ptzViewWidth = 0;

    /**
     * 云台面板是否显示
     */
    private boolean isOperationPending;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // On Android 9 and later, lets the window draw into the short-edge display cutout. The
        // attribute is set before super.onCreate, so the window carries it from the start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams
                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        //Flurry:视频预览页面使用时长
        if (isRemotePreview) {
            // Starts an analytics timed event for the session, keyed by preview kind; onStop ends
            // the event chosen by the same flag.
            FlurryReporter.startTimedEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_USAGE_TIME);
        } else {
            FlurryReporter.startTimedEvent(FlurryAnalysisEnum.LAN_PREVIEW_USAGE_TIME);
        }
        // Because updatePermissionCountDown is sticky, registering can deliver a previously posted
        // countdown event right away, on the main thread.
        EventBus.getDefault().register(this);
        // The permission countdown applies only to remote preview of a known device.
        if (deviceModel != null && isRemotePreview)
        {
            //转接访问不启动权限倒计时
            if (deviceModel.getAccessType() == 2)
            {
                // Relay access (type 2) leaves early. The analytics event and the EventBus
                // registration above have already been done.
                return;
            }
            DevicePermission devicePreviewPermission = deviceModel.getDevicePreviewPermission();
            if (devicePreviewPermission != null)
            {
                PermissionValidityType validityType = devicePreviewPermission.getPermissionValidityType();
                long agreeTime = devicePreviewPermission.getAgreeTime();
                // Expiry equals the grant time plus the validity length; subtracting the server's
                // current time gives what is left. For example, agreeTime 1000, validity 3600 and
                // server time 2000 give 4600 − 2000 = 2600, which is passed to startCountDown.
                // FOR_EVER permissions start no countdown.
                long remainTime = agreeTime + validityType.getTime();
                if (PermissionValidityType.FOR_EVER != validityType)
                {

                    remainTime = remainTime - ConvergenceManager.getInstance().getServerTime();
                    DeviceIpResolver.getInstance().startCountDown(remainTime, DevicePermissionType.DEVICE_LIVE_VIEW);
                }
            }
        }
    }

    /**
     * Receives countdown ticks on the main thread. Sticky, so the last tick posted before
     * registration is also delivered. Positive values are ignored here. At zero or below, the
     * permission of that type is released; for live view the static isRemotePreview is also
     * cleared, an error is shown and play is stopped, and onClick and retryPlay then refuse
     * preview because of that flag. Other permission types are only released.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updatePermissionCountDown(DevicePermissionCountDownTime devicePermissionUpdate)
    {
        long time = devicePermissionUpdate.getTime();
        if (time <= 0)
        {
            // Releases the expired permission type on the device stored by start.
            deviceModel.releaseDevicePermission(devicePermissionUpdate.getDevicePermissionType().getType());
            switch (devicePermissionUpdate.getDevicePermissionType())
            {
                case DEVICE_LIVE_VIEW:
                    isRemotePreview = false;
                    showErrorMessage(getString(R.string.kOSCVGNoPreviewPermission));
                    presenter.stopPlay();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @param context     视频预览页面上下文
     * @param device      需要预览的设备
     * @param remotePrev  是否远程预览
     */
    public static void start(Context context, @NonNull SiteDeviceModel device, boolean remotePrev)
    {
        // startActivity only queues the launch, so the statics below are assigned before the new
        // activity's onCreate and init read them.
        Intent intent = new Intent(context, DevicePreviewActivity.class);
        context.startActivity(intent);
        deviceModel = device;
        isRemotePreview = remotePrev;
        // Access type 1 marks LAN access and 2 marks relay access. Any other value leaves both
        // flags false, which sends playback in onClick to the record-info branch.
        isLanAccess = device.getAccessType() == 1;
        isRelayAccess = device.getAccessType() == 2;
    }

    /**
     * 设置预览布局
     *
     * @return layout
     */
    @Override
    public int getLayoutId()
    {
        // A single layout holds both the portrait and the landscape containers, which initViews
        // splits between the sub-views.
        return R.layout.activity_preview;
    }

    /**
     * 初始化各种View
     */
    private void initViews()
    {
        // Each sub-view receives its portrait and its landscape container, so setFullScreen2 can
        // switch them by a flag. The playlist and PTZ containers share ids across orientations, so
        // each is looked up inside its own parent. This must run before anything calls
        // setFullScreen2, which touches all four sub-views.
        ViewGroup portraitContainer = findViewById(R.id.preview_portrait_content);
        ViewGroup landscapeContainer = findViewById(R.id.preview_landscape_content);
        ViewGroup portraitTitleBar = findViewById(R.id.portait_title_bar);
        ViewGroup landscapeTitleBar = landscapeContainer.findViewById(R.id.landscape_title_bar);
        titleBarView = new TitleBarView(presenter, portraitTitleBar, landscapeTitleBar);

        ViewGroup portraitToolBar = portraitContainer.findViewById(R.id.preview_tool_bar);
        ViewGroup landscapeToolBar = landscapeContainer.findViewById(R.id.landscape_tool_bar);
        toolBarView = new ToolBarView(presenter, portraitToolBar, landscapeToolBar);

        ViewGroup portraitPlaylist = portraitContainer.findViewById(R.id.preview_playlist_container);
        ViewGroup clandscapePlaylist = landscapeContainer.findViewById(R.id.preview_playlist_container);
        playlistView = new PlaylistView(presenter, this, portraitPlaylist,
                clandscapePlaylist);

        ViewGroup portraitPtz = portraitContainer.findViewById(R.id.preview_ptz_content);
        ViewGroup landscapePtz = landscapeContainer.findViewById(R.id.preview_ptz_content);
        ptzView = new PtzView(presenter, portraitPtz, landscapePtz, this);
        // The presenter is also given the PTZ view directly, besides the activity callbacks.
        presenter.setPtzView(ptzView);
    }

    /**
     * 初始化操作
     */
    @Override
    public void init()
    {
        // The presenter is created and attached before initViews, because each sub-view is
        // constructed with it.
        presenter = new DevicePreviewPresenter();
        ((DevicePreviewPresenter) presenter).attachView(this);


        initViews();

        // Shared spinner animation, started on loadingView by both status methods while loading or
        // reconnecting.
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.video_loading);
        // 播放sv
        surfaceLayout = findViewById(R.id.surfaceViewLayout);
        surfaceView = findViewById(R.id.playSv);

        // Runs after the view is attached. getRealSize includes the system bars, so the size is
        // the full physical screen. In portrait the height is width × ratio. In landscape it uses
        // the shorter side (y), so a later switch to portrait restores the same height, and the
        // landscape layout is applied at once.
        surfaceView.post(new Runnable()
        {
            @Override
            public void run()
            {
                //获取准确的屏幕宽高
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display defDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defDisplay.getRealSize(point);
                // A square screen (x equal to y) is treated as portrait.
                if (point.x <= point.y)
                {
                    surfaceHeight = point.x * landscapeRatio;
                    //设置播放区域高度
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceLayout.getLayoutParams();
                    layoutParams.height = (int) surfaceHeight;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    surfaceLayout.setLayoutParams(layoutParams);
                }
                else
                {
                    surfaceHeight = point.y * landscapeRatio;
                    setFullScreen2(true);
                }

            }
        });

        // 只有传入设备时才初始化预览
        if (deviceModel != null)
        {
            //设置屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // These views are looked up only when a device was passed, and the status and error
            // methods below use them, so those methods rely on deviceModel having been set.
            startPreviewView = findViewById(R.id.startPreviewIv);
            errorMessageView = findViewById(R.id.errorMsgTv);
            countDownHintView = findViewById(R.id.countDownHintTv);
            countDownView = findViewById(R.id.countDownTv);
            loadingView = findViewById(R.id.previewLoadingIv);
            controlLayout = findViewById(R.id.controlLayout);

            // Taps on the video overlay. On a tablet with cameras loaded, a tap toggles the locked
            // orientation. On a phone only landscape reacts: an open playlist popup is closed
            // first, an open PTZ panel swallows the tap, and otherwise the title and tool bars
            // toggle. Portrait taps on a phone do nothing.
            controlLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (DensityUtils.isTablet())
                    {
                        // With no cameras loaded, a tablet tap does nothing.
                        if (!playlistView.hasCameras())
                        {
                            return;
                        }
                        // 平板点击切换横竖屏
                        if (!isLandscape) {
                            lockLandscape();
                        } else {
                            lockPortrait();
                        }
                        return;
                    }
                    if (isLandscape)
                    {
                        // 1.如果布局有弹出则不响应全屏状态
                        if (playlistView.isPopupShowing())
                        {
                            playlistView.dismissPopup();
                        }
                        else
                        {
                            if (ptzView.isShowing())
                            {
                                return;
                            }
                            // 2.如果标题显示,则隐藏标题
                            else if (titleBarView.isShowing())
                            {
                                titleBarView.hide();
                                toolBarView.hide();
                                // Cancels any pending auto-hide so that it cannot act on bars
                                // shown later.
                                handler.removeCallbacksAndMessages(null);
                            }
                            // 2.1显示标题
                            else
                            {
                                titleBarView.show();
                                toolBarView.show();
                                // The old timer is cleared before a new one is armed, so the bars
                                // hide 10 s after the latest show rather than an earlier one.
                                handler.removeCallbacksAndMessages(null);
                                //10s后自动隐藏
                                handler.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // Rechecked because the device may have returned to
                                        // portrait within the 10 s; portrait bars are left
                                        // visible.
                                        if (isLandscape)
                                        {
                                            titleBarView.hide();
                                            toolBarView.hide();
                                        }

                                    }
                                }, 10000);
                            }

                        }

                    }
                }
            });

            // Registering this activity as the callback keeps surfaceHolder and the player's
            // surface in step with the surface lifecycle.
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
            surfaceHolder.addCallback(this);
            startPreviewView.setOnClickListener(this);
            // initPlayer must come before the click: it gives the presenter the device that
            // loadCameras and startPreview in onClick work with.
            initPlayer();
            // The simulated tap runs onClick now, which loads cameras on first entry;
            // onCamerasUpdated then starts preview of the selected index.
            startPreviewView.performClick();
        }
        updateStatusBar();
        setOrientationListenerEnabled(true);

    }

    /**
     * 切换横竖屏布局
     *
     * @param fullScreen fullScreen
     */
    private synchronized void setFullScreen2(boolean fullScreen)
    {
        // Synchronized on the activity. The sub-views switch layouts first. The landscape branch
        // then fills the screen with the video and, if PTZ is open, shrinks it beside the panel.
        // The portrait branch cancels the auto-hide timer, scales the video back before leaving
        // full screen, resets the playlist and restores surfaceHeight.
        titleBarView.setLandscape(fullScreen);
        toolBarView.setLandscape(fullScreen);
        playlistView.setLandscape(fullScreen);
        ptzView.setLandscape(fullScreen);
        if (fullScreen)
        {
            setFullScreen(true);
            //重设surfaceView大小
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceLayout.setLayoutParams(layoutParams);

            // 云台显示时同步缩放播放区域
            if (ptzView.isShowing())
            {
                // Without this, the panel would cover the right edge of a full-width video.
                animateSurface(true);
            }
        }
        else
        {
            // Cancels auto-hide so it does not fire against the portrait bars.
            handler.removeCallbacksAndMessages(null);
            // 云台显示时恢复播放区域
            if (ptzView.isShowing())
            {
                animateSurface(false);
            }
            setFullScreen(false);
            //竖屏设置状态栏颜色
            StatusBarUtils.setStatusBarColor(this, true, R.color.color_status_bar);
            playlistView.reset();
            //重设surfaceView大小
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceLayout.getLayoutParams();
            layoutParams.height = (int) surfaceHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceLayout.setLayoutParams(layoutParams);
            updateStatusBar();

        }

    }

    /**
     * Posted 200 ms later on surfaceLayout, so DensityUtils.adaptScreen runs after the layout and
     * window changes just requested. Called from init and from each switch to portrait.
     */
    private void updateStatusBar()
    {
        surfaceLayout.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                DensityUtils.adaptScreen(DevicePreviewActivity.this, 16.0F);
            }
        }, 200);
    }

    /**
     * Maps the presenter's live-preview status code onto the overlay. PTZ and playing controls are
     * disabled first, so only status 3 re-enables them (PTZ only if the presenter reports support)
     * and makes the overlay transparent so the video shows through. Status 1 shows the spinner and
     * 0 shows the start button. Statuses 2 and 4 keep the spinner while the presenter reconnects
     * during remote preview, and otherwise show the start button. Unknown codes only disable the
     * controls and reset the colour.
     */
    private void updatePreviewStatus(int status)
    {
        toolBarView.setPtzEnabled(false);
        toolBarView.setPlayingControlsEnabled(false);
        int colorId = R.color.preview_background_color_normal;
        switch (status)
        {
            case 0:
                startPreviewView.setVisibility(View.VISIBLE);
                countDownHintView.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                // Clearing is posted so that it runs after any startAnimation already posted by
                // status 1, which would otherwise restart the spinner after it was hidden.
                loadingView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadingView.clearAnimation();
                        loadingView.setVisibility(View.GONE);
                    }
                });

                break;
            case 1:
                // Starts the stream-duration timed event that status 3 ends.
                FlurryReporter.startTimedEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_DURATION_TIME);
                startPreviewView.setVisibility(View.GONE);
                errorMessageView.setVisibility(View.GONE);
                countDownHintView.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                loadingView.clearAnimation();
                loadingView.setVisibility(View.VISIBLE);
                loadingView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadingView.startAnimation(loadingAnimation);
                    }
                });

                break;
            case 2:
            case 4:
                countDownHintView.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                loadingView.clearAnimation();
                // The spinner stays only for remote preview; local preview falls back to the start
                // button even while reconnecting.
                if (presenter.isReconnecting() && isRemotePreview)
                {
                    startPreviewView.setVisibility(View.GONE);
                    errorMessageView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            loadingView.startAnimation(loadingAnimation);
                        }
                    });

                }
                else
                {
                    startPreviewView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }

                break;
            case 3:
                FlurryReporter.endTimedEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_DURATION_TIME);
                startPreviewView.setVisibility(View.GONE);
                countDownHintView.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                loadingView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadingView.clearAnimation();
                        loadingView.setVisibility(View.GONE);
                    }
                });
                colorId = R.color.transparent;
                toolBarView.setPtzEnabled(presenter.isPtzSupported());
                toolBarView.setPlayingControlsEnabled(true);
                break;
            default:
                break;
        }
        // getColor(int, Theme) exists from API 23; older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= 23)
        {
            controlLayout.setBackgroundColor(getResources().getColor(colorId, getTheme()));
        }
        else
        {
            controlLayout.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * Applies the same overlay logic for recorded playback with a different code set. Codes 0 and
     * 5 show the start button and 1 shows the spinner. Codes 4 and 6 keep the spinner while the
     * presenter reconnects, with no remote-preview check, and otherwise show the start button.
     * Code 2 enables the controls and makes the overlay transparent. Spinner clearing here is
     * immediate rather than posted.
     */
    private void updatePlaybackStatus(int status)
    {
        toolBarView.setPtzEnabled(false);
        toolBarView.setPlayingControlsEnabled(false);
        int colorId = R.color.preview_background_color_normal;
        switch (status)
        {
            case 5:
            case 0:
                startPreviewView.setVisibility(View.VISIBLE);
                countDownHintView.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
                break;
            case 1:
                startPreviewView.setVisibility(View.GONE);
                errorMessageView.setVisibility(View.GONE);
                countDownHintView.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                loadingView.clearAnimation();
                loadingView.setVisibility(View.VISIBLE);
                loadingView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadingView.startAnimation(loadingAnimation);
                    }
                });

                break;
            case 4:
            case 6:
                countDownHintView.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                loadingView.clearAnimation();

                if (presenter.isReconnecting())
                {
                    startPreviewView.setVisibility(View.GONE);
                    errorMessageView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            loadingView.startAnimation(loadingAnimation);
                        }
                    });
                }
                else
                {
                    startPreviewView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }

                break;
            case 2:
                startPreviewView.setVisibility(View.GONE);
                countDownHintView.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
                colorId = R.color.transparent;
                toolBarView.setPtzEnabled(presenter.isPtzSupported());
                toolBarView.setPlayingControlsEnabled(true);
                break;
            default:
                break;
        }
        // Same API-23 split for the theme-aware getColor.
        if (Build.VERSION.SDK_INT >= 23)
        {
            controlLayout.setBackgroundColor(getResources().getColor(colorId, getTheme()));
        }
        else
        {
            controlLayout.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * 更新视屏播放状态
     */
    @Override
    public void updatePlayStatus()
    {
        // Reads the presenter's current code on each call, so onResume can re-sync the overlay
        // when the screen comes back. If the presenter is in neither mode, nothing changes.
        if (presenter.isPreviewMode())
        {
            updatePreviewStatus(presenter.getPlayStatus());
        }
        else if (presenter.isPlaybackMode())
        {
            updatePlaybackStatus(presenter.getPlayStatus());
        }
    }

    /**
     * 更新设备
     *
     * @param list 包含相机的集合
     */
    @Override
    public void onCamerasUpdated(@NonNull List<CameraItem> list)
    {
        // Guards against an index past the end of the list: an empty list, or index 2 with two
        // items (2 > 2 is false), leaves the playlist and player untouched. The item is marked
        // selected before the playlist receives the list, and preview then starts on that index.
        if (list.size() > getCurrentIndex())
        {
            list.get(getCurrentIndex()).setSelected(true);
            playlistView.setCameras(list);
            presenter.startPreview(this, getCurrentIndex());
        }

    }


    /**
     * 更新码流结果
     *
     * @param list 通道信息集合
     */
    @Override
    public void onStreamTypeUpdated(@NonNull List<CameraItem> list)
    {
        // Same flow as onCamerasUpdated, but restarts preview with the stream type the presenter
        // currently holds.
        if (list.size() > getCurrentIndex())
        {
            list.get(getCurrentIndex()).setSelected(true);
            playlistView.setCameras(list);
            presenter.startPreviewWithStream(this, getCurrentIndex(), presenter.getStreamType());
        }
    }

    /**
     * Hands the presenter the playback SurfaceView under this contract name.
     */
    @Override
    public SurfaceView createLoadingDialog()
    {
        return surfaceView;
    }


    /**
     * 倒计时时间
     *
     * @param time time
     */
    @Override
    public void updateVerifyCountdown(int time)
    {
        // A value of zero or less ends verification: both countdown labels are hidden and play is
        // stopped. Otherwise the remaining count is shown as plain digits.
        if (time <= 0)
        {
            countDownView.setVisibility(View.GONE);
            countDownHintView.setVisibility(View.GONE);
            presenter.stopPlay();
        }
        else
        {
            countDownView.setVisibility(View.VISIBLE);
            countDownHintView.setVisibility(View.VISIBLE);
            countDownView.setText(String.valueOf(time));
        }
    }

    /**
     * 开始预览
     *
     * @param player 播放控制
     */
    @Override
    public void startRealPlay(@NonNull EZPlayer player)
    {
        // The surface, message handler and verify code are set on the player before startRealPlay,
        // so the stream starts with them. surfaceHolder is null if the surface has not been
        // created yet; surfaceCreated then supplies it to the presenter's getCydaLin player.
        player.setSurfaceHold(surfaceHolder);
        player.setHandler(((DevicePreviewPresenter) presenter).playHandler);
        player.setPlayVerifyCode(presenter.getVerifyCode());
        LogUtils.d("DevicePreviewActivity", "startRealPlay");
        player.startRealPlay();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer()
    {
        // The PTZ panel width is read once here; animateSurface uses it to work out how far the
        // video shrinks.
        ptzViewWidth = getResources().getDimensionPixelSize(R.dimen.video_ptz_layout_width);
        presenter.setDevice(deviceModel);
        // 有预览权限且非转接访问时使用LocalInfo
        if (deviceModel.isPreviewPermission() && !isRelayAccess)
        {
            // One of localInfo and displayControl is set here: localInfo when the device grants
            // preview and is not relay access, otherwise a fresh HiPlayerDisplayControl.
            localInfo = LocalInfo.getInstance();
        }
        else
        {
            displayControl = new HiPlayerDisplayControl();
        }


    }

    /**
     * 开关声音
     *
     * @param opened opened
     */
    @Override
    public void setSoundEnabled(boolean opened)
    {
        // For the EZPlayer path, turning sound on opens it only if localInfo exists and its sound
        // switch is on; otherwise, and whenever turning sound off, sound is closed. The tool bar
        // icon follows the requested state even when there is no player or sound stayed closed.
        EZPlayer player = presenter.getCydaLin();
        if (player != null)
        {
            if (opened)
            {
                if (localInfo != null && localInfo.isSoundOpen())
                {
                    player.openSound();
                }
                else
                {
                    player.closeSound();
                }
            }
            else
            {
                player.closeSound();
            }
        }
        toolBarView.setSoundOn(opened);
    }

    /**
     * Only the start button is handled. Preview mode without remote permission shows an error.
     * With no cameras loaded, the presenter is asked to load them and onCamerasUpdated continues
     * from there. Otherwise preview restarts on the selected channel, or playback picks a path:
     * relay access uses internet playback; LAN access uses local playback when LAN is available
     * and record info exists, else internet playback; any other access uses local playback only
     * when record info exists.
     */
    @Override
    public void onClick(View v)
    {
        if (v == startPreviewView)
        {
            if (presenter.isPreviewMode() && !isRemotePreview)
            {
                showErrorMessage(getString(R.string.kOSCVGNoPreviewPermission));
                return;
            }
            if (!playlistView.hasCameras())
            {
                presenter.loadCameras(this, deviceModel);
            }
            else
            {
                if (presenter.isPreviewMode())
                {
                    presenter.startPreview(this, getCurrentIndex());
                }
                else if (isRelayAccess)
                {
                    {
                        presenter.startInternetPlayback(this, getCurrentIndex());
                    }
                }
                else if (isLanAccess)
                {
                    if (presenter.isLanAvailable())
                    {
                        // With LAN available but no record info loaded, the tap does nothing.
                        if (presenter.getRecordInfo() != null)
                        {
                            presenter.startPlayback(this, getCurrentIndex());
                        }
                    }
                    else
                    {
                        presenter.startInternetPlayback(this, getCurrentIndex());
                    }
                }
                else if (presenter.getRecordInfo() != null)
                {
                    // Devices that are neither LAN nor relay and have no record info also get no
                    // playback from this tap.
                    presenter.startPlayback(this, getCurrentIndex());
                }
            }
        }
        return;
    }

    /**
     * Called to retry play. In preview, lost remote permission turns the retry into a stop: an
     * error is shown, the countdown disabled and play stopped; with permission, preview restarts
     * on the selected channel. Playback retries use the internet path whatever the access type.
     */
    @Override
    public void retryPlay()
    {
        if (presenter.isPreviewMode())
        {
            if (!isRemotePreview)
            {
                showErrorMessage(getString(R.string.kOSCVGNoPreviewPermission));
                // 释放监听,取消倒计时
                presenter.setCountdownEnabled(false);
                presenter.stopPlay();
            }
            else
            {
                presenter.startPreview(this, getCurrentIndex());
            }
        }
        else if (presenter.isPlaybackMode())
        {
            presenter.startInternetPlayback(this, getCurrentIndex());
        }
    }

    /**
     * 密码输入
     *
     * @param userName username
     */
    @Override
    public void showPasswordDialog(String userName)
    {
        // Two-field dialog: the user name is prefilled, and the password is masked, capped at 16
        // characters and has long-press and selection menus disabled so it cannot be copied out.
        // On confirm the fields are checked in order; a blank one shows a toast and keeps the
        // dialog open. The dialog is dismissed only after presenter.login receives the trimmed
        // credentials.
        commonDialog = new CommonDialog.Builder()
                .setTitleType(0)
                .setContentType(2)
                .setTitle(getString(R.string.kOSCVGEnterDevicePwd))
                .addKeyword(getString(R.string.kOSCVGUserName), userName,
                        getString(R.string.kOSCVGEnterUserName), new CommonDialog.InputValidator()
                        {
                            @Override
                            public void doStrict(ClearEditText editText)
                            {
                                editText.setClearIconVisible(false);
                            }
                        })
                .addKeyword(getString(R.string.kOSCVGPassword), "",
                        getString(R.string.kOSCVGEnterDevicePwd), new CommonDialog.InputValidator()
                        {
                            @Override
                            public void doStrict(ClearEditText editText)
                            {
                                editText.requestFocus();
                                editText.addFilters(maxLengthFilter);
                                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                editText.setLongClickable(false);
                                editText.setCustomSelectionActionModeCallback(new DisableSelectionCallback());
                            }
                        })
                .setInputConfirmListener(new CommonDialog.OnInputConfirmListener()
                {
                    @Override
                    public void onClick(CommonDialog dialog, String... content)
                    {
                        // Any other field count is ignored without closing the dialog.
                        if (content.length == 2)
                        {
                            String userName = content[0];
                            String password = content[1];
                            if (userName.trim().isEmpty())
                            {
                                ToastUtils.show(DevicePreviewActivity.this,
                                        R.string.kOSCVGPleaseEnterUserName);
                                return;
                            }

                            if (password.trim().isEmpty())
                            {
                                ToastUtils.show(DevicePreviewActivity.this,
                                        R.string.kOSCVGPleaseEnterDevicePwd);
                                return;
                            }

                            // Leading and trailing spaces are removed from both values, so a
                            // password that begins or ends with a space is sent without it.
                            presenter.login(userName.trim(), password.trim());
                            dialog.dismiss();
                        }
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setButtonText(getString(R.string.kOSCVGOK))
                .build();
        // Shown through the fragment manager with an empty tag. setCancelable(true) lets the back
        // key dismiss it, while outside touches do not.
        commonDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 输入验证码  - 预览
     */
    @Override
    public void showPreviewVerifyCodeDialog()
    {
        // Single masked field limited to 16 letters or digits. An empty entry prompts for input
        // and a whitespace-only one reports an invalid code. Anything else closes the dialog, is
        // trimmed and stored on the presenter, and preview restarts on the selected channel.
        commonDialog = new CommonDialog.Builder()
                .setTitleType(0)
                .setContentType(2)
                .setTitle(getString(R.string.kOSCVGEnterDeviceVerifyCode))
                .addKeyword(getString(R.string.kOSCVGVerifyCode), "",
                        getString(R.string.kOSCVGEnterDeviceVerifyCode), new CommonDialog.InputValidator()
                        {
                            @Override
                            public void doStrict(ClearEditText editText)
                            {
                                editText.addFilters(maxLengthFilter, letterDigitFilter);
                                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                editText.setLongClickable(false);
                                editText.setCustomSelectionActionModeCallback(new DisableSelectionCallback());
                            }
                        })
                .setInputConfirmListener(new CommonDialog.OnInputConfirmListener()
                {
                    @Override
                    public void onClick(CommonDialog dialog, String... content)
                    {
                        if (content.length == 1)
                        {
                            String verifyCode = content[0];
                            if (verifyCode.isEmpty())
                            {
                                ToastUtils.show(DevicePreviewActivity.this,
                                        R.string.kOSCVGPleaseEnterDeviceVerifyCode);
                            }
                            else if (verifyCode.trim().isEmpty())
                            {
                                ToastUtils.showText(DevicePreviewActivity.this,
                                        getString(R.string.kOSCVGVerifyCodeError));
                            }
                            else
                            {
                                dialog.dismiss();
                                presenter.setVerifyCode(verifyCode.trim());
                                presenter.startPreview(DevicePreviewActivity.this, getCurrentIndex());
                            }
                        }
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setButtonText(getString(R.string.kOSCVGOK))
                .build();
        commonDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 输入验证码  - 回放
     */
    @Override
    public void showPlaybackVerifyCodeDialog()
    {
        // Same as the preview dialog, except that a valid code restarts recorded playback through
        // startPlayback, and both error toasts use resource ids.
        commonDialog = new CommonDialog.Builder()
                .setTitleType(0)
                .setContentType(2)
                .setTitle(getString(R.string.kOSCVGEnterDeviceVerifyCode))
                .addKeyword(getString(R.string.kOSCVGVerifyCode), "",
                        getString(R.string.kOSCVGEnterDeviceVerifyCode), new CommonDialog.InputValidator()
                        {
                            @Override
                            public void doStrict(ClearEditText editText)
                            {
                                editText.addFilters(maxLengthFilter, letterDigitFilter);
                                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                editText.setLongClickable(false);
                                editText.setCustomSelectionActionModeCallback(new DisableSelectionCallback());
                            }
                        })
                .setInputConfirmListener(new CommonDialog.OnInputConfirmListener()
                {
                    @Override
                    public void onClick(CommonDialog dialog, String... content)
                    {
                        if (content.length == 1)
                        {
                            String verifyCode = content[0];
                            if (verifyCode.isEmpty())
                            {
                                ToastUtils.show(DevicePreviewActivity.this,
                                        R.string.kOSCVGPleaseEnterDeviceVerifyCode);
                            }
                            else if (verifyCode.trim().isEmpty())
                            {
                                ToastUtils.show(DevicePreviewActivity.this,
                                        R.string.kOSCVGVerifyCodeError);
                            }
                            else
                            {
                                dialog.dismiss();
                                presenter.setVerifyCode(verifyCode.trim());
                                presenter.startPlayback(DevicePreviewActivity.this, getCurrentIndex());
                            }
                        }
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setButtonText(getString(R.string.kOSCVGOK))
                .build();
        commonDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Caps input at 16 characters; shared by the password field and both verify-code fields.
     */
    InputFilter maxLengthFilter = new InputFilter.LengthFilter(16);

    /**
     * Rejects a whole insertion if any character in it is neither a letter nor a digit; returning
     * null keeps the input as typed. Typing "a1" is kept, while pasting "a-1" inserts nothing.
     * Character.isLetter accepts any Unicode letter, not only ASCII.
     */
    InputFilter letterDigitFilter = new InputFilter()
    {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            for (int i = start; i < end; i++)
            {
                if (!Character.isLetter(source.charAt(i)) && !Character.isDigit(source.charAt(i)))
                {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Selected playlist index, or 0 before initViews has created the playlist.
     */
    private int getCurrentIndex()
    {
        if (playlistView != null)
        {
            return playlistView.getSelectedIndex();
        }
        return 0;
    }

    /**
     * 透传取流接口耗时
     */

    private CountdownDialog countdownDialog;

    /**
     * 显示透传取流接口耗时
     *
     * @param isUsingProxyTrans 是否使用透传
     */
    @Override
    public void showProxyCountdownDialog(boolean isUsingProxyTrans)
    {
        // Shows a modal progress dialog while isUsingProxyTrans is true and hides it otherwise.
        // The dialog is built once and reused; if it already exists, it is dismissed and shown
        // again. Its cancel button asks the presenter to cancel the proxy transfer and closes the
        // screen, and setCancelable(false) stops back presses from dismissing it.
        if (isUsingProxyTrans)
        {
            if (countdownDialog == null)
            {
                countdownDialog = new CountdownDialog.Builder().setCancelText(getString(R.string.kOSCVGCancel))
                        .setCanceledOnTouchOutside(false)
                        .setCountdownListener(new CountdownDialog.OnCountdownCancelListener()
                        {
                            @Override
                            public void onCancelClick(CountdownDialog dialog)
                            {
                                ((DevicePreviewPresenter) presenter).cancelProxyTrans();
                                finish();
                            }
                        }).build();
                countdownDialog.setCancelable(false);
            }
            else
            {
                countdownDialog.dismiss();
            }
            countdownDialog.show(getSupportFragmentManager(), "");
        }
        else
        {
            if (countdownDialog != null)
            {
                countdownDialog.dismiss();
            }
        }

    }

    /**
     * 更新取流耗时进度
     *
     * @param currentSecond currentSecond
     * @param totalSecond   totalSecond
     */
    @Override
    public void updateCountdown(int currentSecond, int totalSecond)
    {
        // Progress is the elapsed share as a whole percent: 15 of 60 gives 15 × 100 / 60 = 25,
        // with the label "15s". Float division means a totalSecond of 0 does not throw; the int
        // cast turns the infinite or NaN result into Integer.MAX_VALUE or 0. Calls made before the
        // dialog exists are ignored.
        if (countdownDialog != null)
        {
            countdownDialog.updateProgress((int) (currentSecond * 100.0f / totalSecond),
                    String.format(Locale.ENGLISH, "%ds", currentSecond));
        }
    }

    /**
     * 获取指定位置的监控点信息
     *
     * @param index index
     * @return 相机信息
     */
    @Override
    public CameraItem getPlaylistItem(int index)
    {
        // Any exception, such as an index out of range or a null playlist, is logged and turned
        // into a null return, so callers must handle null.
        try
        {
            return (CameraItem) playlistView.getCameras().get(index);
        }
        catch (Exception e)
        {
            LogUtils.e("DevicePreviewActivity", JsonUtils.toJson2(e));
            return null;
        }
    }

    @Override
    public void closeActivity()
    {
        finish();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * 屏幕方向变化时切换布局
     *
     * @param newConfig newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // After the base class handles the change, the layout is switched to match isLandscape;
        // this covers rotations after start-up, while the post in init handles the first layout.
        super.onConfigurationChanged(newConfig);
        setFullScreen2(isLandscape);
    }

    /**
     * The base class runs first, then the screen utilities enter or leave full-screen mode.
     */
    @Override
    public void setFullScreen(boolean fullScreen)
    {
        super.setFullScreen(fullScreen);
        if (fullScreen)
        {
            ScreenUtils.enterFullScreen(this);
        }
        else
        {
            ScreenUtils.exitFullScreen(this);
        }
    }

    /**
     * 显示云台控制视图
     */
    @Override
    public void onPtzVisible()
    {
        // Opening PTZ in landscape hides both bars, cancels auto-hide, shrinks the video toward
        // the left and shows the landscape panel; in portrait the panel is simply shown. In both
        // cases isOperationPending is set, which lets PTZ result toasts appear.
        if (isLandscape)
        {
            titleBarView.hide();
            toolBarView.hide();
            handler.removeCallbacksAndMessages(null);

            animateSurface(true);
            ptzView.setLandscapeVisible(true);
        }
        else
        {
            ptzView.show();
        }
        isOperationPending = true;
    }

    /**
     * 云台控制时,surface view缩小/放大动画
     *
     * @param ptzVisible ptzVisible
     */
    private void animateSurface(boolean ptzVisible)
    {
        // Scales the video by (screen width − PTZ width) / screen width about its left-centre
        // point, so it sits beside the panel. A 2340-wide screen with a 600-pixel panel gives 1740
        // / 2340 ≈ 0.744 on both axes over 300 ms, and the reverse call animates back to 1. Before
        // Android 7.0 the layout is resized instead: the height becomes 1740 / (2340 / 1080) ≈ 803
        // on a 1080-high screen, keeping the aspect ratio, and closing restores MATCH_PARENT.
        int screenWidth = DensityUtils.getScreenWidth();
        int screenHeight = DensityUtils.getScreenHeight();
        //屏幕宽度-云台控制面板宽度
        int newWidth = screenWidth - ptzViewWidth;
        //以左侧中点为缩放中心
        surfaceLayout.setPivotX(0);
        // With the pivot at x 0, the left edge stays fixed while the right side pulls away from
        // the panel.
        surfaceLayout.setPivotY(screenHeight / 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator;
            ObjectAnimator scaleYAnimator;
            float scale = newWidth * 1.0f / screenWidth;
            if (ptzVisible)
            {
                scaleXAnimator = ObjectAnimator.ofFloat(surfaceLayout, "scaleX", 1.0f, scale);
                scaleYAnimator = ObjectAnimator.ofFloat(surfaceLayout, "scaleY", 1.0f, scale);
            }
            else
            {
                scaleXAnimator = ObjectAnimator.ofFloat(surfaceLayout, "scaleX", scale, 1.0f);
                scaleYAnimator = ObjectAnimator.ofFloat(surfaceLayout, "scaleY", scale, 1.0f);
            }

            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.setDuration(300);
            animatorSet.start();
        }
        else
        {
            int newHeight;
            if (ptzVisible)
            {
                newHeight = (int) (newWidth / (screenWidth * 1.0f / screenHeight));
            }
            else
            {
                newWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                newHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            ViewGroup.LayoutParams layoutParams = surfaceLayout
                    .getLayoutParams();
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
            surfaceLayout.setLayoutParams(layoutParams);
        }

    }


    /**
     * 切换播放器暂停
     */
    @Override
    public void onPreviewPause()
    {
        // Resets the playlist and, in landscape, hides the bars and cancels their auto-hide timer.
        playlistView.reset();
        if (isLandscape)
        {
            titleBarView.hide();
            toolBarView.hide();
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * 设置视频质量
     * @param mode
     */
    @Override
    public void setVideoQuality(HiPlayerUtils.VIDEO_QUALITY mode) {
        // Forwards the presenter's chosen quality to the tool bar display.
        toolBarView.setVideoQuality(mode);
    }

    /**
     * 隐藏云台控制视图
     */
    @Override
    public void onPlaybackStopped()
    {
        // Closes the PTZ panel. In landscape, full screen is reapplied and the video scaled back
        // up; then both panel forms are hidden and isOperationPending is cleared, so later PTZ
        // results raise no toasts. Also called from onDestroy.
        if (isLandscape)
        {
            setFullScreen(true);
            animateSurface(false);
        }
        ptzView.setLandscapeVisible(false);
        ptzView.hide();
        isOperationPending = false;
    }

    @Override
    public void setPresets(List<MiveTroBean> presetBeans)
    {
        // Passes the device's preset list to the PTZ panel.
        ptzView.setPresets(presetBeans);
    }

    /**
     * 云台控制成功回调
     *
     * @param statusCode statusCode
     * @param statusStr  statusStr
     */
    @Override
    public void onControlResult(int statusCode, String statusStr)
    {
        // The success toast depends on the panel being open, but the PTZ view is told of the
        // success either way.
        if (isOperationPending)
        {
            showSuccessToast(getString(R.string.kOSCVGSettingSuccess));
        }
        ptzView.onControlResult(true, statusCode, statusStr);
    }

    /**
     * 设置失败
     *
     * @param statusCode statusCode
     */
    @Override
    public void onSetFailed(int statusCode)
    {
        // Shows the failure toast only while the PTZ panel is open.
        if (isOperationPending)
        {
            showErrorToast(getString(R.string.kOSCVGSetFail));
        }
    }

    @Override
    public void onControlError(int resultCode)
    {
        // onOperationFailed ends in showTipMessage, so this toast also appears only while the
        // panel is open; the PTZ view is then told of the failure with an empty status text.
        onOperationFailed(resultCode);
        ptzView.onControlResult(false, resultCode, "");

    }

    /**
     * 提示云台操作失败
     * @param resultCode
     */
    @Override
    public void onOperationFailed(int resultCode) {
        showTipMessage(getString(R.string.kOSCVGOperationFail));
    }


    /**
     * 显示操作成功的信息
     */
    public void notifyOperationSuccess() {
        // Toasts only while isOperationPending is set; called from onPtzControlState.
        if (isOperationPending) {
            showSuccessToast(getString(R.string.kOSCVGOperationSuccess));
        }
    }

    /**
     * 提示信息
     *
     * @param message message
     */
    @Override
    public void showTipMessage(String message)
    {
        // Every tip message, including play-failure text from onPlayFailedMessage, is dropped
        // while the PTZ panel is closed.
        if (isOperationPending)
        {
            showErrorToast(message);
        }
    }


    @Override
    public void onPtzControlState(boolean isControllable)
    {
        // Reports success first, then enables or disables the panel's controls.
        notifyOperationSuccess();
        ptzView.setControllable(isControllable);
    }

    /**
     * 播放失败时提示并重置云台状态
     * @param message
     */
    @Override
    public void onPlayFailedMessage(String message)
    {
        // Shows the message, subject to the PTZ-open condition, then resets the PTZ panel.
        showTipMessage(message);
        ptzView.reset();
    }

    /**
     * 开关声音
     * @param isEnable
     */
    @Override
    public void setAudioEnabled(boolean isEnable) {
        // Audio switch for the HiLiveViewPlayer path. On each call the display control is fetched
        // from the current player and stored in the field, replacing the one made in initPlayer;
        // the result of openAudio is only logged. The tool bar icon follows the request even when
        // there is no player or display control.
        HiLiveViewPlayer player = presenter.getHiPlayer();
        if (player != null) {
            HiPlayerError error = new HiPlayerError();
            this.displayControl = player.getDisplayControl();
            if (displayControl != null) {
                if (isEnable) {
                    LogUtils.d("DevicePreviewActivity", "set audio=" + displayControl.openAudio(error));
                } else {
                    displayControl.closeAudio();
                }
            }
        }
        toolBarView.setSoundOn(isEnable);
    }


    @Override
    public void onError(final ErrorInfo error)
    {
        // The error UI is shown 200 ms later through errorMessageView's queue, while a
        // remote-preview failure analytics event is logged at once on each call.
        errorMessageView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                showError(error);
            }
        },200);
        //Flurry:上报远程预览失败
        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
        map.put(FlurryAnalysisEnum.REMOTE_PREVIEW_RESULT_INFORMATION, FlurryAnalysisEnum.REMOTE_PREVIEW_FAILED);
        FlurryReporter.logEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_RESULT, map);
    }

    /**
     * 错误信息
     *
     * @param message 信息
     */
    @Override
    public void showErrorMessage(String message)
    {
        // Shows the text and brings back the start button so the user can retry, and hides the
        // spinner; the spinner's animation itself is not cleared here.
        errorMessageView.setText(message);
        startPreviewView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorMessageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorMessage()
    {
        // Hides the start button as well as the text.
        errorMessageView.setVisibility(View.GONE);
        startPreviewView.setVisibility(View.GONE);
    }


    /**
     * 刷新界面状态
     */
    @Override
    protected void onResume()
    {
        // Re-syncs the overlay with the presenter's status when the screen returns.
        super.onResume();
        isPaused = false;
        updatePlayStatus();
    }

    @Override
    protected void onStop()
    {
        // Live preview is stopped whenever the screen leaves view, while recorded playback is left
        // running in the presenter. The analytics event chosen by isRemotePreview is ended here,
        // pairing with the start in onCreate.
        super.onStop();
        isPaused = true;
        if (presenter.isPreviewMode())
        {
            presenter.stopPlay();
        }
        if (isRemotePreview) {
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_USAGE_TIME);
        } else {
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.LAN_PREVIEW_USAGE_TIME);
        }
        LogUtils.d("DevicePreviewActivity", "onStop");
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters first, so no EventBus event reaches views that are being torn down. Pending
        // messages on the presenter's play handler are removed before release, so none run against
        // released state. onPlaybackStopped then closes the PTZ panel before the base class
        // finishes.
        EventBus.getDefault().unregister(this);
        if (presenter != null)
        {
            if (((DevicePreviewPresenter) presenter).playHandler != null)
            {
                ((DevicePreviewPresenter) presenter).playHandler.removeCallbacksAndMessages(null);
            }
            presenter.release();
        }
        if (loadingView != null)
        {
            loadingView.clearAnimation();
        }
        setOrientationListenerEnabled(false);
        onPlaybackStopped();
        super.onDestroy();

    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        // Each new surface is passed to the getCydaLin player if one exists, and kept for the next
        // startRealPlay.
        if (presenter.getCydaLin() != null)
        {
            presenter.getCydaLin().setSurfaceHold(surfaceHolder);
        }
        this.surfaceHolder = surfaceHolder;
        LogUtils.d("DevicePreviewActivity", "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2)
    {
        // A size or format change resends the holder; the width, height and format arguments are
        // not used.
        if (presenter.getCydaLin() != null)
        {
            presenter.getCydaLin().setSurfaceHold(surfaceHolder);
        }
        this.surfaceHolder = surfaceHolder;
        LogUtils.d("DevicePreviewActivity", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
        // The player is detached from the surface before it goes away, and the stored holder is
        // cleared, so startRealPlay passes null until a new surface exists.
        if (presenter.getCydaLin() != null)
        {
            presenter.getCydaLin().setSurfaceHold(null);
        }
        this.surfaceHolder = null;
        LogUtils.d("DevicePreviewActivity", "surfaceDestroyed");
    }

    /**
     * Applies PTZ mode and on/off state from EventBus on the main thread. Not sticky, so only
     * events posted while the activity is registered arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePTZStatusEvent(UpdatePTZStatusEvent event)
    {
        ptzView.updatePtzStatus(event.getPtzMode(), event.isOpen());
    }


}
