/*
 * OkHttp interceptor that times each call, writes a request and response log through
 * UserSubmitLog, and passes the outcome to RequestRecordManager. On success it logs at debug level
 * with the elapsed time. When proceeding throws an IOException, it logs the stack trace at error
 * level, records the request with a null response and rethrows the exception, so the chain still
 * sees the failure.
 */
package hik.common.os.otapclient.api.okhttp.interceptor;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import hik.common.os.otapclient.record.RequestRecordManager;
import hik.common.os.usersubmitlog.request.OkHttpUserLog;
import hik.common.os.usersubmitlog.xlog.UserSubmitLog;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkRecordInterceptor implements Interceptor {

    /**
     * Appends every stack frame, flattened by Arrays.deepToString, to the request's log text.
     */
    private void onException(Request request, Throwable throwable) {
        String str = OkHttpUserLog.INSTANCE.requestLogStr(request);
        str = str + "response error: " + Arrays.deepToString(throwable.getStackTrace()) + "\n";
        UserSubmitLog.INSTANCE.e("C_OS_OTAPCLIENT", str, null);
    }


    private void onResponse(Response response, long requestTime, long consume) {
        String logStr = OkHttpUserLog.INSTANCE.responseLogStr(response, requestTime, consume);
        UserSubmitLog.INSTANCE.d("C_OS_OTAPCLIENT", logStr, null);
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            // elapsedRealtime is monotonic, so the measured time does not shift when the wall
            // clock changes.
            long start = SystemClock.elapsedRealtime();//开始时间
            response = chain.proceed(request);
            onResponse(response, start, SystemClock.elapsedRealtime() - start);
            RequestRecordManager.INSTANCE.record(request,response,null);
        } catch (IOException e) {
            e.printStackTrace();
            onException(request, e);
            RequestRecordManager.INSTANCE.record(request,null,e);
            // Only IOException is caught here; any other exception passes through without being
            // logged or recorded.
            throw e;
        }
        return response;
    }

}
