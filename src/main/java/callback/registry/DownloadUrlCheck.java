/*
 * A guard step in a flatMap chain that passes a UrlBean through only when both the bean and its
 * download URL are present.
 */
package callback.registry;

import android.text.TextUtils;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import ezpm.builder.Helpers;

import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel;

/**
 * 判断url地址是否有效的检查者
 */
public final class DownloadUrlCheck implements Function {

    @Override
    public final Object apply(Object o) {
        LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean urlBean =
                (LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean) o;
        // A null bean, or a null or empty download URL, ends the stream with the error result that
        // Helpers builds from code OSCVG000015.
        if (urlBean == null || TextUtils.isEmpty(urlBean.getDownloadUrl())) {
            return Helpers.errorResult("OSCVG000015", "");
        }

        return Observable.just(urlBean);
    }
}
