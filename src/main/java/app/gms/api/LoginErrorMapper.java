/*
 * Converts a failed login call's Throwable into a typed Rx error, and in other instances checks
 * subscriber method keys and reports whether Crashlytics data collection is on. In apply, a
 * PlatformException becomes an ErrorInfo and its code is published through an AtomicReference. Its
 * data payload is round-tripped through Gson into a bean chosen by the code, and the bean is
 * wrapped in an exception emitted by Observable.error. Some branches also write shared state: the
 * LoginServer's unbind bean, the saved register-error context, or an event on the default
 * EventBus.
 */
package app.gms.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ezpm.builder.Helpers;
import app.login2.CountryLookup;
import ezpm.util6.GsonUtils;
import ezpm.log.Logger2;
import io.reactivex.Observable;
import ezpm.text.format.ReflectionHelpers;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.manager.error.AccountFrozenException;
import hik.business.os.convergence.manager.error.AccountUnAuthException;
import hik.business.os.convergence.manager.error.CountryNotExitException;
import hik.business.os.convergence.manager.error.EmailRegisteredException;
import hik.business.os.convergence.manager.error.ThirdLoginNeedBindException;
import hik.business.os.convergence.manager.error.UserAreaErrorException;
import hik.business.os.convergence.manager.error.UserNotExistException;
import hik.business.os.convergence.manager.error.VerifyCodeException;
import hik.business.os.convergence.model.bean.AccountFrozenResponse;
import hik.business.os.convergence.model.bean.LoginAuthErrorResponse;
import hik.business.os.convergence.model.bean.LoginErrorLockBean;
import hik.business.os.convergence.model.bean.LoginUnbindBean;
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse;
import hik.business.os.convergence.model.bean.eventbus.OneHikIdReloadUrlEvent;
import hik.business.os.convergence.model.bean.userupgrade.UserAreaErrorResponse;
import hik.os.common.PlatformException;
import hik.common.os.platformclient.param.hpc.OneHikLoginParam;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each instance serves one entry point, and fields are cast to different types per method.
 * Calling a method whose fields were not filled for it fails on the cast.
 */
public final class LoginErrorMapper implements io.reactivex.functions.Function {
    /**
     * In apply this is an AtomicReference, set to the mapped error code or to null for
     * non-platform errors; in isDataCollectionEnabled it is a FirebaseApp.
     */
    public Object errorCodeRef;
    /**
     * LoginServer whose loginUnbindBean apply overwrites in the bind-required branch.
     */
    public Object loginServer;
    /**
     * Ticket string of the current request; apply copies it into register-error data and logs only
     * whether it is empty.
     */
    public Object ticket;
    /**
     * Service string of the login request in apply; in checkMethodSignature, the HashMap from
     * method keys to declaring classes.
     */
    public Object service;
    /**
     * In apply, set for OneHikID logins and triggers the reload event on unmapped codes; in
     * isDataCollectionEnabled, it picks which source label is logged for an explicit setting.
     */
    public boolean isOneHikIdLogin;
    /**
     * A OneHikLoginParam used to fill gaps in the LAP001029 response, a reusable StringBuilder in
     * checkMethodSignature, or the explicit Boolean setting in isDataCollectionEnabled.
     */
    public Object param;

    // onReportServiceBinding / forwardConnectionResult (Play services' GoogleApiManager connection-progress callbacks, merged here by R8): nothing in the program registers this class with a Play services client

    @Override
    public Object apply(Object throwableObj) {
        Throwable throwable = (Throwable) throwableObj;
        // Cast up front because both outcomes write to this holder, so it must be an
        // AtomicReference for every input.
        AtomicReference errorCodeHolder = (AtomicReference) this.errorCodeRef;
        Object result;
        if (throwable instanceof PlatformException) {
            PlatformException platformException = (PlatformException) throwable;
            ErrorInfo errorInfo = ErrorMapper.fromPlatformException(platformException);
            String errorCode = errorInfo.getErrorCodeString();
            // The code is published before any branch runs, so the holder carries it even if a
            // later parse throws.
            errorCodeHolder.set(errorCode);
            String errorMessage = errorInfo.getErrorMessage();
            Gson gson = GsonUtils.GSON;
            // The payload is serialised once, and each branch parses this JSON into its own bean
            // type; a null getData() serialises to "null", which fromJson turns back into null.
            String dataJson = gson.toJson(platformException.getData());
            LoginServer loginServer = (LoginServer) this.loginServer;
            String source = (String) this.ticket;
            String token = (String) this.service;
            boolean oneHikValue = this.isOneHikIdLogin;
            OneHikLoginParam oneHikLoginParam = (OneHikLoginParam) this.param;
            // Presence flags for the service and ticket strings are appended after the helper's
            // text, so their values stay out of the log.
            StringBuilder payloadSummary = ReflectionHelpers.concatWithBool(
                    "v4\u767b\u5f55\u5931\u8d25\u5206\u652f errorCode=",
                    errorCode,
                    ", isOneHikIdLogin=",
                    ", servicePresent=",
                    oneHikValue);
            String sourceSummary = payloadSummary.append(!TextUtils.isEmpty(token)).append(", ticketPresent=")
                    .append(!TextUtils.isEmpty(source)).toString();
            Logger2.debug("\u767b\u5f55\u63a5\u53e3\u5408\u5e76", sourceSummary);
            // Branches are tested in this order and the first match wins, so the bind check only
            // sees codes other than LAP001003.
            if ("LAP001003".equals(errorCode)) {
                LoginErrorLockBean loginErrorLockBean = gson.fromJson(dataJson, LoginErrorLockBean.class);
                // Stays -1 when the payload is absent, so the exception carries a count even
                // without data.
                int remainLockTimes = -1;
                if (loginErrorLockBean != null) {
                    remainLockTimes = loginErrorLockBean.getRemainLockDeviceTimes();
                }
                result = Observable.error(new VerifyCodeException(errorCode, errorMessage, remainLockTimes));
            } else if (ThirdLoginNeedBindException.needBind(errorCode)) {
                // Stored on the shared LoginServer before the error is emitted, so the unbind data
                // is reachable there as well as through the exception.
                loginServer.loginUnbindBean = gson.fromJson(dataJson, LoginUnbindBean.class);
                result = Observable.error(new ThirdLoginNeedBindException(errorCode, errorMessage, loginServer.loginUnbindBean));
            } else if ("LAP002026".equals(errorCode)) {
                RegisterErrorDataResponse errorData = gson.fromJson(dataJson, RegisterErrorDataResponse.class);
                if (errorData != null) {
                    // Ticket and service come from this mapper's fields, not the payload, and the
                    // enriched object is saved before the branch decides which exception to emit.
                    errorData.setTicket(source);
                    errorData.setService(token);
                    LoginServer.saveRegisterErrorContext(errorData);
                    String logCountryLookup = "LAP002026\u9519\u8bef\u4f53\u89e3\u6790\u6210\u529f countryPresent="
                            + !TextUtils.isEmpty(errorData.getCountry()) + ", hikIdPresent="
                            + !TextUtils.isEmpty(errorData.getHikId()) + ", hppTicketPresent="
                            + !TextUtils.isEmpty(errorData.getHppTicket()) + ", emailPresent="
                            + !TextUtils.isEmpty(errorData.getEmail());
                    Logger2.debug("\u767b\u5f55\u63a5\u53e3\u5408\u5e76", logCountryLookup);
                    String country = errorData.getCountry();
                    // UserNotExistException needs a non-empty country that CountryLookup resolves;
                    // for example, an empty country, or one for which lookup returns null, ends in
                    // CountryNotExitException.
                    if (!TextUtils.isEmpty(country) && CountryLookup.lookup(country) != null) {
                        result = Observable.error(new UserNotExistException(errorCode, errorMessage, errorData));
                    } else {
                        Logger2.debug("\u767b\u5f55\u63a5\u53e3\u5408\u5e76", "LAP002026\u56fd\u5bb6\u4fe1\u606f\u4e0d\u5408\u6cd5\uff0c\u8fdb\u5165CountryNotExitException");
                        result = Observable.error(new CountryNotExitException(errorCode, errorMessage));
                    }
                } else {
                    // With no payload the country check is skipped, and the exception carries null
                    // data.
                    result = Observable.error(new UserNotExistException(errorCode, errorMessage, errorData));
                }
            } else if ("LAP002048".equals(errorCode)) {
                RegisterErrorDataResponse errorData = gson.fromJson(dataJson, RegisterErrorDataResponse.class);
                if (errorData != null) {
                    errorData.setTicket(source);
                    errorData.setService(token);
                    LoginServer.saveRegisterErrorContext(errorData);
                    String logLap2048 = "LAP002048\u9519\u8bef\u4f53\u89e3\u6790\u6210\u529f hikIdPresent="
                            + !TextUtils.isEmpty(errorData.getHikId()) + ", hppTicketPresent="
                            + !TextUtils.isEmpty(errorData.getHppTicket()) + ", emailPresent="
                            + !TextUtils.isEmpty(errorData.getEmail());
                    Logger2.debug("\u767b\u5f55\u63a5\u53e3\u5408\u5e76", logLap2048);
                }
                // Emitted whether or not the payload parsed, so errorData may be null here.
                result = Observable.error(new EmailRegisteredException(errorCode, errorMessage, errorData));
            } else if ("LAP002018".equals(errorCode)) {
                UserAreaErrorResponse areaErrorResponse = gson.fromJson(dataJson, UserAreaErrorResponse.class);
                // Null-safe: with no payload both flags log false, and the exception receives
                // null.
                String logLap2018 = "LAP002018\u5207\u57df\u9519\u8bef areaPresent="
                        + (areaErrorResponse != null && !TextUtils.isEmpty(areaErrorResponse.getArea())) + ", domainPresent="
                        + (areaErrorResponse != null && !TextUtils.isEmpty(areaErrorResponse.getDomain()));
                Logger2.debug("\u767b\u5f55\u63a5\u53e3\u5408\u5e76", logLap2018);
                result = Observable.error(new UserAreaErrorException(errorCode, errorMessage, areaErrorResponse));
            } else if ("LAP002040".equals(errorCode)) {
                // Declared outside the try so that a JsonParseException, caught below, leaves it
                // null and the exception is still built; only this branch catches parse failures,
                // and in the others a malformed payload propagates out of apply.
                AccountFrozenResponse frozenResponse = null;
                try {
                    frozenResponse = gson.fromJson(dataJson, AccountFrozenResponse.class);
                    Map<?, ?> logArguments;
                    if (frozenResponse == null) {
                        logArguments = null;
                    } else {
                        logArguments = frozenResponse.toFlutterArguments();
                    }
                    Object companyStatus = logArguments == null ? null : logArguments.get("companyStatus");
                    Object appeal = logArguments == null ? null : logArguments.get("appeal");
                    Object nativeTokenArg = logArguments == null ? null : logArguments.get("token");
                    // Counts as present only for a String with non-blank content; "  " gives
                    // false, as does a non-String value.
                    boolean tokenPresent = nativeTokenArg instanceof String
                            && !((String) nativeTokenArg).trim().isEmpty();
                    String logFrozenRouteArgs = "[AccountUnfreeze] native route arguments companyStatus="
                            + companyStatus + " appeal=" + appeal + " tokenPresent=" + tokenPresent;
                    Logger2.debug("AccountUnfreeze", logFrozenRouteArgs);
                } catch (JsonParseException e) {
                    Logger2.debug("AccountUnfreeze", "[AccountUnfreeze] native frozen payload parse failed");
                }
                result = Observable.error(new AccountFrozenException(errorCode, errorMessage, frozenResponse));
            } else if ("LAP001029".equals(errorCode)) {
                LoginAuthErrorResponse authErrorResponse = gson.fromJson(dataJson, LoginAuthErrorResponse.class);
                // Without a payload a default response is used, so the request fallback below has
                // an object to write into.
                if (authErrorResponse == null) {
                    authErrorResponse = new LoginAuthErrorResponse(null, null, null, null, null, "", Integer.valueOf(60));
                }
                String logLap1029 = "LAP001029\u9519\u8bef\u4f53\u89e3\u6790 tokenPresent="
                        + !TextUtils.isEmpty(authErrorResponse.getToken()) + ", installerIdPresent="
                        + !TextUtils.isEmpty(authErrorResponse.getInstallerId()) + ", oneHikIdPresent="
                        + !TextUtils.isEmpty(authErrorResponse.getOneHikId()) + ", hppTicketPresent="
                        + !TextUtils.isEmpty(authErrorResponse.getHppTicket()) + ", servicePresent="
                        + !TextUtils.isEmpty(authErrorResponse.getService()) + ", ticketPresent="
                        + !TextUtils.isEmpty(authErrorResponse.getTicket());
                Logger2.debug("\u767b\u5f55\u63a5\u53e3\u5408\u5e76", logLap1029);
                // Turns a null email into an empty string; the other fields stay as parsed until
                // the request fallback.
                authErrorResponse.setEmail(!TextUtils.isEmpty(authErrorResponse.getEmail()) ? authErrorResponse.getEmail() : "");
                // Each empty field is filled from the same field of this request's parameters. For
                // example, a response with no token and a request token "t" ends with token "t",
                // while non-empty response values are kept. Without parameters nothing is filled.
                if (oneHikLoginParam != null) {
                    if (TextUtils.isEmpty(authErrorResponse.getToken())) {
                        authErrorResponse.setToken(oneHikLoginParam.getToken());
                    }
                    if (TextUtils.isEmpty(authErrorResponse.getInstallerId())) {
                        authErrorResponse.setInstallerId(oneHikLoginParam.getInstallerId());
                    }
                    if (TextUtils.isEmpty(authErrorResponse.getOneHikId())) {
                        authErrorResponse.setOneHikId(oneHikLoginParam.getOneHikId());
                    }
                    if (TextUtils.isEmpty(authErrorResponse.getHppTicket())) {
                        authErrorResponse.setHppTicket(oneHikLoginParam.getHppTicket());
                    }
                    if (TextUtils.isEmpty(authErrorResponse.getService())) {
                        authErrorResponse.setService(oneHikLoginParam.getService());
                    }
                    if (TextUtils.isEmpty(authErrorResponse.getTicket())) {
                        authErrorResponse.setTicket(oneHikLoginParam.getTicket());
                    }
                    String requestFallbackSummary = "LAP001029\u4f7f\u7528\u672c\u6b21\u8bf7\u6c42\u8865\u9f50\u540e tokenPresent="
                            + !TextUtils.isEmpty(authErrorResponse.getToken()) + ", installerIdPresent="
                            + !TextUtils.isEmpty(authErrorResponse.getInstallerId()) + ", oneHikIdPresent="
                            + !TextUtils.isEmpty(authErrorResponse.getOneHikId()) + ", hppTicketPresent="
                            + !TextUtils.isEmpty(authErrorResponse.getHppTicket()) + ", servicePresent="
                            + !TextUtils.isEmpty(authErrorResponse.getService()) + ", ticketPresent="
                            + !TextUtils.isEmpty(authErrorResponse.getTicket());
                    Logger2.debug("\u767b\u5f55\u63a5\u53e3\u5408\u5e76", requestFallbackSummary);
                }
                result = Observable.error(new AccountUnAuthException(errorCode, errorMessage, authErrorResponse));
            } else {
                // Only unmapped codes get here; for OneHikID logins a reload event is posted on
                // the default EventBus before the generic error result is built.
                if (isOneHikIdLogin) {
                    Logger2.debug("\u767b\u5f55\u63a5\u53e3\u5408\u5e76", "OneHikID\u666e\u901a\u9519\u8bef\uff0c\u53d1\u9001OneHikIdReloadUrlEvent errorCode=" + errorCode);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new OneHikIdReloadUrlEvent());
                }
                result = Helpers.errorResult(errorCode, errorMessage);
            }
        } else {
            // Non-platform errors clear the holder so no code from an earlier failure is left in
            // it, and the throwable passes through unchanged.
            errorCodeHolder.set(null);
            result = Observable.error(throwable);
        }
        return result;
    }

    // Stores the declaring class under a method/class key; fails when an unrelated class already holds that key.
    public boolean checkMethodSignature(Class subscriberClass, Method method) {
        // The builder is reset first so no text from a previous key remains; for example, method
        // onEvent on class a.Sub gives the key "onEvent>a.Sub".
        StringBuilder keyBuilder = (StringBuilder) this.param;
        keyBuilder.setLength(0);
        String key = keyBuilder.append(method.getName()).append('>').append(subscriberClass.getName()).toString();
        Class declaringClass = method.getDeclaringClass();
        HashMap classesByKey = (HashMap) this.service;
        // put stores the new class and returns the previous one; if the previous class is not a
        // supertype of the new declaring class, it is put back and false is returned. Example: an
        // existing Base with a new Sub extends Base keeps Sub and returns true, and an existing
        // Sub with a new Base restores Sub and returns false. A first put returns null and is
        // accepted.
        Class existingClass = (Class) classesByKey.put(key, declaringClass);
        if (existingClass != null && !existingClass.isAssignableFrom(declaringClass)) {
            classesByKey.put(key, existingClass);
            return false;
        }
        return true;
    }

    public synchronized boolean isDataCollectionEnabled() {
        // An explicit Boolean wins; with null, the FirebaseApp default is read, and an
        // IllegalStateException from it leaves the result false.
        Boolean explicitSetting = (Boolean) this.param;
        boolean booleanValue;
        if (explicitSetting != null) {
            booleanValue = explicitSetting;
        } else {
            booleanValue = false;
            try {
                booleanValue = ((com.google.firebase.FirebaseApp) errorCodeRef).isDataCollectionDefaultEnabled();
            } catch (IllegalStateException e) {
                // collection stays disabled
            }
        }
        String state = booleanValue ? "ENABLED" : "DISABLED";
        // With no explicit setting the log names the global Firebase setting; otherwise
        // isOneHikIdLogin chooses between the manifest flag and the API as the source.
        String settingSource = (Boolean) this.param == null ? "global Firebase setting"
                : isOneHikIdLogin ? "firebase_crashlytics_collection_enabled manifest flag" : "API";
        com.google.firebase.crashlytics.internal.Logger.getLogger().d(ReflectionHelpers.concatFive("Crashlytics automatic data collection ", state, " by ", settingSource, "."));
        return booleanValue;
    }
}
