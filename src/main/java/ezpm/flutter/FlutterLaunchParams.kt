package ezpm.flutter

/**
 * What FlutterContract opens: the Flutter page's route and the arguments handed to it.
 */
data class FlutterLaunchParams(
    val route: String,
    val arguments: Map<String, Any?>
)
