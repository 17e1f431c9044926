/*
 * Bridges app requests and the HCSaaS transport. It reads per-request settings from OkHttp
 * headers, builds the form bodies for v2 and v3 calls, and unwraps their JSON replies into the
 * inner payload. Every reply failure is first recorded with ErrorManager.setLastError and then
 * thrown as an ISAPIException. The v3 reply passes through getHCV3RespData and then
 * getHCV3RespDataExposed, which also strips a raw HTTP response carried inside the data field. The
 * stringify helpers turn request and response bodies into text without consuming the response
 * body.
 */
package hik.common.os.isapiclient.util;

import android.text.TextUtils;

import app.format.CodeUtils;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.errorcode.management.ErrorEnum;
import hik.common.os.errorcode.management.ErrorManager;
import hik.common.os.isapiclient.bean.HCV2RespBean;
import hik.common.os.isapiclient.bean.HCV3RespBean;
import hik.common.os.isapiclient.constant.HCConstant;
import hik.common.os.isapiclient.error.ISAPIException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

/**
 * @Description: ISAPI协议转换工具类
 */
public class ConvertUtils {

    /**
     * Read from the "apiKey" request header; a missing or empty header gives "1".
     */
    public static String getApiKey(Request request) {
        String apiKey = getValue(request, "apiKey");
        if (TextUtils.isEmpty(apiKey)) {
            apiKey = "1";
        }
        return apiKey;
    }

    /**
     * A missing, empty or non-numeric "channelNo" header gives 1. For example "abc" makes parseInt
     * throw, and the catch returns 1.
     */
    public static int getChannelNo(Request request) {
        String channelNoStr = getValue(request, "channelNo");
        if (TextUtils.isEmpty(channelNoStr)) {
            channelNoStr = "1";
        }

        try {
            return Integer.parseInt(channelNoStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 1;
        }
    }


    /**
     * HCSaaS ISAPIv2接口返回的Json解析
     */
    public static String getHCV2RespData(String responseBody) throws IOException {
        HCV2RespBean hcv2RespBean = JsonUtils.fromJson(responseBody, HCV2RespBean.class);
        // A resultCode of 0 is success and the data string is returned as it is. Any other code is
        // recorded as the last error and thrown with the service's description.
        if (hcv2RespBean.getResultCode() == 0) {
            return hcv2RespBean.getData();
        } else {
            ErrorManager.getInstance().setLastError(new ErrorEntity(hcv2RespBean.getResultCode(), 3, null));
            throw new ISAPIException(ErrorEnum.HCSaaS, hcv2RespBean.getResultCode(), hcv2RespBean.getResultDes());
        }
    }

    /**
     * HCSaaS ISAPIv3接口返回的Json解析，只处理Body
     */
    public static String getHCV3RespData(String responseBody) throws IOException {
        HCV3RespBean hcv3RespBean = JsonUtils.fromJson(responseBody, HCV3RespBean.class);
        HCV3RespBean.Meta meta = hcv3RespBean.getMeta();
        // A reply without a meta object cannot be judged, so it is reported under OSCVG000001 with
        // the raw body in the message.
        if (meta == null) {
            ErrorManager.getInstance().setLastError(new ErrorEntity("OSCVG000001", null));

            throw new ISAPIException("OSCVG000001",
                    CodeUtils.concatTwo("unexpected resolved object: ",responseBody));
        }

        // Only meta code 200 counts as success; otherwise the meta code and message go into the
        // exception.
        if (HttpURLConnection.HTTP_OK != meta.getCode()) {
            ErrorManager.getInstance().setLastError(new ErrorEntity(meta.getCode(), 3, null));

            throw new ISAPIException(ErrorEnum.HCSaaS, meta.getCode(), meta.getMessage());
        }

        String actualData = hcv3RespBean.getData();

        return getHCV3RespDataExposed(actualData);
    }

    /**
     * 返回的数据可能是实际数据，也可能是完整的Http响应文本，后者需要手动解析状态行和内容
     */
    public static String getHCV3RespDataExposed(String actualData) throws IOException {
        // Null or empty data is passed back unchanged.
        if (TextUtils.isEmpty(actualData)) {
            return actualData;
        }

        // 不是Http响应格式时直接返回实际数据
        String[] actualDataArray = actualData.split("\r\n\r\n");
        // Blocks are separated by a blank line (CRLF CRLF), as in an HTTP message. Data whose first
        // block does not start with "HTTP/1.1" is plain data.
        if (!actualDataArray[0].startsWith("HTTP/1.1")) {
            return actualData;
        }

        // Trace for "HTTP/1.1 200 OK\r\nX: y\r\n\r\n<body>". The first block splits into lines,
        // the status line splits on spaces into "HTTP/1.1", "200" and "OK", and code 200 selects
        // the block after the blank line.
        String[] actualDataBlockList = actualDataArray[0].split("\r\n");
        String[] statusLine = actualDataBlockList[0].split(" ");
        if (statusLine.length >= 2) {
            int code = Integer.parseInt(statusLine[1]);
            switch (code) {
                case HttpURLConnection.HTTP_OK:
                    // Only the second block is returned, so a body that itself contains a blank
                    // line is cut there. A reply with no body gives an empty string.
                    return actualDataArray.length > 1 ? actualDataArray[1] : "";
                case HttpURLConnection.HTTP_BAD_REQUEST:
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    // The error text comes from the last header line. For a="b",reason="bad key"
                    // the last comma piece is reason="bad key"; with quotes removed, the part
                    // after "=" is "bad key".
                    String detailLine = actualDataBlockList[actualDataBlockList.length - 1]; // 最后一行
                    String[] strList = detailLine.split(",");
                    String lastDetailStr = strList[strList.length - 1];  // 可能会有多个\",\",最后一个代表错误信息，前面的丢弃不处理
                    String message = lastDetailStr.replace("\"", "").split("=")[1];

                    ErrorManager.getInstance().setLastError(new ErrorEntity(code, 4, null));

                    throw new ISAPIException(ErrorEnum.HTTP, code, message);
                // Any other status code is recorded and thrown with an empty message.
                default:
                    ErrorManager.getInstance().setLastError(new ErrorEntity(code, 4, null));
                    throw new ISAPIException(ErrorEnum.HTTP, code, "");
            }
        }

        // Reached when the status line has fewer than two space-separated parts.
        ErrorManager.getInstance().setLastError(new ErrorEntity("OSCVG000001", null));
        throw new ISAPIException("OSCVG000001",
                "unexpected resolved data: " + actualData);
    }

    /**
     * Fields are added in the order of HCConstant.ISAPI_V2_KEYS. "cmdId" is always the fixed
     * 19713, "transmissionData" carries the XML, and every other key, "subSerial" included, gets
     * value.
     */
    public static FormBody getV2Body(String value, String xmlBody) throws IOException {
        FormBody.Builder formBody = new FormBody.Builder();
        for (String key : HCConstant.ISAPI_V2_KEYS) {
            switch (key) {
                case "cmdId":
                    formBody.add(key, String.valueOf(19713));
                    break;
                case "transmissionData":
                    formBody.add(key, xmlBody);
                    break;
                case "subSerial":
                default:
                    formBody.add(key, value);
                    break;
            }
        }
        return formBody.build();
    }

    /**
     * Fields follow the order of HCConstant.ISAPI_V3_KEYS. "apiKey" falls back to "1" like
     * getApiKey, but "channelNo" falls back to "0" here, while getChannelNo returns 1.
     */
    public static FormBody getV3Body(Request request, String value, String xmlBody) throws IOException {
        FormBody.Builder formBody = new FormBody.Builder();
        for (String key : HCConstant.ISAPI_V3_KEYS) {
            switch (key) {

                case "deviceSerial":
                    formBody.add(key, value);
                    break;

                case "apiKey":
                    String apiKey = getValue(request, key);
                    if (TextUtils.isEmpty(apiKey)) {
                        apiKey = "1";
                    }
                    formBody.add(key, apiKey);
                    break;
                case "channelNo":
                    String channelNo = getValue(request, key);
                    if (TextUtils.isEmpty(channelNo)) {
                        channelNo = "0";
                    }
                    formBody.add(key, channelNo);
                    break;
                case "apiData":
                    formBody.add(key, xmlBody);
                    break;
                default:
                    formBody.add(key, value);
                    break;
            }
        }
        return formBody.build();
    }

    /**
     * Returns the header value, or null when the request has no such header.
     */
    private static String getValue(Request request, String key) {
        String value;
        value = request.header(key);
        return value;
    }

    public static String stringifyRequestBody(Request request) {
        try {
            // The text comes from writing the body into a fresh Buffer and reading it as UTF-8. A
            // null body or an IOException gives an empty string.
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            if (copy.body() == null) {
                return "";
            }
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }

    public static String stringifyResponseBody(Response response) {
        try {
            String headers = response.header("Content-Type");
            // Binary content types return null, which callers can tell apart from the empty string
            // returned on any failure.
            if (headers != null && (headers.contains("octet-stream") || headers.contains("binary"))) {
                return null;
            }
            BufferedSource source = response.body().source();
            // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer.
            // Because only clones of that buffer are read, the body stays unconsumed for whoever
            // reads the response next.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            String encoding = response.header("Content-Encoding");
            // A gzip body is inflated from a clone into a second buffer, then decoded with the
            // platform default charset like the plain case.
            if ("gzip".equalsIgnoreCase(encoding)) {
                try (GzipSource gzippedResponseBody = new GzipSource(buffer.clone());
                     Buffer gunzippedResponseBody = new Buffer()) {
                    gunzippedResponseBody.writeAll(gzippedResponseBody);
                    return gunzippedResponseBody.clone().readString(Charset.defaultCharset());
                }
            } else {
                return source.getBuffer().clone().readString(Charset.defaultCharset());
            }
        } catch (final Exception e) {
            return "";
        }
    }

    public static String stringifyResponseBody(Headers headers, Buffer buffer) {
        try {
            String encoding = headers.get("Content-Encoding");
            if ("gzip".equalsIgnoreCase(encoding)) {
                // The caller's buffer is only cloned, never read. For gzip the local reference is
                // swapped for the inflated copy, and any failure gives an empty string.
                try (GzipSource source = new GzipSource(buffer.clone())) {
                    buffer = new Buffer();
                    buffer.writeAll(source);
                }
            }
            return buffer.clone().readString(Charset.defaultCharset());
        } catch (final Exception e) {
            return "";
        }
    }
}
