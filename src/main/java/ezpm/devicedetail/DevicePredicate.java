/*
 * Packs many unrelated filters into one Predicate, selected by the kind given at construction;
 * each case casts its argument to the type it expects, so a value of another type throws
 * ClassCastException. The cases cover sub-device upgrade checks, property and action identifier
 * matches, plain type tests, arming state, company ability type codes, connection and login type
 * checks, and an exclusion on an integer.
 */
package ezpm.devicedetail;

import android.text.TextUtils;

import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum;
import com.hikvision.hikconnect.axiom2.http.bean.SubSysResp;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.site.eventrule.holder.ChannelExceptionsHolder;
import hik.business.os.convergence.model.bean.OemConnectBean;
import hik.business.os.convergence.model.bean.RequestThirdOpenBean;
import hik.business.os.convergence.model.bean.SubDeviceInfo;
import hik.business.os.convergence.model.bean.SubDeviceUpgradeStatus;
import hik.business.os.convergence.model.bean.UpgradeStatus;
import hik.business.os.convergence.model.bean.otap.Action;
import hik.business.os.convergence.model.bean.otap.Prop;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean;

import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public final class DevicePredicate implements Predicate {
    public final int kind;

    public DevicePredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            // Kind 0 keeps sub-devices whose latest version is present and differs from the
            // current one; an empty or null latest version never counts, and Objects.equals
            // tolerates a null current version, so a null current with a set latest version
            // passes.
            case 0: {
                SubDeviceInfo subDeviceInfo = (SubDeviceInfo) obj;
                return !TextUtils.isEmpty(subDeviceInfo.getLatestVersion())
                        && !Objects.equals(subDeviceInfo.getCurrentVersion(), subDeviceInfo.getLatestVersion());
            }
            case 1:
                // Kind 1 matches entries whose status is still null.
                return ((SubDeviceUpgradeStatus) obj).getStatus() == null;
            case 2:
                // Identifier comparisons ignore case, and calling equalsIgnoreCase on the literal
                // means a null identifier fails to match rather than throwing.
                return "WorkMode".equalsIgnoreCase(((Prop) obj).getIdentifier());
            case 3:
                return "NonRouterModeRes".equalsIgnoreCase(((Prop) obj).getIdentifier());
            case 4:
                return obj instanceof Map;
            case 5:
                return obj instanceof Boolean;
            case 6:
                return "MeshTopologySwitch".equalsIgnoreCase(((Prop) obj).getIdentifier());
            case 7: {
                SubSysResp subSysResp = (SubSysResp) obj;
                // Kind 7 passes any subsystem whose arming state is not the disarm status,
                // ignoring case; a null arming value therefore also passes.
                return !SubStatusEnum.disarm.getStatus().equalsIgnoreCase(subSysResp.SubSys.getArming());
            }
            case 8: {
                SubDeviceUpgradeStatus upgradeStatus = (SubDeviceUpgradeStatus) obj;
                // Statuses are compared by enum identity, so only Allowance and Failed pass.
                return upgradeStatus.getStatus() == UpgradeStatus.Allowance
                        || upgradeStatus.getStatus() == UpgradeStatus.Failed;
            }
            // kind 9: its body stands inline in CloudRetrofitClient's default white list (filter { isValidDefaultWhiteUrl(it) }); nothing builds it
            // kind 10: its body stands inline in CloudRetrofitClient's white-list filter (filter { isValidWhiteListUrl(it) }); nothing builds it
            case 11: {
                CompanyAbility2Bean bean = (CompanyAbility2Bean) obj;
                // These kinds compare the bean's type to fixed codes; where a value is also
                // required, Objects.equals with the literal lets a null value fail instead of
                // throwing.
                return (bean.getType() == 119 || bean.getType() == 120) && Objects.equals(bean.getValue(), "1");
            }
            case 12:
                return ((OemConnectBean) obj).getType() == 0;
            case 13: {
                CompanyAbility2Bean bean = (CompanyAbility2Bean) obj;
                return bean.getType() == 146 || bean.getType() == 147;
            }
            case 14: {
                CompanyAbility2Bean bean = (CompanyAbility2Bean) obj;
                return bean.getType() == 242 && Objects.equals(bean.getValue(), "1");
            }
            case 15:
                return ((CompanyAbility2Bean) obj).getType() == 234;
            case 16:
                return ((CompanyAbility2Bean) obj).getType() == 235;
            case 17: {
                CompanyAbility2Bean bean = (CompanyAbility2Bean) obj;
                return bean.getType() == 152 || bean.getType() == 153;
            }
            case 18:
                return ((RequestThirdOpenBean.LoginTypesBean) obj).getAuthType() == 2;
            case 19: {
                Integer value = (Integer) obj;
                // Kind 19 passes every integer except 50 and 51; a null Integer throws when
                // unboxed.
                return value.intValue() != 50 && value.intValue() != 51;
            }
            case 20: {
                Action action = (Action) obj;
                SiteDeviceModelHolder holder = DeviceDetailActivity.deviceModelHolder;
                return "SearchBlockList".equalsIgnoreCase(action.getIdentifier());
            }
            case 21: {
                Prop prop = (Prop) obj;
                SiteDeviceModelHolder holder = DeviceDetailActivity.deviceModelHolder;
                return "PortalServerAccessParam".equalsIgnoreCase(prop.getIdentifier());
            }
            // Any kind outside the listed cases, including 9 and 10, falls here and tests for the
            // SSH penetration action identifier.
            default: {
                Action action = (Action) obj;
                SiteDeviceModelHolder holder = DeviceDetailActivity.deviceModelHolder;
                return "SearchSSHPenetrationInfo".equalsIgnoreCase(action.getIdentifier());
            }
        }
    }
}
