/*
 * Upgrade hooks: getAppInfo supplies the latest version details, while forceUpgrade and
 * selectableUpgrade start an upgrade from a context and a string.
 */
package app.upgrade2;

import android.content.Context;

import hik.business.os.convergence.app.update.distribution.DistributionXmlAppInfo;
import hik.business.os.convergence.model.bean.RequestCompanySupportBean;

public interface VersionDelegate {
    void forceUpgrade(Context context, RequestCompanySupportBean.VersionControlBean versionControlBean, String str);

    DistributionXmlAppInfo getAppInfo();

    void selectableUpgrade(Context context, String str);
}
