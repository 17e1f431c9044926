/*
 * Contract for processors that wrap device API calls: choose tags, do pre-call work, rewrite the
 * request, perform the call and filter headers.
 */
package hik.common.os.isapiclient.interceptor.process;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * isapi拦截器接口
 */
public interface InterceptProcessor {
    boolean shouldIntercept(String tag);

    Response preProcess(Request originalRequest) throws IOException;

    Request requestTransform(Request originalRequest) throws IOException;

    Response request(Interceptor.Chain chain, Request request) throws IOException;

    Request.Builder addRequestHeaders(Request.Builder srcBuilder);
}
