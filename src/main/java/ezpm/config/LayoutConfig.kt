package ezpm.config

/**
 * The switch that lets the live preview page report its "more" tool bar's position to Flutter
 * when the app bar moves (PreviewConfigRootView.onAppBarOffsetChanged; the other triggers report
 * unconditionally). Written from that one reader: which setting it reads is in no
 * file and no file turns it on, so it keeps the plain default (false), as FeatureConfig's
 * switches do.
 */
object LayoutConfig {

    @JvmStatic
    fun isEnabled(): Boolean = false
}
