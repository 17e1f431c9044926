/*
 * Sample interceptors each take a navigation request and return either that same object or a copy
 * with a new step or route path override. Each checks its conditions in order and returns the
 * input as soon as one fails. They keep no mutable state; their only inputs are constructor
 * arguments and callbacks read on every call.
 */
package hik.common.os.deviceaccess.base.navigation

/**
 * 导航拦截器示例实现。
 */
object DeviceAccessNavigationInterceptorDemos {

    /**
     * 调试强制跳转：当 [enabled] 为 true 时，强制把下一步改为 [forcedStep]，
     * 并把 routePathOverride 设为 [forcedRoutePath]（不传则清空）。
     */
    class DebugForceStep(
        private val enabled: () -> Boolean,
        private val forcedStep: DeviceAccessStep,
        private val forcedRoutePath: String? = null
    ) : DeviceAccessNavigationInterceptor {
        override fun intercept(request: DeviceAccessNavRequest): DeviceAccessNavRequest {
            // The callback is read on each call, so forcing can be toggled at runtime; any step is
            // replaced, and a null forcedRoutePath clears an existing override.
            if (!enabled()) return request
            return request.copy(
                step = forcedStep,
                routePathOverride = forcedRoutePath
            )
        }
    }

    /**
     * A/B 实验：当 step == targetStep 且命中灰度时，直接替换该 step 的 routePath。
     *
     * 这里的 bucket 实现只是演示：你可以换成 userId/did/appChannel/abtest flag 等来源。
     */
    class AbTestPage(
        private val targetStep: DeviceAccessStep,
        private val variantRoutePath: String,
        private val variantPercent: Int,
        private val bucketKey: (DeviceAccessNavRequest) -> String?
    ) : DeviceAccessNavigationInterceptor {

        private fun stableBucket(key: String): Int {
            // 稳定 hash，保证同一 key 的 bucket 不漂移
            val h = key.hashCode()
            // The remainder lies in -99..99, so abs yields 0..99; a hash of -1234 gives remainder
            // -34 and bucket 34.
            return kotlin.math.abs(h % 100)
        }

        override fun intercept(request: DeviceAccessNavRequest): DeviceAccessNavRequest {
            if (request.step != targetStep) return request
            // A percent of zero or below disables the variant, and a null key from bucketKey
            // leaves the request unchanged.
            if (variantPercent <= 0) return request
            val key = bucketKey(request) ?: return request
            val bucket = stableBucket(key)
            // With variantPercent 30, buckets 0..29 switch; percents above 100 are capped, so
            // every bucket matches.
            if (bucket >= variantPercent.coerceAtMost(100)) return request
            return request.copy(routePathOverride = variantRoutePath)
        }
    }

    /**
     * 替换激活页：当 step == ACTIVATE 时，把 routePath 换成新页面。
     */
    class ReplaceActivatePage(
        private val newActivateRoutePath: String,
        private val enabled: () -> Boolean = { true }
    ) : DeviceAccessNavigationInterceptor {
        override fun intercept(request: DeviceAccessNavRequest): DeviceAccessNavRequest {
            // The step test runs first, so the enabled callback is never invoked for other steps.
            if (request.step != DeviceAccessStep.ACTIVATE) return request
            if (!enabled()) return request
            return request.copy(routePathOverride = newActivateRoutePath)
        }
    }

    /**
     * 机型维度灰度：仅对设备类型匹配前缀的设备启用重置引导页替换。
     */
    class ReplaceResetGuideForModels(
        private val deviceTypePrefixes: Set<String>,
        private val customResetGuideRoutePath: String
    ) : DeviceAccessNavigationInterceptor {

        private fun matchesDeviceType(request: DeviceAccessNavRequest): Boolean {
            // A missing apConfigInfo or device type means no match; an empty prefix set matches
            // nothing.
            val deviceType: String = request.apConfigInfo?.deviceType ?: return false
            return deviceTypePrefixes.any { deviceType.startsWith(it) }
        }

        override fun intercept(request: DeviceAccessNavRequest): DeviceAccessNavRequest {
            if (request.step != DeviceAccessStep.RESET_GUIDE) return request
            if (!matchesDeviceType(request)) return request
            return request.copy(routePathOverride = customResetGuideRoutePath)
        }
    }

    /**
     * 跳过 AP_INPUT_WIFI：当 [shouldSkip] 返回 true 时，把 step 改为 NEW_AP_CONNECT_WIFI。
     */
    class SkipApInputWifi(
        private val shouldSkip: (DeviceAccessNavRequest) -> Boolean,
    ) : DeviceAccessNavigationInterceptor {
        override fun intercept(request: DeviceAccessNavRequest): DeviceAccessNavRequest {
            if (request.step != DeviceAccessStep.AP_INPUT_WIFI) return request
            if (!shouldSkip(request)) return request
            // Only the step changes; copy carries the override, extras and other fields over.
            return request.copy(step = DeviceAccessStep.NEW_AP_CONNECT_WIFI)
        }
    }
}
