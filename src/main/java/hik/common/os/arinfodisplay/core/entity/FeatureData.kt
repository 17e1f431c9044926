/*
 * Keeps a named feature's display pose, built from an ARCore Pose at construction and again on
 * every updateDisplayBasePose call. When GlobalUtil.isOpenCorrect(name) holds, the pose's rotation
 * is rebuilt from its axes: with displayBaseShouldRotate the Y axis is forced to world up, and
 * otherwise the Z axis is forced to world down. Each correction writes the shared
 * correctedRotationMatrix, matrix3x3ToQuaternion turns that matrix into the shared quaternion, and
 * only then is a new Pose built. The translation is always kept. Finally, when
 * displayBaseShouldRotate is true, rotate adds a 90° turn about the pose's local X axis.
 */
package hik.common.os.arinfodisplay.core.entity

import android.opengl.Matrix
import com.google.ar.core.Pose
import hik.common.os.arinfodisplay.util.GlobalUtil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The pose parameter is used only by init. originalDistance and dynamicOffsetLen are mutable and
 * not read within this class.
 */
class FeatureData(
    val name: String,
    pose: Pose,
    private val displayBaseShouldRotate: Boolean = false,
    var originalDistance: Float = 0.0f,
    var dynamicOffsetLen: Float = 0.0f
) {
    /**
     * It is assigned in init through updateDisplayBasePose, so it is set before any caller can
     * read it.
     */
    lateinit var basePose: Pose

    //=================旋转修正代码 =================
    // 旋转矩阵用于姿态修正
    private val correctedRotationMatrix = FloatArray(16)
    /**
     * Holds the pose's X axis projected onto the horizontal plane as a 3-vector.
     */
    private val rightMatrix = FloatArray(3)
    /**
     * Fixed world-down vector, which correctXZ writes as the third matrix column.
     */
    private val downMatrix = floatArrayOf(0.0f, -1.0f, 0.0f)
    /**
     * Output of rotate, in [x, y, z, w] order.
     */
    private val rotation =  FloatArray(4)
    /**
     * Output of matrix3x3ToQuaternion in [x, y, z, w] order, read right after it is written.
     */
    private val quaternion = FloatArray(4)

    init {
        updateDisplayBasePose(pose)
    }

    /**
     * Example: for an X axis of (0.6, 0.8, 0), the projection is (1,0,0), newY = down × X =
     * (0,0,1) and newZ = (1,0,0). The columns (1,0,0), (0,0,1), (0,-1,0) are a +90° turn about X.
     * A vertical X axis projects to zero, and then newY and newZ come out as zero vectors.
     */
    private fun correctXZ(pose: Pose) {
        val xAxis = pose.xAxis
        // 步骤1: 获取原始X轴并投影到XZ平面（Y轴固定为0）
        val originalX = xAxis
        rightMatrix[0] = originalX[0]
        rightMatrix[1] = 0.0f               // 强制Y轴为0
        rightMatrix[2] = originalX[2]

        // 步骤2: 标准化投影后的X轴
        normalizeVector(rightMatrix)

        // 步骤3: 计算新的Y轴
        val newY = crossProduct(downMatrix, rightMatrix)  // Y = 向下轴 × X
        normalizeVector(newY)

        // 步骤4: 重新计算Z轴（保持右手系正交）
        val newZ = crossProduct(newY, downMatrix)     // Z = Y × 向下轴
        normalizeVector(newZ)

        // 步骤5: 构建左手系旋转矩阵
        setRotationMatrixColumn(correctedRotationMatrix, 0, newZ)
        setRotationMatrixColumn(correctedRotationMatrix, 1, newY)
        setRotationMatrixColumn(correctedRotationMatrix, 2, downMatrix)
    }

    /**
     * Example: for a Z axis of (0, 0.6, 0.8), the dot product is 0.6, newZ = (0,0,0.8), which
     * normalises to (0,0,1), and newX = Y × Z = (1,0,0), so the result is the identity rotation.
     */
    private fun correctYAxisToVertical(pose: Pose) {
        val zAxis = pose.zAxis
        // 步骤1: 创建固定的世界空间Y轴（垂直于地面）
        val worldY = floatArrayOf(0.0f, 1.0f, 0.0f)

        // 步骤2: 获取原始Z轴并投影到垂直于新Y轴的平面
        // 投影公式: Z' = Z - (Z·Y)Y
        val originalZ = zAxis
        // Against world Y, this dot product is just the Z axis's y component.
        val dotProduct = originalZ[0] * worldY[0] + originalZ[1] * worldY[1] + originalZ[2] * worldY[2]
        val newZ = floatArrayOf(
            originalZ[0] - dotProduct * worldY[0],
            originalZ[1] - dotProduct * worldY[1],
            originalZ[2] - dotProduct * worldY[2]
        )

        // 步骤3: 标准化新的Z轴
        normalizeVector(newZ)

        // 步骤4: 计算新的X轴（右手坐标系）
        // X轴 = Y × Z
        val newX = crossProduct(worldY, newZ)
        normalizeVector(newX)

        // 步骤5: 构建旋转矩阵（按列存储）
        // 矩阵格式: [X, Y, Z] = [newX, worldY, newZ]
        Matrix.setIdentityM(correctedRotationMatrix, 0)

        // 设置X轴列 (0)
        setRotationMatrixColumn(correctedRotationMatrix, 0, newX)

        // 设置Y轴列 (1)
        setRotationMatrixColumn(correctedRotationMatrix, 1, worldY)

        // 设置Z轴列 (2)
        setRotationMatrixColumn(correctedRotationMatrix, 2, newZ)
    }

    /**
     * Returns a new array, leaving both inputs unchanged.
     */
    private fun crossProduct(a: FloatArray, b: FloatArray): FloatArray {
        return floatArrayOf(
            a[1] * b[2] - a[2] * b[1],
            a[2] * b[0] - a[0] * b[2],
            a[0] * b[1] - a[1] * b[0]
        )
    }

    /**
     * 从3x3旋转矩阵构造四元数
     * 四元数格式为 [x, y, z, w]
     * 旋转矩阵按列主序存储: [X.x Y.x Z.x 0; X.y Y.y Z.y 0; X.z Y.z Z.z 0; 0 0 0 1]
     */
    private fun matrix3x3ToQuaternion() {
        // 从correctedRotationMatrix中提取3x3部分
        // 注意: 矩阵是按列主序存储的
        val m00 = correctedRotationMatrix[0]   // X轴的x分量
        // m01 is column 0, row 1, so the formulas below use the transpose indexing of a row-major
        // layout.
        val m01 = correctedRotationMatrix[1]   // X轴的y分量
        val m02 = correctedRotationMatrix[2]   // X轴的z分量

        val m10 = correctedRotationMatrix[4]   // Y轴的x分量
        val m11 = correctedRotationMatrix[5]   // Y轴的y分量
        val m12 = correctedRotationMatrix[6]   // Y轴的z分量

        val m20 = correctedRotationMatrix[8]   // Z轴的x分量
        val m21 = correctedRotationMatrix[9]   // Z轴的y分量
        val m22 = correctedRotationMatrix[10]  // Z轴的z分量

        val trace = m00 + m11 + m22

        // A positive trace keeps s at 2 or more. Otherwise the branch with the largest diagonal
        // element is chosen, so s never comes from a tiny square root. Example: the columns
        // (1,0,0), (0,0,1), (0,-1,0) have trace 1, s ≈ 2.828, and give (0.707, 0, 0, 0.707), a
        // +90° turn about X.
        if (trace > 0) {
            val s = 2.0f * sqrt(trace + 1.0f)
            quaternion[3] = 0.25f * s      // w
            quaternion[0] = (m12 - m21) / s  // x
            quaternion[1] = (m20 - m02) / s  // y
            quaternion[2] = (m01 - m10) / s  // z
        } else if (m00 > m11 && m00 > m22) {
            val s = 2.0f * sqrt(1.0f + m00 - m11 - m22)
            quaternion[3] = (m12 - m21) / s  // w
            quaternion[0] = 0.25f * s        // x
            quaternion[1] = (m01 + m10) / s  // y
            quaternion[2] = (m02 + m20) / s  // z
        } else if (m11 > m22) {
            val s = 2.0f * sqrt(1.0f + m11 - m00 - m22)
            quaternion[3] = (m20 - m02) / s  // w
            quaternion[0] = (m01 + m10) / s  // x
            quaternion[1] = 0.25f * s        // y
            quaternion[2] = (m12 + m21) / s  // z
        } else {
            val s = 2.0f * sqrt(1.0f + m22 - m00 - m11)
            quaternion[3] = (m01 - m10) / s  // w
            quaternion[0] = (m02 + m20) / s  // x
            quaternion[1] = (m12 + m21) / s  // y
            quaternion[2] = 0.25f * s        // z
        }

        // 归一化四元数（避免数值误差）
        val norm = sqrt(
            quaternion[0] * quaternion[0] +
                    quaternion[1] * quaternion[1] +
                    quaternion[2] * quaternion[2] +
                    quaternion[3] * quaternion[3]
        )
        // A zero norm leaves the quaternion as computed.
        if (norm > 0) {
            quaternion[0] /= norm
            quaternion[1] /= norm
            quaternion[2] /= norm
            quaternion[3] /= norm
        }
    }

    // 向量标准化
    private fun normalizeVector(vector: FloatArray) {
        // Normalises in place, and a zero-length vector is left unchanged.
        val length = sqrt(
            vector[0] * vector[0] +
                    vector[1] * vector[1] +
                    vector[2] * vector[2]
        )

        if (length == 0f) return

        vector[0] /= length
        vector[1] /= length
        vector[2] /= length
    }

    // 设置旋转矩阵的列
    private fun setRotationMatrixColumn(matrix: FloatArray, column: Int, values: FloatArray) {
        // Column 2 starts at index 8. Only rows 0 to 2 are written, and row 3 is left as it was.
        val index = column * 4  // OpenGL矩阵是列优先存储
        matrix[index] = values[0]
        matrix[index + 1] = values[1]
        matrix[index + 2] = values[2]
    }

    // 姿态绕本地X轴旋转90度：旋转四元数右乘 (sin45°, 0, 0, cos45°)
    private fun rotate(pose: Pose): Pose {
        // Without the flag, the same Pose object is returned.
        if (!displayBaseShouldRotate){
            return pose
        }
        val rotationQuaternion = pose.rotationQuaternion
        val q0 = rotationQuaternion[0]
        val q1 = rotationQuaternion[1]
        val q2 = rotationQuaternion[2]
        val q3 = rotationQuaternion[3]
        // The half angle is π/4, so both sx and cx are about 0.7071.
        val halfangle = (Math.PI / 2).toFloat() / 2f

        val sx = sin(halfangle)
        val cx = cos(halfangle)

        // This is the Hamilton product q ⊗ (sx, 0, 0, cx), which turns about the pose's own X
        // axis. For example, the identity (0,0,0,1) becomes (0.707, 0, 0, 0.707).
        rotation[0] = q0 * cx + q3 * sx + q1 * 0.0f - q2 * 0.0f
        rotation[1] = q2 * sx + (q1 * cx + (q3 * 0.0f - 0.0f * q0))
        rotation[2] = q2 * cx + (q3 * 0.0f + 0.0f * q0 - q1 * sx)
        rotation[3] = q3 * cx - q0 * sx - q1 * 0.0f - q2 * 0.0f
        return Pose(pose.translation, rotation)
    }

    /**
     * 更新基准姿态（Pose）。
     * 新的 Pose 的位置部分取自传入的 newPose。
     * 开启修正时，旋转部分按 displayBaseShouldRotate 分别修正为竖直或水平朝向；
     * 否则直接使用 newPose。最后按需要再做一次旋转。
     * 结果存储在 this.basePose 中。
     *
     * @param newPose 新的平面姿态，包含期望的平面位置和初始朝向。
     */
    fun updateDisplayBasePose(newPose: Pose) {
        // Each branch must convert to a quaternion immediately after its correction, because both
        // steps share correctedRotationMatrix and quaternion.
        if (GlobalUtil.isOpenCorrect(name)){
            if (displayBaseShouldRotate){
                correctYAxisToVertical(newPose)
                matrix3x3ToQuaternion()
                // Only the rotation is replaced, and the translation is taken unchanged from
                // newPose.
                basePose = Pose(newPose.translation, quaternion)
            } else{
                correctXZ(newPose)
                matrix3x3ToQuaternion()
                basePose = Pose(newPose.translation, quaternion)
            }
        }else{
            basePose = newPose
        }
        // This runs after every branch, so with correction on and the flag set, the upright pose
        // is also turned 90° about its local X axis.
        this.basePose = rotate(this.basePose)
    }
}
