package hik.common.os.alarm.geofence

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Converts between WGS-84 (what the fused location provider reports and what is saved) and GCJ-02
 * (the offset datum the map is positioned in inside mainland China). Outside China the two are the
 * same and coordinates pass through unchanged.
 */
object CoordinateTransform {

    /** A latitude / longitude pair in degrees. */
    data class Coordinate(val latitude: Double, val longitude: Double)

    // Krasovsky 1940 ellipsoid: semi-major axis and first eccentricity squared.
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    fun wgs84ToGcj02(latitude: Double, longitude: Double): Coordinate {
        if (outOfChina(latitude, longitude)) {
            return Coordinate(latitude, longitude)
        }
        val (dLat, dLng) = offset(latitude, longitude)
        return Coordinate(latitude + dLat, longitude + dLng)
    }

    /**
     * The inverse of [wgs84ToGcj02], taking the offset at the given point (accurate to a few
     * metres, well below the geofence radius).
     */
    fun gcj02ToWgs84(latitude: Double, longitude: Double): Coordinate {
        if (outOfChina(latitude, longitude)) {
            return Coordinate(latitude, longitude)
        }
        val (dLat, dLng) = offset(latitude, longitude)
        return Coordinate(latitude - dLat, longitude - dLng)
    }

    private fun outOfChina(latitude: Double, longitude: Double): Boolean =
        longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271

    /** The GCJ-02 offset (latitude, longitude) in degrees at a WGS-84 point. */
    private fun offset(latitude: Double, longitude: Double): Pair<Double, Double> {
        var dLat = transformLat(longitude - 105.0, latitude - 35.0)
        var dLng = transformLng(longitude - 105.0, latitude - 35.0)
        val radLat = latitude / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        dLng = (dLng * 180.0) / (A / sqrtMagic * cos(radLat) * PI)
        return dLat to dLng
    }

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
