/*
 * A Flutter-facing result callback that reports to an ErrorReporter. Kind 0 passes a String result
 * to success. Every other kind turns a Throwable into an error call with a code, a message and a
 * details map. IsapiResponseException keeps its numeric code and response, DeviceWrapperException
 * keeps its code with ISAPI renamed, and anything else gets the fixed code "OSCVG000005".
 */
package app.flutter.callbacks;

import ezpm.callback.ErrorReporter;

import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl;
import hik.business.os.convergence.feature.flutter.service.DeviceWrapperException;
import hik.business.os.convergence.feature.flutter.service.IsapiResponseException;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ResponseHandler2 implements Function1
{
    public final int kind;
    public final ErrorReporter callback;

    public ResponseHandler2(ErrorReporter callback, int kind)
    {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj)
    {
        switch (this.kind)
        {
            case 0:
            {
                String value = (String)obj;
                io.reactivex.Scheduler scheduler = CommonServiceImpl.ioScheduler;
                this.callback.success(value);
                return Unit.INSTANCE;
            }
            default:
            {
                Throwable error = (Throwable)obj;
                io.reactivex.Scheduler scheduler = CommonServiceImpl.ioScheduler;
                ErrorReporter callback = this.callback;
                // The type checks run in this order. The numeric error code is sent as its decimal
                // string, for example 12 becomes "12".
                if (error instanceof IsapiResponseException)
                {
                    IsapiResponseException isapiResponseException = (IsapiResponseException)error;
                    callback.error(String.valueOf(isapiResponseException.getErrorCode()), isapiResponseException.getMessage(), isapiResponseException.getResponse());
                }
                else if (error instanceof DeviceWrapperException)
                {
                    // The check is case-sensitive, and replace swaps every occurrence rather than
                    // only the prefix. For example, "ISAPI_ISAPI" becomes "AXPRO_AXPRO", while
                    // "isapi_1" is passed through unchanged.
                    DeviceWrapperException deviceWrapperException = (DeviceWrapperException)error;
                    // ISAPI error codes are reported to Flutter under the AXPRO prefix
                    callback.error(StringsKt.startsWith(deviceWrapperException.getCode(), "ISAPI", false) ? StringsKt.replace(deviceWrapperException.getCode(), "ISAPI", "AXPRO", false) : deviceWrapperException.getCode(), deviceWrapperException.getMessage(), MapsKt.emptyMap());
                }
                else
                {
                    // A throwable with a null message is reported with the text "null", because
                    // String.valueOf turns a null reference into that string.
                    callback.error("OSCVG000005", String.valueOf(error.getMessage()), MapsKt.emptyMap());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
