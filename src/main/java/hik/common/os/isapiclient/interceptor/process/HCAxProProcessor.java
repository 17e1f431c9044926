/*
 * Builds the digest-signed raw request text for a device variant of HCEnProcessor, and can start
 * in the logged-in state. When the parameter is an ISAPIRequestParam_HCAxPro carrying both a realm
 * and a nonce, the constructor stores them in the inherited fields and records the current uptime.
 * generateApiData then signs each request with those values and the password.
 */
package hik.common.os.isapiclient.interceptor.process;

import android.os.SystemClock;
import android.text.TextUtils;

import hik.common.os.isapiclient.config.IBuilderConfig;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.param.ISAPIRequestParam_HCAxPro;
import hik.common.os.isapiclient.util.EncryptUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class HCAxProProcessor extends HCEnProcessor {

    public HCAxProProcessor(ISAPIRequestParam param, IBuilderConfig config) {
        super(param, config);
        if (param instanceof ISAPIRequestParam_HCAxPro) {
            ISAPIRequestParam_HCAxPro axProParam = (ISAPIRequestParam_HCAxPro) param;
            String realm = axProParam.getRealm();
            String nonce = axProParam.getNonce();
            // Both values must be non-empty; otherwise the state set by HCEnProcessor's
            // constructor is left as it is.
            if (!TextUtils.isEmpty(realm) && !TextUtils.isEmpty(nonce)) {
                this.mRealm = realm;
                this.mNonce = nonce;
                this.mLastTimeMillis = SystemClock.uptimeMillis();
                this.mIsLogin = true;
            }
        }
    }

    @Override
    public String generateApiData(String method, String uri, String username, String password, String realm, String nonce, String body) {
        // The response hash is built in three steps, each through EncryptUtils.lowerDigest:
        // username:realm:password, then method:uri, then the first hash, nonce and second hash
        // joined with colons.
        String format = String.format(
                "%s:%s:%s",
                username,
                realm,
                password
        );
        String format2 = String.format(
                "%s:%s",
                method,
                uri
        );
        String format3 = String.format(
                "%s:%s:%s",
                EncryptUtils.lowerDigest(format),
                nonce,
                EncryptUtils.lowerDigest(format2)
        );
        String lowerDigest = EncryptUtils.lowerDigest(format3);
        String userType = this.mIsapiRequestParam.getUserType();
        // The header carries username, nonce and response but not realm or uri. UserType appears
        // both as a digest parameter and as its own header, and a blank line separates the
        // appended body.
        StringBuilder sb = new StringBuilder().append(method).append(" ").append(uri).append(" HTTP/1.1");
        sb.append("\r\nAuthorization: Digest username=\"").append(username).append("\", nonce=\"");
        sb.append(nonce).append("\", response=\"").append(lowerDigest).append("\", UserType=\"");
        sb.append(userType).append("\"\r\nUserType: ").append(userType).append("\r\n\r\n");
        sb.append(body);
        return sb.toString();
    }

    @Override
    public String getTag() {
        return "HCAxProProcessor";
    }

    @Override
    public Response preProcess(Request request) throws IOException {
        // Returns null on every call and does nothing before the request.
        return null;
    }
}
