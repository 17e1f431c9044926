package ezpm.callbacks7;

import android.adservices.topics.TopicsManager;
import android.content.DialogInterface;
import android.graphics.Insets;
import android.net.http.HttpEngine;



import app.callbacks.StringPairListener;
import ezpm.dialog10.ActionCallback2;
import ezpm.dialog10.ClickCallback;
import ezpm.dialog10.NegativeClickListener;
import ezpm.dialog10.PositiveClickListener;
import app.functional.Consumer1;
import app.functional.Mapper;
import app.log.Logger2;
import app.login2.LoginNavigationHelper;
import ezpm.app.navigation.PageAction;

import hik.business.os.convergence.feature.account.login.IdentityType;
import hik.business.os.convergence.feature.main.MainPageEventHandler;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil;
import hik.business.os.convergence.model.bean.LanDeviceUpgradeInfoBean;

import java.util.List;


/**
 * One class serves many callback interfaces. Methods that switch on kind pick their branch from
 * it, and all the other methods ignore kind.
 */
public final class AppCallbacks implements Consumer1, Mapper, StringPairListener, PositiveClickListener, ActionCallback2, NegativeClickListener, ClickCallback {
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
        MainPageEventHandler.postEvent(new PageAction(str, 0));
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
        // Kind 16 expects a List, 17 prints the stack trace, and all others log under the
        // AppPresenter tag.
        switch (this.kind) {
            // kinds 0, 1: bodies inline in WakeUpPresenter's interval error lambdas (finishCheckListRefresh, startWakeUpRequest); nothing builds them.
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

    // The HttpLoggingInterceptor.Logger role (log) and its interface: body inline in WakeUpRequestProcessor's HttpLoggingInterceptor { message -> ... } lambda; nothing hands an AppCallbacks to HttpLoggingInterceptor.

    // Material's MaskableFrameLayout corner-size operator and Firebase ABT's AbtRegistrar component factory (with their interfaces): those libraries' own lambdas, merged here by R8; nothing in the program builds AppCallbacks for them.

    // The ActivityHook role (handle: blankj PermissionUtils' rationale listener, kind 14 / default) and its interface: bodies inline in OSVPAiSearchControl's and OSVPPictureSearchControl's `.rationale { _, shouldRequest -> ... }` lambdas; nothing hands an AppCallbacks to rationale.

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
