/*
 * Runs the same LAN firmware query as LanFirmwareInfoFunction but emits the device serial instead
 * of the firmware bean. Credentials are taken from the incoming view model or the repository,
 * packed with the SADP address and port into a tagLOGIN_INFO struct, and passed to the native
 * DeviceUpgradeLANLibrary. A non-negative status leads to caching a FirmwareInfosBean and the
 * account. The account "admin" then continues into a chain handled by CallbackDispatcher and
 * TaskDispatcher with this instance, while other accounts emit the constructor view model's
 * serial.
 */
package callback.registry;

import android.text.TextUtils;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import ezpm.builder.Helpers;

import ezpm.devicesetup.DeviceTaskHandler;

import ezpm.dispatch12.CallbackDispatcher;

import app.device.TaskDispatcher;

import hik.business.os.convergence.feature.device.ralmeno.device.jna.DeviceUpgradeLANLibrary;
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagFIRMWARE_INFO;
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagLOGIN_INFO;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.model.bean.LanDeviceAccountBean;
import hik.business.os.convergence.model.bean.param.LanDeviceAccountParam;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam;
import hik.business.os.convergence.model.repository.IRepositoryManager;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorType;

import java.util.ArrayList;

public final class LanFirmwareSerialFunction implements Function {
    public LanFirmwareSerialFunction(DeviceUpgradeServer upgradeServer, DetectInfosViewModel detectInfosViewModel) {
        this.upgradeServer = upgradeServer;
        this.viewModel = detectInfosViewModel;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // Locals are reused between steps: bs2 and bs6 refer in turn to struct fields or encoded
        // bytes, and status first holds the password copy length and later the native return code.
        DetectInfosViewModel detectInfosViewModel;
        String userName;
        tagLOGIN_INFO tagLoginInfo;
        int status;
        String password;
        byte[] bs6;
        byte[] bs2;
        int current;
        int firmware;
        String string;
        byte[] bs4;
        LanDeviceAccountBean.LanAccount lanAccount;
        detectInfosViewModel = (DetectInfosViewModel) o;
        userName = detectInfosViewModel.getUsername();
        password = detectInfosViewModel.getPassword();
        // Stored credentials are looked up only when the name or password is empty, and a found
        // account overwrites both fields on the incoming view model.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            IRepositoryManager repManager = RepositoryManager.getInstance();
            lanAccount = repManager.getLanDevicePassword(detectInfosViewModel.getDeviceSerial());
            if (lanAccount != null) {
                detectInfosViewModel.setUsername(lanAccount.getAccount());
                detectInfosViewModel.setPassword(lanAccount.getPassword());
            }
            userName = detectInfosViewModel.getUsername();
            password = detectInfosViewModel.getPassword();
            // The name check comes first, so a missing name and password together yield
            // OSCVG000019 rather than OSCVG000014.
            if (TextUtils.isEmpty(userName)) {
                return Helpers.errorResult("OSCVG000019", "");
            }
            if (TextUtils.isEmpty(password)) {
                return Helpers.errorResult("OSCVG000014", "");
            }
        }
        tagLoginInfo = new tagLOGIN_INFO();
        bs6 = tagLoginInfo.byUserName;
        bs2 = userName.getBytes("GB2312");
        // minLength of the destination field and the GB2312 bytes sets the copy length; getBytes
        // with a charset name throws a checked exception, which is why apply declares Exception.
        current = DeviceUpgradeServer.minLength(this.upgradeServer, bs6, bs2);
        System.arraycopy(userName.getBytes("GB2312"), 0, tagLoginInfo.byUserName, 0, current);
        bs2 = tagLoginInfo.byPassword;
        bs4 = password.getBytes("GB2312");
        status = DeviceUpgradeServer.minLength(this.upgradeServer, bs2, bs4);
        bs6 = tagLoginInfo.byPassword;
        System.arraycopy(password.getBytes("GB2312"), 0, bs6, 0, status);
        // A null or empty address is replaced by "" so that encoding it cannot hit a null.
        if (TextUtils.isEmpty(string = detectInfosViewModel.getSadpDeviceIPV4Address())) {
            string = "";
        }
        bs2 = tagLoginInfo.byDeviceAddress;
        bs4 = string.getBytes("GB2312");
        firmware = DeviceUpgradeServer.minLength(this.upgradeServer, bs2, bs4);
        bs6 = tagLoginInfo.byDeviceAddress;
        System.arraycopy(string.getBytes("GB2312"), 0, bs6, 0, firmware);
        // Casting to short keeps the low 16 bits, so a port above 32767 reads as negative.
        tagLoginInfo.wPort = ((short)detectInfosViewModel.getSadpDeviceHttpPort());
        // write() must run after all fields are set so that the native call sees them.
        tagLoginInfo.write();
        tagFIRMWARE_INFO tagFirmwareInfo = new tagFIRMWARE_INFO();
        DeviceUpgradeLANLibrary instance = DeviceUpgradeLANLibrary.INSTANCE;
        status = instance.DeviceUpgradeLan_GetDeviceFirmware(tagFirmwareInfo, tagLoginInfo);
        // A non-negative status is the success path; a negative one falls through to the error
        // mapping at the end.
        if (status >= 0) {
            // read() brings the native results into the Java fields before decoding.
            tagFirmwareInfo.read();
            LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfosBean =
                    new LanDeviceUpgradePackAddressParam.FirmwareInfosBean();
            // The serial is taken from the constructor's view model, not from the incoming one
            // used for login.
            firmwareInfosBean.setDeviceSerial(this.viewModel.getDeviceSerial());
            firmwareInfosBean.setModel(DeviceUpgradeServer.bytesToGbkString(this.upgradeServer, tagFirmwareInfo.byDeviceModel));
            firmwareInfosBean.setVersion(DeviceUpgradeServer.bytesToGbkString(this.upgradeServer, tagFirmwareInfo.byVersion));
            firmwareInfosBean.setDate(DeviceUpgradeServer.bytesToGbkString(this.upgradeServer, tagFirmwareInfo.byDate));
            firmwareInfosBean.setStandard(tagFirmwareInfo.byStandardType);
            if (firmwareInfosBean.getStandard() == -1) {
                firmwareInfosBean.setStandard(0);
            }
            firmwareInfosBean.setCustom(tagFirmwareInfo.byCustomType);
            firmwareInfosBean.setLanguage(tagFirmwareInfo.byLanguage);
            IRepositoryManager instance2 = RepositoryManager.getInstance();
            instance2.cacheLanDeviceFirmwareInfo(this.viewModel.getDeviceSerial(), firmwareInfosBean);

            instance2 = RepositoryManager.getInstance();
            // The working credentials are saved per serial after the firmware info is cached.
            instance2.setLanDeviceAccountInfo(detectInfosViewModel.getDeviceSerial(), detectInfosViewModel.getUsername(), detectInfosViewModel.getPassword());

            // For the account "admin", a chain for this single serial runs DeviceTaskHandler(14)
            // and then CallbackDispatcher with this instance and 25; errors are turned into the
            // item returned by TaskDispatcher with this instance and 24.
            if (userName.equals("admin")) {
                ArrayList<String> deviceSerialList = new ArrayList<>();
                deviceSerialList.add(detectInfosViewModel.getDeviceSerial());
                return Observable.just(new LanDeviceAccountParam())
                        .flatMap(new DeviceDetailNavigator(deviceSerialList, userName, password))
                        .flatMap(new DeviceTaskHandler(14))
                        .flatMap(new CallbackDispatcher(this, 25))
                        .onErrorReturn(new TaskDispatcher(this, 24));
            }
            // Other accounts emit the constructor view model's serial right away.
            return Observable.just(this.viewModel.getDeviceSerial());
        }
        // On failure the native status becomes a LAN error code string; LAN-100 becomes
        // OSCVG000014, and any other string is used as the error code itself.
        ErrorInfo errorInfo = new ErrorInfo("OSCVG000014", "");
        errorInfo.setErrorCodeString(status, ErrorType.LAN);
        String errorCode = errorInfo.getErrorCodeString();
        if ("LAN-100".equals(errorCode)) {
            return Helpers.errorResult("OSCVG000014", "");
        }
        return Helpers.errorResult(errorCode, "");
    }

    public final DeviceUpgradeServer upgradeServer;
    public final DetectInfosViewModel viewModel;
}
