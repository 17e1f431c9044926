/*
 * Acts as an RxJava Function whose branch is chosen by mode: mode 0 turns a device login handle
 * into a LocalDeviceInfoBean, mode 1 handles a cloud error for a site, and any other mode sends an
 * exception-event request. In mode 0 the device's config struct is read through the JNA SDK
 * binding. The name bytes are decoded as strict UTF-8, with the byte-util conversion as the
 * fallback, and the model and firmware fields are then taken from the SADP device list when the
 * serial is found there. Every mode-0 path that received a valid handle logs it out before
 * returning, so the caller must not reuse the handle.
 */
package ezpm.device3;

import android.text.TextUtils;

import com.hikvision.netsdk.HCNetSDK;
import com.sun.jna.ptr.IntByReference;

import ezpm.keyformats.DispatchAdapter;
import ezpm.devicesite.SiteDetailMapper;
import app.log.Logger2;
import ezpm.router.BannerUtils;
import io.reactivex.Observable;
import ezpm.util3.MiscUtils;
import ezpm.util6.DeviceTypeUtils;
import io.reactivex.functions.Function;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.isapi.response.LocalDeviceInfoBean;
import hik.business.os.convergence.model.bean.param.ProcessExceptionParam;
import hik.common.os.hcnetsdk.HCNetSDKByJNA;
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorType;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class DeviceInfoFunction implements Function {
    /**
     * Selects the branch in apply: 0 reads device info, 1 handles an error, and any other value
     * sends an exception event. The two-argument constructor fixes it at 0.
     */
    public final int mode;
    /**
     * In mode 0 it is only logged. In mode 1 a value of -1 enables the fallback. In other modes it
     * is the first ProcessExceptionParam argument.
     */
    public final int port;
    /**
     * Device IP in mode 0, site id in mode 1, and the last ProcessExceptionParam argument
     * otherwise.
     */
    public final String address;

    public DeviceInfoFunction(String address, int port) {
        this.mode = 0;
        this.address = address;
        this.port = port;
    }

    @Override
    public final Object apply(Object obj) {
        // Holds the result for the branches that break out of the switch. The mode-1 fallback and
        // the default mode return their own Observables directly.
        Observable error;
        switch (this.mode) {
            case 0:
                Integer userId = (Integer) obj;
                // A negative handle means the login failed, so the SDK's last error is reported
                // and there is no session to log out.
                if (userId.intValue() >= 0) {
                    HCNetSDKByJNA.NET_DVR_CYTEBEX_V40 net_dvr_cytebex_v40 = new HCNetSDKByJNA.NET_DVR_CYTEBEX_V40();
                    IntByReference intByReference = new IntByReference(0);
                    // The call fills the struct's native memory, and read() below copies it into
                    // the Java fields. No field is valid before that.
                    if (HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(userId.intValue(), 1100, 1, net_dvr_cytebex_v40.getPointer(), net_dvr_cytebex_v40.size(), intByReference)) {
                        net_dvr_cytebex_v40.read();
                        byte[] nameBytes = BannerUtils.trimBytes(net_dvr_cytebex_v40.sDVRName);
                        String byteUtilName = BannerUtils.bytesToString(net_dvr_cytebex_v40.sDVRName);
                        String serialNumber = "";
                        String utf8Name;
                        // Decoding is strict: REPORT makes malformed or unmappable bytes throw,
                        // which leaves utf8Name null. An empty name sets utf8Name to "". Both
                        // cases select the byte-util name below.
                        if (nameBytes != null && nameBytes.length != 0) {
                            utf8Name = null;
                            try {
                                CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();
                                CodingErrorAction action = CodingErrorAction.REPORT;
                                utf8Name = decoder.onMalformedInput(action).onUnmappableCharacter(action).decode(ByteBuffer.wrap(nameBytes)).toString();
                            } catch (CharacterCodingException e) {
                                // not valid UTF-8: the byte-util name is used instead
                            }
                        } else {
                            utf8Name = "";
                        }
                        // The GBK decoding only goes to the debug log for comparison and never
                        // feeds the result.
                        String gbkName = new String(nameBytes, Charset.forName("GBK"));
                        String resolvedName;
                        // Example: bytes that are valid UTF-8 keep the UTF-8 string. A lone 0xFF
                        // byte is malformed UTF-8, so decoding throws, utf8Name stays null, and
                        // byteUtilName is used.
                        if (TextUtils.isEmpty(utf8Name)) {
                            resolvedName = byteUtilName;
                        } else {
                            resolvedName = utf8Name;
                        }
                        if (resolvedName != null) {
                            // Embedded NUL characters become spaces, so they are not stored inside
                            // the device name.
                            resolvedName = resolvedName.replace((char) 0, ' ');
                        }
                        // The serial stays "" when no trailing code is extracted, and that empty
                        // serial is still used for the SADP lookup.
                        String extractTrailingCode = DeviceTypeUtils.extractTrailingCode(BannerUtils.bytesToString(net_dvr_cytebex_v40.sSerialNumber));
                        if (extractTrailingCode != null) {
                            serialNumber = extractTrailingCode;
                        }
                        String deviceModel = BannerUtils.bytesToString(net_dvr_cytebex_v40.byDevTypeName);
                        Logger2.debug("sadp_device_name_native", MiscUtils.newBuilderParts(this.port, "source=HikConnectServer.getDeviceInfo stage=raw_sdk ip=", this.address, " port=", " serial=").append(serialNumber).append(" rawHex=[").append(DeviceApiClient.toHexString(nameBytes)).append("] byteUtilName=").append(byteUtilName).append(" ").append(DeviceApiClient.describeString(byteUtilName)).append(" utf8Name=").append(utf8Name).append(" ").append(DeviceApiClient.describeString(utf8Name)).append(" gbkName=").append(gbkName).append(" ").append(DeviceApiClient.describeString(gbkName)).append(" resolvedName=").append(resolvedName).append(" ").append(DeviceApiClient.describeString(resolvedName)).toString());
                        SADPDeviceModel findDevice = SadpServer.getInstance().findDevice(serialNumber);
                        String firmwareVersion = "--";
                        String releasedDate = "--";
                        if (findDevice != null) {
                            String softwareVersion = findDevice.getSoftwareVersion();
                            // Example: "V5.7.0build 42" splits into firmware "V5.7.0" and date
                            // "build 42". The test lowercases but split is case-sensitive, so
                            // "V1Build2" gives firmware "V1Build2" and the date stays "--".
                            // Without "build" both values stay "--".
                            if (softwareVersion.toLowerCase().contains("build")) {
                                String[] split = softwareVersion.split("build");
                                firmwareVersion = split[0];
                                if (split.length > 1) {
                                    releasedDate = "build" + split[1];
                                }
                            }
                            // When SADP knows the serial, its device type replaces the model name
                            // read from the SDK struct.
                            deviceModel = findDevice.getDeviceType();
                        }
                        // The handle is released only after the struct has been read and SADP
                        // consulted, so the success path ends with the session closed.
                        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
                        LocalDeviceInfoBean localDeviceInfoBean = new LocalDeviceInfoBean();
                        localDeviceInfoBean.setDeviceName(resolvedName);
                        localDeviceInfoBean.setSerialNumber(serialNumber);
                        localDeviceInfoBean.setModel(deviceModel);
                        localDeviceInfoBean.setFirmwareVersion(firmwareVersion);
                        localDeviceInfoBean.setFirmwareReleasedDate(releasedDate);
                        error = Observable.just(localDeviceInfoBean);
                        break;
                    } else {
                        // The error code is read before logout, so it reports the failed config
                        // read and not the logout call.
                        int NET_DVR_GetLastError = HCNetSDK.getInstance().NET_DVR_GetLastError();
                        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
                        error = Observable.error(new APIException(NET_DVR_GetLastError, ErrorType.NETSDK));
                        break;
                    }
                } else {
                    error = Observable.error(new APIException(HCNetSDK.getInstance().NET_DVR_GetLastError(), ErrorType.NETSDK));
                    break;
                }
            case 1:
                Throwable th = (Throwable) obj;
                // Only the exact combination of port -1, an APIException and code "LAP008001"
                // takes the fallback. Any other error is re-emitted unchanged.
                if (this.port != -1 || !(th instanceof APIException) || !"LAP008001".equals(((APIException) th).getErrorCodeString())) {
                    error = Observable.error(th);
                    break;
                } else {
                    String siteId = this.address;
                    Logger2.debug("SiteServer", "requestSiteDetailInfo fallback to HCB path: siteId=" + siteId);
                    // The site detail response passes through two SiteDetailMapper steps in order,
                    // first mode 1 and then mode 2.
                    return CloudRetrofitClient.getInstance().getApi().requestSystemDetailInfo(siteId).map(new SiteDetailMapper(1)).map(new SiteDetailMapper(2));
                }
            default:
                // The object is a list of items. Together with port and address it forms the
                // request, and DispatchAdapter maps the reply.
                List list = (List) obj;
                return CloudRetrofitClient.getInstance().getApi().processExceptionEvent(new ProcessExceptionParam(this.port, list, this.address)).map(new DispatchAdapter(29));
        }
        return error;
    }

    /**
     * General constructor. The (address, port) constructor is the same as this one with mode 0.
     */
    public DeviceInfoFunction(int port, String address, int mode) {
        this.mode = mode;
        this.port = port;
        this.address = address;
    }
}
