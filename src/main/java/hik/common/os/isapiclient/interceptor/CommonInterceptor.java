/*
 * Generic OkHttp interceptor that hands matching requests to an InterceptProcessor and turns
 * failures into coded errors. For a URL the processor accepts, preProcess may answer the request
 * outright; otherwise requestTransform reshapes the request and request sends it through the
 * chain. Other URLs go straight to chain.proceed. Each successful path records analytics with the
 * start time, and any IOException leaves as an ISAPIException.
 */
package hik.common.os.isapiclient.interceptor;

import androidx.annotation.NonNull;

import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.interceptor.process.InterceptProcessor;
import hik.common.os.isapiclient.statistics.StatisticsManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用拦截器，根据InterceptProcessor设置请求流程
 */
public class CommonInterceptor implements Interceptor {
    /**
     * Set once in the constructor; it decides per URL and drives the pre-process, transform and
     * send steps.
     */
    InterceptProcessor interceptProcessor;
    public CommonInterceptor(InterceptProcessor processor) {
        interceptProcessor = processor;
    }

    @Override
    @NonNull
    public Response intercept(Chain chain) throws IOException {
        try {
            // Taken before any processor work, so the recorded duration includes pre-processing
            // and transforms.
            long startTime = System.currentTimeMillis();
            Request originRequest = chain.request();
            if (interceptProcessor.shouldIntercept(originRequest.url().toString())) {
                Response preResponse = interceptProcessor.preProcess(originRequest);
                if (preResponse != null) {
                    StatisticsManager.INSTANCE.commonNetworkRequestAnalytics(preResponse, startTime);
                    return preResponse;
                }
                Request newRequest = interceptProcessor.requestTransform(originRequest);
                Response response = interceptProcessor.request(chain, newRequest);
                StatisticsManager.INSTANCE.commonNetworkRequestAnalytics(response, startTime);
                return response;
            } else {
                Response response = chain.proceed(originRequest);
                StatisticsManager.INSTANCE.commonNetworkRequestAnalytics(response, startTime);
                return response;
            }
        } catch (ISAPIException e) {
            throw e;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw new ISAPIException("OSCVG000005", e.getMessage());
        } catch (InterruptedIOException e) {
            e.printStackTrace();
            throw new ISAPIException("OSCVG000048", e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            throw new ISAPIException("OSCVG000007", e.getMessage());
        }
    }
}
