package ezpm.callbacks7;

import android.adservices.topics.TopicsManager;
import android.content.DialogInterface;
import android.graphics.Insets;
import android.net.http.HttpEngine;


import com.blankj.utilcode.util.UtilsTransActivity;

import app.callbacks.StringPairListener;
import app.core.ActivityHook;
import ezpm.dialog10.ActionCallback2;
import ezpm.dialog10.ClickCallback;
import ezpm.dialog10.NegativeClickListener;
import ezpm.dialog10.PositiveClickListener;
import app.functional.Consumer1;
import app.functional.Mapper;
import app.log.Logger2;
import app.login2.LoginNavigationHelper;
import ezpm.app.navigation.PageAction;
import ezpm.request.PendingRequest;

import hik.business.os.convergence.feature.account.login.IdentityType;
import hik.business.os.convergence.feature.main.MainPageEventHandler;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil;
import hik.business.os.convergence.model.bean.LanDeviceUpgradeInfoBean;
import hik.common.os.solarcamerawakeup.presenter.WakeUpPresenter;
import hik.common.os.solarcamerawakeup.presenter.WakeUpRequestProcessor;
import hik.common.os.videoplayer.view.aisearch.OSVPAiSearchControl;
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl;

import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One class serves many callback interfaces. Methods that switch on kind pick their branch from
 * it, and all the other methods ignore kind.
 */
public final class AppCallbacks implements Consumer1, HttpLoggingInterceptor.Logger, Mapper, ActivityHook, StringPairListener, PositiveClickListener, ActionCallback2, NegativeClickListener, ClickCallback {
    public final int kind;

    public AppCallbacks(int kind) {
        this.kind = kind;
    }

    public static int insetsLeft(Insets insets) {
        return insets.left;
    }

    /**
     * Unchecked cast: a non-TopicsManager throws ClassCastException, and null passes through as
     * null.
     */
    public static TopicsManager toTopicsManager(Object obj) {
        return (TopicsManager) obj;
    }

    public static HttpEngine toHttpEngine(Object obj) {
        return (HttpEngine) obj;
    }

    public static Class topicsManagerClass() {
        return TopicsManager.class;
    }

    /**
     * These Insets accessors return one edge each and take no part in the kind dispatch.
     */
    public static int insetsTop(Insets insets) {
        return insets.top;
    }

    public static int insetsRight(Insets insets) {
        return insets.right;
    }

    public static int insetsBottom(Insets insets) {
        return insets.bottom;
    }

    private void doNothing() {
    }

    @Override
    public void onPairSubmitted(String str, String str2) {
        // Only the first string reaches the event, wrapped in a PageAction with 0. The second
        // string is ignored.
        MainPageEventHandler.instance.postEvent(new PageAction(str, 0));
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        // Every kind, listed or not, just dismisses the dialog.
        switch (this.kind) {
            case 24:
                dialogInterface.dismiss();
                break;
            case 26:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }

    @Override
    public void accept(Object obj) {
        // Kinds 0 and 1 pass the throwable to presenter error handlers. Kind 16 expects a List, 17
        // prints the stack trace, and all others log under the AppPresenter tag.
        switch (this.kind) {
            case 0:
                WakeUpPresenter.onFinishCheckListRefreshError((Throwable) obj);
                return;
            case 1:
                WakeUpPresenter.onWakeUpRequestError((Throwable) obj);
                return;
            case 16: {
                // A value that is not a List still throws ClassCastException here, even though the
                // list goes unused.
                List list = (List) obj;
                return;
            }
            case 17:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                Logger2.error("AppPresenter", (Throwable) obj);
                return;
        }
    }

    @Override
    public void log(String str) {
        // Every HTTP log line goes to the wake-up request processor, whatever the kind.
        WakeUpRequestProcessor.logMessage(str);
    }

    // Material's MaskableFrameLayout corner-size operator and Firebase ABT's AbtRegistrar component factory (with their interfaces): those libraries' own lambdas, merged here by R8; nothing in the program builds AppCallbacks for them.

    @Override
    public void handle(UtilsTransActivity activity, PendingRequest request) {
        // Kind 14 routes to AI search. Any other kind, including negatives, routes to picture
        // search.
        switch (this.kind) {
            case 14:
                OSVPAiSearchControl.handlePendingRequest(activity, request);
                return;
            default:
                OSVPPictureSearchControl.handlePendingRequest(activity, request);
                return;
        }
    }

    @Override
    public void onClick() {
        // Only kind 25 has a branch. Any other kind returns without doing anything.
        switch (this.kind) {
            case 25:
                IdentityType identityType = LoginNavigationHelper.defaultIdentityType;
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        try {
            // A result that is not a LanDeviceUpgradeInfoBean throws ClassCastException. Anything
            // thrown by unwrap propagates unchanged.
            return (LanDeviceUpgradeInfoBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns. The throw keyword only gives the lambda a definite
            // exit for the Java flow checks.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic casts are erased, so the original throwable object escapes as is, checked or
        // not.
        throw (T) thrown;
    }

    // media3's default CacheKeyFactory (with its interface): the library's own lambda, merged here by R8; nothing in the program builds AppCallbacks for it.
}
