/*
 * Holds process-wide widget defaults that other code reads from this object; apart from
 * forceLoadingStrategy, they change only through init. init builds a fresh Options, runs the
 * caller's block on it and copies the result over. Options has no small-corner field, because the
 * small button corner is derived from the large one.
 */
package hik.common.os.commonwidget

import hik.common.os.commonwidget.horizonui.loading.CWLoadingView

/**
 * oscommonwidget 全局配置。
 */
object OSCWConfig {
    var defaultLoadingMode: CWLoadingView.LoadingMode = CWLoadingView.LoadingMode.CIRCULAR
        private set
    var defaultSkeletonBorderRadius: Float = 2f
        private set
    var defaultButtonLargeCornerDp: Int = 24
        private set
    var defaultButtonSmallCornerDp: Int = 16
        private set
    /**
     * Unlike the fields above, this has a public setter, so code outside init can assign it
     * directly.
     */
    var forceLoadingStrategy: LoadingStrategy = LoadingStrategy.AUTO

    fun init(block: Options.() -> Unit) {
        // Each call starts from default Options, so a field the block leaves untouched returns to
        // its default rather than keeping a value from an earlier init.
        Options().apply(block).applyTo()
    }

    class Options {
        var defaultLoadingMode: CWLoadingView.LoadingMode = CWLoadingView.LoadingMode.CIRCULAR
        var defaultSkeletonBorderRadius: Float = 2f
        var defaultButtonLargeCornerDp: Int = 24
        var forceLoadingStrategy: LoadingStrategy = LoadingStrategy.AUTO

        internal fun applyTo() {
            OSCWConfig.defaultLoadingMode = defaultLoadingMode
            OSCWConfig.defaultSkeletonBorderRadius = defaultSkeletonBorderRadius
            OSCWConfig.defaultButtonLargeCornerDp = defaultButtonLargeCornerDp
            // Integer arithmetic truncates: the default 24 gives 48 / 3 = 16, while 25 gives 50 /
            // 3 = 16.
            OSCWConfig.defaultButtonSmallCornerDp = defaultButtonLargeCornerDp * 2 / 3
            OSCWConfig.forceLoadingStrategy = forceLoadingStrategy
        }
    }

    enum class LoadingStrategy { AUTO, AVD, VALUE_ANIMATOR, SURFACE_VIEW }
}
