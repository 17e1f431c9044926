/*
 * Implements HostnameVerifier by handing each hostname and TLS session to a static check in one of
 * six classes, chosen by the variant fixed at construction. Variant 0 uses OTAPRequestProtocol, 1
 * HttpCredential, 2 RestfulUtils, 3 DownloadHttpRequest and 4 ISAPIRequestUniversal; any other
 * value uses BaseRetrofit.
 */
package app.melveno;

import hik.business.os.convergence.app.retrofit.BaseRetrofit;
import hik.common.os.commondownload.repository.DownloadHttpRequest;
import hik.common.os.deviceaccess.base.common.http.HttpCredential;
import hik.common.os.ezdevicemgr.openplatform.restful.RestfulUtils;
import hik.common.os.isapiclient.request.ISAPIRequestUniversal;
import hik.common.os.otapclient.request.OTAPRequestProtocol;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * HostnameVerifier that delegates to one of several SDK verifiers, selected by {@code variant}.
 */
public final class SdkHostnameVerifier implements HostnameVerifier {
    public final int variant;

    public SdkHostnameVerifier(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The delegate's boolean is returned unchanged; under the HostnameVerifier contract, false
        // makes the connection reject the host.
        switch (variant) {
            case 0:  return OTAPRequestProtocol.hasHostname(hostname, session);
            case 1:  return HttpCredential.verifyHostname(hostname, session);
            case 2:  return RestfulUtils.verifyHostname(hostname, session);
            case 3:  return DownloadHttpRequest.verifyHostname(hostname, session);
            case 4:  return ISAPIRequestUniversal.verifyHostname(hostname, session);
            default: return BaseRetrofit.allowAllHosts(hostname, session);
        }
    }
}
