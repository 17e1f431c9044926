/*
 * Lets the user crop a picked picture to a fixed 4:3 frame. onCreate reads the area id and image
 * URI from the intent. It wires cancel to close the screen and complete to start an asynchronous
 * crop, whose result goes to a crop-complete listener built with this activity. The image is
 * decoded off the main thread, and the decoded result is handed to an observer built with this
 * activity.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.picture

import android.net.Uri
import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityCropAxiom2ComponentBinding
import com.theartofdev.edmodo.cropper.CropImageView
import ezpm.areaselect.AreaSelectObserver
import app.verifycode.ActionDispatcher as CropCompleteListener
import hik.common.os.axalarmmodule.common.utils.BitmapUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util4.DeviceConfigCache
import app.wrappers.ActionDispatcher

class CropActivity : BaseActivity() {
    // 2、与视图绑定关系
    lateinit var binding: ActivityCropAxiom2ComponentBinding

    // 待裁剪图片的URI
    private var imageUri: Uri? = null

    /**
     * Starts at 1 and is replaced in onCreate by the "area_id_key" extra, which also falls back to
     * 1 when absent.
     */
    internal var areaId = 1
    /**
     * Read once when the activity object is constructed, so later changes to the cache are not
     * seen by this screen.
     */
    internal val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    internal val username = DeviceConfigCache.getInstance().deviceNameOrEmpty
    /**
     * The dispatcher is cast to a function returning String and is invoked only on the first read
     * of lazyAccess.value; later reads reuse that string.
     */
    internal val lazyAccess = lazy(ActionDispatcher(this, 15) as () -> String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 从前一个界面传递过来的URI参数
        areaId = intent.getIntExtra("area_id_key", 1)
        // getParcelableExtra returns null when the extra is absent, and that null is passed on to
        // the decode call below.
        imageUri =
            intent.getParcelableExtra<Uri>("uri_key")

        // 构建视图事件交互关系
        binding.tvCancel.setOnClickListener {
            finish()
        }
        // 完成按钮
        binding.tvComplete.setOnClickListener {
            // Cropping runs asynchronously, so the result arrives through the complete listener
            // set below, not as a return value.
            binding.cropImage.getCroppedImageAsync()
        }
        // 响应裁切视图事件
        binding.cropImage.setOnCropImageCompleteListener(CropCompleteListener(this, 2))
        // 固定4:3的裁切比例
        binding.cropImage.setAspectRatio(4, 3)
        binding.cropImage.guidelines = CropImageView.Guidelines.ON
        // With a fixed ratio the user can move and resize the frame but cannot change its 4:3
        // shape.
        binding.cropImage.setFixedAspectRatio(true)
        // The picked image is decoded (bounded to 1024x1024, as the alarm module's crop screen
        // does) on Schedulers.io() and observed on the main thread, so the observer may touch views.
        Observable.fromCallable { BitmapUtil.decodeSampledBitmap(this, imageUri, 1024, 1024) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(AreaSelectObserver(this, 5))
    }
}
