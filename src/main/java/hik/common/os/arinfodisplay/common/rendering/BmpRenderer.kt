/*
 * Draws a bitmap as a textured quad lying flat in a horizontal plane, as an ARRenderer on OpenGL
 * ES 3. Every instance uses one program and its attribute and uniform locations, which the
 * companion holds and links lazily from the shaders that initShader loads. Per instance,
 * createOnGlThread allocates a VAO, two buffers and a texture. setImage uploads the bitmap and the
 * quad geometry into them, updateModelMatrix stores model times scale, and draw folds that into
 * the MVP uniform with the camera matrices. cleanUp deletes the per-instance objects,
 * releaseShader deletes the shared ones, and every GL call needs a current context on the calling
 * thread.
 */
package hik.common.os.arinfodisplay.common.rendering

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20.*
import android.opengl.GLES30
import android.opengl.GLUtils
import android.opengl.Matrix.*
import hik.common.os.arinfodisplay.util.LogUtil
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class BmpRenderer @JvmOverloads constructor(createOnGlThread: Boolean = true) : ARRenderer {

    private var program = 0
    private var positionHandle = 0
    private var texCoordHandle = 0
    private var mvpMatrixHandle = 0
    private var textureHandle = 0
    /**
     * -1 marks "no texture" for cleanUp; a vao of 0 and a null vbo play the same role.
     */
    private var textureId = -1

    private var vao = 0
    private var vbo: IntArray? = null

    private val mvpMatrix = FloatArray(16)
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val modelMatrix = FloatArray(16)

    /**
     * Holds the hash of the last bitmap given to setImage. It starts at 0, so a null bitmap
     * compares as different (null != 0).
     */
    private var bitmapHashCode: Int? = 0

    /**
     * Initializers run in declaration order, so scaleMatrix and tempMatrix are still unassigned
     * here; createOnGlThread does not touch them.
     */
    init {
        if (createOnGlThread) {
            this.createOnGlThread()
        }
    }

    // 缩放矩阵
    private val scaleMatrix = FloatArray(16)

    // 临时矩阵，用于矩阵乘法计算
    private val tempMatrix = FloatArray(16)

    /**
     * Each object is deleted only if it exists and is then reset, so a second cleanUp deletes
     * nothing. The shared program and shaders are left for releaseShader.
     */
    override fun cleanUp() {
        if (textureId != -1) {
            val textureIds = intArrayOf(textureId)
            glDeleteTextures(1, textureIds, 0)
            textureId = -1
        }

        if (vao != 0) {
            val vaos = intArrayOf(vao)
            GLES30.glDeleteVertexArrays(1, vaos, 0)
            vao = 0
        }

        val vbo = this.vbo
        if (vbo != null) {
            // Deletes both buffer names, position and texture coordinates, in one call.
            glDeleteBuffers(2, vbo, 0)
            this.vbo = null
        }
    }

    fun createOnGlThread() {
        // 初始化矩阵
        setIdentityM(modelMatrix, 0)
        setIdentityM(viewMatrix, 0)
        setIdentityM(projectionMatrix, 0)

        // obtainSharedProgram fills the shared locations before it returns, so these copies are
        // valid. initShader must have run first, or the program is linked from shader name 0.
        program = obtainSharedProgram()
        positionHandle = sharedPositionHandle
        texCoordHandle = sharedTexCoordHandle
        mvpMatrixHandle = sharedMvpMatrixHandle
        textureHandle = sharedTextureHandle

        // 创建 VAO
        val vaos = IntArray(1)
        GLES30.glGenVertexArrays(1, vaos, 0)
        vao = vaos[0]

        vbo = IntArray(2)
        glGenBuffers(2, vbo!!, 0)

        // 创建纹理
        val textures = IntArray(1)
        glGenTextures(1, textures, 0)
        textureId = textures[0]
        glBindTexture(GL_TEXTURE_2D, textureId)

        // A mipmapping min filter needs a full mip chain before the texture samples as complete;
        // setImage builds it with glGenerateMipmap after each upload.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR_MIPMAP_LINEAR)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)

        glBindTexture(GL_TEXTURE_2D, 0)
    }

    /**
     * Relies on the attribute setup that setImage records in the VAO, and on modelMatrix, which
     * stays identity until updateModelMatrix runs.
     */
    override fun draw(cameraViewMatrix: FloatArray, cameraPerspectiveMatrix: FloatArray) {
        // 计算组合矩阵
        // Perspective * View * Model
        multiplyMM(tempMatrix, 0, cameraViewMatrix, 0, modelMatrix, 0)
        // android.opengl.Matrix is column-major, so mvp = projection * view * model, and the model
        // transform acts on vertices first.
        multiplyMM(mvpMatrix, 0, cameraPerspectiveMatrix, 0, tempMatrix, 0)

        glUseProgram(program)

        // 传递变换矩阵
        glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, textureId)
        // Points the sampler at unit 0, matching the glActiveTexture(GL_TEXTURE0) call above.
        glUniform1i(textureHandle, 0)

        // 绑定 VAO
        GLES30.glBindVertexArray(vao)

        // 绘制四边形
        GLES30.glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)

        // 解绑 VAO
        GLES30.glBindVertexArray(0)
        glBindTexture(GL_TEXTURE_2D, 0)
    }

    fun isImageDifferentWithRendered(bitmap: Bitmap?) : Boolean{
            // A null bitmap yields null, which never equals the stored Int, so the result is true.
            // Distinct bitmaps with equal hash codes would read as unchanged.
            return bitmap?.hashCode() != bitmapHashCode
    }

    /**
     * render the image
     **/
    fun setImage(width: Float, height: Float,offsetX:Float,offsetY:Float,offsetZ:Float, bitmap: Bitmap,verticalMirror:Boolean = false) {
        // Recorded first, so isImageDifferentWithRendered returns false for this same bitmap
        // afterwards.
        bitmapHashCode = bitmap.hashCode()

        // 1. 配置位图
        val originBmp =
            bitmap.takeIf { it.config == Bitmap.Config.ARGB_8888 }
                ?: bitmap.copy(Bitmap.Config.ARGB_8888, false)

        // 2. 配置纹理
        glBindTexture(GL_TEXTURE_2D, textureId)
        // Reallocates level 0 at the bitmap's size, then glGenerateMipmap rebuilds the lower
        // levels that the min filter needs.
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, originBmp, 0)
        glGenerateMipmap(GL_TEXTURE_2D)
        glBindTexture(GL_TEXTURE_2D, 0)

        ShaderUtil.checkGLError("BmpRenderer", "After texture setup")

        // 3. 配置几何体
        // 定义四边形顶点
        val hw = width / 2.0f
        // Half extents centre the quad on (offsetX, offsetZ). For example, width 2, height 1 and
        // zero offsets give x in [-1, 1] and z in [-0.5, 0.5].
        val hh = height / 2.0f
        
        // 应用用户指定的位移
        val minX = -hw + offsetX
        val maxX = hw + offsetX
        val minZ = -hh + offsetZ
        // Height maps onto Z, so the quad lies in the plane y = offsetY. The corners are ordered
        // for a triangle strip: (minX, minZ), (maxX, minZ), (minX, maxZ), (maxX, maxZ).
        val maxZ = hh + offsetZ
        
        // 在 3D 空间中：
        // X 轴：左右 (-1 到 1) -> 宽
        // Y 轴：上下 (-1 到 1) -> offsetY
        // Z 轴：深度 (-1 到 1) -> 高 (朝向相机)
        val vertices = floatArrayOf(
            minX, offsetY, minZ,  // 左前
            maxX, offsetY, minZ,  // 右前
            minX, offsetY, maxZ,  // 左后
            maxX, offsetY, maxZ   // 右后
        )


        // 定义纹理坐标 - verticalMirror 用于控制垂直镜像
        // 在 3D 空间中，对应于：
        // -Z (远) ~ +Z (近)
        val texCoords = if(verticalMirror) floatArrayOf(
            0.0f, 1.0f,  // 左后
            1.0f, 1.0f,  // 右后
            0.0f, 0.0f,  // 左前
            1.0f, 0.0f   // 右前
        ) else floatArrayOf(
            0.0f, 0.0f,  // 左后 (-Z)
            1.0f, 0.0f,  // 右后 (-Z)
            0.0f, 1.0f,  // 左前 (+Z)
            1.0f, 1.0f   // 右前 (+Z)
        )
        // 绑定 VAO
        GLES30.glBindVertexArray(vao)

        // 设置顶点数据
        glBindBuffer(GL_ARRAY_BUFFER, vbo!![0])

        // glBufferData reads from a direct buffer in native byte order; here that is 12 floats × 4
        // = 48 bytes.
        val vertexBuffer = ByteBuffer.allocateDirect(vertices.size * BYTES_PER_FLOAT)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        vertexBuffer.put(vertices)
        // flip resets the position to 0 so GL reads from the first float.
        vertexBuffer.flip()
        glBufferData(GL_ARRAY_BUFFER, vertices.size * BYTES_PER_FLOAT, vertexBuffer, GL_STATIC_DRAW)
        // While the VAO is bound, the enable and pointer calls are stored in it together with the
        // buffer bound at that moment; this is what draw replays. A stride of 0 means tightly
        // packed xyz.
        glEnableVertexAttribArray(positionHandle)
        glVertexAttribPointer(positionHandle, 3, GL_FLOAT, false, 0, 0)
        // 设置纹理坐标
        glBindBuffer(GL_ARRAY_BUFFER, vbo!![1])
        val texCoordBuffer = ByteBuffer.allocateDirect(texCoords.size * BYTES_PER_FLOAT)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        texCoordBuffer.put(texCoords)
        texCoordBuffer.flip()
        glBufferData(
            GL_ARRAY_BUFFER,
            texCoords.size * BYTES_PER_FLOAT,
            texCoordBuffer,
            GL_STATIC_DRAW
        )
        glEnableVertexAttribArray(texCoordHandle)
        // Two floats (u, v) per vertex, read from vbo[1].
        glVertexAttribPointer(texCoordHandle, 2, GL_FLOAT, false, 0, 0)
        // 解绑 VAO
        GLES30.glBindVertexArray(0)
        // The GL_ARRAY_BUFFER binding is not VAO state, so unbinding it after the VAO leaves the
        // recorded pointers intact.
        glBindBuffer(GL_ARRAY_BUFFER, 0)
    }


    /**
     * Stores model * scale, so scaling happens in local space before the given transform. For
     * example, with factor 0.5 a vertex at x = 1 (offsets included) becomes 0.5 before modelMatrix
     * moves it. The caller's array is only read.
     */
    override fun updateModelMatrix(modelMatrix: FloatArray, scaleFactor: Float) {
        // 重置缩放矩阵为单位矩阵
        setIdentityM(scaleMatrix, 0)

        // 设置缩放比例（统一缩放 X、Y 和 Z 轴）
        scaleMatrix[0] = scaleFactor  // X轴缩放
        // Indices 0, 5 and 10 form the diagonal of a column-major 4x4 matrix.
        scaleMatrix[5] = scaleFactor  // Y轴缩放
        scaleMatrix[10] = scaleFactor // Z轴缩放

        // 将新的模型矩阵与缩放矩阵相乘
        // 注意：矩阵乘法顺序是 modelMatrix * scaleMatrix
        multiplyMM(this.modelMatrix, 0, modelMatrix, 0, scaleMatrix, 0)
    }
    companion object {
        private const val BYTES_PER_FLOAT = 4

        // Shader names
        @Volatile
        var vertexShader = 0

        /**
         * Shader names are set by initShader and zeroed by releaseShader.
         */
        @Volatile
        var fragmentShader = 0

        @Volatile
        private var sharedProgram = 0

        /**
         * These are written only when the program is linked, and each instance reads them.
         */
        private var sharedPositionHandle = 0
        private var sharedTexCoordHandle = 0
        private var sharedMvpMatrixHandle = 0
        private var sharedTextureHandle = 0

        /**
         * Links only while sharedProgram is 0: on first use, or after initShader or releaseShader
         * reset it. Otherwise it returns the cached name.
         */
        private fun obtainSharedProgram(): Int {
            if (sharedProgram == 0) {
                val program = glCreateProgram()
                glAttachShader(program, vertexShader)
                glAttachShader(program, fragmentShader)
                glLinkProgram(program)

                // These names must match the shader sources; a name that is absent yields -1.
                sharedPositionHandle = glGetAttribLocation(program, "aPosition")
                sharedTexCoordHandle = glGetAttribLocation(program, "aTexCoord")
                sharedMvpMatrixHandle = glGetUniformLocation(program, "uMVPMatrix")
                sharedTextureHandle = glGetUniformLocation(program, "uTexture")

                // Assigned after the locations are read, so a nonzero program means they are
                // filled.
                sharedProgram = program
            }
            return sharedProgram
        }

        /**
         * Loads both shaders from assets and clears sharedProgram, so the next obtainSharedProgram
         * links these new shaders. A failure is logged and rethrown.
         */
        @Throws(IOException::class)
        internal fun initShader(context: Context) {
            synchronized(this) {
                try {
                    vertexShader =ShaderUtil.loadGLShader(
                        "OPENGL",
                        context,
                        GLES30.GL_VERTEX_SHADER,
                        "shaders/ar_text.vert"
                    )
                    fragmentShader =ShaderUtil.loadGLShader(
                        "OPENGL",
                        context,
                        GLES30.GL_FRAGMENT_SHADER,
                        "shaders/ar_text.frag"
                    )
                    sharedProgram = 0 // 重置程序以便下次使用
                } catch (e: Exception) {
                    LogUtil.e("BmpRenderer", "Shader loading failed: " + e.message)
                    throw e
                }
            }
        }

        /**
         * Deletes the shared program and both shaders and zeroes them. Instances created
         * afterwards need initShader again; existing instances still hold the old program name.
         */
        internal fun releaseShader() {
            synchronized(this) {
                if (sharedProgram != 0) {
                    GLES30.glDeleteProgram(sharedProgram)
                    sharedProgram = 0
                }
                if (vertexShader != 0) {
                    GLES30.glDeleteShader(vertexShader)
                    vertexShader = 0
                }
                if (fragmentShader != 0) {
                    GLES30.glDeleteShader(fragmentShader)
                    fragmentShader = 0
                }
            }
        }
    }
}
