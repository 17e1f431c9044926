/*
 * Shows the About screen: a version line, a link to the legal terms page, a version-check row
 * shown only on one app channel, and an unsubscribe button for subscribed juridical-person
 * installers. init looks up the views, builds the wait dialog and the title bar, and then wires
 * the click handlers, which need those views already found. A version check runs on an io thread
 * and reports back on the main thread through the wait dialog, which a main-thread Handler
 * dismisses after a delay. onDestroy disposes the check, clears pending Handler callbacks and
 * dismisses the dialog, so no late callback touches a finished screen.
 */
package hik.business.os.convergence.me.about;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.constant.APP_CHANNEL;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.error.ErrorInfoConverter;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.login.model.InstallerEntity;
import hik.business.os.convergence.update.UpdateManager;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.widget.UpdateVersionWaitDialog;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AboutActivity extends BaseMvpActivity implements View.OnClickListener
{
    private TextView legalTermsText;
    private LinearLayout checkVersionLayout;
    private Button unsubscribeButton;
    private UpdateVersionWaitDialog waitDialog;
    /**
     * Main-looper Handler that dismisses the wait dialog after a delay; its queue is cleared in
     * onDestroy.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Subscription of the latest version check; each debounced click replaces it, and onDestroy
     * disposes the current one.
     */
    private Disposable updateDisposable;
    private ImageView backImage;

    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context,AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_about_layout;
    }

    /**
     * Fills the version text as "label:versionName build X", with a fixed build string, before the
     * other views are set up.
     */
    @Override
    public void init()
    {
        ((TextView)findViewById(R.id.hi_portal_about_version)).setText(String.format("%s:%s build %s",getString(R.string.kkOSCVVersion),
                DensityUtils.getVersionName(),"20200717"));
        legalTermsText =  findViewById(R.id.about_legal_terms_and_privacy_services);
        checkVersionLayout =  findViewById(R.id.check_new_version);
        // The version-check row is visible only when the app channel index equals one APP_CHANNEL
        // entry; on every other channel it is gone, so its handler cannot be clicked.
        if (App.getInstance().getAppChannel() == APP_CHANNEL.HIKVISION.getIndex())
        {
            checkVersionLayout.setVisibility(View.VISIBLE);
        }else {
            checkVersionLayout.setVisibility(View.GONE);
        }
        unsubscribeButton =  findViewById(R.id.unsubscribe);
        initWaitDialog();
        // adjustTitlePadding must run before createLoadingDialog, because it looks up backImage
        // and createLoadingDialog then sets a listener on it; swapping the two calls would hit a
        // null view.
        adjustTitlePadding();
        createLoadingDialog();
    }

    /**
     * The dialog can be closed neither by an outside touch nor by back, so it stays up until
     * showWaitDialogForDelay dismisses it.
     */
    private void initWaitDialog() {
        waitDialog = new UpdateVersionWaitDialog(this);
        waitDialog.setMessage(getString(R.string.kOSCVGCheckingNewVersion));
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
    }

    /**
     * Handles the back image and the legal terms text; the other clickable views have their own
     * debounced listeners. The terms page opens at the cloud cache URL with "#/statement/service"
     * appended, and an analytics event is logged.
     */
    @Override
    public void onClick(View v)
    {
        if (v == backImage)
        {
            finish();
        }else if (v == legalTermsText)
        {
            AboutWebActivity.start(this,getString(R.string.kOSCVGLegalTermsAndPrivacyServices),CloudRetrofitClient.getInstance().getCacheUrl()+"#/statement/service");
            FlurryReporter.logEvent(FlurryAnalysisEnum.ME_VISIT_SERVICE_PRIVACY_FUNCTION);
        }
    }

    /**
     * Visibility changes only when an installer entity exists and is flagged as a juridical
     * person; then the button is shown exactly when the entity is subscribed, and otherwise the
     * layout's visibility is kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != unsubscribeButton) {
            InstallerEntity entity = LoginManager.getInstance().getInstallerEntity();
            if (null != entity && entity.isJuridicalPersonFlag()) {
                unsubscribeButton.setVisibility(entity.isSubscribed() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Sets the message and shows the dialog; does nothing if the dialog was never built.
     */
    private void showWaitDialog(String message)
    {
        if(null != waitDialog) {
            waitDialog.setMessage(message);
            waitDialog.show();
        }
    }

    /**
     * Does not show the dialog: it replaces the message of the dialog already shown and posts its
     * dismissal after delayTime milliseconds. With 0 the dismissal runs on the next main-loop
     * pass; with 2000 the message stays about two seconds.
     */
    private void showWaitDialogForDelay(String message, long delayTime)
    {
        if(null != waitDialog) {
            waitDialog.setMessage(message);
            mainHandler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    waitDialog.dismiss();
                }
            },delayTime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != updateDisposable)
            updateDisposable.dispose();
        mainHandler.removeCallbacksAndMessages(null);
        if(null != waitDialog)
            waitDialog.dismiss();
    }

    /**
     * Sets the title to the About string, hides the right-hand title text and stores the back
     * image view for later listener setup.
     */
    protected void adjustTitlePadding() {
        RelativeLayout titleBar = findViewById(R.id.title_bar);
        TextView titleTextView = titleBar.findViewById(R.id.hi_portal_title_text);
        titleTextView.setText(R.string.kOSCVGAbout);
        titleBar.findViewById(R.id.common_title_right_text).setVisibility(View.GONE);
        backImage = titleBar.findViewById(R.id.hi_portal_title_left_image);

    }

    /**
     * Attaches all click handlers; it relies on init having found every view first.
     */
    public void createLoadingDialog() {
        backImage.setOnClickListener(this);
        legalTermsText.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The dialog is shown before the check starts so it covers the whole wait.
                showWaitDialog(getString(R.string.kOSCVGCheckingNewVersion));
                // just(true) is mapped on an io thread to checkNewVersion(true), and the Boolean
                // result is delivered on the main thread. True marks a new version on the manager
                // and dismisses the dialog at once.
                updateDisposable = Observable.just(true).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return Observable.just(Boolean.valueOf(UpdateManager.getInstance().checkNewVersion(aBoolean)));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                                                                 @Override
                                                                 public void accept(Boolean hasNewVersionPublished)
                                                                         throws Exception {
                                                                     if (hasNewVersionPublished) {
                                                                         UpdateManager.getInstance().setHasNewVersion(true);
                                                                         showWaitDialogForDelay("",0);
                                                                     } else {
                                                                         // A false result with no version info counts as a
                                                                         // failed check; with version info it means the app
                                                                         // is already current. Both messages stay two
                                                                         // seconds.
                                                                         if(UpdateManager.getInstance().getVersionInfo()==null) {
                                                                             showWaitDialogForDelay(getString(R.string.kOSCVGUpdateCheckFail), 2000);
                                                                         }else {
                                                                             showWaitDialogForDelay(getString(R.string.kOSCVGAlreadyLatestVersion), 2000);
                                                                         }
                                                                     }
                                                                 }
                                                             }
                                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)
                            throws Exception {
                        // Any error during the check shows the same failure message for two
                        // seconds.
                        showWaitDialogForDelay(getString(R.string.kOSCVGUpdateCheckFail), 2000);
                    }
                });
            }
        });

        // Unsubscribing asks for confirmation first; only the confirm button sends the request.
        unsubscribeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                CommonDialog.Builder builder = new CommonDialog.Builder()
                        .setTitleType(2)
                        .setContentType(0)
                        .setTitle(getString(R.string.kOSCVGConfirmUnsubscribeTitle))
                        .setContent(getString(R.string.kOSCVGUnsubscribeTips))
                        .setButtonText(getString(R.string.kOSCVGOK))
                        .setConfirmListener(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // updateSubscription(false) runs on an io thread with loading
                                // shown. On success the cached installer entity is marked
                                // unsubscribed, a success toast is shown and the screen closes.
                                showLoading();
                                LoginManager.getInstance().updateSubscription(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        hideLoading();
                                        LoginManager.getInstance().getInstallerEntity().setSubscribed(false);
                                        showSuccessToast(getString(R.string.kOSCVGUnsubscribeSuccess));
                                        finish();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // On failure the loading indicator is hidden, the
                                        // throwable is converted and shown through handleError,
                                        // and the screen stays open.
                                        hideLoading();
                                        handleError(ErrorInfoConverter.convert(throwable));
                                    }
                                });
                            }
                        });

                // Cancelable, so the user can leave without confirming; the dialog is shown with
                // an empty fragment tag.
                CommonDialog dialog = builder.setCancelable(true).build();
                dialog.show(getSupportFragmentManager(), "");


            }
        });
    }
}
