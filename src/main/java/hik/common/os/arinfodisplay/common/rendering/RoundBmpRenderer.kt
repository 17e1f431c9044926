/*
 * Draws a bitmap as a textured shape lying flat in the X–Z plane at height offsetY, either a plain
 * two-triangle quad or a rounded-rectangle triangle fan. One linked GL program and its attribute
 * and uniform locations are shared by all instances through the companion object. initShader must
 * load the shader objects before the first createOnGlThread links them, and releaseShader deletes
 * them. Each instance owns a VAO, two VBOs (positions, texture coordinates), an EBO and a texture:
 * createOnGlThread creates them, setImage fills them, draw uses them and cleanUp frees them. All
 * of this must run on the thread that holds the GL context.
 */
package hik.common.os.arinfodisplay.common.rendering

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLES20.*
import android.opengl.GLES30.glBindVertexArray
import android.opengl.GLES30.glDeleteVertexArrays
import android.opengl.GLES30.glGenVertexArrays
import android.opengl.GLUtils
import android.opengl.Matrix
import hik.common.os.arinfodisplay.util.LogUtil
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class RoundBmpRenderer : ARRenderer {
  private var program = 0
  private var positionHandle = 0
  private var texCoordHandle = 0
  private var mvpMatrixHandle = 0
  private var textureHandle = 0
  private var cornerRadiusHandle = 0
  private var sizeHandle = 0

  private var vao = 0
  private var vbo: IntArray? = null
  private var ebo = 0

  private var width = 0f
  private var height = 0f
  private var textureId = -1
  private val mvpMatrix = FloatArray(16)
  private val modelMatrix = FloatArray(16)

  private var vertexCount = 0
  private var indexCount = 0

  /**
   * Hash of the bitmap last passed to setImage; it starts at 0 before any image is set.
   */
  private var bitmapHashCode: Int? = 0

  private val scaleMatrix = FloatArray(16)

  private val viewModelMatrix = FloatArray(16)

  constructor() : this(true)

  /**
   * Passing false lets the object be built off the GL thread; createOnGlThread must then be called
   * on the GL thread before setImage or draw.
   */
  constructor(createOnGlThread: Boolean) {
    if (createOnGlThread) {
      this.createOnGlThread()
    }
  }

  /**
   * Compares hash codes only, so the result is only as exact as Bitmap.hashCode. A null bitmap
   * gives null, which never equals the stored Int, so it always counts as different.
   */
  fun isImageDifferentWithRendered(bitmap: Bitmap?): Boolean {
    return bitmap?.hashCode() != bitmapHashCode
  }

  fun createOnGlThread() {
    Matrix.setIdentityM(modelMatrix, 0)
    // The program and locations come from the companion cache, so only the first instance actually
    // links, using whatever shaders initShader loaded.
    program = obtainSharedProgram()
    positionHandle = sharedPositionHandle
    texCoordHandle = sharedTexCoordHandle
    mvpMatrixHandle = sharedMvpMatrixHandle
    textureHandle = sharedTextureHandle
    cornerRadiusHandle = sharedCornerRadiusHandle
    sizeHandle = sharedSizeHandle

    run {
      val vaoArray = IntArray(1)
      glGenVertexArrays(1, vaoArray, 0)
      vao = vaoArray[0]
      glBindVertexArray(vao)
    }

    vbo = IntArray(2)
    glGenBuffers(2, vbo!!, 0)

    run {
      val eboArray = IntArray(1)
      glGenBuffers(1, eboArray, 0)
      ebo = eboArray[0]
    }

    // The VAO is unbound here because attribute pointers and the element buffer are recorded into
    // it later, in setImage.
    glBindVertexArray(0)
    run {
      val textures = IntArray(1)
      glGenTextures(1, textures, 0)
      textureId = textures[0]

      glBindTexture(GL_TEXTURE_2D, textureId)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
      glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
      glBindTexture(GL_TEXTURE_2D, 0)
    }

    ShaderUtil.checkGLError("RoundBmpRenderer", "After creation")
  }

  /**
   * Scale is applied in object space before the given placement: with scaleFactor 2, a vertex at
   * (0.5, 0, 0.5) becomes (1, 0, 1) before modelMatrix moves it. This includes the offsets baked
   * into the vertices by setImage.
   */
  override fun updateModelMatrix(modelMatrix: FloatArray, scaleFactor: Float) {
    Matrix.setIdentityM(scaleMatrix, 0)
    scaleMatrix[0] = scaleFactor
    scaleMatrix[5] = scaleFactor
    scaleMatrix[10] = scaleFactor
    Matrix.multiplyMM(this.modelMatrix, 0, modelMatrix, 0, scaleMatrix, 0)
  }

  /**
   * Each handle is reset to its empty sentinel, so a second cleanUp does nothing. The shared
   * program is left for releaseShader.
   */
  override fun cleanUp() {
    if (textureId != -1) {
      glDeleteTextures(1, intArrayOf(textureId), 0)
      textureId = -1
    }
    if (vao != 0) {
      glDeleteVertexArrays(1, intArrayOf(vao), 0)
      vao = 0
    }
    vbo?.let {
      glDeleteBuffers(2, it, 0)
      vbo = null
    }
    if (ebo != 0) {
      glDeleteBuffers(1, intArrayOf(ebo), 0)
      ebo = 0
    }
  }

  override fun draw(cameraViewMatrix: FloatArray, cameraPerspectiveMatrix: FloatArray) {
    // The counts stay 0 until setImage has uploaded geometry, so nothing is drawn before that.
    if (vertexCount == 0 || indexCount == 0) {
      return
    }

    // The result is projection × view × model. This order matches column-major matrices applied to
    // column vectors.
    Matrix.multiplyMM(viewModelMatrix, 0, cameraViewMatrix, 0, modelMatrix, 0)
    Matrix.multiplyMM(mvpMatrix, 0, cameraPerspectiveMatrix, 0, viewModelMatrix, 0)
    glUseProgram(program)
    glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
    // 传递圆角参数
    glUniform1f(cornerRadiusHandle, cornerRadius)
    glUniform2f(sizeHandle, width, height)

    glActiveTexture(GL_TEXTURE0)
    glBindTexture(GL_TEXTURE_2D, textureId)
    // Sampler value 0 refers to texture unit GL_TEXTURE0, which was activated just above.
    glUniform1i(textureHandle, 0)
    // 绑定VAO并绘制
    glBindVertexArray(vao)
    // The offset 0 refers to the EBO recorded in the VAO, read as unsigned shorts.
    glDrawElements(GL_TRIANGLES, indexCount, GL_UNSIGNED_SHORT, 0)
    glBindVertexArray(0)
    glBindTexture(GL_TEXTURE_2D, 0)
  }

  fun setImage(
    width: Float,
    height: Float,
    offsetX: Float,  // X轴偏移WorldSpace
    offsetY: Float,
    offsetZ: Float,
    bitmap: Bitmap,
    cornerRadius: Float = 0f,
    verticalMirror: Boolean = false
  ) {
    bitmapHashCode = bitmap.hashCode()
    this.width = width
    this.height = height
    this.cornerRadius = cornerRadius
    LogUtil.d("RoundBmpRenderer", "Setting image: ${width}x$height, radius: $cornerRadius")

    // texImage2D is given an ARGB_8888 bitmap; other configs are first copied into an immutable
    // ARGB_8888 copy.
    val bmp = if (bitmap.config != Bitmap.Config.ARGB_8888) {
      bitmap.copy(Bitmap.Config.ARGB_8888, false)
    } else {
      bitmap
    }

    // 上传纹理
    glBindTexture(GL_TEXTURE_2D, textureId)
    GLUtils.texImage2D(GL_TEXTURE_2D, 0, bmp, 0)
    glGenerateMipmap(GL_TEXTURE_2D)
    glBindTexture(GL_TEXTURE_2D, 0)
    val (vertices, indices) = generateRoundedRectVertices(
      width, height,
      cornerRadius, offsetX, offsetY, offsetZ
    )
    // Each vertex has three floats. A rounded shape gives 1 + 4×17 = 69 vertices and 4×16×3 + 3×3
    // + 3 = 204 indices; the plain quad gives 4 vertices and 6 indices.
    vertexCount = vertices.size / 3
    indexCount = indices.size
    LogUtil.d("RoundBmpRenderer", "Generated $vertexCount vertices, $indexCount indices")
    val texCoords = generateRoundedRectTexCoords(
      width, height,
      vertexCount, vertices, offsetX, offsetY, offsetZ, verticalMirror
    )

    // While the VAO is bound, it records both attribute pointers and the GL_ELEMENT_ARRAY_BUFFER
    // binding that draw relies on.
    glBindVertexArray(vao)
    glBindBuffer(GL_ARRAY_BUFFER, vbo!![0])
    val vertexBuffer = ByteBuffer.allocateDirect(vertices.size * 4)
      .order(ByteOrder.nativeOrder())
      .asFloatBuffer()
      .apply {
        put(vertices)
        position(0)
      }
    glBufferData(GL_ARRAY_BUFFER, vertices.size * 4, vertexBuffer, GL_STATIC_DRAW)
    glEnableVertexAttribArray(positionHandle)
    glVertexAttribPointer(positionHandle, 3, GL_FLOAT, false, 0, 0)
    glBindBuffer(GL_ARRAY_BUFFER, vbo!![1])
    val texCoordBuffer = ByteBuffer.allocateDirect(texCoords.size * 4)
      .order(ByteOrder.nativeOrder())
      .asFloatBuffer()
      .apply {
        put(texCoords)
        position(0)
      }
    glBufferData(GL_ARRAY_BUFFER, texCoords.size * 4, texCoordBuffer, GL_STATIC_DRAW)
    glEnableVertexAttribArray(texCoordHandle)
    glVertexAttribPointer(texCoordHandle, 2, GL_FLOAT, false, 0, 0)
    glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, ebo)
    val indexBuffer = ByteBuffer.allocateDirect(indices.size * 2)
      .order(ByteOrder.nativeOrder())
      .asShortBuffer()
      .apply {
        put(indices)
        position(0)
      }
    glBufferData(GL_ELEMENT_ARRAY_BUFFER, indices.size * 2, indexBuffer, GL_STATIC_DRAW)
    // The VAO is unbound before the element buffer. Unbinding the EBO while the VAO is still bound
    // would clear the VAO's index buffer.
    glBindVertexArray(0)
    glBindBuffer(GL_ARRAY_BUFFER, 0)
    glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0)
    ShaderUtil.checkGLError("RoundBmpRenderer", "After setImage")
  }

  companion object {
    /**
     * A value of 0 means no program is linked yet; obtainSharedProgram links one lazily.
     */
    @Volatile
    private var sharedProgram: Int = 0
    private var sharedPositionHandle = 0
    private var sharedTexCoordHandle = 0
    private var sharedMvpMatrixHandle = 0
    private var sharedTextureHandle = 0
    private var sharedCornerRadiusHandle = 0
    private var sharedSizeHandle = 0

    @Volatile
    var vertexShader = 0

    @Volatile
    var fragmentShader = 0
    /**
     * Builds a fan around a center vertex: four 17-point arcs, one per corner, plus bridging
     * triangles along the straight edges. The radius is capped at half the shorter side. For
     * example, width 2, height 1 and cornerRadius 0.8 give radius 0.5, so the left and right edges
     * have no straight part.
     */
    private fun generateRoundedRectVertices(
      width: Float, height: Float,
      cornerRadius: Float,
      offsetX: Float,
      offsetY: Float,
      offsetZ: Float,
    ): Pair<FloatArray, ShortArray> {
      data class CornerInfo(val centerX: Float, val centerZ: Float, val startAngle: Float, val endAngle: Float)

      val halfWidth = width / 2f
      val halfHeight = height / 2f

      val radius = minOf(cornerRadius, minOf(halfWidth, halfHeight))
      val vertices = mutableListOf<Float>()
      val indices = mutableListOf<Short>()

      // A zero or negative radius falls back to a quad split into the triangles 0-1-2 and 2-1-3.
      if (radius <= 0f) {
        var xMin = -halfWidth + offsetX
        var zMin = -halfHeight + offsetZ
        var xMax = +halfWidth + offsetX
        var zMax = +halfHeight + offsetZ
        val vertices = floatArrayOf(
          xMin, offsetY, zMin,
          xMax, offsetY, zMin,
          xMin, offsetY, zMax,
          xMax, offsetY, zMax
        )
        return Pair(vertices, shortArrayOf(0, 1, 2, 2, 1, 3))
      }
      // Index 0 is the center at the offset; every triangle below starts from it.
      vertices.add(offsetX);vertices.add(offsetY);vertices.add(offsetZ)
      val topLeftCenter = Pair(-halfWidth + radius, -halfHeight + radius)
      val topRightCenter = Pair(halfWidth - radius, -halfHeight + radius)
      val bottomRightCenter = Pair(halfWidth - radius, halfHeight - radius)
      val bottomLeftCenter = Pair(-halfWidth + radius, halfHeight - radius)
      // The arcs run 180→270, 270→360, 0→90 and 90→180 degrees, so each arc ends next to where the
      // following corner begins and the perimeter is traversed in one direction.
      val corners = arrayOf(
        CornerInfo(topLeftCenter.first, topLeftCenter.second, 180f, 270f),
        CornerInfo(topRightCenter.first, topRightCenter.second, 270f, 360f),
        CornerInfo(bottomRightCenter.first, bottomRightCenter.second, 0f, 90f),
        CornerInfo(bottomLeftCenter.first, bottomLeftCenter.second, 90f, 180f),
      )
      val cornerStartIndices = mutableListOf<Int>()
      // Index 0 is the center, so the corner start indices come out as 1, 18, 35 and 52.
      var currentIndex = 1
      for (i in 0 until 4) {
        val corner = corners[i]
        cornerStartIndices.add(currentIndex)
        val startAngle = corner.startAngle
        val endAngle = corner.endAngle
        // Each quarter arc is split into 16 steps of 5.625 degrees; j runs 0..16, giving 17 points
        // that include both ends.
        val currentAngleStep = (endAngle - startAngle) / 16
        for (j in 0..16) {
          val angle = startAngle + j * currentAngleStep
          val rad = Math.toRadians(angle.toDouble())
          val x = (corner.centerX + radius * cos(rad).toFloat())
          val z = (corner.centerZ + radius * sin(rad).toFloat())

          vertices.add(x + offsetX)
          vertices.add(offsetY)
          vertices.add(z + offsetZ)

          currentIndex++
        }
      }
      for (i in 0 until 4) {
        val startIndex = cornerStartIndices[i]

        for (j in 0 until 16) {
          indices.add(0)
          indices.add((startIndex + j).toShort())
          indices.add((startIndex + j + 1).toShort())
        }
        // This triangle joins the center, the last point of corner i and the first point of corner
        // i+1, covering the straight edge between them.
        if (i < 3) {
          val nextStartIndex = cornerStartIndices[i + 1]
          indices.add(0)
          indices.add((startIndex + 16).toShort())
          indices.add(nextStartIndex.toShort())
        }
      }
      // This final triangle closes the fan between the end of the fourth arc and the start of the
      // first.
      indices.add(0)
      indices.add((cornerStartIndices[3] + 16).toShort())
      indices.add(cornerStartIndices[0].toShort())
      return Pair(vertices.toFloatArray(), indices.toShortArray())
    }

    // 纹理坐标生成
    private fun generateRoundedRectTexCoords(
      width: Float, height: Float,
      vertexCount: Int,
      vertices: FloatArray,
      offsetX: Float,
      offsetY: Float,
      offsetZ: Float,
      verticalMirror: Boolean = false
    ): FloatArray {
      // Each vertex's x and z, minus the offset, are mapped linearly across the full width and
      // height. With width 2, x = -1 gives u = 0 and the center gives (0.5, 0.5); results are
      // clamped to [0, 1].
      val halfWidth = width / 2f
      val halfHeight = height / 2f
      val texCoords = FloatArray(vertexCount * 2)

      for (i in 0 until vertexCount) {
        // 顶点坐标是 (x, y, z)，我们用 x 和 z（即第1和第3个分量）
        val x = vertices[i * 3] - offsetX
        val z = vertices[i * 3 + 2] - offsetZ
        val u = (x + halfWidth) / width
        val v = (z + halfHeight) / height
        texCoords[i * 2] = min(max(u, 0f), 1f)  // u = [0,1]
        // verticalMirror flips v, so the image is sampled upside down along Z.
        texCoords[i * 2 + 1] = if (verticalMirror) {
          min(max(1.0f - v, 0f), 1f)
        } else {
          min(max(v, 0f), 1f)
        }  // v = [0,1]
      }

      return texCoords
    }

    /**
     * Only the first call after a reset creates and links a program; later calls return the cached
     * id. A link failure is logged and thrown as a RuntimeException.
     */
    private fun obtainSharedProgram(): Int {
      if (sharedProgram == 0) {
        val program = glCreateProgram()
        glAttachShader(program, vertexShader)
        glAttachShader(program, fragmentShader)
        glLinkProgram(program)

        val linkStatus = IntArray(1)
        glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0)
        if (linkStatus[0] == 0) {
          val error = glGetProgramInfoLog(program)
          LogUtil.e("RoundBmpRenderer", "Shader link failed: $error")
          throw RuntimeException("Shader link failed: $error")
        }

        // Locations are looked up by the names used in the shader sources; a name the shader lacks
        // yields -1.
        sharedPositionHandle = glGetAttribLocation(program, "aPosition")
        sharedTexCoordHandle = glGetAttribLocation(program, "aTexCoord")
        sharedMvpMatrixHandle = glGetUniformLocation(program, "uMVPMatrix")
        sharedTextureHandle = glGetUniformLocation(program, "uTexture")

        sharedCornerRadiusHandle = glGetUniformLocation(program, "uCornerRadius")
        sharedSizeHandle = glGetUniformLocation(program, "uSize")
        sharedProgram = program
      }
      return sharedProgram
    }

    @Throws(IOException::class)
    internal fun initShader(context: Context) {
      synchronized(this) {
        try {
          vertexShader = ShaderUtil.loadGLShader(
            "OPENGL", context,
            GLES20.GL_VERTEX_SHADER, "shaders/ar_bmp_rounded.vert"
          )
          fragmentShader = ShaderUtil.loadGLShader(
            "OPENGL", context,
            GLES20.GL_FRAGMENT_SHADER, "shaders/ar_bmp_rounded.frag"
          )
          sharedProgram = 0
        } catch (e: Exception) {
          LogUtil.e("RoundBmpRenderer", "Shader loading failed: ${e.message}")
          throw e
        }
      }
    }

    /**
     * Deletes the program and both shaders and zeroes each id. Instances keep the program id they
     * copied in createOnGlThread.
     */
    internal fun releaseShader() {
      synchronized(this) {
        if (sharedProgram != 0) {
          glDeleteProgram(sharedProgram)
          sharedProgram = 0
        }
        if (vertexShader != 0) {
          glDeleteShader(vertexShader)
          vertexShader = 0
        }
        if (fragmentShader != 0) {
          glDeleteShader(fragmentShader)
          fragmentShader = 0
        }
      }
    }
  }

  /**
   * Sent to uCornerRadius on every draw, together with width and height in uSize.
   */
  private var cornerRadius = 0f
}
