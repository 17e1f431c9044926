/*
 * Base for request builders: holds the URL, query parameters and tag that subclasses fill through
 * their setters, declares the async enqueue and sync execute entry points, and supplies helpers
 * that copy a string map into request headers, a URL query string or a form body while a Request
 * is being built.
 */
package hik.common.os.commondownload.builder;

import app.format.CodeUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public abstract class RequestBuilder<T> {
    protected Map<String, String> params;
    protected Object tag;
    protected String url;

    /************************* 发起请求 *************************/

    /**
     * 异步方式发起请求
     *
     * @param callback 请求返回的结果回调
     * @return 返回发起的请求 Call
     */
    public abstract Call enqueue(Callback callback);

    /**
     * 同步方式发起请求
     *
     * @return 返回 Response
     * @throws IOException 请求或网络错误
     */
    public abstract Response execute() throws IOException;


    /************************* append请求头和参数 *************************/


    /**
     * 对请求体拼接头信息
     */
    public void appendHeaders(Request.Builder builder, Map<String, String> headers) {
        Headers.Builder headerBuilder = new Headers.Builder();
        // A null or empty map returns before builder.headers is called, so headers already on the
        // builder stay as they are.
        if (headers == null || headers.isEmpty()) return;
        for (String key : headers.keySet()) {
            headerBuilder.add(key, headers.get(key));
        }
        builder.headers(headerBuilder.build());
    }

    /**
     * 对请求 Url 拼接参数
     *
     * @param url    原 url
     * @param params 参数
     * @return 新的 Url
     */
    public String appendParams(String url, Map<String, String> params) {
        StringBuilder stringBuilder = CodeUtils.newBuilderPair(url, "?");
        // 无参数时去掉末尾的 "?"
        if (params == null || params.isEmpty()) return stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
        // Pairs appear in the map's iteration order, each written as key=value followed by "&".
        for (String key : params.keySet()) {
            stringBuilder.append(key)
                    .append("=")
                    .append(params.get(key))
                    .append("&");
        }

        // Drops the final "&", so a map iterating a=1 then b=2 yields a tail of "a=1&b=2".
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * 对请求 Body(FormBody.Builder) 拼接参数
     *
     * @param formBodyBuilder FormBody.builder
     * @param params          参数
     */
    public void appendParams(FormBody.Builder formBodyBuilder, Map<String, String> params) {
        // Null or empty params leave the form builder untouched.
        if (params == null || params.isEmpty()) return;
        for (String key : params.keySet()) {
            formBodyBuilder.add(key, params.get(key));
        }

    }
}
