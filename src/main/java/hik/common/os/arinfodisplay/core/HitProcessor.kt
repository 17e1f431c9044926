/*
 * Turns a touch release on screen into a world-space ray from the ARCore camera and tests it
 * against every registered plane, then reports the device or port rectangle that was touched. The
 * setters store plane matrices, devices, ports and scale factors in concurrent maps under a shared
 * key, and hitTest reads those maps when an ACTION_UP arrives. For each plane, the ray's hit point
 * is moved into the plane's local frame. There, device rectangles are checked first, and port
 * rectangles are checked only when no device matched. Across all planes the hit with the smallest
 * ray distance wins and goes to the callback, or null when nothing was hit. The scratch arrays and
 * the closest-hit fields are instance state, so overlapping hit tests would share them.
 */
package hik.common.os.arinfodisplay.core

import android.opengl.Matrix
import android.view.MotionEvent
import com.google.ar.core.Frame
import hik.common.os.arinfodisplay.core.entity.ClickableDevice
import hik.common.os.arinfodisplay.core.entity.ClickablePort
import hik.common.os.arinfodisplay.util.GlobalUtil
import java.util.concurrent.ConcurrentHashMap

class HitProcessor {
    /**
     * The same key joins a plane's matrix to its devices, ports and scale factor, and a plane is
     * tested only if it has an entry here. Matrices are column-major 4x4 arrays as used by
     * android.opengl.Matrix, with the translation at indices 12 to 14.
     */
    private val clickablePlanes = ConcurrentHashMap<String, FloatArray>()// 存储可点击平面的模型-世界矩阵
    private val clickableDevices = ConcurrentHashMap<String, List<ClickableDevice>>()// 存储可点击设备的平面、平面信息、平面上设备信息
    private val clickablePorts = ConcurrentHashMap<String, List<ClickablePort>>()// 存储可点击端口的平面、平面信息、平面上端口信息
    /**
     * A key with no entry is treated as scale 1.0 during hit tests.
     */
    private val clickableScaleFactors = ConcurrentHashMap<String, Float>()// 存储可点击目标的缩放因子信息

    /**
     * Both closest-hit fields are reset at the start of every hitTestPlaneObjects call, so no
     * result carries over between touches.
     */
    private var closestObj: Any? = null
    private var closestDistance = Float.MAX_VALUE

    // 射线法计算实现，将屏幕触控点坐标转换为世界射线
    // 于射线的起点与终点构建三维空间的射线
    // 3D空间的射线与可点击平面相交计算
    // 最终实现通过用户屏幕的二维触控获得三维空间的射线相交的最终点坐标
    // 即此处被点击的目标
    private val rayOrigin = FloatArray(3)
    /**
     * The direction is normalised to unit length, so the parameter t from intersectRayPlane equals
     * the world distance from the ray origin.
     */
    private val rayDirection = FloatArray(3)

    // 预先分配的逆矩阵与本地坐标点，在每次检测中复用
    private val inverseModelMatrix = FloatArray(16)
    /**
     * Holds a homogeneous point, and only its x and z are read by isPointInPlaneBounds.
     */
    private val localPoint = FloatArray(4)

    // 世界坐标系->本地坐标系 坐标转换以获得相交点是否在平面区域内的结论
    private fun convert2LocalPoint(
            worldPoint: FloatArray, planeModelMatrix: FloatArray, inverseModelMatrix: FloatArray, localPoint: FloatArray) {
        // 核心逻辑:
        // 逆平面模型矩阵，将世界坐标系下的相交点坐标
        // 转换为以 平面物体的坐标系为基准的本地坐标
        // 以此判断在本地平面内可点击物体内
        Matrix.invertM(inverseModelMatrix, 0, planeModelMatrix, 0)
        // The point gets w = 1, so the inverse undoes the plane's translation as well as its
        // rotation and scale, and the offsets and half-extents are compared in unscaled plane
        // units.
        Matrix.multiplyMV(
                localPoint,
                0,
                inverseModelMatrix,
                0,
                floatArrayOf(worldPoint[0], worldPoint[1], worldPoint[2], 1f),
                0
        )
    }

    // 可点击平面范围内的可点击目标检测
    private fun hitTestPlaneObjects(frame: Frame, motionEvent: MotionEvent): Any? {
        // Resetting to MAX_VALUE lets the first hit on any plane become the current best.
        closestObj = null
        closestDistance = Float.MAX_VALUE

        // The ray is rebuilt for each plane from the same frame and event, so every plane sees the
        // same ray.
        planes@ for ((key, modelPlanMatrix) in clickablePlanes.entries) {
            // 平面3D-2D计算，射线与平面的交点
            val tempHitPoint = FloatArray(3)
            motionEventToWorldRay(frame, motionEvent, rayOrigin, rayDirection)
            // A null result means the ray is parallel to the plane or meets it behind its origin,
            // and that plane is skipped.
            val distance =
                    intersectRayPlane(rayOrigin, rayDirection, modelPlanMatrix, tempHitPoint)
                            ?: continue

            // 可点击目标2D测量范围计算
            // 计算点击点相对于平面的坐标
            // 转换到平面的本地坐标系
            convert2LocalPoint(tempHitPoint, modelPlanMatrix, inverseModelMatrix, localPoint)
            // Only the half-extents are scaled, not the offsets. For example, halfWidth 0.05 at
            // scale 2 accepts |x - offsetX| <= 0.1.
            val scaleFactor = clickableScaleFactors[key] ?: 1.0f
            val devPlane = clickableDevices[key]
            // The first device whose rectangle contains the point is taken, and later overlapping
            // devices in the list are ignored.
            if (devPlane != null) {
                for (device in devPlane) {
                    if (isPointInPlaneBounds(
                                    localPoint,
                                    device.offsetX,
                                    device.offsetZ,
                                    device.halfWidth * scaleFactor,
                                    device.halfHeight * scaleFactor
                            )
                    ) {
                        // 找到最近的可点击目标
                        if (distance < closestDistance) {
                            // The comparison is strict, so on equal distances the plane met
                            // earlier in map iteration keeps the win.
                            closestDistance = distance
                            closestObj = device
                        }
                        // 命中设备后不再检测该平面上的端口
                        continue@planes
                    }
                }
            }
            // This block runs only when no device on this plane contains the point, and the first
            // matching port ends the scan.
            clickablePorts[key]?.let { devPlane ->
                for (port in devPlane) {
                    if (isPointInPlaneBounds(
                                    localPoint,
                                    port.offsetX,
                                    port.offsetZ,
                                    port.halfWidth * scaleFactor,
                                    port.halfHeight * scaleFactor
                            )
                    ) {
                        // 找到最近的可点击目标
                        if (distance < closestDistance) {
                            closestDistance = distance
                            closestObj = port
                        }
                        break
                    }
                }
            }
        }
        // The result is a ClickableDevice, a ClickablePort, or null when no rectangle on any plane
        // contains its hit point.
        return closestObj
    }

    // 射线与平面的交点计算
    private fun intersectRayPlane(
            rayOrigin: FloatArray,
            rayDirection: FloatArray,
            planeModelMatrix: FloatArray,
            intersectionPoint: FloatArray
    ): Float? {
        // 在具体实现代码中，平面默认贴着世界坐标系
        // 平面坐标系的原点为模型矩阵的平移部分
        // 平面的法线为模型矩阵的y轴方向
        // 此处对于这部分的计算逻辑无需过多关注其数学逻辑
        // 按此处平面的概念，计算关键点即为平面，交点，以及平面的法线
        val planeNormal = floatArrayOf(0.0f, 1.0f, 0.0f)
        // The plane's origin is the matrix translation column.
        val planeOrigin = floatArrayOf(planeModelMatrix[12], planeModelMatrix[13], planeModelMatrix[14])

        // 将平面本地法线变换到世界坐标系（w=0，只受旋转与缩放影响）
        val transformedN = FloatArray(4);
        // Multiplying (0,1,0,0) picks out the matrix's second column (indices 4 to 6), which is
        // the plane's local Y axis in world space. Translation is ignored because w = 0.
        Matrix.multiplyMV(transformedN,
                          0,
                          planeModelMatrix,
                          0,
                          floatArrayOf(planeNormal[0], planeNormal[1], planeNormal[2], 0.0f),
                          0)

        val norm =
                Math.sqrt(
                        (transformedN[0] * transformedN[0] + transformedN[1] * transformedN[1] + transformedN[2] * transformedN[2]).toDouble())
                        .toFloat()
        // With a unit normal, the dot products below measure along the normal. A zero column stays
        // zero, which makes DdotN zero and returns null.
        if (norm > 0) {
            transformedN[0] /= norm;
            transformedN[1] /= norm;
            transformedN[2] /= norm
        }

        // 射线方向与平面法线的点积
        val DdotN =
                rayDirection[0] * transformedN[0] + rayDirection[1] * transformedN[1] + rayDirection[2] * transformedN[2]
        // A ray nearly along the plane gives a tiny divisor and a huge t, so a tolerance of 1e-6
        // treats it as parallel.
        if (Math.abs(DdotN.toDouble()) < 1e-6) {
            return null // 射线与平面平行，没有交点
        }

        val roX = rayOrigin[0]
        val roY = rayOrigin[1]
        val roZ = rayOrigin[2]

        // 射线起点指向平面原点的向量
        val OG =
                floatArrayOf(planeOrigin[0] - roX, planeOrigin[1] - roY, planeOrigin[2] - roZ)

        // OG·n
        val OGdotN = OG[0] * transformedN[0] + OG[1] * transformedN[1] + OG[2] * transformedN[2]
        // Here t = ((P0 - O)·n) / (d·n). For example, origin (0,1,0), direction (0,-1,0) and a
        // plane at y = 0 with normal (0,1,0) give OG·n = -1 and d·n = -1, so t = 1 and the hit is
        // (0,0,0).
        val t = OGdotN / DdotN

        // A plane behind the ray origin is rejected, while t = 0 (origin on the plane) is kept.
        if (t < 0) {
            return null // 交点在射线反方向，没有交点
        }

        // finalPoint = O + d*t
        // 最终点的计算
        intersectionPoint[0] = roX + rayDirection[0] * t
        // The hit point is written into the caller's array.
        intersectionPoint[1] = roY + rayDirection[1] * t
        intersectionPoint[2] = roZ + rayDirection[2] * t
        // Because the direction has unit length, t is the world distance used to rank hits.
        return t
    }

    // 判断某个点是否在平面的范围内
    // 平面归属了多个点击的目标
    private fun isPointInPlaneBounds(
            localPoint: FloatArray,
            planeCenterX: Float,
            planeCenterZ: Float,
            planeHalfWidth: Float,
            planeHalfHeight: Float
    ): Boolean {
        // Local y is ignored because the hit point lies on the plane. The edges count as inside,
        // since the comparisons use <=.
        val x = localPoint[0]
        val z = localPoint[2]
        // 检查点是否在平面内部
        return (Math.abs(x.toDouble() - planeCenterX) <= planeHalfWidth) &&
                (Math.abs(z.toDouble() - planeCenterZ) <= planeHalfHeight)
    }


    /**
     * Builds the touch ray from the camera's near-plane point toward its far-plane point and
     * writes the results into the caller's arrays.
     */
    private fun motionEventToWorldRay(
            frame: Frame, event: MotionEvent, outOrigin: FloatArray, outDirection: FloatArray) {
        val camera = frame.camera
        val projectionMatrix = FloatArray(16)
        val viewMatrix = FloatArray(16)
        // The near clip of 0.1 places the ray origin on that plane, so hit distances are measured
        // from there, not from the camera centre.
        camera.getProjectionMatrix(projectionMatrix, 0, 0.1f, 2f)
        camera.getViewMatrix(viewMatrix, 0)

        // 屏幕触控点归一化 [0.0, 1.0]
        val viewportRect = GlobalUtil.viewportRect
        // Coordinates are relative to GlobalUtil.viewportRect and are not clamped, so a touch
        // outside it gives values outside [0,1]. A zero-sized rect maps to 0, which is the left or
        // top edge.
        val normalizedX =
                if (viewportRect.width > 0) (event.x - viewportRect.x) / viewportRect.width else 0.0f
        val normalizedY =
                if (viewportRect.height > 0) (event.y - viewportRect.y) / viewportRect.height else 0.0f

        // 归一化点击坐标 [-1, 1]
        val ndcX = normalizedX * 2.0f - 1.0f
        // Y is flipped because screen y grows downward while NDC y grows upward. For example, a
        // touch at the viewport centre gives (0.5, 0.5) and then NDC (0, 0).
        val ndcY = 1.0f - 2.0f * normalizedY
        // In OpenGL NDC, z = -1 is the near plane and z = +1 is the far plane.
        val ndcNear = floatArrayOf(ndcX, ndcY, -1.0f, 1.0f)
        val ndcFar = floatArrayOf(ndcX, ndcY, 1.0f, 1.0f)

        val nearPointWorld = unProject(ndcNear, viewMatrix, projectionMatrix)
        val farPointWorld = unProject(ndcFar, viewMatrix, projectionMatrix)

        // outOrigin    : 射线起点
        // outDirection ： 射线方向
        System.arraycopy(nearPointWorld, 0, outOrigin, 0, 3)
        // The direction runs from the near point toward the far point.
        outDirection[0] = farPointWorld[0] - nearPointWorld[0]
        outDirection[1] = farPointWorld[1] - nearPointWorld[1]
        outDirection[2] = farPointWorld[2] - nearPointWorld[2]
        val norm =
                Math.sqrt(
                        (outDirection[0] * outDirection[0] + outDirection[1] * outDirection[1] + outDirection[2] * outDirection[2]).toDouble())
                        .toFloat()
        if (norm > 0) {
            outDirection[0] /= norm
            outDirection[1] /= norm
            outDirection[2] /= norm
        }
    }

    /**
     * Maps an NDC point back to world space through inverse(P·V), then divides by w to undo the
     * perspective.
     */
    private fun unProject(
            ndcPoint: FloatArray, viewMatrix: FloatArray, projectionMatrix: FloatArray): FloatArray {
        val vp = FloatArray(16)
        // The product is projection × view, matching the order in which points are transformed to
        // clip space.
        Matrix.multiplyMM(vp, 0, projectionMatrix, 0, viewMatrix, 0);
        val invertedVp = FloatArray(16)
        Matrix.invertM(invertedVp, 0, vp, 0)
        val result = FloatArray(4)
        Matrix.multiplyMV(
                result,
                0,
                invertedVp,
                0,
                floatArrayOf(ndcPoint[0], ndcPoint[1], ndcPoint[2], ndcPoint[3]),
                0
        )
        // When w is zero, the division is skipped and the raw components are returned.
        if (result[3] != 0.0f) {
            result[0] /= result[3];
            result[1] /= result[3];
            result[2] /= result[3]
        }
        // Only x, y and z go back to the caller, and w is dropped.
        return floatArrayOf(result[0], result[1], result[2])
    }

    /**
     * Removes all registered targets, after which hit tests find nothing until the setters are
     * called again.
     */
    fun clear() {
        clickablePlanes.clear()
        clickableDevices.clear()
        clickablePorts.clear()
        clickableScaleFactors.clear()
    }

    /**
     * Only ACTION_UP triggers a test, and then the callback runs synchronously, possibly with
     * null. For any other action the callback is not called.
     */
    fun hitTest(
            frame: Frame, event: MotionEvent, hitObject: (Any?) -> Unit) {
        when (event.action) {
            // 仅处理ACTION_UP
            MotionEvent.ACTION_UP -> {
                hitObject.invoke(hitTestPlaneObjects(frame, event))
            }
        }
    }

    fun setDevices(key:String, devices: MutableList<ClickableDevice>) {
        // Devices take part only when setPlaneMatrix has been called with the same key.
        clickableDevices[key] = devices
    }

    /**
     * 设置指定 key 平面的模型矩阵。
     * @param key 平面在设备列表中的唯一标识符。
     * @param matrix 新的模型矩阵。
     */
    fun setPlaneMatrix(key:String, matrix: FloatArray) {
        // The array reference is stored, so later writes by the caller to that array change what
        // the next hit test sees.
        clickablePlanes[key] = matrix
    }

    fun setPorts(key:String, ports: MutableList<ClickablePort>) {
        clickablePorts[key] = ports
    }

    /**
     * 设置指定 key 平面的缩放因子。
     * @param key 平面在设备列表中的唯一标识符。
     * @param scaleFactor 新的缩放因子。
     */
    fun setScaleFactor(key:String, scaleFactor: Float) {
        // The factor scales the half-extents of both the devices and the ports under this key.
        clickableScaleFactors[key] = scaleFactor
    }
}
