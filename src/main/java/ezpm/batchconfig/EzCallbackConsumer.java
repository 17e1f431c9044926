/*
 * RxJava consumer that turns one emitted value into a named callback sent through
 * BatchConfigJsPresenter. The kind set at construction picks the callback name and whether the
 * value is a success payload or a Throwable. Throwables go through ErrorMapper to get a code
 * string and message, and successes report code "0". A JSONException from building a payload is
 * rethrown unchecked.
 */
package ezpm.batchconfig;

import io.reactivex.functions.Consumer;

import hik.business.os.convergence.feature.device.batchconfig.model.LocalDevice;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import org.json.JSONException;
import org.json.JSONObject;

public final class EzCallbackConsumer implements Consumer<Object> {
    public final BatchConfigJsPresenter manager;
    public final String callbackId;
    public final int kind;

    public EzCallbackConsumer(BatchConfigJsPresenter manager, String callbackId, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.callbackId = callbackId;
    }

    @Override
    public void accept(Object value) {
        try {
            // Kinds 0 and 4 report code "0" with an empty message on setEZConfigCallback and
            // checkLoginCallback. Kinds 2 and 3 report mapped errors on fetchEZCodeCallback and
            // setEZConfigCallback. Any kind above 4 goes to onCheckLoginError.
            switch (kind) {
                case 0: {
                    JSONObject object = new JSONObject();
                    object.put("errorCode", "0");
                    object.put("errorMode", 2);
                    object.put("data", value);
                    manager.sendErrorCallback(2, "setEZConfigCallback", callbackId, "0", "");
                    return;
                }
                case 1: {
                    // A value that is not a LocalDevice throws ClassCastException here; the device
                    // is stored under "data" beside errorCode "0" and errorMode 2.
                    LocalDevice device = (LocalDevice) value;
                    JSONObject object = new JSONObject();
                    object.put("errorCode", "0");
                    object.put("errorMode", 2);
                    object.put("data", device);
                    manager.sendCallback(object, "fetchEZCodeCallback", callbackId);
                    return;
                }
                case 2: {
                    ErrorInfo info = ErrorMapper.toErrorInfo((Throwable) value);
                    String errorCodeString = info.getErrorCodeString();
                    String errorMessage = info.getErrorMessage();
                    manager.sendErrorCallback(2, "fetchEZCodeCallback", callbackId, errorCodeString, errorMessage);
                    return;
                }
                case 3: {
                    ErrorInfo info = ErrorMapper.toErrorInfo((Throwable) value);
                    String errorCodeString = info.getErrorCodeString();
                    String errorMessage = info.getErrorMessage();
                    manager.sendErrorCallback(2, "setEZConfigCallback", callbackId, errorCodeString, errorMessage);
                    return;
                }
                case 4:
                    manager.sendErrorCallback(2, "checkLoginCallback", callbackId, "0", "");
                    return;
                default:
                    BatchConfigJsPresenter.onCheckLoginError(manager, callbackId, (Throwable) value);
            }
        } catch (JSONException e) {
            // JSONObject.put declares JSONException, and sneakyThrow throws it from inside, so
            // this throw only satisfies the compiler and the caller sees the original exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does no runtime check and the checked exception escapes
        // unwrapped.
        throw (T) thrown;
    }
}
