package ezpm.callbacks

import android.content.Intent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.`ComposableSingletons$AppBarColumnKt`
import androidx.compose.material3.`ComposableSingletons$AppBarKt`
import androidx.compose.material3.`ComposableSingletons$AppBarRowKt`
import androidx.compose.material3.`ComposableSingletons$BottomSheetScaffoldKt`
import androidx.compose.material3.`ComposableSingletons$SnackbarHostKt`
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.internal.AccessibilityUtilKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.Operation
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.fragment.app.FragmentActivity

import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequestBuilder
import device.transfer.presenter.Combiner3Result

import hik.business.os.convergence.feature.device.detail.modify.IPDomainModifyActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.common.os.alarm.ui.subdeviceupgrade.`ComposableSingletons$SubDeviceListPageKt`
import hik.common.os.platformclient.kmp.config.shouldRetryOnConnectTimeout

/**
 * Routes one Function3 shape to a fixed set of targets chosen by dispatchIndex. Each branch casts
 * its arguments, and a wrong type fails with ClassCastException instead of being skipped.
 */
class ComposeDispatchFunction3(
    @JvmField val dispatchIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Indexes 0 to 28 each pick one branch. Any other value, negative ones included, falls through
     * to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (dispatchIndex) {
            0 -> {
                BadgeKt.b(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
            }

            // In the Composer branches p3 carries the int flags and must be a non-null Int, so a
            // null there throws.
            1 -> {
                `ComposableSingletons$AppBarColumnKt`.a(
                    p1 as AppBarMenuState,
                    p2 as Composer,
                    p3 as Int
                )
            }

            2 -> {
                `ComposableSingletons$AppBarKt`.t(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            3 -> {
                `ComposableSingletons$AppBarKt`.g(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            4 -> {
                `ComposableSingletons$AppBarKt`.n(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            5 -> {
                `ComposableSingletons$AppBarKt`.o(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            6 -> {
                `ComposableSingletons$AppBarKt`.z(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            7 -> {
                `ComposableSingletons$AppBarKt`.e(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            8 -> {
                `ComposableSingletons$AppBarKt`.b(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            9 -> {
                `ComposableSingletons$AppBarKt`.d(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            10 -> {
                `ComposableSingletons$AppBarKt`.h(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            11 -> {
                `ComposableSingletons$AppBarKt`.f(
                    p1 as RowScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            12 -> {
                `ComposableSingletons$AppBarRowKt`.a(
                    p1 as AppBarMenuState,
                    p2 as Composer,
                    p3 as Int
                )
            }

            13 -> {
                `ComposableSingletons$BottomSheetScaffoldKt`.b(
                    p1 as SnackbarHostState,
                    p2 as Composer,
                    p3 as Int
                )
            }

            14 -> {
                `ComposableSingletons$SnackbarHostKt`.a(
                    p1 as SnackbarData,
                    p2 as Composer,
                    p3 as Int
                )
            }

            15 -> {
                SliderDefaults.t(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
            }

            16 -> {
                `ComposableSingletons$SubDeviceListPageKt`.lambda_3_64598967946(
                    p1 as LazyItemScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            17 -> {
                `ComposableSingletons$SubDeviceListPageKt`.lambda_2_64598967946(
                    p1 as LazyItemScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            18 -> {
                `ComposableSingletons$SubDeviceListPageKt`.lambda_6_64598967946(
                    p1 as LazyItemScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            19 -> {
                `ComposableSingletons$SubDeviceListPageKt`.lambda_1_64598967946(
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            20 -> {
                `ComposableSingletons$SubDeviceListPageKt`.lambda_4_64598967946(
                    p1 as ColumnScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            21 -> {
                AccessibilityUtilKt.b(
                    p1 as MeasureScope,
                    p2 as Measurable,
                    p3 as Constraints
                )
            }

            22 -> {
                AccessibilityUtilKt.d(
                    p1 as MeasureScope,
                    p2 as Measurable,
                    p3 as Constraints
                )
            }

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

            28 -> {
                // isChecked must be exactly false and the other two exactly true. A null in any
                // position gives false.
                val isSupported = p1 as Boolean?
                val isChecked = p2 as Boolean?
                val isUnavailable = p3 as Boolean?
                isSupported == true && isChecked == false && isUnavailable == true
            }

            else -> {
                // Every unlisted index lands here, so an out-of-range dispatchIndex fails unless
                // its arguments really are an Applier, a SlotWriter and a RememberManager.
                Operation.TestOperation.a(p1 as Applier<*>, p2 as SlotWriter, p3 as RememberManager)
            }
        }
    }
}
