/*
 * Bundles several unrelated callbacks into one Function1 whose invoke runs the branch picked by
 * id, using the target and flag fixed at construction. Ids 4 and 6 build a cloud-user request from
 * a presenter's stored response, put the entered password in the duress or keypad field and submit
 * it. Id 9 passes the flag to a marketing presenter, and id 11 reports a layout's window bounds,
 * or null, to a callback. Every other id looks up a SADP device's capability, first in
 * DiscoveryOnlyDeviceManager's cache and otherwise through the native SDK under a shared lock, and
 * returns it as a Single.
 */
package ezpm.dispatch;

import android.text.TextUtils;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq;
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp;
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity;
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusPresenter;
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity;
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailPresenter;
import com.hikvision.sadp.Sadp;

import common.os.sadp.HCSadpSDKByJNA;
import common.os.sadp.HCSadpSDKJNAInstance;

import ezpm.adapters.ComputeAdapter;
import ezpm.lambdas.CapabilityLambda;
import app.log.Logger2;
import ezpm.marketing.MarketingPresenter;
import io.reactivex.Single;
import app.wifi.scan.WifiScanListener;

import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorType;
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;
import hik.pm.business.sadp.sdk.model.SadpDeviceCapabilityV50;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

/** Function1 that runs one of several callbacks, chosen by {@code id}. */
public final class Action2 implements Function1 {
    /**
     * Picks the branch in invoke. Any value not listed in invoke falls to the default branch.
     */
    public final int id;
    /**
     * Each branch casts this object to its own type: the user-detail or device-status activity,
     * the marketing presenter, a callback Function1, or a WifiScanListener whose target is a
     * SadpServer. A target of the wrong type for the id throws ClassCastException in invoke.
     */
    public final Object target;
    /**
     * Its meaning depends on the branch. In ids 4 and 6 it picks the duress or the keypad
     * password, in 9 it is the value passed on, and in 11 it decides whether bounds are sent. In
     * the default branch it both allows reuse of a partial cached capability and becomes the
     * partial mark on a newly read one.
     */
    public final boolean flag;

    /**
     * Sets the same three fields as the other constructor; the two differ only in argument order.
     */
    public Action2(Object target, boolean flag, int id) {
        this.id = id;
        this.target = target;
        this.flag = flag;
    }

    public Action2(boolean flag, Object target, int id) {
        this.id = id;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Casts p0 to the type the chosen branch expects: a password String, a LayoutCoordinates or a
     * SADPDeviceModel. Every branch returns Unit.INSTANCE except the default, which returns an
     * RxJava Single holding the capability or an error.
     */
    @Override
    public Object invoke(Object p0) {
        int i = this.id;
        switch (i) {
            // kinds 0, 3: CameraX camera2's own lambdas (CameraControlAdapter, CapturePipelineImpl); kind 1: material3 Slider's semantics lambda; merged here by R8, nothing in the program builds them
            // kind 2: AIChatComposerStore.setComposerTag's update lambda stands inline there; nothing builds it
            case 4:

                // p0 is the entered password; the flag decides whether it becomes the duress
                // password or the keypad password.
                UserDetailActivity userDetailActivity = (UserDetailActivity) this.target;
                String password = (String) p0;

                if (this.flag) {
                    // x stays true unless the request already carries a non-null user operate
                    // type, so an existing type is kept and only a missing one is set to 2.
                    boolean x = true;
                    CloudUserManageReq cloudUserManageReq;

                    // With no presenter, or no stored response to build a request from, nothing is
                    // saved and the branch just returns Unit.
                    UserDetailPresenter userDetailPresenter2 = userDetailActivity.getPresenter();
                    if (userDetailPresenter2 != null) {
                        CloudUserManageResp cloudUserManageResp = userDetailPresenter2.getCloudUserManageResp();
                        if (cloudUserManageResp != null) {
                            cloudUserManageReq = cloudUserManageResp.generateReq();
                        } else {
                            cloudUserManageReq = null;
                        }
                        if (cloudUserManageReq != null) {
                            if (cloudUserManageReq.getCloudUserManage() != null) {
                                CloudUserManage cloudUserManage2 = cloudUserManageReq.getCloudUserManage();
                                if (cloudUserManage2 != null) {
                                    if (cloudUserManage2.getUserOperateType() != null) {
                                        x = false;
                                    }
                                }
                            }
                            if (x) {
                                CloudUserManage cloudUserManage3 = cloudUserManageReq.getCloudUserManage();
                                if (cloudUserManage3 != null) {
                                    cloudUserManage3.setUserOperateType(2);
                                }
                            }
                            CloudUserManage cloudUserManage4 = cloudUserManageReq.getCloudUserManage();
                            if (cloudUserManage4 != null) {
                                cloudUserManage4.setDuressPassword(password);
                            }
                            // The second argument is 3 here, after a duress password, and 2 in the
                            // keypad branch below. The request is saved even when its
                            // CloudUserManage is null and no password could be set.
                            userDetailPresenter2.saveUser(cloudUserManageReq, 3);
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                } else {
                    // Mirrors the branch above, except that it sets the keypad password and saves
                    // with 2.
                    boolean x = true;
                    CloudUserManageReq cloudUserManageReq;
                    UserDetailPresenter userDetailPresenter3 = userDetailActivity.getPresenter();
                    if (userDetailPresenter3 != null) {
                        CloudUserManageResp cloudUserManageResp2 = userDetailPresenter3.getCloudUserManageResp();
                        if (cloudUserManageResp2 != null) {
                            cloudUserManageReq = cloudUserManageResp2.generateReq();
                        } else {
                            cloudUserManageReq = null;
                        }
                        if (cloudUserManageReq != null) {
                            if (cloudUserManageReq.getCloudUserManage() != null) {
                                CloudUserManage cloudUserManage6 = cloudUserManageReq.getCloudUserManage();
                                if (cloudUserManage6 != null) {
                                    if (cloudUserManage6.getUserOperateType() != null) {
                                        x = false;
                                    }
                                }
                            }
                            if (x) {
                                CloudUserManage cloudUserManage7 = cloudUserManageReq.getCloudUserManage();
                                if (cloudUserManage7 != null) {
                                    cloudUserManage7.setUserOperateType(2);
                                }
                            }
                            CloudUserManage cloudUserManage8 = cloudUserManageReq.getCloudUserManage();
                            if (cloudUserManage8 != null) {
                                cloudUserManage8.setKeypadPassword(password);
                            }
                            userDetailPresenter3.saveUser(cloudUserManageReq, 2);
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            // kind 5: SiteListPresenter.loadSites' error lambda stands inline there; nothing builds it
            case 6:
                // Takes the same steps as id 4, but the request comes from the device-status
                // presenter and goes back through its submitCloudUser, again with 3 for duress and
                // 2 for keypad.
                Axiom2DeviceStatusActivity statusActivity = (Axiom2DeviceStatusActivity) this.target;
                String statusPassword = (String) p0;

                if (this.flag) {
                    boolean x2 = true;
                    CloudUserManageReq cloudUserManageReq2;
                    Axiom2DeviceStatusPresenter statusPresenter = statusActivity.getPresenter();
                    if (statusPresenter != null) {
                        CloudUserManageResp cloudUserManageResp3 = statusPresenter.getCloudUserManageResp();
                        if (cloudUserManageResp3 != null) {
                            cloudUserManageReq2 = cloudUserManageResp3.generateReq();
                        } else {
                            cloudUserManageReq2 = null;
                        }
                        if (cloudUserManageReq2 != null) {
                            if (cloudUserManageReq2.getCloudUserManage() != null) {
                                CloudUserManage cloudUserManage11 = cloudUserManageReq2.getCloudUserManage();
                                if (cloudUserManage11 != null) {
                                    if (cloudUserManage11.getUserOperateType() != null) {
                                        x2 = false;
                                    }
                                }
                            }
                            if (x2) {
                                CloudUserManage cloudUserManage12 = cloudUserManageReq2.getCloudUserManage();
                                if (cloudUserManage12 != null) {
                                    cloudUserManage12.setUserOperateType(2);
                                }
                            }
                            CloudUserManage cloudUserManage13 = cloudUserManageReq2.getCloudUserManage();
                            if (cloudUserManage13 != null) {
                                cloudUserManage13.setDuressPassword(statusPassword);
                            }
                            statusPresenter.submitCloudUser(cloudUserManageReq2, 3);
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                } else {
                    // Keypad variant: sets the keypad password and submits with 2.
                    boolean x2 = true;
                    CloudUserManageReq cloudUserManageReq2;
                    Axiom2DeviceStatusPresenter statusPresenter2 = statusActivity.getPresenter();
                    if (statusPresenter2 != null) {
                        CloudUserManageResp cloudUserManageResp4 = statusPresenter2.getCloudUserManageResp();
                        if (cloudUserManageResp4 != null) {
                            cloudUserManageReq2 = cloudUserManageResp4.generateReq();
                        } else {
                            cloudUserManageReq2 = null;
                        }
                        if (cloudUserManageReq2 != null) {
                            if (cloudUserManageReq2.getCloudUserManage() != null) {
                                CloudUserManage cloudUserManage14 = cloudUserManageReq2.getCloudUserManage();
                                if (cloudUserManage14 != null) {
                                    if (cloudUserManage14.getUserOperateType() != null) {
                                        x2 = false;
                                    }
                                }
                            }
                            if (x2) {
                                CloudUserManage cloudUserManage15 = cloudUserManageReq2.getCloudUserManage();
                                if (cloudUserManage15 != null) {
                                    cloudUserManage15.setUserOperateType(2);
                                }
                            }
                            CloudUserManage cloudUserManage16 = cloudUserManageReq2.getCloudUserManage();
                            if (cloudUserManage16 != null) {
                                cloudUserManage16.setKeypadPassword(statusPassword);
                            }
                            statusPresenter2.submitCloudUser(cloudUserManageReq2, 2);
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            // kind 7: BiometricEntryActivity's challenge-failure lambda, written against another version of it (requestingChallenge / challenge / tag / onChallengeFailed: the current one caches cachedChallenge); nothing builds it
            // kind 8: Ktor's encodeURLParameter byte lambda, merged here by R8; nothing in the program builds it
            case 9:
                ((MarketingPresenter) this.target).updateSubscribeUi(this.flag);
                return Unit.INSTANCE;
            // kind 10: GeofenceSettingViewModel.handleFirstTipPermissionGranted's state update stands inline there; nothing builds it
            // Case 11: the callback gets the window bounds when the flag is set, otherwise null.
            case 11:
                ((Function1) this.target).invoke(this.flag
                        ? LayoutCoordinatesKt.boundsInWindow((LayoutCoordinates) p0, true)
                        : null);
                return Unit.INSTANCE;
            // kind 12: AddBasicInfoFragment.showKeypadPwdDlg's input listener stands inline there; nothing builds it
            // kinds 13, 14: the setTracking error lambdas of OSVPPtzLandFragment and OSVPPtzPortSpeedFragment stand inline there; nothing builds them
            // kind 15: axalarm UserDetailActivity.showKeypadPwdDlg's input listener (handleKeypadPwdInput) stands inline there; nothing builds it
            default:
                // Default case: capability lookup for a SADP device, trying the cache first. The
                // target is SadpServer's host (WifiScanListener), whose target is the server.
                WifiScanListener scanListener = (WifiScanListener) this.target;
                // p0 is the discovered device whose capability is wanted.
                SADPDeviceModel sadpDeviceModel = (SADPDeviceModel) p0;

                SadpDeviceCapabilityV50 sadpDeviceCapability = DiscoveryOnlyDeviceManager.INSTANCE.getCapability(sadpDeviceModel.getUniformDevID());
                // Reuse rule: with the flag set, any cached entry is returned. Without it, only an
                // entry whose partial is exactly false is reused, so partial true or null forces a
                // native read. Example: cached partial=true and flag=false falls through to the
                // SDK call.
                if (sadpDeviceCapability != null && (this.flag || Boolean.FALSE.equals(sadpDeviceCapability.getPartial()))) {
                    Logger2.debug("DiscoveryOnlyDeviceManager", "getCapabilitiesV50 reuse cached capability, uniformDevID=" + sadpDeviceModel.getUniformDevID() + ", partial=" + sadpDeviceCapability.getPartial());
                    // The server's own copy of the device, found by id, gets the cached info and
                    // is pushed back with updateDevice. If the server has no such device, the info
                    // is applied only to the model passed in.
                    SADPDeviceModel sadpDeviceModel2 = ((SadpServer) scanListener.target).findDevice(sadpDeviceModel.getUniformDevID());
                    if (sadpDeviceModel2 != null) {
                        DiscoveryOnlyDeviceManager.INSTANCE.applyCachedDeviceInfo(sadpDeviceModel2);
                        ((SadpServer) scanListener.target).updateDevice(sadpDeviceModel2);
                    } else {
                        DiscoveryOnlyDeviceManager.INSTANCE.applyCachedDeviceInfo(sadpDeviceModel);
                    }

                    return Single.just(sadpDeviceCapability);
                }
                // A null id becomes an empty string, so the buffer below is still one byte long.
                String devId = sadpDeviceModel.getUniformDevID();
                if (devId == null) {
                    devId = "";
                }

                // The buffer is one byte longer than the id. For "AB12" it has 5 bytes: the first
                // 4 are copied from the encoded id and the last is left past the copied bytes.
                HCSadpSDKByJNA.BYTE_ARRAY byte_array = new HCSadpSDKByJNA.BYTE_ARRAY(devId.length() + 1);
                byte[] uniformDevID = devId.getBytes(Charsets.UTF_8);
                System.arraycopy(uniformDevID, 0, byte_array.byValue, 0, devId.length());
                HCSadpSDKByJNA.SADP_DEV_CAPABILITY_V50 dwCamera = new HCSadpSDKByJNA.SADP_DEV_CAPABILITY_V50();
                // dwSize is set before write() so the value reaches native memory along with the
                // rest of the struct.
                dwCamera.dwSize = dwCamera.size();
                // All the native work runs under SadpServer's start lock, so it never overlaps
                // other code holding that lock; the early error return releases the lock as it
                // leaves the block.
                synchronized (SadpServer.Companion.getStartLock()) {
                    // write() copies the Java-side fields to native memory before the call, and
                    // read() copies the filled result back afterwards; dropping either leaves the
                    // two sides out of step.
                    byte_array.write();
                    dwCamera.write();
                    int result = HCSadpSDKJNAInstance.getInstance()
                            .SADP_GetDeviceCapabilities_V50(byte_array.getPointer(), dwCamera.getPointer());
                    dwCamera.read();
                    // A zero result counts as failure. The SDK's last error code is logged and
                    // wrapped in an APIException of type SADP inside a failed Single, and nothing
                    // is cached or applied.
                    if (result == 0) {
                        int SADP_GetLastError = Sadp.getInstance().SADP_GetLastError();
                        Logger2.error("DiscoveryOnlyDeviceManager", "SADP_GetDeviceCapabilities_V50 failed: " + SADP_GetLastError);
                        return Single.error(new APIException(SADP_GetLastError, ErrorType.SADP));
                    }
                    Logger2.info("DiscoveryOnlyDeviceManager", "SADP_GetDeviceCapabilities_V50 success, uniformDevID=" + sadpDeviceModel.getUniformDevID());
                    SadpDeviceCapabilityV50 capability = SadpDeviceCapabilityV50.Companion.from(dwCamera);
                    // The new capability is marked partial exactly when the flag is set, and the
                    // reuse check above reads that mark on later calls.
                    capability.setPartial(this.flag);
                    // Only discovery-only devices with a non-empty id are stored. Other devices
                    // still get their capability returned, but the next call reads it from the SDK
                    // again.
                    if (sadpDeviceModel.getDiscoveryOnly() && !TextUtils.isEmpty(sadpDeviceModel.getUniformDevID())) {
                        String cacheKey = sadpDeviceModel.getUniformDevID();
                        if (cacheKey != null) {
                            // capabilityCache of another version of the manager: the current one keeps the capability in deviceInfos, beside the login result
                            ConcurrentHashMap capabilityCache = DiscoveryOnlyDeviceManager.INSTANCE.getDeviceInfos();
                            CapabilityLambda capabilityLambda = new CapabilityLambda(capability, 13);
                            // ConcurrentHashMap.compute runs the remapping for this key
                            // atomically, so concurrent lookups for the same device do not
                            // interleave their updates to the entry.
                            capabilityCache.compute(cacheKey, new ComputeAdapter(capabilityLambda, 0));
                        }
                    }
                    // Runs the same apply-and-update step as the cache-hit path, now after the
                    // store above.
                    SADPDeviceModel sadpDeviceModel3 = ((SadpServer) scanListener.target).findDevice(sadpDeviceModel.getUniformDevID());
                    if (sadpDeviceModel3 != null) {
                        DiscoveryOnlyDeviceManager.INSTANCE.applyCachedDeviceInfo(sadpDeviceModel3);
                        ((SadpServer) scanListener.target).updateDevice(sadpDeviceModel3);
                    } else {
                        DiscoveryOnlyDeviceManager.INSTANCE.applyCachedDeviceInfo(sadpDeviceModel);
                    }

                    return Single.just(capability);
                }
        }
    }
}
