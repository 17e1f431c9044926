/*
 * Lets the user create, select, move and reshape polygonal privacy-mask regions over the centre of
 * the view, keeping their vertices in a PrivateAreaRegionModel. addRegion builds a polygon centred
 * in the view and appends it to regionList. A region with four sides is built as a rectangle.
 * onDraw paints only the region whose id matches mRegion and rebuilds mClickRegions from the drawn
 * paths. onTouchEvent hit-tests ACTION_DOWN first against the current region's vertices and then
 * against mClickRegions. ACTION_MOVE then moves either the selected vertices or the whole region,
 * clamped to the area given by setDragArea, and records progress in mCurrentRegionId,
 * mLastEditedRegionId and mLastOperationType.
 */
package hik.common.os.videoplayer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import ezpm.util3.MiscUtils
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.PrivateAreaClickRegionModel
import hik.common.os.videoplayer.model.PrivateAreaRegionModel
import hik.common.os.videoplayer.model.PrivateAreaRegionModel.Region.RegionCoordinatesList
import hik.common.os.videoplayer.model.PrivateAreaRegionModel.Region.RegionCoordinatesList.RegionCoordinates
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 * 多边形绘制控件
 *
 * 支持特性：
 *  - 在控件中央生成任意边数多边形（矩形使用顶点拖动实现）
 *  - 支持拖动多边形及其顶点
 *  - 支持多区域编辑（点击选中、删除、清空）
 *  - 记录最近一次操作类型（OperationType）
 *  - 自定义绘制属性（颜色、边数、大小等）
 *
 * @property fillColor 区域填充色
 * @property selectedFillColor 区域填充色（选中时）
 * @property strokeColor 区域边框色
 * @property selectedStrokeColor 区域边框色（选中时）
 * @property pointColor 顶点点的颜色
 * @property selectedPointColor 顶点点的颜色（选中时）
 * @property polygonSides 默认多边形边数（≥3）
 *
 * 操作类型说明：
 *  - 添加、编辑、删除、清空等改变画布的操作，都会通过 mLastOperationType = OperationType.XXX 记录操作类型，
 *  - 可通过 resetOperationType() 重置操作类型。
 * */
class PrivateAreaDrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Decides what onDraw paints: only the region with this id is drawn. When it is null nothing
     * is drawn, and since mClickRegions is rebuilt from drawn paths, no region can be hit either.
     */
    var mRegion: PrivateAreaRegionModel.Region? = null

    private val TAG = "PrivateAreaDrawView"

    private var mPaint: Paint = Paint() // 填充
    private var mCirclePaint: Paint = Paint() // 顶点
    private var mLinePaint: Paint = Paint() // 边框

    private var mOutlinePaint: Paint = Paint() // 蒙层

    private var mOutlineCirclePaint: Paint = Paint() // 选中顶点的外圈

    /**
     * Replacing the whole model redraws, but adding to or removing from regionList.regions in
     * place does not, so the methods below call invalidate themselves.
     */
    var regionList: PrivateAreaRegionModel = PrivateAreaRegionModel()
        set(value) {
            field = value
            invalidate()
        }

    private var mWidth: Float = 0.toFloat()
    private var mHeight: Float = 0.toFloat()

    private var mModel: Boolean = true // 模式标志，由 changeModel() 设置
    private var mIsInDragPoint: Boolean = false // 是否在拖动顶点模式
    private var mIsInRegion: Boolean = false // 是否在拖动多边形矩形区域模式
    private var mEventX: Float = 0f // 触摸事件的X坐标
    private var mEventY: Float = 0f // 触摸事件的Y坐标
    private var mDownX: Float = 0f // 下事件的X坐标
    private var mDownY: Float = 0f // 下事件的Y坐标
    private var mLastX: Float = 0f // 上次触摸事件的X坐标
    private var mLastY: Float = 0f // 上次触摸事件的Y坐标
    private var mDragX: Float = 0f
    private var mDragY: Float = 0f
    private var flag: Boolean = true // 标志位（当前未使用）
    /**
     * Touch slop in pixels; a move that stays within this distance of the down point still counts
     * as a click.
     */
    private var mViewSlop = ViewConfiguration.getTouchSlop() // 判定为点击的最大移动距离

    /**
     * Refilled on every onDraw with the pixel Region of each drawn polygon; ACTION_DOWN hit-tests
     * against this list, so hits follow the last drawn frame rather than the model.
     */
    private var mClickRegions: MutableList<PrivateAreaClickRegionModel> =
        mutableListOf<PrivateAreaClickRegionModel>()// 区域点击检测范围

    /**
     * Half-size of a new region in pixels, from 121dp by 60dp set in init; at density 2 a new
     * region spans 484 by 240 px.
     */
    private var areaWidthDiv2: Float = 0f // 绘制所用区域宽度的一半
    private var areaHeightDiv2: Float = 0f // 绘制所用区域高度的一半
    private var mCirclePointRudis: Float = 0f // 顶点半径
    /**
     * Used both for the vertex hit box in ACTION_DOWN and for the ring drawn around a selected
     * vertex.
     */
    private var mClickCirclePointRudis: Float = 0f // 顶点点击半径

    private var mOutlinePadding: Float = 0f // 外边距，用于计算蒙层区域

    /**
     * Bounding box of the region being dragged, recomputed on each region-drag move; -1 when the
     * region has no vertices.
     */
    private var regionMinX = -1f // 区域最小X坐标
    private var regionMaxX = -1f //  区域最大X坐标
    private var regionMinY = -1f // 区域最小Y坐标
    private var regionMaxY = -1f // 区域最大Y坐标

    /**
     * -1 means no region is selected. findAvailableId hands out ids from 1 upward, which is why
     * several checks test for a value above 0.
     */
    var mCurrentRegionId = -1 // 当前区域的ID
    var mLastEditedRegionId = -1 // 最后编辑的区域的ID

    private var isRectMode = false// 矩形绘制模式

    private var mIsLongClickEvent = false
    /**
     * True while the pointer has stayed within mViewSlop of the down point; onDraw uses it with
     * mIsLongClickEvent to switch to the selected colours only once a real drag is under way.
     */
    private var mIsCLickEvent = true // 是否是点击事件,防抖
    private var mStartPressTime: Long = 0 // 按下时间
    private var mEndPressTime: Long = 0 // 最近一次移动的时间

    // 颜色相关属性
    private var fillColor: Int = 0// 区域填充色
    private var selectedFillColor: Int = 0// 区域填充色（选中时）
    private var strokeColor: Int = 0// 区域边框色
    private var selectedStrokeColor: Int = 0// 区域边框色（选中时）
    private var pointColor: Int = 0// 顶点颜色
    private var selectedPointColor: Int = 0// 顶点颜色（选中时）
    private var outlineColor: Int = 0// 蒙层颜色

    // 多边形边数
    private var polygonSides: Int = 8

    /**
     * 获得多边形边数的 getter
     *
     * @return Int 当前设置的多边形边数
     */
    fun getPolygonSides(): Int = polygonSides

    /**
     * 设置多边形的边数，必须为3及以上的整数
     */
    fun setPolygonSides(sides: Int) {
        // Values below 3 are ignored and the previous count stays, whereas an XML value below 3 is
        // raised to 3 in init.
        if (sides >= 3) polygonSides = sides
    }

    // 最大区域数量
    internal var maxRegions: Int = 8

    fun getMaxRegions(): Int = maxRegions

    /**
     * 设置view同时可展示的最大区域数量，必须为正整数
     */
    fun setMaxRegions(max: Int) {
        // Non-positive values are ignored. maxRegions bounds the ids findAvailableId may hand out
        // and sets the point at which addRegion's callback fires.
        if (max > 0) maxRegions = max
    }

    // 操作类型记录
    var mLastOperationType: OperationType? = null

    fun getLastOperationType(): OperationType? = mLastOperationType

    fun getLastEditedRegionId(): Int = mLastEditedRegionId

    /**
     * Runs after the properties declared above it but before those declared further down (drag
     * area, outline bounds, bounds, mPath), so it must not touch those.
     */
    init {
        mModel = true
        flag = true
        mViewSlop = ViewConfiguration.getTouchSlop()
        mClickRegions = mutableListOf()

        // 初始化各个尺寸
        areaWidthDiv2 = 121f.dp2px(context)
        areaHeightDiv2 = 60f.dp2px(context)
        mCirclePointRudis = 3f.dp2px(context)
        mClickCirclePointRudis = 4f.dp2px(context)
        mOutlinePadding = 5f.dp2px(context)
        regionMinX = -1f
        regionMaxX = -1f
        regionMinY = -1f
        regionMaxY = -1f
        mCurrentRegionId = -1
        mLastEditedRegionId = -1
        mIsCLickEvent = true

        // 初始化颜色属性
        fillColor = Color.parseColor("#40ff0000")
        selectedFillColor = Color.parseColor("#20ff0000")
        strokeColor = Color.parseColor("#D45F5F")
        selectedStrokeColor = Color.parseColor("#ff0000")
        pointColor = Color.parseColor("#00ff0000")
        selectedPointColor = Color.parseColor("#88ff0000")
        outlineColor = Color.parseColor("#88eeeeee")
        polygonSides = 8
        maxRegions = 8

        // Starts with an empty list so that add, remove and clear on regions work before any model
        // is assigned.
        regionList.regions = arrayListOf()

        // XML attributes override the defaults above; each getColor or getInt call falls back to
        // the value already held in the field.
        attrs?.let {
            val a = context.obtainStyledAttributes(
                it,
                R.styleable.PrivateAreaDrawView, defStyleAttr, 0
            )
            try {
                fillColor = a.getColor(
                    R.styleable.PrivateAreaDrawView_fillColor,
                    fillColor
                )
                selectedFillColor = a.getColor(
                    R.styleable.PrivateAreaDrawView_selectedFillColor,
                    selectedFillColor
                )
                strokeColor = a.getColor(
                    R.styleable.PrivateAreaDrawView_strokeColor,
                    strokeColor
                )
                selectedStrokeColor = a.getColor(
                    R.styleable.PrivateAreaDrawView_selectedStrokeColor,
                    selectedStrokeColor
                )
                pointColor = a.getColor(
                    R.styleable.PrivateAreaDrawView_pointColor,
                    pointColor
                )
                selectedPointColor = a.getColor(
                    R.styleable.PrivateAreaDrawView_selectedPointColor,
                    selectedPointColor
                )
                outlineColor = a.getColor(
                    R.styleable.PrivateAreaDrawView_outlineColor,
                    outlineColor
                )
                polygonSides = a.getInt(
                    R.styleable.PrivateAreaDrawView_polygonSides,
                    polygonSides
                )
                if (polygonSides < 3) polygonSides = 3
            } finally {
                // Recycled in finally so the TypedArray is returned even if a read throws.
                a.recycle()
            }
        }
        // Must come after the colours are final, since it copies them into the paints.
        initPaints()
    }

    // 初始化画笔
    private fun initPaints() {
        // Only the style and width set here last for these three paints. onDraw reassigns the
        // colours of mPaint, mLinePaint and mCirclePaint on every frame from the colour fields.
        mPaint.apply {
            color = fillColor
            style = Paint.Style.FILL
        }
        mLinePaint.apply {
            color = strokeColor
            style = Paint.Style.STROKE
            strokeWidth = 1f.dp2px(context)
        }
        mCirclePaint.apply {
            color = pointColor
        }
        // Ring around a selected vertex; onDraw never recolours it, so setSelectedStrokeColor has
        // to update it directly.
        mOutlineCirclePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 1f.dp2px(context)
            color = selectedStrokeColor
        }
        mOutlinePaint.apply {
            color = outlineColor
            style = Paint.Style.STROKE
            strokeWidth = 1f.dp2px(context)
        }
    }

    /**
     * 生成多边形坐标点（支持4边形）
     *
     * @param centerX 区域中心X坐标
     * @param centerY 区域中心Y坐标
     * @param widthRadius 半宽
     * @param heightRadius 半高
     * @return MutableList<RegionCoordinates> 坐标点列表
     */
    private fun generatePolygonCoordinates(
        centerX: Float,
        centerY: Float,
        widthRadius: Float,
        heightRadius: Float,
        sides: Int
    ): MutableList<RegionCoordinates> {
        // For four sides the result is an axis-aligned rectangle in the order top-left, top-right,
        // bottom-right, bottom-left. handleRectangleDrag relies on that order when it rewrites
        // indices 0 to 3.
        val coordinatesList = mutableListOf<RegionCoordinates>()

        // 特殊处理4边形
        if (sides == 4) {
            // 四个顶点（矩形比例）
            val coord1 = RegionCoordinates().apply {
                isSelected = false
                positionX = centerX - widthRadius // 左
                positionY = centerY - heightRadius   // 上
            }
            coordinatesList.add(coord1)

            val coord2 = RegionCoordinates().apply {
                isSelected = false
                positionX = centerX + widthRadius // 右
                positionY = coord1.positionY     // 上
            }
            coordinatesList.add(coord2)

            val coord3 = RegionCoordinates().apply {
                isSelected = false
                positionX = coord2.positionX     // 右
                positionY = centerY + heightRadius   // 下
            }
            coordinatesList.add(coord3)

            val coord4 = RegionCoordinates().apply {
                isSelected = false
                positionX = coord1.positionX     // 左
                positionY = coord3.positionY     // 下
            }
            coordinatesList.add(coord4)

            return coordinatesList
        }

        // 非4边形正常处理流程
        val angleBetweenVertices = 2 * Math.PI / sides
        val startAngle: Double = -Math.PI / 2 // 从顶部开始

        for (i in 0 until sides) {
            val currentAngle = startAngle + i * angleBetweenVertices

            val x = centerX + widthRadius * cos(currentAngle).toFloat()
            val y = centerY + heightRadius * sin(currentAngle).toFloat()

            val coord = RegionCoordinates().apply {
                isSelected = false
                positionX = x
                positionY = y
            }
            coordinatesList.add(coord)
        }

        return coordinatesList
    }

    /**
     * 重置操作类型
     */
    fun resetOperationType() {
        mLastOperationType = null
    }

    /**
     * 清空所有区域
     *
     * 执行此操作后，记录操作类型为 OperationType.CLEAR_REGION
     */
    fun clearRegion() {
        // Drops every region and clears mRegion, so nothing is drawn or hit until a region is
        // added or edited; selection listeners receive false.
        regionList.regions.clear()
        mCurrentRegionId = -1
        mLastOperationType = OperationType.CLEAR_REGION
        mRegion = null
        clearDeleteRegion()
        mSelectedCallback?.isSelected(false)
        invalidate()
    }

    /**
     * 添加一个多边形区域
     *
     * 执行此操作后，记录操作类型为 OperationType.ADD_REGION
     */
    fun addRegion(callback: (() -> Unit)? = null) {
        // Padded outline around the new region. mWidth and mHeight stay 0 until the view is
        // measured, so a call made before that centres the region on the view's origin.
        mOutlineLeft = mWidth / 2 - areaWidthDiv2 - mOutlinePadding
        mOutlineRight = mWidth / 2 + areaWidthDiv2 + mOutlinePadding
        mOutlineTop = mHeight / 2 - areaHeightDiv2 - mOutlinePadding
        mOutlineBottom = mHeight / 2 + areaHeightDiv2 + mOutlinePadding

        val coordinatesList = RegionCoordinatesList().apply {
            regionCoordinates = generatePolygonCoordinates(
                centerX = mWidth / 2,
                centerY = mHeight / 2,
                widthRadius = areaWidthDiv2,
                heightRadius = areaHeightDiv2,
                sides = getPolygonSides() // 使用设置的多边形边数
            )
        }

        // Lowest free id, so ids freed by deletion are reused.
        val newId = findAvailableId()
        val newRegion = PrivateAreaRegionModel.Region().apply {
            id = newId
            privacymaskName = MiscUtils.appendInt(newId, context.getString(R.string.kOSCVGArea))
            regionCoordinatesList = coordinatesList
        }

        // The new region becomes both the current and the drawn region, so the next touch
        // hit-tests against it.
        mCurrentRegionId = newId
        regionList.regions.add(newRegion)
        mLastEditedRegionId = newId

        mLastOperationType = OperationType.ADD_REGION
        mSelectedCallback?.isSelected(true)
        mRegion = newRegion

        // Clears vertex selection in every region so that no vertex from an earlier edit stays
        // marked on the new one.
        clearPointSelectStatus()

        invalidate()
        // Fires once the list is one short of the limit or fuller: with maxRegions 8 it runs after
        // the 7th add and after any later add.
        if (regionList.regions.size >= getMaxRegions() - 1) {
            callback?.invoke()
        }
    }

    /**
     * Scans 1 to maxRegions for the lowest unused id, e.g. with ids {1,2,4} it returns 3; returns
     * -1 when all of them are taken.
     */
    private fun findAvailableId(): Int {
        val existingIds = regionList.regions.map { it.id }.toSet()
        for (id in 1..getMaxRegions()) {
            if (id !in existingIds) return id
        }
        return -1
    }

    /**
     * 清空点的选中状态
     */
    fun clearPointSelectStatus() {
        // Walks every region, not only the current one.
        regionList.regions.forEach { region ->
            region.regionCoordinatesList.regionCoordinates.forEach {
                it.isSelected = false
            }
        }
    }

    /**
     * 删除当前区域
     *
     * 执行此操作后，记录操作类型为 OperationType.DELETE_REGION
     */
    fun deleteRegion() {
        getSelectRegion()
        mRegion = null
        mLastOperationType = OperationType.DELETE_REGION
        // Removes every region whose id equals mCurrentRegionId, and only when that id is
        // positive; mCurrentRegionId itself keeps its value. The last-edited id is cleared only if
        // it named the removed region.
        if (mCurrentRegionId > 0) {
            regionList.regions.removeAll { it.id == mCurrentRegionId }
            if (mLastEditedRegionId == mCurrentRegionId) {
                mLastEditedRegionId = -1
            }
        }
        clearPointSelectStatus()
        clearDeleteRegion()

        mSelectedCallback?.isSelected(false)
        invalidate()
    }

    fun editRegion(id: Int) {
        // An unknown id returns without any change; a found region becomes the drawn one and is
        // then selected as if tapped.
        val region = regionList.regions?.firstOrNull { it.id == id } ?: return
        mRegion = region
        selectSavedRegin(id)
    }

    /**
     * 清除未保存的区域
     */
    fun clearNoSavedRegion() {
        // Removes every region whose isSaved is false; mRegion and mCurrentRegionId are left as
        // they are.
        regionList.regions.removeIf { !it.isSaved }
        invalidate()
    }

    /**
     * 清除蒙层边界
     */
    fun clearDeleteRegion() {
        // Zeroed bounds mark that no outline is active.
        mOutlineLeft = 0f
        mOutlineTop = 0f
        mOutlineRight = 0f
        mOutlineBottom = 0f
    }

    /**
     * 选中指定区域
     *
     * 在区域中心模拟一次按下和抬起事件
     */
    fun selectSavedRegin(id: Int) {
        // mCurrentRegionId is set at once even when no region has this id; the simulated touches
        // below run only if the region exists.
        val region = regionList.regions.firstOrNull { it.id == id }
        mCurrentRegionId = id
        invalidate()

        // Posting defers the touches to a later main-thread message, behind the invalidate above.
        // ACTION_DOWN hits a region only through mClickRegions, which onDraw fills, and only for
        // the region mRegion names.
        post {
            region?.let {
                // The touch point is the mean of the vertices, which for shapes made by addRegion
                // is their centre; e.g. corners (100,50), (300,50), (300,150) and (100,150) give
                // (200,100).
                val centerX = it.regionCoordinatesList.regionCoordinates.map { c -> c.positionX }
                    .average().toFloat()
                val centerY = it.regionCoordinatesList.regionCoordinates.map { c -> c.positionY }
                    .average().toFloat()

                val downEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN,
                    centerX,
                    centerY,
                    0
                )
                // Sent straight to onTouchEvent, so it runs the same vertex-then-region hit tests
                // as a finger. In a region small enough that the centre falls inside a vertex box,
                // that vertex is selected instead of the region.
                onTouchEvent(downEvent)
                // Each event comes from the MotionEvent pool, so it is recycled once handled.
                downEvent.recycle()

                // The UP, stamped 100 ms later, clears the gesture flags but leaves the selection
                // made by the DOWN.
                val upEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis() + 100,
                    SystemClock.uptimeMillis() + 100,
                    MotionEvent.ACTION_UP,
                    centerX,
                    centerY,
                    0
                )
                onTouchEvent(upEvent)
                upEvent.recycle()

                invalidate()
            }
        }
    }

    fun getLastEditedRegion(): PrivateAreaRegionModel.Region? {
        // Ids of 0 or below mean nothing was edited.
        return if (mLastEditedRegionId > 0) {
            regionList.regions.firstOrNull { it.id == mLastEditedRegionId }
        } else null
    }

    fun getSelectRegion(): PrivateAreaRegionModel.Region? {
        return regionList.regions.firstOrNull { it.id == mCurrentRegionId }
    }

    fun changeModel(model: Boolean) {
        mModel = model
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Cleared first so that regions no longer drawn cannot be hit.
        mClickRegions.clear()

        // Regions other than mRegion stay in the model but are neither drawn nor entered into
        // mClickRegions.
        val regionsToDraw = regionList.regions?.filter { region ->
            // 仅绘制当前编辑的区域
            mRegion != null && region.id == mRegion!!.id
        } ?: return
        regionsToDraw.forEach { region ->
            // 设置填充和描边颜色
            if (mCurrentRegionId == region.id && (!mIsCLickEvent || mIsLongClickEvent)) {
                mPaint.color = selectedFillColor
                mLinePaint.color = selectedStrokeColor
            } else {
                mPaint.color = fillColor
                mLinePaint.color = strokeColor
            }

            // 绘制多边形
            val path = mPath.apply {
                reset()
                moveTo(
                    region.regionCoordinatesList.regionCoordinates[0].positionX,
                    region.regionCoordinatesList.regionCoordinates[0].positionY
                )
                region.regionCoordinatesList.regionCoordinates.forEach { coord ->
                    lineTo(coord.positionX, coord.positionY)
                }
                close()
            }

            // 计算点击检测区域
            path.computeBounds(bounds, true)
            val clipRegion = Region(
                bounds.left.toInt(),
                bounds.top.toInt(),
                bounds.right.toInt(),
                bounds.bottom.toInt()
            )
            val iRegion = Region().apply {
                setPath(path, clipRegion)
            }
            mClickRegions.add(PrivateAreaClickRegionModel(region.id, iRegion))

            // Fill first, then stroke, so the border stays on top of the fill.
            canvas.drawPath(path, mPaint)


            canvas.drawPath(path, mLinePaint)

            // 绘制顶点
            region.regionCoordinatesList.regionCoordinates.forEach { coord ->
                when {
                    coord.isSelected -> {
                        mCirclePaint.color = Color.WHITE
                        canvas.drawCircle(
                            coord.positionX,
                            coord.positionY,
                            mClickCirclePointRudis,
                            mOutlineCirclePaint
                        )
                    }

                    region.id == mCurrentRegionId -> {
                        mCirclePaint.color = selectedPointColor
                    }

                    else -> {
                        mCirclePaint.color = pointColor
                    }
                }
                canvas.drawCircle(
                    coord.positionX,
                    coord.positionY,
                    mCirclePointRudis,
                    mCirclePaint
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Both this and onSizeChanged store the size, so addRegion and the drag limits see the
        // current dimensions.
        mWidth = width.toFloat()
        mHeight = height.toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()
    }

    /**
     * Returns true to keep receiving the gesture. The early return false paths in ACTION_MOVE skip
     * the mLastX/mLastY update at the end, so the next delta is measured from the last applied
     * point. E.g. if moves to x 195 and 190 are refused after 200 and 188 is allowed, dx is -12.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mEventX = event.x
        mEventY = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each gesture starts with no drag mode; the hit tests below decide which one
                // applies.
                mIsInRegion = false
                mIsInDragPoint = false
                mLastX = event.x
                mLastY = event.y
                mDownX = event.x
                mDownY = event.y

                // Wall-clock time of the press; ACTION_MOVE compares against it for the 400 ms
                // long-press rule.
                mStartPressTime = System.currentTimeMillis()

                // 检查顶点点击
                if (mCurrentRegionId > 0) {
                    regionList.regions.firstOrNull { it.id == mCurrentRegionId }
                        ?.regionCoordinatesList?.regionCoordinates?.forEach { coord ->
                            coord.isSelected = false
                            if (event.x < (coord.positionX + mClickCirclePointRudis) + 10f.dp2px(context) &&
                                event.x > (coord.positionX - mClickCirclePointRudis) - 10f.dp2px(context) &&
                                event.y < (coord.positionY + mClickCirclePointRudis) + 10f.dp2px(context) &&
                                event.y > (coord.positionY - mClickCirclePointRudis) - 10f.dp2px(context)
                            ) {
                                mIsInDragPoint = true
                                mIsInRegion = false
                                coord.isSelected = true
                                mSelectedCallback?.isSelected(true)
                            }
                        }
                }

                // 检查区域点击
                if (!mIsInDragPoint) {
                    mClickRegions.forEach {
                        with(it.mRegion) {
                            if (contains(event.x.toInt(), event.y.toInt())) {
                                mCurrentRegionId = it.mRegionId
                                mIsInRegion = true
                            }
                        }
                    }
                }

                // 处理未命中的情况
                if (!mIsInDragPoint && !mIsInRegion) {
                    mOutlineLeft = 0f
                    mOutlineTop = 0f
                    mOutlineRight = 0f
                    mOutlineBottom = 0f
                    mCurrentRegionId = -1
                }

                if (mIsInRegion) {
                    mSelectedCallback?.isSelected(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Measured from the down point, not the previous move: a down at (100,100) and a
                // move to (103,104) is 5 px, still a click when the slop is 8.
                mIsCLickEvent = (Math.sqrt(
                    abs((event.x - mDownX).toDouble().pow(2.0) + (event.y - mDownY).toDouble().pow(2.0))
                ) <= mViewSlop)
                mEndPressTime = System.currentTimeMillis()

                // Once any move arrives more than 400 ms after the down, the gesture counts as
                // long until ACTION_UP.
                if (mEndPressTime - mStartPressTime > 400) { // 超过 400ms 视为长按
                    mIsLongClickEvent = true
                }

                when {
                    mIsInDragPoint -> {
                        // 触发消失回调
                        if (!mIsCLickEvent) {
                            // Fires on every move beyond the slop, not just the first.
                            mDragGuideCallback?.isDismiss(true)
                        }

                        mOutlineLeft = 0f
                        mOutlineTop = 0f
                        mOutlineRight = 0f
                        mOutlineBottom = 0f

                        val dx = event.x - mLastX
                        val dy = event.y - mLastY

                        // mCurrentRegionId has to name an existing region here; first() throws
                        // NoSuchElementException when none matches.
                        val region = regionList.regions?.first { it.id == mCurrentRegionId }
                            ?: return false

                        // 更新操作类型和区域ID
                        mLastOperationType = OperationType.EDIT_REGION
                        mLastEditedRegionId = mCurrentRegionId

                        // 矩形模式下以中心对称缩放，否则只移动选中的顶点
                        if (isRectMode) {
                            handleRectangleDrag(region, dx, dy)
                        } else {
                            // 判断每个顶点是否在安全区域
                            var canDragX = true
                            var canDragY = true

                            region.regionCoordinatesList.regionCoordinates.forEach { coord ->
                                if (coord.isSelected) {
                                    // 检查X坐标是否在安全范围内
                                    if (dx < 0 && (coord.positionX + dx) < (mWidth / 2 - mDragWidth / 2)) {
                                        canDragX = false
                                    }
                                    if (dx > 0 && (coord.positionX + dx) > (mWidth / 2 + mDragWidth / 2)) {
                                        canDragX = false
                                    }

                                    // 检查Y坐标是否在安全范围内
                                    if (dy < 0 && (coord.positionY + dy) < (mHeight / 2 - mDragHeight / 2)) {
                                        canDragY = false
                                    }
                                    if (dy > 0 && (coord.positionY + dy) > (mHeight / 2 + mDragHeight / 2)) {
                                        canDragY = false
                                    }

                                    // 应用移动（只移动安全的方向）
                                    if (canDragX) coord.positionX += dx
                                    if (canDragY) coord.positionY += dy
                                }
                            }
                        }

                        invalidate()
                    }

                    mIsInRegion && mCurrentRegionId > 0 -> {
                        // 触发消失回调
                        if (!mIsCLickEvent) {
                            mDragGuideCallback?.isDismiss(true)
                        }

                        val dx = event.x - mLastX
                        val dy = event.y - mLastY

                        // 获取当前编辑的区域
                        val region = regionList.regions?.first {
                            it.id == mCurrentRegionId
                        } ?: return false

                        // 更新操作类型和区域ID
                        mLastOperationType = OperationType.EDIT_REGION
                        mLastEditedRegionId = mCurrentRegionId

                        // 计算区域边界
                        regionMinX =
                            region.regionCoordinatesList.regionCoordinates.minByOrNull { it.positionX }?.positionX
                                ?: -1f
                        regionMaxX =
                            region.regionCoordinatesList.regionCoordinates.maxByOrNull { it.positionX }?.positionX
                                ?: -1f
                        regionMinY =
                            region.regionCoordinatesList.regionCoordinates.minByOrNull { it.positionY }?.positionY
                                ?: -1f
                        regionMaxY =
                            region.regionCoordinatesList.regionCoordinates.maxByOrNull { it.positionY }?.positionY
                                ?: -1f

                        // 检查移动可行性
                        var canDragX = true
                        var canDragY = true

                        // 检查X方向
                        if (dx < 0 && (regionMinX + dx) < (mWidth / 2 - mDragWidth / 2)) {
                            canDragX = false
                        }
                        if (dx > 0 && (regionMaxX + dx) > (mWidth / 2 + mDragWidth / 2)) {
                            canDragX = false
                        }

                        // 检查Y方向
                        if (dy < 0 && (regionMinY + dy) < (mHeight / 2 - mDragHeight / 2)) {
                            canDragY = false
                        }
                        if (dy > 0 && (regionMaxY + dy) > (mHeight / 2 + mDragHeight / 2)) {
                            canDragY = false
                        }

                        // 无法移动则提前返回
                        if (!canDragX && !canDragY) return false

                        // 应用移动
                        region.regionCoordinatesList.regionCoordinates.forEach { coord ->
                            if (canDragX) coord.positionX += dx
                            if (canDragY) coord.positionY += dy
                        }

                        // 更新蒙层边界
                        mOutlineLeft =
                            (region.regionCoordinatesList?.regionCoordinates?.minByOrNull { it.positionX }?.positionX
                                ?: -1f) - mOutlinePadding
                        mOutlineRight =
                            (region.regionCoordinatesList?.regionCoordinates?.maxByOrNull { it.positionX }?.positionX
                                ?: -1f) + mOutlinePadding
                        mOutlineTop =
                            (region.regionCoordinatesList?.regionCoordinates?.minByOrNull { it.positionY }?.positionY
                                ?: -1f) - mOutlinePadding
                        mOutlineBottom =
                            (region.regionCoordinatesList?.regionCoordinates?.maxByOrNull { it.positionY }?.positionY
                                ?: -1f) + mOutlinePadding

                        invalidate()
                    }

                    else -> {
                        // 未选中任何区域，只重置状态
                        mCurrentRegionId = -1
                        clearDeleteRegion()
                        clearPointSelectStatus()
                        invalidate()
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // Only the gesture flags are reset; mCurrentRegionId and vertex selection persist,
                // so the region stays selected after the finger lifts.
                mIsLongClickEvent = false
                mIsInRegion = false
                mIsInDragPoint = false
                mIsCLickEvent = true
                invalidate()
            }
        }
        // Base point for the next move's delta.
        mLastX = event.x
        mLastY = event.y
        return true
    }

    /**
     * 处理矩形拖动逻辑
     *
     * 以矩形中心为基准，根据被拖动的角点对称调整半宽和半高
     *
     * @param region 要拖动的区域
     * @param dx X方向位移
     * @param dy Y方向位移
     */
    private fun handleRectangleDrag(region: PrivateAreaRegionModel.Region, dx: Float, dy: Float) {
        // 获取所有顶点
        val coordinates = region.regionCoordinatesList.regionCoordinates

        // 计算矩形中心（基于拖动前的坐标）
        val centerX = coordinates.map { it.positionX }.average().toFloat()
        // The centre is the mean of the vertices before this move and stays fixed, since every
        // corner is rebuilt from it; dragging one corner therefore resizes the rectangle on both
        // sides. Nothing changes when no vertex is selected.
        val centerY = coordinates.map { it.positionY }.average().toFloat()

        // 查找被选中的顶点
        val selectedVertex = coordinates.find { it.isSelected } ?: return

        // 计算当前矩形的边界
        val leftX = coordinates.minByOrNull { it.positionX }?.positionX ?: 0f
        val rightX = coordinates.maxByOrNull { it.positionX }?.positionX ?: 0f
        val topY = coordinates.minByOrNull { it.positionY }?.positionY ?: 0f
        val bottomY = coordinates.maxByOrNull { it.positionY }?.positionY ?: 0f

        // 计算新顶点坐标
        val newX = selectedVertex.positionX + dx
        val newY = selectedVertex.positionY + dy

        // 新的半宽、半高（非矩形角点时保持原尺寸）
        var deltaX = (rightX - leftX) / 2
        var deltaY = (bottomY - topY) / 2
        // The corner is found by exact float equality with the bounding box. E.g. box x 100..300
        // and y 50..150 with centre (200,100): dragging the top-left corner by (-10,-5) gives 90
        // and 45, half-sizes 110 and 55, and a new box of 90..310 by 45..155. A vertex matching no
        // corner keeps the current half-sizes.
        when {
            selectedVertex.positionX == leftX && selectedVertex.positionY == topY -> {
                deltaX = centerX - newX
                deltaY = centerY - newY
            }

            selectedVertex.positionX == rightX && selectedVertex.positionY == topY -> {
                deltaX = newX - centerX
                deltaY = centerY - newY
            }

            selectedVertex.positionX == rightX && selectedVertex.positionY == bottomY -> {
                deltaX = newX - centerX
                deltaY = newY - centerY
            }

            selectedVertex.positionX == leftX && selectedVertex.positionY == bottomY -> {
                deltaX = centerX - newX
                deltaY = newY - centerY
            }
        }

        // 限制在可拖动区域内
        val minX = mWidth / 2 - mDragWidth / 2
        if (centerX - deltaX < minX) {
            deltaX = centerX - minX
        }
        val maxX = mDragWidth / 2 + mWidth / 2
        if (centerX + deltaX > maxX) {
            deltaX = maxX - centerX
        }
        val minY = mHeight / 2 - mDragHeight / 2
        if (centerY - deltaY < minY) {
            deltaY = centerY - minY
        }
        val maxY = mDragHeight / 2 + mHeight / 2
        if (centerY + deltaY > maxY) {
            deltaY = maxY - centerY
        }

        // 更新所有顶点坐标（确保矩形形状）
        coordinates[0].apply {
            positionX = centerX - deltaX
            positionY = centerY - deltaY
        }
        coordinates[1].apply {
            positionX = centerX + deltaX
            positionY = centerY - deltaY
        }
        coordinates[2].apply {
            positionX = centerX + deltaX
            positionY = centerY + deltaY
        }
        coordinates[3].apply {
            positionX = centerX - deltaX
            positionY = centerY + deltaY
        }
    }

    /**
     * 拖动指引回调
     *
     * 开始拖动时通知隐藏拖动指引
     */
    private var mDragGuideCallback: OnDragGuideCallback? = null

    fun setOnDragGuideCallback(onDragGuideCallback: OnDragGuideCallback) {
        mDragGuideCallback = onDragGuideCallback
    }

    /**
     * 选中状态回调
     */
    interface OnSelectedCallback {
        /**
         * Called with true on add and on a vertex or region hit, and with false on clear and
         * delete.
         */
        fun isSelected(isSelected: Boolean)
    }

    /**
     * 拖动指引回调
     */
    fun interface OnDragGuideCallback {
        /**
         * Called with true from ACTION_MOVE on every move beyond the touch slop while a vertex or
         * region is being dragged.
         */
        fun isDismiss(isDismiss: Boolean)
    }

    fun setOnSelectCallback(callback: OnSelectedCallback) {
        mSelectedCallback = callback
    }

    var mSelectedCallback: OnSelectedCallback? = null

    /**
     * Size in pixels of the area, centred in the view, that vertices and regions may be dragged
     * within; both values stay 0 until this is called.
     */
    fun setDragArea(width: Float, height: Float) {
        mDragWidth = width
        mDragHeight = height
    }

    private var mDragWidth = 0f
    private var mDragHeight = 0f

    /**
     * Set on add and during region drags, and zeroed on a missed touch, a vertex drag, delete and
     * clear.
     */
    private var mOutlineLeft = 0f
    private var mOutlineTop = 0f
    private var mOutlineRight = 0f
    private var mOutlineBottom = 0f

    /**
     * Shared with onDraw, which fills bounds and rebuilds mPath for each region.
     */
    private val bounds = RectF()
    private val mPath = Path()

    /**
     * onDraw recolours mCirclePaint for each vertex from the colour fields, so the stored field is
     * what decides the drawn colour from the next frame on.
     */
    fun setSelectedPointColor(color: Int) {
        selectedPointColor = color
        if (mCurrentRegionId != -1) {
            mCirclePaint.color = color
        }
        invalidate()
    }

    fun setPointColor(color: Int) {
        pointColor = color
        if (mCurrentRegionId == -1)
            mCirclePaint.color = color
        invalidate()
    }

    fun setSelectedStrokeColor(color: Int) {
        // mOutlineCirclePaint is not recoloured by onDraw, so it has to be updated here;
        // mLinePaint is reassigned on every draw anyway.
        selectedStrokeColor = color
        mOutlineCirclePaint.color = color
        if (mCurrentRegionId != -1) {
            mLinePaint.color = selectedStrokeColor
        }
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        if (mCurrentRegionId == -1)
            mLinePaint.color = color
        invalidate()
    }

    fun setSelectedFillColor(color: Int) {
        // Takes effect on the next draw, where onDraw copies it into mPaint for the current region
        // during a drag.
        selectedFillColor = color
        invalidate()
    }

    fun setFillColor(color: Int) {
        fillColor = color
        // onDraw reassigns mPaint on every frame, so fillColor is what lasts.
        mPaint.color = color
        invalidate()
    }

    fun setOutlineColor(color: Int) {
        outlineColor = color
        mOutlinePaint.color = color
        invalidate()
    }

    fun setRectMode(bool: Boolean) {
        // Affects vertex drags only: in rect mode handleRectangleDrag rewrites indices 0 to 3, so
        // the region needs four vertices in rectangle order.
        isRectMode = bool
    }

    fun Float.dp2px(context: Context): Float {
        // Multiplies by display density, e.g. 10dp at density 3 is 30 px.
        val metrics = context.resources.displayMetrics
        return this * metrics.density
    }
}
