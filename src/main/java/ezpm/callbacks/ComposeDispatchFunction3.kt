package ezpm.callbacks

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequestBuilder
import device.transfer.presenter.Combiner3Result

import hik.business.os.convergence.feature.device.detail.modify.IPDomainModifyActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.common.os.platformclient.kmp.config.shouldRetryOnConnectTimeout

/**
 * Routes one Function3 shape to a fixed set of targets chosen by dispatchIndex. Each branch casts
 * its arguments, and a wrong type fails with ClassCastException instead of being skipped.
 */
class ComposeDispatchFunction3(
    @JvmField val dispatchIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each listed index picks one branch. Any other value, negative ones included, falls through
     * to the else branch (index 28).
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (dispatchIndex) {
            // kinds 0-15, 21, 22 and the former default: Compose material3 (badge, app bar, bottom sheet, snackbar, slider, accessibility) and runtime's own lambdas, merged here by R8; nothing in the program builds them. Kind 28 is the default now.
            // kinds 16-20: ComposableSingletons lambdas of SubDeviceListPage.kt (the Compose compiler writes them again from its composable lambdas); nothing builds them.

            23 -> {
                // The type arguments are star-projected, so only the outer BaseObjectBean type is
                // checked here, not what each bean holds.
                val siteDetailBean = p1 as BaseObjectBean<*>
                val dayLightZoneTimeBean = p2 as BaseObjectBean<*>
                val siteDeviceModels = p3 as BaseObjectBean<*>
                val result = Combiner3Result()
                result.siteDetailResult = siteDetailBean
                result.dayLightZoneTimeResult = dayLightZoneTimeBean
                result.siteDeviceListResult = siteDeviceModels
                result
            }

            24 -> {
                // Returns whatever the predicate returns. p3 must be a non-null Throwable.
                shouldRetryOnConnectTimeout(p1 as HttpRetryShouldRetryContext, p2 as HttpRequestBuilder, p3 as Throwable)
            }

            25 -> {
                // p2 is not used. The activity is started right here on every call.
                val context = p1 as FragmentActivity
                val data = p3 as SiteDeviceModel
                val intent = Intent(context, IPDomainModifyActivity::class.java)
                // Whatever reads this model from the intent must use the same "extra_data" key.
                intent.putExtra("extra_data", data)
                context.startActivity(intent)
                Unit
            }

            26 -> {
                // A null text only throws when the item is selected and not disabled. In every
                // other case the && stops before text is read.
                val text = p1 as String?
                val isSelected = p2 as Boolean?
                val isDisabled = p3 as Boolean?
                if (isSelected == true && isDisabled == false && text!!.isNotEmpty()) {
                    true
                } else {
                    // A null flag compares unequal to both true and false, so any null flag yields
                    // false. The result is true only when the item is not disabled and is either
                    // selected with non-empty text or not selected at all.
                    isSelected == false && isDisabled == false
                }
            }

            27 -> {
                // Each flag must be exactly true, and a null counts as not true.
                val isEnterprise = p1 as Boolean?
                val hasChildren = p2 as Boolean?
                val hasCloud = p3 as Boolean?
                isEnterprise == true && hasChildren == true && hasCloud == true
            }

            else -> {
                // isChecked must be exactly false and the other two exactly true. A null in any
                // position gives false.
                val isSupported = p1 as Boolean?
                val isChecked = p2 as Boolean?
                val isUnavailable = p3 as Boolean?
                isSupported == true && isChecked == false && isUnavailable == true
            }
        }
    }
}
