/*
 * Builds a flat rounded-rectangle outline as an indexed triangle mesh in a horizontal plane and
 * draws it with OpenGL ES 2.0 in a single uniform colour. The companion owns one shader program
 * and two shader ids shared by every instance. initShader loads the shaders and clears the
 * program, obtainSharedProgram links it lazily on the GL thread, and releaseShader deletes all
 * three. Each instance runs createOnGlThread (from the constructor by default), then setRect to
 * build its buffers and colour, updateModelMatrix to place it, and draw every frame. setRect and
 * draw do nothing until createOnGlThread has run; draw also needs a non-empty mesh.
 */
package hik.common.os.arinfodisplay.common.rendering

import android.content.Context
import android.graphics.Color
import android.opengl.GLES20
import android.opengl.Matrix
import hik.common.os.arinfodisplay.util.LogUtil
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * With the default true, construction calls GLES20 and so needs a current GL context on the
 * calling thread, with shaders already loaded by initShader; passing false defers that work to an
 * explicit createOnGlThread call.
 */
class RoundRectRenderer @JvmOverloads constructor(createOnGlThread: Boolean = true) : ARRenderer {

    /**
     * mvpMatrix and viewModelMatrix are scratch arrays overwritten on every draw, so no per-frame
     * allocation happens.
     */
    private val mvpMatrix = FloatArray(16)
    private val viewModelMatrix = FloatArray(16)
    private val modelMatrix = FloatArray(16)
    private var vertexBuffer: FloatBuffer? = null
    private var indexBuffer: ShortBuffer? = null
    /**
     * Zero until setRect has built a mesh; draw returns early while it is zero.
     */
    private var indexCount = 0
    /**
     * RGBA components in the 0..1 range, passed straight to the colour uniform.
     */
    private var color = floatArrayOf(1f, 0f, 0f, 1f)
    private val scaleMatrix: FloatArray = FloatArray(16)
    private var program = 0
    private var positionHandle = 0
    private var mvpMatrixHandle = 0
    private var colorHandle = 0
    private var shaderInitialized = false

    init {
        if (createOnGlThread) {
            createOnGlThread()
        }
    }

    /**
     * Only per-instance references are dropped; the shared program and shaders stay owned by the
     * companion. Afterwards draw and setRect return early until createOnGlThread runs again, and
     * setRect must then be called to rebuild the mesh.
     */
    override fun cleanUp() {
        vertexBuffer = null
        indexBuffer = null
        shaderInitialized = false
    }

    /**
     * If the shared program fails to link, obtainSharedProgram throws a RuntimeException and
     * shaderInitialized stays false.
     */
    fun createOnGlThread() {
        LogUtil.d(TAG, "Creating on GL thread")
        // Identity means a renderer drawn before any updateModelMatrix call shows the mesh in its
        // own coordinates.
        Matrix.setIdentityM(modelMatrix, 0)

        // Program and attribute/uniform handles are shared across renderers.
        program = obtainSharedProgram()
        // The handles are copied only after obtainSharedProgram, because that call fills them
        // while linking.
        positionHandle = sharedPositionHandle
        mvpMatrixHandle = sharedMvpMatrixHandle
        colorHandle = sharedColorHandle
        LogUtil.d(TAG, "Program created successfully")
        shaderInitialized = true
    }

    override fun draw(cameraViewMatrix: FloatArray, cameraPerspectiveMatrix: FloatArray) {
        if (indexCount == 0 || !shaderInitialized) return

        // The two products give projection × view × model, in the column-major order
        // android.opengl.Matrix uses.
        Matrix.multiplyMM(viewModelMatrix, 0, cameraViewMatrix, 0, modelMatrix, 0)
        Matrix.multiplyMM(mvpMatrix, 0, cameraPerspectiveMatrix, 0, viewModelMatrix, 0)

        GLES20.glUseProgram(program)
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
        GLES20.glUniform4fv(colorHandle, 1, color, 0)

        GLES20.glEnableVertexAttribArray(positionHandle)
        // A client-side attribute pointer reads from the buffer's current position, so rewinding
        // ensures the first vertex is used.
        vertexBuffer?.rewind()
        // Tightly packed xyz floats give a stride of 3 × 4 = 12 bytes.
        GLES20.glVertexAttribPointer(
            positionHandle,
            VERTEX_COMPONENT_COUNT,
            GLES20.GL_FLOAT,
            false,
            VERTEX_COMPONENT_COUNT * BYTES_PER_FLOAT,
            vertexBuffer
        )

        // Indices are read from client memory as unsigned shorts; the rounded mesh uses vertex
        // indices 0..71.
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES,
            indexCount,
            GLES20.GL_UNSIGNED_SHORT,
            indexBuffer
        )

        // Disabling the attribute keeps its enabled state from carrying over into later draws by
        // other renderers.
        GLES20.glDisableVertexAttribArray(positionHandle)
    }

    /**
     * Width runs along X and height along Z, with the mesh lying in the plane y = offsetY.
     * borderWidth is measured inward from the outer edge, and color is a packed ARGB int.
     */
    fun setRect(
        width: Float,
        height: Float,
        offsetX: Float = 0f,
        offsetY: Float = 0f,
        offsetZ: Float = 0f,
        borderWidth: Float = 0.08f,
        cornerRadius: Float = 0.15f,
        color: Int = Color.RED
    ) {
        // Called before createOnGlThread, this keeps the previous mesh and colour unchanged.
        if (!shaderInitialized) return

        // Each 0..255 channel is scaled to 0..1, e.g. 0xFFFF8000 becomes (1, 0.502, 0, 1).
        this.color = floatArrayOf(
            Color.red(color) / 255f,
            Color.green(color) / 255f,
            Color.blue(color) / 255f,
            Color.alpha(color) / 255f
        )

        LogUtil.d(TAG, "Setting correct rounded rect: ${width}x${height}, radius: $cornerRadius")

        val (vertices, indices) = generateCorrectRoundedBorder(
            width, height, cornerRadius, borderWidth, offsetX, offsetY, offsetZ
        )
        // The rounded path yields 36 quads × 6 = 216 indices; the square fallback yields 24.
        indexCount = indices.size

        // GL reads vertex data from native memory, so the buffer must be direct and in native byte
        // order. flip leaves position 0 and limit at the data size.
        val vbb = ByteBuffer.allocateDirect(vertices.size * BYTES_PER_FLOAT)
        vbb.order(ByteOrder.nativeOrder())
        vertexBuffer = vbb.asFloatBuffer().apply {
            put(vertices)
            flip()
        }

        val ibb = ByteBuffer.allocateDirect(indices.size * BYTES_PER_SHORT)
        ibb.order(ByteOrder.nativeOrder())
        indexBuffer = ibb.asShortBuffer().apply {
            put(indices)
            flip()
        }
    }

    /**
     * The result is the given matrix times a uniform scale, so scaling applies in mesh space
     * first. A factor of 2 doubles width, border and corner radius together. Only the product is
     * kept, not the argument.
     */
    override fun updateModelMatrix(modelMatrix: FloatArray, scaleFactor: Float) {
        Matrix.setIdentityM(scaleMatrix, 0)
        scaleMatrix[0] = scaleFactor
        scaleMatrix[5] = scaleFactor
        scaleMatrix[10] = scaleFactor
        Matrix.multiplyMM(this.modelMatrix, 0, modelMatrix, 0, scaleMatrix, 0)
    }

    companion object {
        private const val TAG = "RoundRectRenderer"

        /**
         * Eight segments give 9 points per corner and 36 points per ring.
         */
        private const val SEGMENTS_PER_QUARTER = 8
        private const val BYTES_PER_FLOAT = 4
        private const val BYTES_PER_SHORT = 2
        private const val VERTEX_COMPONENT_COUNT = 3

        // GL resources shared by all renderers.
        @Volatile private var sharedProgram: Int = 0
        /**
         * Written by initShader and cleared by releaseShader; read when the program is linked.
         */
        @Volatile var vertexShader = 0
        @Volatile var fragmentShader = 0
        /**
         * Filled during linking and copied by each instance in createOnGlThread.
         */
        private var sharedPositionHandle = 0
        private var sharedMvpMatrixHandle = 0
        private var sharedColorHandle = 0

        // Precomputed trig constants (90-degree equal segmentation)
        private val angleCosCache = FloatArray(SEGMENTS_PER_QUARTER + 1)
        private val angleSinCache = FloatArray(SEGMENTS_PER_QUARTER + 1)

        init {
            val angleStep = 90f / SEGMENTS_PER_QUARTER
            for (i in 0..SEGMENTS_PER_QUARTER) {
                val angle = Math.toRadians(i * angleStep.toDouble())
                angleCosCache[i] = cos(angle).toFloat()
                angleSinCache[i] = sin(angle).toFloat()
            }
        }

        /**
         * Builds an outer ring of radius cornerRadius and an inner ring of radius cornerRadius −
         * borderWidth around the same four corner centres. Straight edges are therefore inset by
         * exactly borderWidth.
         */
        private fun generateCorrectRoundedBorder(
            width: Float,
            height: Float,
            cornerRadius: Float,
            borderWidth: Float,
            offsetX: Float,
            offsetY: Float,
            offsetZ: Float
        ): Pair<FloatArray, ShortArray> {
            val w = width / 2f
            val h = height / 2f
            val innerRadius = max(0f, cornerRadius - borderWidth)

            // Example: radius 0.15 with border 0.08 gives an inner radius of 0.07 and rounded
            // corners; radius 0.05 with border 0.08 falls back to square corners.
            if (cornerRadius <= 0.000001f || cornerRadius - borderWidth < 0f) {
                return generateSimpleBorder(width, height, borderWidth, offsetX, offsetY, offsetZ)
            }

            val vertices = mutableListOf<Float>()
            val indices = mutableListOf<Short>()

            // Corner centers with the start angle of each quarter arc
            val cornerCenters = listOf(
                Pair(floatArrayOf(-w + cornerRadius, -h + cornerRadius), 180f),
                Pair(floatArrayOf(w - cornerRadius, -h + cornerRadius), 270f),
                Pair(floatArrayOf(w - cornerRadius, h - cornerRadius), 0f),
                Pair(floatArrayOf(-w + cornerRadius, h - cornerRadius), 90f)
            )
            val outerVertices = mutableListOf<Float>()
            val innerVertices = mutableListOf<Float>()
            cornerCenters.forEach { (center, startAngle) ->
                val cx = center[0]
                val cy = center[1]
                outerVertices.addAll(
                    generateRoundedCornerVertices(cx, cy, cornerRadius, startAngle, offsetX, offsetY, offsetZ)
                )
                innerVertices.addAll(
                    generateRoundedCornerVertices(cx, cy, innerRadius, startAngle, offsetX, offsetY, offsetZ)
                )
            }

            // Outer ring vertices occupy indices 0..35 and inner ring vertices 36..71, so an inner
            // vertex is its outer partner plus 36.
            vertices.addAll(outerVertices)
            vertices.addAll(innerVertices)

            // Generate triangle indices
            (0 until ((SEGMENTS_PER_QUARTER + 1) * 4)).forEach { i ->
                val next = (i + 1) % ((SEGMENTS_PER_QUARTER + 1) * 4)
                indices.addAll(
                    listOf(
                        i.toShort(), next.toShort(), (i + (SEGMENTS_PER_QUARTER + 1) * 4).toShort(),
                        next.toShort(), (next + (SEGMENTS_PER_QUARTER + 1) * 4).toShort(),
                        (i + (SEGMENTS_PER_QUARTER + 1) * 4).toShort()
                    )
                )
            }

            return Pair(vertices.toFloatArray(), indices.toShortArray())
        }

        /**
         * Returns 9 xyz points along a quarter arc from startAngle to startAngle + 90°. The second
         * coordinate parameter is applied to z, and y is fixed at offsetY.
         */
        private fun generateRoundedCornerVertices(
            centerX: Float,
            centerZ: Float,
            radius: Float,
            startAngle: Float,
            offsetX: Float,
            offsetY: Float,
            offsetZ: Float
        ): List<Float> {
            val vertices = mutableListOf<Float>()
            val angleRadians = Math.toRadians(startAngle.toDouble()).toFloat()

            for (i in 0..SEGMENTS_PER_QUARTER) {
                // For the four start angles used here, the cached values are rotated by
                // identities, e.g. cos(90° + a) = −sin a and cos(270° + a) = sin a. Any other
                // start angle computes the angle i × 11.25° past startAngle directly.
                val cosVal = when (startAngle.toInt()) {
                    0 -> angleCosCache[i]
                    90 -> -angleSinCache[i]
                    180 -> -angleCosCache[i]
                    270 -> angleSinCache[i]
                    else -> cos(i * 90f / SEGMENTS_PER_QUARTER * 0.017453292f + angleRadians)
                }
                val sinVal = when (startAngle.toInt()) {
                    0 -> angleSinCache[i]
                    90 -> angleCosCache[i]
                    180 -> -angleSinCache[i]
                    270 -> -angleCosCache[i]
                    else -> sin(i * 90f / SEGMENTS_PER_QUARTER * 0.017453292f + angleRadians)
                }

                // Example: start angle 0 with i = 8 gives cos ≈ 0 and sin = 1, so the point lands
                // at (cx, cz + radius) before offsets.
                val dx = cosVal * radius
                val dz = sinVal * radius

                vertices.add(centerX + dx + offsetX)
                vertices.add(offsetY)
                vertices.add(centerZ + dz + offsetZ)
            }

            return vertices
        }

        /**
         * The square-cornered fallback uses four outer and four inner corners, with the inner
         * rectangle inset by borderWidth on every side.
         */
        private fun generateSimpleBorder(
            width: Float,
            height: Float,
            borderWidth: Float,
            offsetX: Float,
            offsetY: Float,
            offsetZ: Float
        ): Pair<FloatArray, ShortArray> {
            val w = width / 2
            val h = height / 2
            val innerW = w - borderWidth
            val innerH = h - borderWidth

            val vertices = floatArrayOf(
                // Outer rectangle (vertices 0-3)
                -w + offsetX, offsetY, -h + offsetZ,
                w + offsetX, offsetY, -h + offsetZ,
                w + offsetX, offsetY, h + offsetZ,
                -w + offsetX, offsetY, h + offsetZ,

                // Inner rectangle (vertices 4-7)
                -innerW + offsetX, offsetY, -innerH + offsetZ,
                innerW + offsetX, offsetY, -innerH + offsetZ,
                innerW + offsetX, offsetY, innerH + offsetZ,
                -innerW + offsetX, offsetY, innerH + offsetZ
            )

            // Two triangles per edge, joining the outer and inner rectangles
            val indices = shortArrayOf(
                0, 1, 4, 1, 5, 4,
                1, 2, 5, 2, 6, 5,
                2, 3, 6, 3, 7, 6,
                3, 0, 7, 0, 4, 7
            )

            return Pair(vertices, indices)
        }

        /**
         * Returns the shared shader program, linking it on first use.
         */
        private fun obtainSharedProgram(): Int {
            // Zero means not linked yet, or reset by initShader or releaseShader, so the next
            // createOnGlThread links again with the current shader ids.
            if (sharedProgram == 0) {
                val program = GLES20.glCreateProgram()
                GLES20.glAttachShader(program, vertexShader)
                GLES20.glAttachShader(program, fragmentShader)
                GLES20.glLinkProgram(program)

                val linkStatus = IntArray(1)
                GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
                // The exception is thrown before sharedProgram is set, so a later call tries
                // linking again.
                if (linkStatus[0] == 0) {
                    val log = GLES20.glGetProgramInfoLog(program)
                    throw RuntimeException("Could not link program: $log")
                }
                // The attribute and uniform names must match those declared in the shader sources.
                sharedPositionHandle = GLES20.glGetAttribLocation(program, "aPosition")
                sharedMvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix")
                sharedColorHandle = GLES20.glGetUniformLocation(program, "uColor")
                sharedProgram = program
            }
            return sharedProgram
        }

        /**
         * Loads the shared shaders and resets the shared program.
         */
        @Throws(IOException::class)
        internal fun initShader(context: Context) {
            // Locks the same monitor as releaseShader, so loading and releasing do not interleave.
            synchronized(this@Companion) {
                try {
                    vertexShader = ShaderUtil.loadGLShader(
                        "OPENGL", context,
                        GLES20.GL_VERTEX_SHADER,
                        "shaders/ar_rect_rounded.vert"
                    )
                    fragmentShader = ShaderUtil.loadGLShader(
                        "OPENGL", context,
                        GLES20.GL_FRAGMENT_SHADER,
                        "shaders/ar_rect_rounded.frag"
                    )
                    // Clearing the program forces a relink with the new shaders; instances already
                    // created keep the old id in their own program field until createOnGlThread
                    // runs again.
                    sharedProgram = 0
                    LogUtil.d(TAG, "Shaders loaded successfully")
                } catch (e: Exception) {
                    LogUtil.e(TAG, "Shader loading failed: ${e.message}")
                    throw e
                }
            }
        }

        /**
         * Releases the shared program and shaders.
         */
        internal fun releaseShader() {
            synchronized(this@Companion) {
                // Only non-zero ids are deleted, and each is then reset to zero. Existing
                // renderers still hold the deleted program id, so they need createOnGlThread after
                // shaders are loaded again.
                if (sharedProgram != 0) {
                    GLES20.glDeleteProgram(sharedProgram)
                    sharedProgram = 0
                }
                if (vertexShader != 0) {
                    GLES20.glDeleteShader(vertexShader)
                    vertexShader = 0
                }
                if (fragmentShader != 0) {
                    GLES20.glDeleteShader(fragmentShader)
                    fragmentShader = 0
                }
            }
        }
    }
}
