/*
 * Crops a picture picked by the user into a fixed 4:3 frame, saves the crop as a JPEG under the
 * app's external pictures folder and hands the file path back to the caller. start() packs the
 * image Uri, subsystem id and optional device id into the intent and opens the screen for a
 * result. onCreate reads those extras, wires the buttons and decodes the image off the main
 * thread. Tapping complete crops asynchronously, and the crop listener names the file and calls
 * savePath, which writes on an IO thread and then returns the path with RESULT_OK. Both background
 * jobs are registered with addDisposable.
 */
package hik.common.os.axalarmmodule.setting.subsystem.picture

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.widget.TextView

import androidx.core.content.IntentCompat

import com.theartofdev.edmodo.cropper.CropImageView

import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.BitmapUtil
import hik.common.os.axalarmmodule.utils.AlarmUtil

import java.io.File

class CropActivity : BaseActivity() {
    private val folderPath: String by lazy {
        "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}AXECO${File.separator}Area"
    }

    private val deviceId: DeviceId by lazy {
        // The !! throws if the intent has no device id extra, so deviceId and the values derived
        // from it must only be read when start() was given a device id.
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    private val deviceSerial: String by lazy {
        deviceId.deviceSerial
    }

    private var subSystemId = 1

    private var cropImage: CropImageView? = null
    private var tvCancel: TextView? = null
    private var tvComplete: TextView? = null

    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceSerial)
    }

    private var uri: Uri? = null

    private val username: String by lazy {
        dataManager.userName
    }

    private fun initData() {
        // Falls back to 1 when the extra is missing, the same as the field's initial value.
        subSystemId = intent.getIntExtra("intent_sub_system_id", 1)
        uri = intent.getParcelableExtra("intent_sub_system_uri")
    }

    private fun initView() {
        cropImage = findViewById(R.id.crop_image)
        tvCancel = findViewById(R.id.tv_cancel)
        tvComplete = findViewById(R.id.tv_complete)

        // The crop finishes later, and its bitmap arrives in the listener registered below rather
        // than being returned here.
        tvComplete?.setOnClickListener {
            cropImage?.getCroppedImageAsync()
        }

        tvCancel?.setOnClickListener {
            finish()
        }

        cropImage?.setOnCropImageCompleteListener(object: CropImageView.OnCropImageCompleteListener {
            override fun onCropImageComplete(view: CropImageView?, result: CropImageView.CropResult?) {
                val croppedBitmap: Bitmap? = result?.bitmap

                // A failed crop only shows a toast, and the screen stays open so the user can try
                // again.
                if (croppedBitmap == null) {
                    showToast(R.string.ax_alarm_save_fail)
                    return
                }

                // For serial ABC, subsystem 2 and an elapsedRealtime of 123456, the file is
                // folderPath/ABC_2_123456.jpg. Without a device extra, the serial part is empty
                // and the name becomes _2_123456.jpg. The millisecond timestamp keeps repeated
                // crops of one subsystem from reusing a file name.
                val filePath = StringBuilder().append(folderPath).append("/")
                    .append(IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)?.deviceSerial ?: "")
                    .append("_").append(subSystemId)
                    .append("_").append(SystemClock.elapsedRealtime()).append(".jpg")
                    .toString()

                savePath(croppedBitmap, filePath)
            }
        })

        // Lock the crop frame to a 4:3 ratio
        cropImage?.apply {
            setAspectRatio(4, 3)
            setFixedAspectRatio(true)
        }

        cropImage?.setGuidelines(CropImageView.Guidelines.ON)
        cropImage?.setFixedAspectRatio(true)
    }

    private fun loadImage() {
        // The decode runs on an IO thread and passes 1024 by 1024 as the target size. In RxJava 2,
        // a null result from the callable arrives at onError as an exception, so a Uri that cannot
        // be decoded shows the load-failure toast.
        addDisposable(Observable.fromCallable { BitmapUtil.decodeSampledBitmap(this, uri, 1024, 1024) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Bitmap>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    showToast(R.string.ax_alarm_load_fail)
                }

                override fun onNext(t: Bitmap) {
                    cropImage?.setImageBitmap(t)
                }
            }))
    }

    private fun updatePicture(path: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_axalarmmodule)

        initData()
        initView()

        // Must come after initData, which supplies the Uri, and after initView, which finds the
        // view that receives the bitmap.
        loadImage()
    }

    private fun savePath(bitmap: Bitmap, path: String) {
        // The folder is created inside the callable so that the disk work also runs on the IO
        // thread. The callable returns Unit because RxJava 2 does not allow a callable to emit
        // null, and any exception from saveBitmap reaches onError.
        val saveSingle = Observable.fromCallable {
            val file = File(folderPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            AlarmUtil.saveBitmap(bitmap, path)
            Unit
        }
        // Both terminal callbacks dismiss this dialog, so it closes on success and on failure.
        showWaitingDialog()
        addDisposable(saveSingle.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Unit>(){
                override fun onError(e: Throwable) {
                    dismissWaitingDialog()
                    showToast(R.string.ax_alarm_save_fail)
                }

                override fun onComplete() {
                    dismissWaitingDialog()
                    val intent = Intent()
                    // The caller's onActivityResult reads the saved file's path under this key.
                    intent.putExtra("intent_sub_system_picture_path", path)
                    setResult(RESULT_OK, intent)
                    finish()
                }

                override fun onNext(t: Unit) {
                }

            }))
    }

    companion object {
        fun start(activity: Activity, uri: Uri, subSystemId: Int, reqCode: Int, deviceId: DeviceId? = null) {
            val intent = Intent(activity, CropActivity::class.java)
            intent.putExtra("intent_sub_system_uri", uri)
            intent.putExtra("intent_sub_system_id", subSystemId)
            if (deviceId != null) {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }
            // If cancel finishes the screen without setting a result, the caller receives
            // RESULT_CANCELED for reqCode.
            activity.startActivityForResult(intent, reqCode)
        }
    }
}
