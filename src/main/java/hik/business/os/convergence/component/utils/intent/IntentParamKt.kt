/*
 * Extension helpers that wrap reads of Activity intent extras or Fragment arguments in an
 * IntentExtraDelegate built from a lambda that reads one key. The non-null string variants turn a
 * missing value into an empty string, and the nullable variant passes null through.
 */
@file:JvmName("IntentParamKt")

package hik.business.os.convergence.component.utils.intent

import android.app.Activity
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Activity的intent传值
 *
 * 因为比较常用这里单独定义方法
 */
fun Activity.activityBooleanExtra(key :String, defaultValue: Boolean) =
        IntentExtraDelegate { intent.getBooleanExtra(key, defaultValue) }
/**
 * requireArguments throws when the fragment has no arguments bundle. A missing key yields false.
 */
fun Fragment.fragmentBooleanExtra(key :String) =
        IntentExtraDelegate { requireArguments().getBoolean(key, false) }
/**
 * A missing HC_TYPE extra yields 0.
 */
fun Activity.intExtraHcType() = IntentExtraDelegate { intent.getIntExtra("HC_TYPE", 0) }
fun Activity.parcelableDeviceInfo() {
    // 仅构造取值函数，不返回委托
    val getter: () -> Parcelable? = { intent.getParcelableExtra("deviceInfoVo") }
}

/**
 * 非空字符串参数，缺失时返回空字符串
 */
fun Activity.activityStringExtra(key :String) : IntentExtraDelegate<String> =
        IntentExtraDelegate { intent.getStringExtra(key) ?: "" }
fun Fragment.fragmentStringExtra(key :String) : IntentExtraDelegate<String> =
        IntentExtraDelegate { requireArguments().getString(key) ?: "" }

/**
 * 可空字符类型参数（确认参数可空时使用）
 */
fun Activity.activityStringOrNullExtra(key :String) : IntentExtraDelegate<String?> =
        IntentExtraDelegate { intent.getStringExtra(key) }
