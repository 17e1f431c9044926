/*
 * Contract used by CommonInterceptor: shouldIntercept picks URLs, preProcess may return a ready
 * response, otherwise requestTransform rewrites the request and request executes it.
 */
package hik.common.os.otapclient.api.okhttp.interceptor.process;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface InterceptProcessor {

    Request.Builder addRequestHeaders(Request.Builder builder);

    boolean shouldIntercept(String uri);

    Response preProcess(Request request) throws IOException;

    Request requestTransform(Request request) throws IOException;

    Response request(Interceptor.Chain chain, Request request) throws IOException;

}
