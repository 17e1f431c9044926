/*
 * Shows a full-screen map with a fixed circle at its centre, where the user picks a geofence
 * centre and a radius from 150 m to 3 km for one device. The view model holds the stored latitude,
 * longitude and radius. Coordinates pass through wgs84ToGcj02 before the map shows them, and the
 * camera centre passes back through gcj02ToWgs84 only when the top button saves. Slider values go
 * through snapRadius into the view model, and a LaunchedEffect turns each new radius into a camera
 * zoom, while the overlay circle is scaled by 2 raised to the gap between the live zoom and a base
 * zoom, so it keeps spanning the chosen distance. Location callbacks centre the camera once, move
 * a blue-dot marker and serve the recenter button, and each outcome goes to an optional statistics
 * reporter.
 */
package hik.common.os.alarm.geofence.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas as AndroidCanvas
import android.graphics.Paint
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import hik.common.os.alarm.geofence.CoordinateTransform
import hik.common.os.alarm.geofence.geofenceStatisticReporterOrNull
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusIntent
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewModel
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.util.statistic.GeofenceAccuracyAuthorization
import hik.common.os.alarm.util.statistic.GeofenceCenterResult
import hik.common.os.alarm.util.statistic.GeofencePermissionStatus
import hik.common.os.alarm.util.statistic.GeofenceRecenterResult
import hik.common.os.alarm.util.statistic.GeofenceRuntimeSource
import hik.common.os.alarm.util.statistic.geofenceAccuracyAuthorization
import hik.common.os.alarm.util.statistic.geofencePermissionStatus
import hik.common.os.alarm.util.statistic.geofenceRadiusBucket
import hik.common.os.localizablemanagement.R
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui2.HzSlider
import ezpm.tokens.CommonWidgetTheme
import ezpm.util4.AppHelpers

/**
 * Fallback zoom that estimateZoomForRadius returns when its scale is zero or negative, for example
 * for a negative radius.
 */
private const val DEFAULT_ZOOM = 16f
/**
 * Upper bound on the on-screen circle radius as a fraction of screen width, which
 * applyCircleZoomLimits turns into the maximum zoom, e.g. 0.48 × 360 dp = 172.8 dp.
 */
private const val MAX_CIRCLE_RADIUS_WIDTH_RATIO = 0.48f
/**
 * Smallest on-screen circle radius, which applyCircleZoomLimits turns into the minimum zoom.
 */
private const val MIN_CIRCLE_RADIUS_DP = 40f
/**
 * Gates only the map layer; while it is false, the MapView, its lifecycle wiring and all the
 * location setup in getMapAsync are created.
 */
private const val USE_MOCK_MAP = false


/**
 * Page composable whose state is split between the view model and remembered values; the map and
 * location callbacks write those remembered values from outside composition. Each location request
 * below is made only after a hasLocationPermission check at the moment of the call.
 */
@SuppressLint("MissingPermission")
@Composable
fun GeofenceRadiusPage(
    navigator: AlarmNavigator,
    deviceId: String,
) {
    // The view model is keyed by deviceId through Koin parameters, so it gets the values it loads
    // for that device on Launch.
    val viewModel: GeofenceRadiusViewModel = koinViewModel { parametersOf(deviceId) }
    val uiState by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // May be null; every report below uses a safe call, so the page still works without a
    // reporter.
    val statisticReporter = remember { geofenceStatisticReporterOrNull() }
    // Last radius bucket that was reported. It starts as null, so the first slider change always
    // reports, and later changes report only when the bucket differs.
    var radiusBucket by remember { mutableStateOf<String?>(null) }

    // Reads the three permission checks afresh on each call, so a report carries the status at
    // that moment and not the status at first composition.
    fun currentPermissionStatus(): GeofencePermissionStatus =
        geofencePermissionStatus(
            hasLocationPermission(context),
            hasFineLocationPermission(context),
            hasBackgroundLocationPermission(context),
        )

    fun currentAccuracyAuthorization(): GeofenceAccuracyAuthorization =
        geofenceAccuracyAuthorization(hasLocationPermission(context), hasFineLocationPermission(context))

    // The default reason covers a failed live location request; the path without permission passes
    // its own reason.
    fun reportLocationRequestFailure(reason: String = "android_location") {
        statisticReporter?.locationRequestFailure(deviceId, GeofenceRuntimeSource.CORE_LOCATION, reason)
    }

    // 拦截系统返回键，不允许返回
    BackHandler(enabled = true) { /* 禁止返回 */ }

    // Runs once per deviceId and not on recomposition.
    LaunchedEffect(deviceId) { viewModel.handleIntent(GeofenceRadiusIntent.Launch) }

    // Set inside getMapAsync and null until the map exists, so code that touches the camera checks
    // it first.
    var googleMap by remember { mutableStateOf<GoogleMap?>(null) }

    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val circleDiameter = 2 * screenWidth / 3 // 圆宽度 = 2/3 屏幕宽度
    // Radius of the overlay circle in dp, a third of the width (e.g. 120 for 360 dp). The zoom
    // estimate uses this value, so at circleBaseZoom the unscaled circle spans exactly
    // uiState.radius metres.
    val circleBaseRadiusDp = screenWidth.value / 3f

    // mapZoom follows the live camera zoom, and circleBaseZoom is the zoom at which the unscaled
    // circle matches the radius; their difference sets circleScale.
    var mapZoom by remember { mutableStateOf<Float?>(null) }
    var circleBaseZoom by remember { mutableStateOf<Float?>(null) }
    var radiusScale by remember { mutableStateOf(1f) }
    var lastLatitude by remember { mutableStateOf(0f) }
    var lastLongitude by remember { mutableStateOf(0f) }
    // mapReady becomes true once getMapAsync has chosen how to centre the map, and it enables the
    // slider. cameraPositioned becomes true only after the camera has actually moved, and it
    // removes the grey mask. While a location request is pending, the first is true before the
    // second.
    var mapReady by remember { mutableStateOf(false) }
    var cameraPositioned by remember { mutableStateOf(false) }

    // Blue dot 定位标记
    var blueDotMarker by remember { mutableStateOf<Marker?>(null) }
    // Holds the repeating blue-dot callback so that onDispose can stop its updates.
    var blueDotCallback by remember { mutableStateOf<LocationCallback?>(null) }
    // True from a gesture-started camera move until the next idle; used to detect and report a
    // manual pan.
    var userMovingCamera by remember { mutableStateOf(false) }

    // Re-runs on every radius change but does nothing until the map exists and mapReady is set;
    // the first zoom is set in getMapAsync instead.
    LaunchedEffect(uiState.radius) {
        if (!mapReady) return@LaunchedEffect
        val map = googleMap ?: return@LaunchedEffect
        // A missing or unparsable latitude counts as 0, where the cosine is 1.
        val latitude = uiState.latitude.trim().toDoubleOrNull() ?: 0.0
        val targetZoom = estimateZoomForRadius(uiState.radius, circleBaseRadiusDp, latitude)
        val currentZoom = map.cameraPosition.zoom
        val baseZoom = circleBaseZoom
        // 保留用户手动缩放产生的偏移
        val zoomOffset = if (baseZoom != null && baseZoom > 0f) currentZoom - baseZoom else 0f
        // Limits are rebuilt around the new target before the move. Example: base 14.2 with the
        // camera at 14.7 gives an offset of 0.5; a new target of 13.2 moves the camera to 13.7,
        // and circleScale becomes 2^0.5 ≈ 1.41, so the user's extra zoom survives the radius
        // change.
        applyCircleZoomLimits(map, targetZoom, screenWidth.value)
        map.moveCamera(CameraUpdateFactory.zoomTo(zoomOffset + targetZoom))
        // Read back instead of computed, because the map clamps the requested zoom to the
        // preference range set just above.
        val newZoom = map.cameraPosition.zoom
        circleBaseZoom = targetZoom
        mapZoom = newZoom
    }

    // The outer box stacks the map area, the recenter button and the radius panel; the map, mask,
    // circle, pin and title bar sit in the inner box.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
        Box(modifier = Modifier.fillMaxSize()) {
            // 地图层
            if (!USE_MOCK_MAP) {
                // Remembered so the same MapView survives recomposition; the AndroidView below
                // returns it from its factory.
                val mapView = remember { MapView(context) }
                val lifecycleOwner = LocalLifecycleOwner.current
                // MapView needs its host to call its lifecycle methods. This effect forwards the
                // owner's events to it, and on dispose it stops blue-dot updates and destroys the
                // view.
                DisposableEffect(lifecycleOwner) {
                    mapView.onCreate(Bundle())
                    val observer = LifecycleEventObserver { _, event ->
                        when (event) {
                            Lifecycle.Event.ON_START -> mapView.onStart()
                            Lifecycle.Event.ON_RESUME -> mapView.onResume()
                            Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                            Lifecycle.Event.ON_STOP -> mapView.onStop()
                            Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                            else -> Unit
                        }
                    }
                    lifecycleOwner.lifecycle.addObserver(observer)
                    onDispose {
                        lifecycleOwner.lifecycle.removeObserver(observer)
                        // Only the blue-dot callback is kept in state, so it is the only one
                        // removed here.
                        blueDotCallback?.let {
                            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(it)
                        }
                        mapView.onDestroy()
                    }
                }

                // The factory runs once, and all map setup happens in getMapAsync. update is empty
                // because the map is driven through the googleMap state and the camera listeners.
                AndroidView(
                    factory = {
                        mapView.getMapAsync { map ->
                            fun updateBlueDot(location: Location) {
                                val gcj = CoordinateTransform.wgs84ToGcj02(location.latitude, location.longitude)
                                val position = LatLng(gcj.latitude, gcj.longitude)
                                if (blueDotMarker == null) {
                                    blueDotMarker = map.addMarker(
                                        MarkerOptions()
                                            .position(position)
                                            .icon(createBlueDotBitmap(context))
                                            .anchor(0.5f, 0.5f),
                                    )
                                    return
                                }
                                blueDotMarker?.position = position
                            }

                            // Publishing the map lets the radius effect and both buttons reach it.
                            googleMap = map
                            map.mapType = GoogleMap.MAP_TYPE_NORMAL
                            map.uiSettings.isZoomGesturesEnabled = true
                            map.uiSettings.isScrollGesturesEnabled = true

                            // Reads the view state once, when the map becomes ready; a later
                            // coordinate change in the view model does not re-centre the map.
                            val viewState = uiState
                            val longitude = viewState.longitude.trim().toDoubleOrNull()
                            val latitude = viewState.latitude.trim().toDoubleOrNull()
                            // Zoom at which the unscaled circle spans the radius, e.g. 1000 m at
                            // latitude 0 on a 360 dp screen: 120 × 156543.03 / 1000 ≈ 18785, and
                            // log2 of that ≈ 14.20.
                            val initialZoom = estimateZoomForRadius(viewState.radius, circleBaseRadiusDp, latitude ?: 0.0)
                            // Limits are set before the first camera move, so that move already
                            // falls inside the range.
                            applyCircleZoomLimits(map, initialZoom, screenWidth.value)

                            // The first centre comes from one of three sources: stored coordinates
                            // in range, a live fix when permission is granted, or the fixed
                            // fallback centre. Each path sets cameraPositioned and both zoom
                            // states after moving.
                            if (longitude != null && latitude != null && isValidCoordinate(longitude, latitude)) {
                                val gcj = CoordinateTransform.wgs84ToGcj02(latitude, longitude)
                                map.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(LatLng(gcj.latitude, gcj.longitude), initialZoom)
                                )
                                cameraPositioned = true
                                // Taken from the camera and not from initialZoom, in case the map
                                // clamped it.
                                circleBaseZoom = map.cameraPosition.zoom
                                mapZoom = map.cameraPosition.zoom
                                statisticReporter?.initialCenter(
                                    deviceId,
                                    GeofenceCenterResult.CACHE_FALLBACK,
                                    GeofenceRuntimeSource.CACHE,
                                    viewState.radius,
                                    permissionStatus = currentPermissionStatus(),
                                    accuracyAuthorization = currentAccuracyAuthorization(),
                                )
                            } else if (hasLocationPermission(context)) {
                                // One-shot request: the callback removes itself on the first
                                // result that carries a location.
                                val client = LocationServices.getFusedLocationProviderClient(context)
                                val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L)
                                    .setMaxUpdateDelayMillis(10000L)
                                    .build()
                                val locCallback = object : LocationCallback() {
                                    override fun onLocationResult(result: LocationResult) {
                                        val location = result.lastLocation ?: return
                                        client.removeLocationUpdates(this)
                                        // The raw fix goes to the view model unconverted; only the
                                        // camera target is converted.
                                        lastLatitude = location.latitude.toFloat()
                                        lastLongitude = location.longitude.toFloat()
                                        viewModel.handleIntent(
                                            GeofenceRadiusIntent.LongitudeChanged(location.longitude.toString())
                                        )
                                        viewModel.handleIntent(
                                            GeofenceRadiusIntent.LatitudeChanged(location.latitude.toString())
                                        )
                                        // If googleMap is null here, only the view model is
                                        // updated and cameraPositioned stays false, so the mask
                                        // remains.
                                        val currentMap = googleMap ?: return
                                        val gcj = CoordinateTransform.wgs84ToGcj02(location.latitude, location.longitude)
                                        currentMap.moveCamera(
                                            CameraUpdateFactory.newLatLngZoom(
                                                LatLng(gcj.latitude, gcj.longitude),
                                                initialZoom,
                                            )
                                        )
                                        cameraPositioned = true
                                        circleBaseZoom = currentMap.cameraPosition.zoom
                                        mapZoom = currentMap.cameraPosition.zoom
                                    }
                                }
                                // A failed request brings no fix, so it falls back to the default
                                // centre, as without permission.
                                client.requestLocationUpdates(request, locCallback, context.mainLooper)
                                    .addOnFailureListener {
                                        reportLocationRequestFailure()
                                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.0, 105.0), initialZoom))
                                        cameraPositioned = true
                                        circleBaseZoom = map.cameraPosition.zoom
                                        mapZoom = map.cameraPosition.zoom
                                    }
                            } else {
                                reportLocationRequestFailure("permission_denied")
                                // 无定位权限时使用默认中心点
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.0, 105.0), initialZoom))
                                cameraPositioned = true
                                circleBaseZoom = map.cameraPosition.zoom
                                mapZoom = map.cameraPosition.zoom
                            }
                            // Set right after the branch, so on the live-fix path the slider is
                            // enabled while the mask still shows.
                            mapReady = true

                            // Blue-dot setup is separate from the first centring. A cached last
                            // location shows the dot at once, then a repeating high-accuracy
                            // request moves it about every 5 seconds until onDispose removes the
                            // callback.
                            if (hasLocationPermission(context)) {
                                val client = LocationServices.getFusedLocationProviderClient(context)
                                client.lastLocation.addOnSuccessListener { location: Location? ->
                                    if (location != null) {
                                        updateBlueDot(location)
                                    }
                                }
                                val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L)
                                    .setMaxUpdateDelayMillis(5000L)
                                    .build()
                                val callback = object : LocationCallback() {
                                    override fun onLocationResult(result: LocationResult) {
                                        result.lastLocation?.let { updateBlueDot(it) }
                                    }
                                }
                                blueDotCallback = callback
                                client.requestLocationUpdates(request, callback, context.mainLooper)
                            }

                            // 手势缩放时保持地图中心点不变
                            var gestureStartTarget: LatLng? = null
                            // Both locals are shared by the move-started and idle listeners below;
                            // gestureStartZoom keeps its last value after a gesture ends.
                            var gestureStartZoom = 0f
                            // Only user gestures record a start; the moveCamera calls made in this
                            // file carry a different reason and are ignored here.
                            map.setOnCameraMoveStartedListener { reason ->
                                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                                    gestureStartTarget = map.cameraPosition.target
                                    gestureStartZoom = map.cameraPosition.zoom
                                    userMovingCamera = true
                                }
                            }
                            // Updating mapZoom on every move frame rescales the circle live while
                            // the user pinches.
                            map.setOnCameraMoveListener { mapZoom = map.cameraPosition.zoom }
                            // On idle, a gesture that changed the zoom is moved back to its
                            // starting centre at the new zoom, so pinching does not shift the
                            // geofence centre. A gesture that kept the zoom is a pan and keeps its
                            // new centre.
                            map.setOnCameraIdleListener {
                                if (gestureStartTarget != null) {
                                    if (map.cameraPosition.zoom != gestureStartZoom) {
                                        val target = map.cameraPosition.target
                                        if (target != gestureStartTarget) {
                                            map.moveCamera(
                                                CameraUpdateFactory.newLatLngZoom(
                                                    gestureStartTarget!!,
                                                    map.cameraPosition.zoom,
                                                )
                                            )
                                        }
                                    }
                                    gestureStartTarget = null
                                }
                                // A gesture whose zoom changed by less than 0.01 counts as a pan
                                // and is reported as a manual centre change. The check reads the
                                // zoom after any move-back above, which keeps the zoom.
                                if (userMovingCamera && abs(map.cameraPosition.zoom - gestureStartZoom) < 0.01f) {
                                    statisticReporter?.userAdjustedCenter(deviceId)
                                }
                                userMovingCamera = false
                            }
                        }
                        mapView
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = {},
                )
            }

            // 遮罩，地图定位完成前显示
            if (!cameraPositioned) {
                // An opaque cover in the page background colour hides the map's default view until
                // the first centre is set.
                Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5)))
            }

            // Example: base 14.2 and live 15.2 give a scale of 2. A result of 0.01 or less, which
            // means a zoom gap below about −6.64, falls back to 1.
            val currentZoom = mapZoom
            val baseZoom = circleBaseZoom
            val circleScale = (
                if (currentZoom != null && baseZoom != null && baseZoom > 0f) {
                    2.0.pow((currentZoom - baseZoom).toDouble()).toFloat()
                } else {
                    1f
                }
                ).takeIf { it > 0.01f } ?: 1f

            // The circle is sized to 2/3 of the width and scaled on the graphics layer, so scaling
            // does not trigger a new layout or move its centre.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(circleDiameter)
                    .graphicsLayer(scaleX = circleScale, scaleY = circleScale)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.08f)),
            ) {
                // The outline is drawn on the scaled layer, so its stroke width scales along with
                // the circle.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    drawCircle(
                        color = Color.Black.copy(alpha = 0.7f),
                        radius = size.minDimension / 2f,
                        style = Stroke(width = 1.5.dp.toPx()),
                    )
                }
            }

            // The drawable is resolved by name at runtime from the app package.
            val resId = context.resources.getIdentifier("ax_alarm_select_address_icon", "drawable", context.packageName)
            // Shifted up by half its 36 dp height, so the bottom of the pin marks the map centre.
            Image(
                painter = painterResource(resId),
                contentDescription = "Center",
                modifier = Modifier.align(Alignment.Center).size(36.dp).offset(y = (-18).dp),
            )

            Surface(
                modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
                color = Color.White,
            ) {
                Row(
                    modifier =
                        Modifier.fillMaxWidth().statusBarsPadding().height(48.dp).padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The only way off the page, since back is blocked above. It saves the camera
                    // centre as WGS84 plus the radius, then pops with the radius.
                    IconButton(
                        onClick = {
                            // 保存前把地图中心点转换回 WGS84 坐标
                            val map = googleMap
                            if (map != null) {
                                val target = map.cameraPosition.target
                                val wgs = CoordinateTransform.gcj02ToWgs84(target.latitude, target.longitude)
                                viewModel.handleIntent(GeofenceRadiusIntent.LongitudeChanged(wgs.longitude.toString()))
                                viewModel.handleIntent(GeofenceRadiusIntent.LatitudeChanged(wgs.latitude.toString()))
                            }
                            viewModel.handleIntent(GeofenceRadiusIntent.Save)
                            navigator.pop(uiState.radius)
                        },
                    ) {
                        val arrowResId = context.resources.getIdentifier(
                            "ax_alarm_arrow_icon",
                            "drawable",
                            context.packageName
                        )
                        Image(
                            painter = painterResource(arrowResId),
                            contentDescription = stringResource(R.string.kOSCVGBack),
                        )
                    }
                    // The title takes the remaining width, and the 48 dp spacer after it balances
                    // the back button, so the title stays centred.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(R.string.ax_alarm_geofence),
                            color = Color.Black.copy(alpha = 0.9f),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    Spacer(modifier = Modifier.size(48.dp))
                }
            }
        }

        // The recenter button floats just above the 160 dp radius panel.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 172.dp)
                .size(40.dp),
            shape = CircleShape,
            color = Color.White.copy(alpha = 0.98f),
            shadowElevation = 4.dp,
        ) {
            // Tries the cached last location first and asks for one fresh fix only when that is
            // null. STARTED is reported up front, and either SUCCESS with accuracy or FAIL at the
            // end.
            IconButton(
                onClick = {
                    fun applyLocation(location: Location) {
                        // Writes the raw fix to the view model, moves the blue dot, and pans the
                        // camera to the converted point without changing zoom, so circleScale and
                        // the radius stay as they are.
                        viewModel.handleIntent(GeofenceRadiusIntent.LongitudeChanged(location.longitude.toString()))
                        viewModel.handleIntent(GeofenceRadiusIntent.LatitudeChanged(location.latitude.toString()))
                        statisticReporter?.recenter(
                            deviceId,
                            GeofenceRecenterResult.SUCCESS,
                            uiState.radius,
                            location.accuracy,
                        )
                        val gcj = CoordinateTransform.wgs84ToGcj02(location.latitude, location.longitude)
                        val position = LatLng(gcj.latitude, gcj.longitude)
                        blueDotMarker?.position = position
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(position))
                    }

                    if (hasLocationPermission(context)) {
                        statisticReporter?.recenter(deviceId, GeofenceRecenterResult.STARTED, uiState.radius)
                        val client = LocationServices.getFusedLocationProviderClient(context)
                        client.lastLocation
                            .addOnSuccessListener { location: Location? ->
                                if (location != null) {
                                    applyLocation(location)
                                } else {
                                    // One-shot request with a shorter maximum delay than the
                                    // blue-dot one; its callback removes itself whatever the
                                    // result holds.
                                    val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L)
                                        .setMaxUpdateDelayMillis(3000L)
                                        .build()
                                    val locCallback = object : LocationCallback() {
                                        override fun onLocationResult(result: LocationResult) {
                                            client.removeLocationUpdates(this)
                                            val lastLocation = result.lastLocation
                                            if (lastLocation != null) {
                                                applyLocation(lastLocation)
                                            } else {
                                                statisticReporter?.recenter(
                                                    deviceId,
                                                    GeofenceRecenterResult.FAIL,
                                                    uiState.radius,
                                                )
                                            }
                                        }
                                    }
                                    client.requestLocationUpdates(request, locCallback, context.mainLooper)
                                        .addOnFailureListener {
                                            statisticReporter?.recenter(
                                                deviceId,
                                                GeofenceRecenterResult.FAIL,
                                                uiState.radius,
                                            )
                                        }
                                }
                            }
                            .addOnFailureListener {
                                statisticReporter?.recenter(deviceId, GeofenceRecenterResult.FAIL, uiState.radius)
                            }
                    } else {
                        // Without permission nothing is requested; only a failure is reported.
                        statisticReporter?.recenter(deviceId, GeofenceRecenterResult.FAIL, uiState.radius)
                    }
                },
                modifier = Modifier.fillMaxSize(),
            ) {
                Icon(imageVector = Icons.Filled.LocationOn, contentDescription = null)
            }
        }

        // The radius panel is dimmed to 0.4 alpha until mapReady, matching the disabled slider.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(160.dp)
                .graphicsLayer { alpha = if (mapReady) 1f else 0.4f },
            color = Color.White,
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 48.dp)) {
                Text(
                    text = stringResource(R.string.ax_alarm_geofence_radius),
                    modifier = Modifier.fillMaxWidth().height(32.dp),
                    color = Color.Black.copy(alpha = 0.6f),
                    fontSize = 14.sp,
                )

                Row(
                    modifier = Modifier.fillMaxWidth().height(64.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // The fixed end labels match the slider range of 150 to 3000.
                    Text(
                        text = "150m",
                        modifier = Modifier.padding(bottom = 2.dp),
                        color = Color.Black.copy(alpha = 0.7f),
                        fontSize = 14.sp,
                    )

                    BoxWithConstraints(modifier = Modifier.weight(1f)) {
                        val density = LocalDensity.current
                        val trackWidthPx = with(density) { maxWidth.toPx() }
                        // Maps the radius linearly onto 0..1 across the 2850 m span, e.g. 1575 m
                        // gives 0.5; values outside the range are clamped.
                        val progress = ((uiState.radius - 150) / 2850f).coerceIn(0f, 1f)
                        val radiusText = formatRadius(uiState.radius)
                        // Starts as a 56 dp guess and is replaced by the measured text width plus
                        // padding once the label lays out.
                        var bubbleWidthPx by remember { mutableStateOf(with(density) { 56.dp.toPx() }) }
                        val thumbInsetPx = with(density) { 9.dp.toPx() }
                        // 气泡跟随滑块位置
                        val thumbCenterPx = (trackWidthPx - thumbInsetPx * 2) * progress + thumbInsetPx
                        val bubbleOffsetPx = thumbCenterPx - bubbleWidthPx / 2
                        val bubbleOffset = with(density) { bubbleOffsetPx.toDp() }
                        // Equals bubbleWidthPx / 2 by construction, e.g. 150 − 94 = 56 for a 112
                        // px bubble. So the arrow sits mid-bubble and the whole bubble follows the
                        // thumb.
                        val arrowCenterPx = thumbCenterPx - bubbleOffsetPx

                        Column(modifier = Modifier.fillMaxWidth()) {
                            val cornerRadiusPx = with(density) { 12.dp.toPx() }
                            val arrowWidthPx = with(density) { 10.dp.toPx() }
                            val arrowHeight = 6.dp
                            val arrowHeightPx = with(density) { arrowHeight.toPx() }
                            // Rebuilt only when the width, corner radius or arrow centre changes.
                            // The path runs clockwise from the top-left corner through four
                            // rounded corners, with a downward arrow cut into the bottom edge.
                            val bubbleShape = remember(bubbleWidthPx, cornerRadiusPx, arrowCenterPx) {
                                GenericShape { size, _ ->
                                    val width = size.width
                                    val height = size.height
                                    val bodyBottom = height - arrowHeightPx
                                    moveTo(cornerRadiusPx, 0f)
                                    lineTo(width - cornerRadiusPx, 0f)
                                    val diameter = 2 * cornerRadiusPx
                                    arcTo(Rect(width - diameter, 0f, width, diameter), -90f, 90f, false)
                                    lineTo(width, bodyBottom - cornerRadiusPx)
                                    arcTo(Rect(width - diameter, bodyBottom - diameter, width, bodyBottom), 0f, 90f, false)
                                    val halfArrow = arrowWidthPx / 2f
                                    // Clamping keeps the arrow within the bubble; subtracting half
                                    // its width gives the arrow's left edge.
                                    val arrowLeft = arrowCenterPx.coerceIn(halfArrow, width - halfArrow) - halfArrow
                                    lineTo(arrowWidthPx + arrowLeft, bodyBottom)
                                    lineTo(halfArrow + arrowLeft, height)
                                    lineTo(arrowLeft, bodyBottom)
                                    lineTo(cornerRadiusPx, bodyBottom)
                                    arcTo(Rect(0f, bodyBottom - diameter, diameter, bodyBottom), 90f, 90f, false)
                                    lineTo(0f, cornerRadiusPx)
                                    arcTo(Rect(0f, 0f, diameter, diameter), 180f, 90f, false)
                                    close()
                                }
                            }

                            // On API 29 and above, Compose draws the shadow using bubbleShape;
                            // below that, the View behind the text draws its own.
                            Box(
                                modifier = Modifier.offset(x = bubbleOffset).then(
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        Modifier.shadow(
                                            elevation = 12.dp,
                                            shape = bubbleShape,
                                            ambientColor = Color.Black.copy(alpha = 0.35f),
                                            spotColor = Color.Black.copy(alpha = 0.3f),
                                        )
                                    } else {
                                        Modifier
                                    }
                                ),
                            ) {
                                // The Box has no background of its own, so this View's white path
                                // is the visible bubble body behind the text.
                                AndroidView(
                                    factory = { ctx ->
                                        object : View(ctx) {
                                            // Geometry copied from Compose in update, all in px:
                                            // cr is the corner radius, tw and th are the arrow
                                            // width and height, and tc is the arrow centre.
                                            var cr = 0f
                                            var tw = 0f
                                            var th = 0f
                                            var tc = 0f
                                            var showShadow = false

                                            private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                                color = android.graphics.Color.WHITE
                                                style = Paint.Style.FILL
                                            }
                                            private val bubblePath = android.graphics.Path()

                                            init {
                                                // 低版本系统阴影需要软件绘制
                                                setLayerType(LAYER_TYPE_SOFTWARE, null)
                                            }

                                            // Rebuilds the path on each draw from the current
                                            // size: a rounded rectangle over the body plus a
                                            // triangle below it, both filled with the same paint.
                                            override fun onDraw(canvas: AndroidCanvas) {
                                                super.onDraw(canvas)
                                                val w = width.toFloat()
                                                val h = height.toFloat()
                                                val bodyBottom = h - th
                                                val halfArrow = tw / 2f
                                                // maxOf keeps the clamp range non-empty when the
                                                // view is narrower than the arrow, where coerceIn
                                                // would throw.
                                                val arrowLeft =
                                                    tc.coerceIn(halfArrow, maxOf(halfArrow, w - halfArrow)) - halfArrow
                                                bubblePath.reset()
                                                bubblePath.addRoundRect(
                                                    0f, 0f, w, bodyBottom, cr, cr,
                                                    android.graphics.Path.Direction.CW,
                                                )
                                                bubblePath.moveTo(arrowLeft, bodyBottom)
                                                bubblePath.lineTo(arrowLeft + tw, bodyBottom)
                                                bubblePath.lineTo(arrowLeft + halfArrow, h)
                                                bubblePath.close()
                                                // The shadow layer is applied only when update set
                                                // showShadow, which is below API 29, the same case
                                                // the software layer is set up for.
                                                if (showShadow) {
                                                    fillPaint.setShadowLayer(cr / 2f, 0f, 0f, 0x4D000000)
                                                } else {
                                                    fillPaint.clearShadowLayer()
                                                }
                                                canvas.drawPath(bubblePath, fillPaint)
                                            }
                                        }
                                    },
                                    modifier = Modifier.matchParentSize(),
                                    update = { v ->
                                        v.cr = cornerRadiusPx
                                        v.tw = arrowWidthPx
                                        v.th = arrowHeightPx
                                        v.tc = arrowCenterPx
                                        v.showShadow = Build.VERSION.SDK_INT < 29
                                        v.invalidate()
                                    },
                                )
                                // The text plus a spacer of arrow height gives the box the height
                                // the bubble path expects for its body and arrow.
                                Column {
                                    // Each layout feeds the label width plus its two 8 dp side
                                    // paddings back into bubbleWidthPx, which recentres the bubble
                                    // on the thumb.
                                    Text(
                                        text = radiusText,
                                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                                        color = Color.Black.copy(alpha = 0.9f),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center,
                                        onTextLayout = { result ->
                                            bubbleWidthPx = with(density) { (8.dp * 2).toPx() } + result.size.width
                                        },
                                    )
                                    Spacer(modifier = Modifier.height(arrowHeight))
                                }
                            }

                            CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
                                val radius = uiState.radius.toFloat()
                                val enabled = mapReady
                                // Range is 150..3000, and the slider is enabled only when
                                // mapReady; the value callback checks mapReady again.
                                HzSlider(
                                    radius,
                                    { value: Float ->
                                        if (mapReady) {
                                            // snapRadius clamps to 150..3000 and rounds down to a
                                            // multiple of 10, e.g. 1234 → 1230, 99 → 150, 3005 →
                                            // 3000.
                                            val snappedRadius = snapRadius(value.toInt())
                                            // Reports only when the bucket changes, so a drag
                                            // inside one bucket sends a single event.
                                            val bucket = geofenceRadiusBucket(snappedRadius)
                                            if (bucket != radiusBucket) {
                                                radiusBucket = bucket
                                                statisticReporter?.radiusAdjusted(deviceId, snappedRadius)
                                            }
                                            viewModel.handleIntent(GeofenceRadiusIntent.RadiusChanged(snappedRadius))
                                        }
                                    },
                                    Modifier.fillMaxWidth(),
                                    150f..3000f,
                                    enabled,
                                    false,
                                    false,
                                    false,
                                    false,
                                    labelFormatter = { value: Float ->
                                        val meters = value.toInt()
                                        if (meters < 1000) {
                                            "${meters}m"
                                        } else {
                                            // The slider label uses Locale.US, so the decimal mark
                                            // is a dot, e.g. 1250 → 1.25km.
                                            String.format(Locale.US, "%.2fkm", meters / 1000.0)
                                        }
                                    },
                                )
                            }
                        }
                    }

                    Text(
                        text = "3km",
                        modifier = Modifier.padding(bottom = 2.dp),
                        color = Color.Black.copy(alpha = 0.7f),
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }
}

/** 限制地图缩放范围，使圆圈半径保持在 MIN_CIRCLE_RADIUS_DP 与屏幕宽度比例之间 */
private fun applyCircleZoomLimits(map: GoogleMap, baseZoom: Float, screenWidthDp: Float) {
    // A third of the width is the unscaled circle radius, as at the call sites. A zero width would
    // make the logarithms undefined, so in that case no limits are set.
    val baseRadiusDp = screenWidthDp / 3f
    if (baseRadiusDp <= 0f) return
    // Example: 360 dp width, base radius 120 and base zoom 14.2 give min = 14.2 + log2(40/120) ≈
    // 12.62 and max = 14.2 + log2(172.8/120) ≈ 14.73, so circleScale stays between 1/3 and 1.44.
    val minZoom = calculateCircleRadiusZoom(baseZoom, baseRadiusDp, MIN_CIRCLE_RADIUS_DP)
    // max covers a narrow screen where 0.48 of the width is under 40 dp, which would otherwise put
    // the upper limit below the lower one.
    val maxZoom = max(
        minZoom,
        calculateCircleRadiusZoom(baseZoom, baseRadiusDp, screenWidthDp * MAX_CIRCLE_RADIUS_WIDTH_RATIO),
    )
    map.resetMinMaxZoomPreference()
    map.setMinZoomPreference(minZoom)
    map.setMaxZoomPreference(maxZoom)
}

/**
 * Returns the zoom at which a circle shown as baseRadiusDp at baseZoom would show as
 * targetRadiusDp. Each zoom step doubles on-screen size, so the result is baseZoom + log2(target /
 * base). Non-positive radii return baseZoom unchanged.
 */
private fun calculateCircleRadiusZoom(baseZoom: Float, baseRadiusDp: Float, targetRadiusDp: Float): Float {
    if (baseRadiusDp <= 0f || targetRadiusDp <= 0f) return baseZoom
    return (baseZoom + ln((targetRadiusDp / baseRadiusDp).toDouble()) / ln(2.0)).toFloat()
}

/**
 * Builds the blue-dot marker icon as a 28 dp square bitmap with three concentric filled circles: a
 * translucent white halo of 14 dp radius, a white ring of 10.5 dp and a coloured dot of 8 dp, e.g.
 * 84 px across at density 3.
 */
private fun createBlueDotBitmap(context: Context): BitmapDescriptor {
    val density = context.resources.displayMetrics.density
    val size = (28 * density).toInt()
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = AndroidCanvas(bitmap)
    val center = size / 2f
    val haloPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.White.copy(alpha = 0.4f).toArgb()
        style = Paint.Style.FILL
    }
    canvas.drawCircle(center, center, 14f * density, haloPaint)
    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.White.toArgb()
        style = Paint.Style.FILL
    }
    canvas.drawCircle(center, center, 10.5f * density, borderPaint)
    val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color(0xFF4285F4).toArgb()
        style = Paint.Style.FILL
    }
    canvas.drawCircle(center, center, density * 8f, dotPaint)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/** 根据半径估算缩放级别，使半径在屏幕上约为 circleRadiusDp */
private fun estimateZoomForRadius(radiusMeters: Int, circleRadiusDp: Float, latitude: Double): Float {
    // scale = circleRadiusDp × 156543.03 × cos(latitude) / radius, and its log2 clamped to 3..20
    // is the zoom. E.g. 120 dp at latitude 0 gives ≈16.93 for 150 m and ≈12.61 for 3000 m. A
    // radius of 0 gives an infinite scale and so 20; a negative radius returns DEFAULT_ZOOM.
    val scale = circleRadiusDp * 156543.03 * cos(Math.toRadians(latitude)) / radiusMeters
    if (scale <= 0.0) return DEFAULT_ZOOM
    return (ln(scale) / ln(2.0)).coerceIn(3.0, 20.0).toFloat()
}

/**
 * Whole kilometres drop the decimals, e.g. 2000 → 2km. Other values of 1000 and up keep two
 * decimals in the default locale, e.g. 1250 → 1.25km. Below 1000 it shows metres, e.g. 999 → 999m.
 */
private fun formatRadius(radiusMeters: Int): String {
    if (radiusMeters >= 1000) {
        val km = radiusMeters / 1000.0
        if (km % 1.0 == 0.0) {
            return "${km.toInt()}km"
        }
        return String.format("%.2fkm", km)
    }
    return "${radiusMeters}m"
}

/**
 * ACCESS_BACKGROUND_LOCATION exists only from API 29, so on older releases this reports true.
 */
internal fun hasBackgroundLocationPermission(context: Context): Boolean {
    if (Build.VERSION.SDK_INT >= 29) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }
    return true
}

/**
 * Fine location only; the reports use it to tell precise access from approximate access.
 */
internal fun hasFineLocationPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED

/**
 * True if either fine or coarse location is granted; each location request on the page is made
 * only when this holds.
 */
internal fun hasLocationPermission(context: Context): Boolean {
    val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
    val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
    return fine || coarse
}

/**
 * Checks ranges only, inclusive at both ends.
 */
private fun isValidCoordinate(lng: Double, lat: Double): Boolean =
    lng in -180.0..180.0 && lat in -90.0..90.0

/** 半径限制在 150m~3000m，并按 10m 取整 */
private fun snapRadius(value: Int): Int =
    (value.coerceIn(150, 3000) / 10 * 10).coerceIn(150, 3000)
