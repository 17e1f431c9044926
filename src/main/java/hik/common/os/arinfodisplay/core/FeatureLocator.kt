/*
 * Locates the code images made by BarcodeTool through ARCore image tracking and turns the one
 * locked marker into a display pose for rendering. configureFeatures applies tracking settings
 * first. It then builds an image database from the marker strings in the background and installs
 * it on the main thread. On each frame, locate puts fully tracked images into a pending set.
 * checkPendingImages turns a candidate that stays tracked for ANCHOR_CREATE_DELAY_MS into an
 * anchor once locateCallback accepts it, and getPoses converts anchors into FeatureData entries.
 * The anchor, pending and feature maps are shared state that reset clears, and the reused vector
 * buffers mean pose calculations must not overlap.
 */
package hik.common.os.arinfodisplay.core

import com.google.ar.core.Anchor
import com.google.ar.core.AugmentedImage
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Config
import com.google.ar.core.Frame
import com.google.ar.core.Pose
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import hik.common.os.arinfodisplay.core.entity.FeatureData
import hik.common.os.arinfodisplay.util.BarcodeTool
import hik.common.os.arinfodisplay.util.GlobalUtil
import hik.common.os.arinfodisplay.util.LegacySerialRegistry
import hik.common.os.arinfodisplay.util.LogUtil
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * AR 特征定位器
 * 
 * 负责通过 AR 框架扫描并锁定物理场景中的视觉锚点（如二维码）。
 * 主要功能：
 * 1. 初始化 AR Session 的特征库，包括常规特征和兼容性特征（如需要）。
 * 2. 处理 AR 帧更新，实时追踪并验证二维码的稳定性。
 * 3. 维护特征点的 3D 坐标转换逻辑，为显示层提供偏移后的渲染位置。
 *
 * @param locateCallback 特征定位状态回调，用于通知锁定成功及查询特征是否置顶。
 */
class FeatureLocator(private val locateCallback: LocateCallback) {
    companion object {
        private const val TAG = "FeatureLocator"
        /**
         * Both admission checks compare a map size with this value, so with 1 new images are taken
         * only while no feature is locked.
         */
        private const val FEATURE_NUM_THRESHOLD = 1
        private const val FEATURE_PREFIX = "ARHUD"
        /**
         * The display point is pushed up to this many metres away from the camera when the camera
         * is close to the anchor.
         */
        private const val FEATURE_LOCATE_OFFSET = 0.1f
        /**
         * An image must keep full tracking for this many milliseconds after it is first seen
         * before it can become an anchor.
         */
        private const val ANCHOR_CREATE_DELAY_MS = 500L
        /**
         * This suffix is added to the database name of a legacy marker's second image, and locate
         * strips it so both images map to one feature key.
         */
        private const val LEGACY_KEY_SUFFIX = "_LEGACY"
    }

    /**
     * Maps each feature key to its current anchor, and these entries are the only ones that
     * getPoses turns into FeatureData.
     */
    private val featureAnchorMap: MutableMap<String, Anchor> = ConcurrentHashMap()
    /**
     * Entries are created in getPoses and then updated in place on later frames, and the map
     * returned to callers is this same instance.
     */
    private val featureDataMap: MutableMap<String, FeatureData> = HashMap()
    /**
     * Holds candidates seen while scanning, keyed without the legacy suffix, and each new sighting
     * replaces the stored image object.
     */
    private val pendingImages = ConcurrentHashMap<String, AugmentedImage>()
    /**
     * The first-sighting time is kept separately so that repeated sightings do not restart the
     * delay.
     */
    private val pendingImageFirstTrackTime = ConcurrentHashMap<String, Long>()
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope, and the scope is
     * used for building the database in configureFeatures.
     */
    private val mScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    
    /**
     * 延迟初始化的条码工具
     */
    private val barcodeTool by lazy { BarcodeTool() }

    // Pre-allocated reusable arrays for getPoses() to avoid per-frame allocations
    private val cameraWorldPos = FloatArray(3)
    /**
     * Inside getPoses this buffer is overwritten for each anchor, first with the anchor position
     * and then with the shifted display position.
     */
    private val objectWorldPos = FloatArray(3)
    private val objectToCameraVector = FloatArray(3)

    // Legacy兼容：登记需要额外使用Legacy码的特征
    internal val legacySerialRegistry = LegacySerialRegistry()

    /**
     * 检查处于待处理状态的图像，将在此后稳定追踪的图像转为正式点位
     * 
     * @param session AR 会话
     * @return 有新转正的特征点时返回 featureDataMap，否则返回 null
     */
    private fun checkPendingImages(session: Session): Map<String, FeatureData>? {
        // One timestamp is used for the whole pass, so every candidate is judged against the same
        // instant.
        val now = System.currentTimeMillis()
        val toRemove = ArrayList<String>()
        val toAdd = ArrayList<String>()

        for ((name, image) in pendingImages) {
            // A candidate that lost full tracking is dropped together with its timestamp, so its
            // delay starts over if it is seen again.
            if (image.trackingMethod != AugmentedImage.TrackingMethod.FULL_TRACKING ||
                image.trackingState != TrackingState.TRACKING) {
                toRemove.add(name)
                continue
            }

            // A missing timestamp counts as just seen. For example, an image first seen at 1000 ms
            // stays pending at 1400 ms and is due at 1500 ms.
            val firstTime = pendingImageFirstTrackTime[name] ?: now
            if (now - firstTime >= ANCHOR_CREATE_DELAY_MS) {
                toAdd.add(name)
            }
        }

        for (name in toRemove) {
            pendingImages.remove(name)
            pendingImageFirstTrackTime.remove(name)
        }

        for (name in toAdd) {
            // A due name leaves the pending set whether or not an anchor is made, so a rejected or
            // over-limit image has to be seen again to retry.
            val image = pendingImages.remove(name)!!
            pendingImageFirstTrackTime.remove(name)
            // The limit is checked against featureAnchorMap, which grows as each name is promoted
            // in this pass.
            if (featureAnchorMap.size < FEATURE_NUM_THRESHOLD) {
                // The anchor is placed at the image centre only if locateCallback accepts this
                // marker.
                if (locateCallback.found(name)) {
                    featureAnchorMap[name] = session.createAnchor(image.centerPose)
                }
            }
        }

        // New anchors get their FeatureData only in the next getPoses call, which locate makes
        // right after this method.
        return if (toAdd.isNotEmpty()) featureDataMap else null
    }

    /**
     * 3D方向向量计算，结果写入 result
     */
    private fun computeDirectionVector(from: FloatArray, to: FloatArray, result: FloatArray) {
        // Writes the vector from the first point to the second into the given buffer, so no array
        // is allocated.
        result[0] = to[0] - from[0]
        result[1] = to[1] - from[1]
        result[2] = to[2] - from[2]
    }

    /**
     * 欧氏距离计算
     */
    private fun euclideanDistance(a: FloatArray, b: FloatArray): Float {
        val dx = a[0] - b[0]
        val dy = a[1] - b[1]
        val dz = a[2] - b[2]
        return Math.sqrt((dx * dx + dy * dy + dz * dz).toDouble()).toFloat()
    }

    /**
     * 获取所有已锁定特征的实时位姿
     * 
     * 该方法会基于 AR 锚点与相机位姿之间的距离，计算一个渐变的渲染偏移，
     * 以确保 AR 菜单处于视觉上最舒适的位置。
     *
     * @param cameraPose 相机的当前位姿。
     * @return 包含坐标信息的特征点 Map。
     */
    private fun getPoses(cameraPose: Pose): Map<String, FeatureData> {
        // The camera position is read once and reused for every anchor.
        cameraPose.getTranslation(cameraWorldPos, 0)

        for ((name, anchor) in featureAnchorMap) {
            anchor.pose.getTranslation(objectWorldPos, 0)
            val originalDistance = euclideanDistance(cameraWorldPos, objectWorldPos)
            
            // The result is a unit vector from the anchor toward the camera. At zero distance it
            // stays zero, so no shift is applied.
            computeDirectionVector(objectWorldPos, cameraWorldPos, objectToCameraVector)
            normalizeVector3(objectToCameraVector)
            
            // The offset grows as the camera gets closer. It is 0 beyond 0.2 m, 0.05 at 0.1 m and
            // 0.1 at 0 m, and at 0.2 m both branches give 0.
            val offsetLen = if (originalDistance > 0.2f) 0f else {
                FEATURE_LOCATE_OFFSET - originalDistance / 2
            }
            
            // Subtracting the camera-facing vector moves the point away from the camera. For
            // example, an anchor 0.1 m away is shown 0.15 m away.
            objectWorldPos[0] = objectWorldPos[0] - objectToCameraVector[0] * offsetLen
            objectWorldPos[1] = objectWorldPos[1] - objectToCameraVector[1] * offsetLen
            objectWorldPos[2] = objectWorldPos[2] - objectToCameraVector[2] * offsetLen

            val displayPose = Pose(objectWorldPos, anchor.pose.rotationQuaternion)
            
            // An existing entry is updated in place, while a new entry reads
            // displayBaseShouldRotate from locateCallback once, when it is created.
            var featureData = featureDataMap[name]
            if (featureData != null) {
                featureData.apply {
                    this.originalDistance = originalDistance
                    this.dynamicOffsetLen = offsetLen
                    updateDisplayBasePose(displayPose)
                }
            } else {
                featureDataMap[name] = FeatureData(
                    name = name,
                    pose = displayPose,
                    displayBaseShouldRotate = locateCallback.isFeatureOnTop(name),
                    originalDistance = originalDistance,
                    dynamicOffsetLen = offsetLen
                )
            }
        }

        return featureDataMap
    }

    /**
     * 原地归一化
     */
    private fun normalizeVector3(v: FloatArray) {
        val x = v[0]
        val y = v[1]
        val z = v[2]
        val len = Math.sqrt((x * x + y * y + z * z).toDouble()).toFloat()
        // A zero-length vector is left unchanged so that no division by zero happens.
        if (len > 0f) {
            v[0] /= len
            v[1] /= len
            v[2] /= len
        }
    }

    /**
     * 配置 AR 特征追踪库
     * 
     * @param arSession ARCore Session
     * @param featureMap 特征码内容与其估计物理尺寸（米）的映射
     */
    @Throws(Exception::class)
    fun configureFeatures(arSession: Session?, featureMap: Map<String, Float>) {
        // A null session is ignored and no error is thrown.
        arSession ?: return

        // These settings are applied at once, before the slower database build starts.
        val config = Config(arSession)
        config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
        config.planeFindingMode = Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL
        config.focusMode = Config.FocusMode.AUTO
        if (arSession.isImageStabilizationModeSupported(Config.ImageStabilizationMode.EIS)) {
            config.imageStabilizationMode = Config.ImageStabilizationMode.EIS
        }
        config.depthMode = Config.DepthMode.DISABLED
        config.lightEstimationMode = Config.LightEstimationMode.DISABLED
        config.cloudAnchorMode = Config.CloudAnchorMode.DISABLED

        arSession.configure(config)

        mScope.launch {
            // The config is read after the first configure, so the second configure keeps the
            // settings above and adds only the database.
            val sessionConfig = arSession.config
            val augmentedImageDatabase = AugmentedImageDatabase(arSession)
            for ((key, value) in featureMap) {
                try {
                    // Empty keys are skipped, and a failure for one key is logged while the
                    // remaining keys are still added.
                    if (key.isNotEmpty()) {
                        
                        //there must be a bitmap for add image.
                        val featureBmp = barcodeTool.generateDataMatrix(key, true) ?: throw Exception("generate feature bitmap fail")

                        //width must be measured in meters
                        augmentedImageDatabase.addImage(key, featureBmp, value.toFloat())

                        // Legacy 特征额外注册一张带后缀的图像
                        if (legacySerialRegistry.isLegacy(key.removePrefix(FEATURE_PREFIX))) {
                            // The registry is checked with the FEATURE_PREFIX removed, while both
                            // images are registered under the full key, and this second bitmap is
                            // generated with the flag set to false.
                            val legacyImage = barcodeTool.generateDataMatrix(key, false) ?: throw Exception("generate legacy feature bitmap fail")
                            augmentedImageDatabase.addImage(key + LEGACY_KEY_SUFFIX, legacyImage, value.toFloat())
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, "add feature image fail: $e")
                }
            }
            // The database is attached only after every key has been tried.
            sessionConfig.augmentedImageDatabase = augmentedImageDatabase
            // Reconfiguring happens on the main thread after configureFeatures has already
            // returned, so the marker images become detectable later.
            launch(Dispatchers.Main) {
                arSession.configure(sessionConfig)
            }
        }
    }

    /**
     * 执行特征点定位
     * 
     * @param session ARCore Session
     * @param frame 当前帧
     * @param scanNewFeature 是否开启新特征点扫描
     * @return 实时渲染所需的特征点数据
     */
    fun locate(session: Session, frame: Frame, scanNewFeature: Boolean) : Map<String, FeatureData> {
        // Only trackables that changed in this frame are handled here, so a feature that was not
        // updated keeps its previous anchor.
        val updatedAugmentedImages = frame.getUpdatedTrackables(AugmentedImage::class.java)
        for (augmentedImage in updatedAugmentedImages) {
            if (augmentedImage.trackingMethod != AugmentedImage.TrackingMethod.FULL_TRACKING) {
                continue
            }

            when (augmentedImage.trackingState) {
                TrackingState.TRACKING -> {
                    // Legacy and regular images of one marker share a key, so either image can
                    // lock or refresh the same feature.
                    val featureKey = augmentedImage.name.removeSuffix(LEGACY_KEY_SUFFIX)
                    // New candidates are taken only while scanning is on and no feature is locked.
                    if (scanNewFeature && featureDataMap.size < FEATURE_NUM_THRESHOLD) {
                        // 只记录首次扫描到的时间，后续重复扫描不覆盖，确保 ANCHOR_CREATE_DELAY_MS 计时准确
                        if (!pendingImages.containsKey(featureKey)) {
                            pendingImageFirstTrackTime[featureKey] = System.currentTimeMillis()
                        }
                        // The stored image object is replaced so that checkPendingImages reads its
                        // current tracking state.
                        pendingImages[featureKey] = augmentedImage
                    }
                    // For a locked feature, the old anchor is detached and replaced by one at the
                    // newest image centre, so the display follows the marker's latest pose.
                    if (featureDataMap.containsKey(featureKey)) {
                        // recreate anchor
                        val oAnchor = featureAnchorMap[featureKey]
                        oAnchor?.detach()
                        featureAnchorMap[featureKey] = session.createAnchor(augmentedImage.centerPose)
                    }
                }
                else -> Unit
            }
        }

        if (scanNewFeature) {
            // Promotion runs after this frame's sightings are recorded and before getPoses, so a
            // feature anchored here already gets its FeatureData in this call.
            checkPendingImages(session)
        }

        return getPoses(frame.camera.pose)
    }

    /**
     * 重置定位器状态并释放 AR 资源
     */
    fun reset() {
        // Anchors are detached before the maps are cleared, so ARCore stops tracking them.
        for ((_, anchor) in featureAnchorMap) {
            anchor.detach()
        }
        featureAnchorMap.clear()
        featureDataMap.clear()
        pendingImages.clear()
        pendingImageFirstTrackTime.clear()
    }

    fun setOpenCorrect(open: Boolean) {
        // Passes each locked feature's name and the flag to GlobalUtil, and does nothing when no
        // feature is locked.
        for ((_, featureData) in featureDataMap) {
            GlobalUtil.setOpenCorrect(featureData.name, open)
        }
    }


}
