/*
 * Queries a LAN device's firmware through the native DeviceUpgradeLANLibrary and emits the result
 * as a FirmwareInfosBean. Credentials come from the incoming view model or, if either one is
 * empty, from the repository. They are packed with the SADP address and port into a tagLOGIN_INFO
 * struct for the native call. On success the firmware and the account are cached, and the account
 * "admin" passes the bean through a further chain before it is emitted.
 */
package callback.registry;

import android.text.TextUtils;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import ezpm.builder.Helpers;

import ezpm.devicesetup.DeviceTaskHandler;

import hik.business.os.convergence.feature.device.ralmeno.device.jna.DeviceUpgradeLANLibrary;
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagFIRMWARE_INFO;
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagLOGIN_INFO;
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.model.bean.LanDeviceAccountBean;
import hik.business.os.convergence.model.bean.param.LanDeviceAccountParam;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorType;

import java.util.ArrayList;

/**
 * 获取局域网设备固件信息
 */
public final class LanFirmwareInfoFunction implements Function {

    public LanFirmwareInfoFunction(DeviceUpgradeServer upgradeServer, DetectInfosViewModel viewModel) {
        this.upgradeServer = upgradeServer;
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        DetectInfosViewModel detectInfosViewModel = (DetectInfosViewModel) o;

        String account = detectInfosViewModel.getUsername();
        String password = detectInfosViewModel.getPassword();

        // The repository is consulted only when the name or password is empty; a stored account
        // overwrites both view model fields, so the looked-up values stay on the model after this
        // call.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {

            LanDeviceAccountBean.LanAccount lanDevicePassword =
                    RepositoryManager.getInstance().getLanDevicePassword(detectInfosViewModel.getDeviceSerial());
            if (lanDevicePassword != null) {
                detectInfosViewModel.setUsername(lanDevicePassword.getAccount());
                detectInfosViewModel.setPassword(lanDevicePassword.getPassword());
            }

            account = detectInfosViewModel.getUsername();
            password = detectInfosViewModel.getPassword();

            // A still-empty name fails with OSCVG000019 before the password check, so an entry
            // missing both reports the name code.
            if (TextUtils.isEmpty(account)) {
                return Helpers.errorResult("OSCVG000019", "");
            }
            if (TextUtils.isEmpty(password)) {
                return Helpers.errorResult("OSCVG000014", "");
            }
        }

        tagLOGIN_INFO tagLoginInfo = new tagLOGIN_INFO();
        // Each string is encoded as GB2312, which is why apply declares Exception. minLength,
        // given the struct field and the encoded bytes, sets how many bytes are copied into that
        // fixed-size field.
        int minLength = DeviceUpgradeServer.minLength(
                    upgradeServer,
                    tagLoginInfo.byUserName,
                    account.getBytes("GB2312")
        );
        System.arraycopy(account.getBytes("GB2312"), 0, tagLoginInfo.byUserName, 0, minLength);
        minLength = DeviceUpgradeServer.minLength(
                    upgradeServer,
                    tagLoginInfo.byPassword,
                    password.getBytes("GB2312")
        );
        System.arraycopy(password.getBytes("GB2312"), 0, tagLoginInfo.byPassword, 0, minLength);
            // A null or empty address becomes "" so the getBytes call below never runs on null.
            String deviceAddress = detectInfosViewModel.getSadpDeviceIPV4Address();
            if (TextUtils.isEmpty(deviceAddress)) {
                deviceAddress = "";
            }
        minLength = DeviceUpgradeServer.minLength(
                    upgradeServer,
                    tagLoginInfo.byDeviceAddress,
                    deviceAddress.getBytes("GB2312")
        );
        System.arraycopy(deviceAddress.getBytes("GB2312"), 0, tagLoginInfo.byDeviceAddress, 0, minLength);
        // The port is narrowed to a short, so 65535 would be stored as -1 with the same 16 bits.
        tagLoginInfo.wPort = (short) detectInfosViewModel.getSadpDeviceHttpPort();
        // write() pushes the filled Java fields into the struct's native memory before the native
        // call reads it.
        tagLoginInfo.write();

        tagFIRMWARE_INFO tagFIRMWARE_INFO = new tagFIRMWARE_INFO();

        int deviceUpgradeStatus = DeviceUpgradeLANLibrary.INSTANCE.DeviceUpgradeLan_GetDeviceFirmware(
                tagFIRMWARE_INFO, tagLoginInfo);
        // A negative status from the native query is treated as failure.
        if (deviceUpgradeStatus < 0) {
            ErrorInfo errorInfo = new ErrorInfo("OSCVG000014", "");
            errorInfo.setErrorCodeString(deviceUpgradeStatus, ErrorType.LAN);
            String errorCodeString = errorInfo.getErrorCodeString();
            String deviceUpgradeLan100ErrorCode = "LAN-100";
            // The native status becomes a LAN error code string; LAN-100 is reported as
            // OSCVG000014, and any other string is passed through as the error code.
            if (deviceUpgradeLan100ErrorCode.equals(errorCodeString)) {
                return Helpers.errorResult("OSCVG000014", "");
              } else {
                return Helpers.errorResult(errorCodeString, "");
            }
        }

        // read() copies the native result back into the Java fields before they are decoded below.
        tagFIRMWARE_INFO.read();

        final LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfosBean =
                new LanDeviceUpgradePackAddressParam.FirmwareInfosBean();
        // The serial comes from the constructor's view model, whereas the credentials and address
        // came from the incoming one.
        firmwareInfosBean.setDeviceSerial(viewModel.getDeviceSerial());
        String model = DeviceUpgradeServer.bytesToGbkString(upgradeServer, tagFIRMWARE_INFO.byDeviceModel);
        firmwareInfosBean.setModel(model);
        String curVersion = DeviceUpgradeServer.bytesToGbkString(upgradeServer, tagFIRMWARE_INFO.byVersion);
        firmwareInfosBean.setVersion(curVersion);
        String date = DeviceUpgradeServer.bytesToGbkString(upgradeServer, tagFIRMWARE_INFO.byDate);
        firmwareInfosBean.setDate(date);
        firmwareInfosBean.setStandard(tagFIRMWARE_INFO.byStandardType);
        if (firmwareInfosBean.getStandard() == -1) {
            firmwareInfosBean.setStandard(0);
        }
        firmwareInfosBean.setCustom(tagFIRMWARE_INFO.byCustomType);
        firmwareInfosBean.setLanguage(tagFIRMWARE_INFO.byLanguage);

            RepositoryManager.getInstance().cacheLanDeviceFirmwareInfo(
                    viewModel.getDeviceSerial(), firmwareInfosBean);

        // Saves the credentials that just worked, including any taken from the repository above.
        RepositoryManager.getInstance().setLanDeviceAccountInfo(detectInfosViewModel.getDeviceSerial(), detectInfosViewModel.getUsername(), detectInfosViewModel.getPassword());

        // For the account "admin", the bean is emitted through a chain that starts from a
        // LanDeviceAccountParam for this one serial with the same credentials, then runs
        // DeviceTaskHandler(14) and ScanOwner; any error in that chain is replaced by the item
        // ScanExecutor returns.
        if (account.equals("admin")) {
            ArrayList<String> deviceSerialList = new ArrayList<>();
            deviceSerialList.add(detectInfosViewModel.getDeviceSerial());
            return  Observable.just(new LanDeviceAccountParam())
                    .flatMap(new DeviceDetailNavigator(deviceSerialList, account, password))
                    .flatMap(new DeviceTaskHandler(14))
                    .flatMap(new ScanOwner(firmwareInfosBean))
                    .onErrorReturn(new ScanExecutor(firmwareInfosBean));
        }

        // Any other account emits the bean with no further calls.
        return Observable.just(firmwareInfosBean);
    }

    public final DeviceUpgradeServer upgradeServer;
    public final DetectInfosViewModel viewModel;
}
