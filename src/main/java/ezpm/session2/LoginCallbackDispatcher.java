/*
 * Bundles many small callbacks into one class: the mode given at construction picks the branch run
 * by whichever interface method is called. apply turns server responses, BaseObjectBean wrappers
 * whose error code "0" means success, into plain values or into Observables that emit the data or
 * an APIException. accept handles side effects such as logging a logout trace, saving an upgrade
 * strategy as JSON or logging a failure. rationale forwards permission prompts to one of two
 * activities, and log sends HTTP log lines onward.
 */
package ezpm.session2;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import ezpm.activitylog.FeatureLogGate;
import app.log.Logger2;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.app.log.FeatureLogManager;
import hik.business.os.convergence.app.retrofit.RequestUtil;
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient;
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager;
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel;
import hik.business.os.convergence.model.bean.AddedNumBean;
import hik.business.os.convergence.model.bean.AllCountryUpgradeStrategyBean;
import hik.business.os.convergence.model.bean.AuthSuccessBean;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil;
import hik.business.os.convergence.model.bean.CheckInRulesBean;
import hik.business.os.convergence.model.bean.CompanyBean;
import hik.business.os.convergence.model.bean.LoginAfterBean;
import hik.business.os.convergence.model.bean.account.DicSetListModel;
import hik.business.os.convergence.model.bean.form.CompanyFormBean;
import hik.common.os.deviceaccess.base.ap.activity.ApInputWifiInfoActivity;
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiActivity;
import hik.pm.business.hppfoundation.error.APIException;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoginCallbackDispatcher implements PermissionUtils.OnRationaleListener, HttpLoggingInterceptor.Logger, io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    /**
     * Never changes after construction. Each method switches on it separately, so a value missing
     * from one method's switch takes that method's default; for example mode 6 passed to accept
     * reaches the default and casts its argument to Throwable.
     */
    public final int mode;

    public LoginCallbackDispatcher(int mode) {
        this.mode = mode;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Any Throwable from a cast or call inside is rethrown unchanged through sneakyThrow,
        // because accept here declares no checked exceptions.
        try {
            switch (this.mode) {
                case 8:
                    BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
                    // The trace is logged first with the response's error code, and logout then
                    // runs whatever that code is.
                    FeatureLogGate.log(FeatureLogManager.LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR, "LoginTimeoutTrace", "unRegisterPush响应 errorCode=" + baseObjectBean.getErrorCode() + ", 即将调用RequestDelegate.logout");
                    RequestUtil.INSTANCE.getRequestDelegate().logout();
                    return;
                // Mode 12 accepts its value and does nothing.
                case 12:
                    return;
                case 16:
                    AllCountryUpgradeStrategyBean allCountryUpgradeStrategyBean = (AllCountryUpgradeStrategyBean) obj;
                    // A null strategy is skipped, so nothing is saved and no error is raised.
                    if (allCountryUpgradeStrategyBean != null) {
                        try {
                            RegionalDataManager.INSTANCE.saveAllCountryUpgradeStrategyInfo(GsonUtils.GSON.toJson(allCountryUpgradeStrategyBean));
                            return;
                        } catch (Exception e) {
                            Logger2.log("tojson报错了", e.toString());
                            return;
                        }
                    } else {
                        return;
                    }
                default:
                    // The default treats its argument as a Throwable and logs only its message.
                    Logger2.log("LoginServer", "loginAfter error: " + ((Throwable) obj).getMessage());
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // As in accept, checked exceptions such as APIException leave through sneakyThrow.
        try {
            switch (this.mode) {
                case 6: {
                    BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
                    // The literal "0" is the receiver of equals, so a null error code yields the
                    // error Observable, not a NullPointerException; for example code "0" with data
                    // [a, b] emits [a, b], while any other code emits an APIException carrying the
                    // bean's code and message.
                    return "0".equals(baseObjectBean.getErrorCode()) ? io.reactivex.Observable.just((List) baseObjectBean.getData()) : io.reactivex.Observable.error(new APIException(baseObjectBean.getErrorCode(), baseObjectBean.getMessage()));
                }
                case 7: {
                    BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
                    return "0".equals(baseObjectBean.getErrorCode()) ? io.reactivex.Observable.just(Boolean.TRUE) : io.reactivex.Observable.error(new APIException(baseObjectBean.getErrorCode(), baseObjectBean.getMessage()));
                }
                // This and the other unwrap branches hand the bean to BaseObjectBeanUtil.unwrap;
                // the cast only fixes the result's type, and a payload of another type throws
                // ClassCastException.
                case 9:
                    return (CompanyFormBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 10:
                    return (Unit) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 11:
                    return (Boolean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 13:
                    return (DicSetListModel) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 14: {
                    BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
                    List list;
                    // A null response becomes an empty list, and so does a success whose data is
                    // null; a non-zero code throws APIException directly instead of returning an
                    // error Observable. For example code "0" with null data returns the empty
                    // list.
                    if (baseObjectBean == null) {
                        list = Collections.EMPTY_LIST;
                    } else {
                        if (!"0".equals(baseObjectBean.getErrorCode())) {
                            throw new APIException(baseObjectBean.getErrorCode(), baseObjectBean.getMessage());
                        }
                        list = (List) baseObjectBean.getData();
                        if (list == null) {
                            list = Collections.EMPTY_LIST;
                        }
                    }
                    return list;
                }
                case 15:
                    return (AllCountryUpgradeStrategyBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 17:
                    return (List) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 18: {
                    BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
                    return "0".equals(baseObjectBean.getErrorCode()) ? io.reactivex.Observable.just(Boolean.TRUE) : io.reactivex.Observable.error(new APIException(baseObjectBean.getErrorCode(), baseObjectBean.getMessage()));
                }
                case 19:
                    return (CompanyBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 20: {
                    BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
                    return "0".equals(baseObjectBean.getErrorCode()) ? io.reactivex.Observable.just(Boolean.TRUE) : io.reactivex.Observable.error(new APIException(baseObjectBean.getErrorCode(), baseObjectBean.getMessage()));
                }
                case 21:
                    return (AuthSuccessBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 22:
                    // Expects an AuthSuccessBean that is already unwrapped, not a BaseObjectBean.
                    return ((AuthSuccessBean) obj).getStatus();
                case 23:
                    // Ignores its input and always yields false.
                    return Boolean.FALSE;
                case 24: {
                    BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
                    // Here equals is called on the code itself, so a null error code throws
                    // NullPointerException instead of giving the error Observable.
                    return baseObjectBean.getErrorCode().equals("0") ? io.reactivex.Observable.just(Boolean.TRUE) : io.reactivex.Observable.error(new APIException(baseObjectBean.getErrorCode(), baseObjectBean.getMessage()));
                }
                case 25:
                    return (LoginAfterBean) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 27:
                    return (EpAuthSyncOfRegisterModel) BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
                case 28:
                    return Boolean.valueOf(((CheckInRulesBean) obj).isShowMyPointsView());
                // Any mode not listed above, including 0 to 5, 8, 12, 16 and 26, lands here and
                // expects the data to be an AddedNumBean.
                default: {
                    BaseObjectBean baseObjectBean = (BaseObjectBean) obj;
                    return "0".equals(baseObjectBean.getErrorCode()) ? io.reactivex.Observable.just((AddedNumBean) baseObjectBean.getData()) : io.reactivex.Observable.error(new APIException(baseObjectBean.getErrorCode(), baseObjectBean.getMessage()));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // create (and the ComponentFactory supertype, modes 0-2): Firebase Sessions' own FirebaseSessionsRegistrar component factories, merged here by R8; nothing in the program builds them

    @Override // com.blankj.utilcode.util.PermissionUtils.OnRationaleListener
    public void rationale(UtilsTransActivity utilsTransActivity, PermissionUtils.OnRationaleListener.ShouldRequest callbackAdapter) {
        // Mode 3 forwards to ApInputWifiInfoActivity and every other mode to
        // NewApConnectDeviceWifiActivity; the ShouldRequest is passed on unchanged.
        switch (this.mode) {
            case 3:
                ApInputWifiInfoActivity.handleTransActivity(utilsTransActivity, callbackAdapter);
                return;
            default:
                NewApConnectDeviceWifiActivity.handleTransActivity(utilsTransActivity, callbackAdapter);
                return;
        }
    }

    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public void log(String message) {
        // Ignores mode: every instance forwards each log message to
        // ISAPIRetrofitClient.logMessage.
        ISAPIRetrofitClient.logMessage(message);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
