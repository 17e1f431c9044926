/*
 * Draws a text label as a textured quad in the AR scene using OpenGL ES. setText rasterizes the
 * text with an Android Canvas into a bitmap and uploads it as a mipmapped texture. It then writes
 * a quad sized from the bitmap's pixel dimensions times the scale constant into the position VBO.
 * All instances share one program, which is linked lazily from the shaders that initShader loads.
 * The required order on the GL thread is initShader, then createOnGlThread, then setText, then
 * draw; updateModelMatrix supplies the model transform that draw combines with the camera
 * matrices.
 */
package hik.common.os.arinfodisplay.common.rendering

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.opengl.GLES20
import android.opengl.GLES30
import android.opengl.GLUtils
import android.opengl.Matrix

import hik.common.os.arinfodisplay.util.Constants
import hik.common.os.arinfodisplay.util.LogUtil

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

/**
 * 文本渲染器类，实现 ARRenderer 接口
 */
class TextRenderer(createOnGlThread: Boolean) : ARRenderer {
    /**
     * Program id and attribute/uniform locations, copied from the companion's shared values in
     * createOnGlThread.
     */
    private var program = 0
    private var positionHandle = 0
    private var texCoordHandle = 0
    private var mvpMatrixHandle = 0
    private var textureHandle = 0

    // 顶点属性
    private var vbo: IntArray? = null
    /**
     * The value 0 means the VAO is not created or was deleted; cleanUp relies on this. vbo[0]
     * holds positions rewritten by setText, and vbo[1] holds the static texture coordinates.
     */
    private var vao = 0

    // 文字
    private var text = ""
    /**
     * Recomputed on every draw as cameraPerspective × cameraView × modelMatrix.
     */
    private val mvpMatrix = FloatArray(16)
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val modelMatrix = FloatArray(16)
    /**
     * Assigned in init after createOnGlThread runs; that is allowed because createOnGlThread never
     * touches it.
     */
    private val scaleMatrix: FloatArray
    private val viewModelMatrix = FloatArray(16)
    /**
     * The value -1 marks no texture, both before creation and after cleanUp.
     */
    private var textureId = -1
    private val textPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
    }
    /**
     * Each (s,t) pair belongs to the vertex at the same index in setText's vertex array, in
     * triangle-strip order.
     */
    private val texCoords = floatArrayOf(
        0f, 0f,
        1f, 0f,
        0f, 1f,
        1f, 1f
    )
    private var offsetX = 0f
    private var offsetY = 0f
    private var offsetZ = 0f
    /**
     * Converts bitmap pixels to world units, both for the quad in setText and for the sizes from
     * measureTextSize.
     */
    private val scale = Constants.SCALE_PIXEL_TO_PHY_SPEC

    init {
        // When the flag is true, GL objects are created immediately, so the constructor must run
        // on the thread owning the GL context.
        if (createOnGlThread) {
            this.createOnGlThread()
        }
        scaleMatrix = FloatArray(16)
    }

    /**
     * The no-argument form always creates GL resources at construction.
     */
    constructor() : this(true)

    /**
     * 在 GL 线程中创建渲染器所需的资源
     *
     */
    fun createOnGlThread() {
        // 初始化矩阵
        Matrix.setIdentityM(modelMatrix, 0)
        Matrix.setIdentityM(viewMatrix, 0)
        Matrix.setIdentityM(projectionMatrix, 0)
        // 获取共享的程序对象和句柄
        program = obtainSharedProgram()
        positionHandle = sharedPositionHandle
        texCoordHandle = sharedTexCoordHandle
        mvpMatrixHandle = sharedMvpMatrixHandle
        textureHandle = sharedTextureHandle

        // 初始化 VAO
        val vaos = IntArray(1)
        GLES30.glGenVertexArrays(1, vaos, 0)
        vao = vaos[0]

        // 初始化 VBO
        val buffers = IntArray(2)
        vbo = buffers
        // vbo refers to the same array object, so it sees the ids that glGenBuffers writes into
        // buffers.
        GLES20.glGenBuffers(2, buffers, 0)

        // 设置纹理坐标缓冲区
        GLES30.glBindVertexArray(vao)
        // While the VAO is bound, the texture-coordinate attribute setup is recorded in it, so
        // draw only needs to bind the VAO.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo!![1])
        val texCoordBuffer = ByteBuffer.allocateDirect(texCoords.size * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(texCoords)
                flip()
            }
        GLES20.glBufferData(
            GLES20.GL_ARRAY_BUFFER,
            texCoords.size * Float.SIZE_BYTES,
            texCoordBuffer,
            GLES20.GL_STATIC_DRAW
        )
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, 0)

        // 解绑 VAO 和 VBO
        GLES30.glBindVertexArray(0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)

        // 初始化纹理
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // The minification filter uses mipmaps, which is why setText calls glGenerateMipmap after
        // each upload.
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR_MIPMAP_LINEAR
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    /**
     * 绘制渲染器对象
     * @param cameraView 相机视图矩阵
     * @param cameraPerspective 相机透视矩阵
     */
    override fun draw(cameraView: FloatArray, cameraPerspective: FloatArray) {
        // The model transform is applied first, then the view, then the perspective.
        Matrix.multiplyMM(viewModelMatrix, 0, cameraView, 0, modelMatrix, 0)
        Matrix.multiplyMM(mvpMatrix, 0, cameraPerspective, 0, viewModelMatrix, 0)
        GLES20.glUseProgram(program)
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
        // 激活纹理并绑定
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(textureHandle, 0)

        // 绑定 VAO 并绘制
        GLES30.glBindVertexArray(vao)
        // The four strip vertices form two triangles covering the quad. Nothing sensible appears
        // until setText has filled vbo[0].
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4) // 绘制 4 个顶点
        GLES30.glBindVertexArray(0)
        // 解绑纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    /**
     * 判断文字是否一样
     *
     */
    fun isSameText(text: String): Boolean {
        // This compares against the stored display text, which may be truncated. A 40-character
        // input stored as 32 characters plus "..." therefore returns false for the original
        // string.
        return this.text == text
    }

    /**
     * 设置文本内容
     *
     */
    fun setText(
        text: String,
        maxLength: Int = 32,
        textSize: Float = 12f,
        textColor: Int = Color.WHITE,
        typeface: Typeface? = Typeface.DEFAULT,
        rotateAngle: Float = 0f,
        backgroundColor: Int = Color.TRANSPARENT,
        showShadow: Boolean = false,
        updateOffset: Boolean = false
    ) {
        // 检查文本长度，超过最大值则添加省略号并截断
        val displayText = if (text.length > maxLength) {
            // With maxLength 32, a 40-character text becomes its first 32 characters plus "...",
            // 35 characters in total.
            text.take(maxLength) + "..."
        } else {
            text
        }

        // 当前显示的文字，直接返回；updateOffset 时仍按新的偏移重建顶点
        if (displayText == this.text && !updateOffset) {
            // Returning here avoids re-rasterizing and re-uploading identical text each frame.
            return
        }
        // 设置文本内容
        this.text = displayText
        // 更新文本纹理
        val textBitmap =
            createRotatedTextBitmap(this.text, textSize, textColor, typeface, backgroundColor, rotateAngle, showShadow)
        // The quad's width and height are in world units, taken from the bitmap size including any
        // rotation padding.
        val textWidth = textBitmap.width * scale
        val textHeight = textBitmap.height * scale
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // Uploads the bitmap into the texture and regenerates the mipmap chain that the min filter
        // needs.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, textBitmap, 0)
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        // 更新顶点属性
        val vertices = floatArrayOf(
            -textWidth / 2 + offsetX, offsetY, -textHeight / 2 + offsetZ,
            textWidth / 2 + offsetX, offsetY, -textHeight / 2 + offsetZ,
            -textWidth / 2 + offsetX, offsetY, textHeight / 2 + offsetZ,
            textWidth / 2 + offsetX, offsetY, textHeight / 2 + offsetZ
        )

        GLES30.glBindVertexArray(vao)
        // Fails with a NullPointerException if cleanUp has already cleared vbo.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo!![0])
        val vertexBuffer = ByteBuffer.allocateDirect(vertices.size * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(vertices)
                flip()
            }
        GLES20.glBufferData(
            GLES20.GL_ARRAY_BUFFER,
            vertices.size * Float.SIZE_BYTES,
            vertexBuffer,
            GLES20.GL_DYNAMIC_DRAW
        )
        // Records the position attribute into the VAO while it is bound.
        GLES20.glEnableVertexAttribArray(positionHandle)
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, 0)
        GLES30.glBindVertexArray(0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        // The bitmap can be freed because texImage2D has already copied its pixels into the
        // texture.
        textBitmap.recycle()
    }

    /**
     * Written only by measureTextSize when the angle is non-zero and the text is non-empty;
     * otherwise the previous value stays.
     */
    var rotateOffsetX = 0f
    var rotateOffsetY = 0f

    /**
     *  测量文本大小，并返回其宽度和高度
     *
     */
    fun measureTextSize(
        text: String,
        maxLength: Int = 32,
        textSize: Float = 12f,
        typeface: Typeface? = Typeface.DEFAULT,
        rotateAngle: Float = 0f
    ): Pair<Float, Float> {
        // 检查文本长度，超过最大值则添加省略号并截断
        val displayText = if (text.length > maxLength) {
            text.take(maxLength) + "..."
        } else {
            text
        }
        // This reuses the shared textPaint, so it overwrites the size and typeface set by the last
        // setText.
        textPaint.textSize = textSize
        textPaint.typeface = typeface
        // 计算文本边界
        val fontMetrics = textPaint.fontMetrics
        val textWidth = textPaint.measureText(displayText)
        // Line height comes from the font metrics, not from the glyphs, so it is the same for any
        // text at this size and typeface.
        val textHeight = fontMetrics.descent - fontMetrics.ascent
        // 计算旋转后的边界
        val radians = Math.toRadians(rotateAngle.toDouble())
        val cos = cos(radians)
        val sin = sin(radians)
        // These lines give the bounding box of a w×h rectangle rotated by the angle. At 90°, cos≈0
        // and sin=1, so the width becomes about the text height and the height about the text
        // width.
        val rotatedWidth = abs(textWidth * cos) + abs(textHeight * sin)
        val rotatedHeight = abs(textWidth * sin) + abs(textHeight * cos)
        val width = ceil(rotatedWidth).toInt()
        val height = ceil(rotatedHeight).toInt()

        if (rotateAngle != 0f &&displayText.isNotEmpty()) {
            val firstCharWidth = textPaint.measureText(displayText.take(1))
            // Half of the rotated bounding width of the first character, converted to world units.
            val rotatedOffsetX = abs(firstCharWidth * cos) + abs(textHeight * sin)
            this.rotateOffsetX = ceil(rotatedOffsetX).toFloat() * scale / 2
            this.rotateOffsetY = 0f
        }
        return Pair(width * scale, height * scale)
    }

    /**
     * 设置文本位置偏移
     */
    fun setOffset(offsetX: Float, offsetY: Float, offsetZ: Float) {
        // The values are stored only; they affect the quad at the next setText that rebuilds
        // vertices, either with new text or with updateOffset=true.
        this.offsetX = offsetX
        this.offsetY = offsetY
        this.offsetZ = offsetZ
    }

    /**
     * 根据文本长度、旋转角度及内容区域要求，创建旋转后的文本图像
     *
     */
    private fun createRotatedTextBitmap(
        text: String,
        textSize: Float,
        textColor: Int,
        typeface: Typeface?,
        backgroundColor: Int = Color.TRANSPARENT,
        rotateAngle: Float,
        showShadow: Boolean,
    ): Bitmap {
        textPaint.textSize = textSize
        // Paint state persists across calls, so the shadow layer must be explicitly set or cleared
        // each time.
        textPaint.color = textColor;
        textPaint.typeface = typeface
        if (showShadow) {
            // 应用文本阴影
            textPaint.setShadowLayer(
                shadowBlurRadius,  // 模糊半径
                shadowDx,          // X偏移
                shadowDy,          // Y偏移
                shadowColor        // 颜色
            )
        } else {
            textPaint.clearShadowLayer()
        }
        // 计算文本边界
        val fontMetrics = textPaint.fontMetrics
        val textWidth = textPaint.measureText(text)
        val textHeight = fontMetrics.descent - fontMetrics.ascent
        // 计算旋转后的边界
        val radians = Math.toRadians(rotateAngle.toDouble())
        val cos = cos(radians)
        val sin = sin(radians)
        val rotatedWidth = abs(textWidth * cos) + abs(textHeight * sin)
        val rotatedHeight = abs(textWidth * sin) + abs(textHeight * cos)
        // coerceAtLeast(1) guards empty text, whose width is 0, because Bitmap.createBitmap
        // rejects zero dimensions.
        val width = ceil(rotatedWidth).toInt().coerceAtLeast(1)
        val height = ceil(rotatedHeight).toInt().coerceAtLeast(1)

        // 创建 Bitmap 并设置背景色
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 绘制背景
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor)
        }
        // 将画布移动到中心并绘制文本
        val centerX = width / 2f
        val centerY = height / 2f
        // 保存画布状态
        val saveCount = canvas.save()
        // The canvas is translated to the centre and then rotated, so the text rotates about the
        // bitmap's centre.
        canvas.translate(centerX, centerY)
        try {
            // 旋转画布
            canvas.rotate(rotateAngle)
            // 计算文本偏移量
            val x = -textWidth / 2
            // This places the baseline so the text is vertically centred. For example, ascent -10
            // and descent 3 give y = 3.5, so the glyphs span -6.5 to 6.5 around the centre.
            val y = -(fontMetrics.ascent + fontMetrics.descent) / 2
            canvas.drawText(text, x, y, textPaint)
        } finally {
            // 恢复画布状态
            canvas.restoreToCount(saveCount)
        }
        return bitmap
    }

    /**
     * 旋转缩放模型矩阵
     *
     */
    override fun updateModelMatrix(modelMatrix: FloatArray, scaleFactor: Float) {
        // Builds a uniform scale matrix by placing the factor on the first three diagonal entries.
        Matrix.setIdentityM(scaleMatrix, 0)
        scaleMatrix[0] = scaleFactor
        scaleMatrix[5] = scaleFactor
        scaleMatrix[10] = scaleFactor
        // The result is the given matrix times the scale matrix, so scaling happens in object
        // space before the caller's transform.
        Matrix.multiplyMM(this.modelMatrix, 0, modelMatrix, 0, scaleMatrix, 0)
    }

    /**
     * 清理渲染器，释放资源
     */
    override fun cleanUp() {
        // Only this instance's texture, VAO and buffers are deleted; the shared program is
        // released by releaseShader.
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = -1
        }
        if (vao != 0) {
            GLES30.glDeleteVertexArrays(1, intArrayOf(vao), 0)
            vao = 0
        }
        val vbo = vbo
        if (vbo != null) {
            GLES20.glDeleteBuffers(2, vbo, 0)
            this.vbo = null
        }
    }

    companion object {
        private const val BYTES_PER_FLOAT = Float.SIZE_BYTES

        // 文字阴影参数
        private val shadowDx: Float = 1f
        private val shadowDy: Float = 1f
        private val shadowBlurRadius: Float = 1f
        private val shadowColor: Int = Color.BLACK

        // 共享的程序对象和句柄
        @Volatile
        private var sharedProgram = 0
        private var sharedPositionHandle = 0
        private var sharedTexCoordHandle = 0
        private var sharedMvpMatrixHandle = 0
        private var sharedTextureHandle = 0
        @Volatile
        var vertexShader = 0

        @Volatile
        var fragmentShader = 0

        /**
         * Links once and then reuses the program. The attribute and uniform names must match those
         * declared in the shader files.
         */
        private fun obtainSharedProgram(): Int {
            if (sharedProgram == 0) {
                val program = GLES20.glCreateProgram()
                GLES20.glAttachShader(program, vertexShader)
                GLES20.glAttachShader(program, fragmentShader)
                GLES20.glLinkProgram(program)
                sharedPositionHandle = GLES20.glGetAttribLocation(program, "aPosition")
                sharedTexCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord")
                sharedMvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix")
                sharedTextureHandle = GLES20.glGetUniformLocation(program, "uTexture")
                sharedProgram = program
            }
            return sharedProgram
        }
        /**
         * Must run on the GL thread, since the shader compilation uses GL calls. Failures are
         * logged and rethrown to the caller.
         */
        @Throws(IOException::class)
        internal fun initShader(context: Context) {
            synchronized(this) {
                try {
                    vertexShader = ShaderUtil.loadGLShader(
                        "OPENGL", context,
                        GLES20.GL_VERTEX_SHADER, "shaders/ar_text.vert"
                    )
                    fragmentShader = ShaderUtil.loadGLShader(
                        "OPENGL", context,
                        GLES20.GL_FRAGMENT_SHADER, "shaders/ar_text.frag"
                    )
                    // 标记共享资源为未初始化状态
                    sharedProgram = 0
                } catch (e: Exception) {
                    LogUtil.e("TextRenderer", "Shader loading failed: " + e.message)
                    throw e
                }
            }
        }

        /**
         * After this call, initShader must run again before new instances are created, because the
         * shader ids become 0.
         */
        internal fun releaseShader() {
            synchronized(this) {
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
