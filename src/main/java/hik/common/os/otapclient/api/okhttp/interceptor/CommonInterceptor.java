/*
 * OkHttp interceptor that hands request handling to an InterceptProcessor. For URLs the processor
 * claims, it may answer at once or rewrite the request and run it itself; all other requests pass
 * down the chain unchanged.
 */
package hik.common.os.otapclient.api.okhttp.interceptor;

import androidx.annotation.NonNull;

import hik.common.os.otapclient.api.okhttp.interceptor.process.InterceptProcessor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {

    InterceptProcessor interceptProcessor;

    public CommonInterceptor(InterceptProcessor interceptProcess) {
        this.interceptProcessor = interceptProcess;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        if (this.interceptProcessor.shouldIntercept(url)) {
            Response res = this.interceptProcessor.preProcess(request);
            // A non-null preProcess result short-circuits the chain, so neither requestTransform
            // nor any network call happens.
            if (res != null) {
                return res;
            } else {
                request = this.interceptProcessor.requestTransform(request);
                // The processor decides whether and how chain.proceed is called for the rewritten
                // request.
                return this.interceptProcessor.request(chain, request);
            }
        } else {
            return chain.proceed(request);
        }
    }
}
