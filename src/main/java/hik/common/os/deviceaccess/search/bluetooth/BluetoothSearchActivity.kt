/*
 * Searches over Bluetooth LE for the one device whose serial number arrives in the launching
 * intent, then opens activation or verification depending on the active state that device reports.
 * onCreate reads the serial, and prepareSearch checks permissions, asking for them if needed.
 * showSearching then starts a main-thread loop that runs a single low-latency scan and checks a
 * 60000 ms deadline every 2000 ms. Scan callbacks compare each result with the serial. The first
 * match stops the search and asks BleLoginManager for the active state, and that result is handled
 * on the UI thread. stopSearch resets the shared flags and is called before every new search, so a
 * retry never leaves two loops or two scans running.
 */
package hik.common.os.deviceaccess.search.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import hik.common.os.deviceaccess.base.R
import hik.common.os.deviceaccess.base.activate.ActivateActivity
import hik.common.os.deviceaccess.base.blelogin.BleDeviceVerifyActivity
import hik.common.os.deviceaccess.base.blelogin.BleLoginManager
import hik.common.os.deviceaccess.base.blelogin.BleLoginResult
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.databinding.ActivityBluetoothSearchBinding

import java.util.HashSet
import java.util.Locale

import kotlin.text.Charsets

class BluetoothSearchActivity : BaseActivity() {

    companion object {
        private const val TAG = "BluetoothSearchActivity"
        private const val KEY_DEVICE_SERIAL_NO = "key_device_serial_no"
        /**
         * Period between scanLoopRunnable ticks.
         */
        private const val SCAN_INTERVAL_MS = 2000L
        /**
         * Total search window, also used as the delay before stopScanRunnable shuts the scanner.
         */
        private const val SEARCH_TIMEOUT_MS = 60000L
        private const val SCAN_DURATION_MS = 2000L

        /**
         * The serial is stored under KEY_DEVICE_SERIAL_NO, which onCreate reads back; a missing
         * extra becomes an empty string, which prepareSearch treats as a failure.
         */
        fun start(context: Context, deviceSerialNo: String) {
            val intent = Intent(context, BluetoothSearchActivity::class.java)
            intent.putExtra(KEY_DEVICE_SERIAL_NO, deviceSerialNo)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityBluetoothSearchBinding

    private var bluetoothLeScanner: BluetoothLeScanner? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * isSearching gates the scan loop, and isScanStarted makes sure startScan is called only once
     * per search.
     */
    private var isSearching = false
    private var isScanStarted = false
    /**
     * Set in SystemClock.elapsedRealtime milliseconds by startSearch.
     */
    private var searchStartTime = 0L
    private var targetSerialNo = ""
    /**
     * Addresses already handled in the current search, cleared only by startSearch, so repeated
     * callbacks for the same device are ignored even after stopSearch.
     */
    private val discoveredDeviceAddresses = HashSet<String>()

    /**
     * The callback checks all permissions again instead of reading the result map, so a partial
     * grant counts as a denial and shows the failed state with retry.
     */
    private val requestBluetoothScanPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (hasBluetoothSearchPermissions()) {
                LogUtil.d(TAG, "requestBluetoothScanPermission granted")
                showSearching()
            } else {
                LogUtil.e(TAG, "requestBluetoothScanPermission denied result=$result")
                showSearchFailed()
            }
        }

    /**
     * Only stops the scanner and leaves the flags alone; the loop's own timeout check then ends
     * the search and shows the failure.
     */
    private val stopScanRunnable = Runnable {
        stopCurrentScan()
    }

    private val scanLoopRunnable = object : Runnable {
        override fun run() {
            if (!isSearching) {
                return
            }

            // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or stretch
            // the 60000 ms search window, which is checked every 2000 ms.
            val elapsed = SystemClock.elapsedRealtime() - searchStartTime
            // Each tick is delayed at least 2000 ms, so the tick posted 30 intervals after the
            // start sees elapsed of at least 60000 and ends the search.
            if (elapsed >= SEARCH_TIMEOUT_MS) {
                LogUtil.e(TAG, "scanLoop timeout elapsed=$elapsed")
                stopSearch()
                showSearchFailed()
                return
            }

            if (!isScanStarted) {
                if (!startCurrentScan()) {
                    LogUtil.e(TAG, "scanLoop startCurrentScan failed")
                    // startCurrentScan has already shown the failure, which stops the search;
                    // returning without reposting ends the loop.
                    return
                }
                isScanStarted = true

                // A single scan runs for the whole search window; later ticks only check the
                // timeout, so the scan is not restarted repeatedly.
                handler.postDelayed(stopScanRunnable, SEARCH_TIMEOUT_MS)
            }
            // Reposting keeps the loop alive until stopSearch removes it or the timeout branch
            // returns.
            handler.postDelayed(this, SCAN_INTERVAL_MS)
        }
    }

    private val scanCallback = object : android.bluetooth.le.ScanCallback() {
        override fun onScanResult(callbackType: Int, result: android.bluetooth.le.ScanResult) {
            super.onScanResult(callbackType, result)

            // Results for non-matching devices are dropped silently, because the scan has no
            // filter.
            if (matchesTargetSerialNo(result)) {
                LogUtil.d(TAG, "onScanResult matched callbackType=$callbackType")
                onTargetDeviceFound(result)
            }
        }

        /**
         * 批量回调。
         */
        override fun onBatchScanResults(results: MutableList<android.bluetooth.le.ScanResult>) {
            super.onBatchScanResults(results)

            LogUtil.d(TAG, "onBatchScanResults size=${results.size}")
            // Only the first matching result in a batch is used; any later matches in the same
            // batch are ignored.
            val targetResult = results.firstOrNull { result -> matchesTargetSerialNo(result) }
            if (targetResult != null) {
                LogUtil.d(TAG, "onBatchScanResults matched")
                onTargetDeviceFound(targetResult)
            }
        }

        /**
         * 扫描失败回调。
         */
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)

            LogUtil.e(TAG, "onScanFailed errorCode=$errorCode")
            // A scan failure ends the search and shows the retry button instead of waiting for the
            // timeout.
            stopSearch()
            showSearchFailed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBluetoothSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string here rather than null.
        intent.getStringExtra(KEY_DEVICE_SERIAL_NO).orEmpty().let { serialNo ->
            targetSerialNo = serialNo
            LogUtil.d(TAG, "onCreate targetSerialNo=$serialNo")
        }

        initView()
        prepareSearch()
    }

    override fun onDestroy() {
        // Stops the scan and removes handler callbacks, so neither the loop nor the scanner
        // callback keeps working after the activity is gone.
        stopSearch()
        super.onDestroy()
    }

    /**
     * 初始化页面。
     */
    private fun initView() {
        binding.titleBar.addBackButtonFinish()

        // Retry reruns the whole flow, including the permission check, not just the scan.
        binding.retryBtn.setOnClickListener {
            prepareSearch()
        }
    }

    /**
     * 准备搜索。
     */
    private fun prepareSearch() {
        // A serial made only of spaces, colons or hyphens also fails later, because it normalizes
        // to empty and matchesTargetSerialNo would reject every result; failing here avoids a
        // 60-second scan that cannot match.
        if (targetSerialNo.isBlank()) {
            LogUtil.e(TAG, "prepareSearch failed: targetSerialNo is blank")
            showSearchFailed()
            return
        }

        val missingPermissions = getMissingBluetoothSearchPermissions()
        if (missingPermissions.isNotEmpty()) {
            LogUtil.d(TAG, "prepareSearch request permissions: $missingPermissions")
            // The flow continues in the requestBluetoothScanPermission callback.
            requestBluetoothScanPermission.launch(missingPermissions.toTypedArray())
            return
        }

        LogUtil.d(TAG, "prepareSearch permissions ready, show searching")
        showSearching()
    }

    /**
     * 展示搜索中状态。
     */
    private fun showSearching() {
        LogUtil.d(TAG, "showSearching")
        binding.searchingLayout.visibility = View.VISIBLE
        binding.searchFailedLayout.visibility = View.GONE
        binding.retryBtn.visibility = View.GONE
        startSearch()
    }

    /**
     * 展示搜索失败状态。
     */
    private fun showSearchFailed() {
        LogUtil.e(TAG, "showSearchFailed")
        // Every failure path goes through here, so the loop and scanner are always halted before
        // the retry button appears.
        stopSearch()
        binding.searchingLayout.visibility = View.GONE
        binding.searchFailedLayout.visibility = View.VISIBLE
        binding.retryBtn.visibility = View.VISIBLE
    }

    /**
     * 开始搜索。
     */
    private fun startSearch() {
        LogUtil.d(TAG, "startSearch")
        // Clears any pending loop tick, stop timer and active scan from an earlier attempt before
        // a new one starts.
        stopSearch()

        val bluetoothAdapter = getBluetoothAdapter()
        val scanner = bluetoothAdapter?.bluetoothLeScanner
        // Stored even when null, so a later stopCurrentScan does nothing.
        bluetoothLeScanner = scanner

        if (scanner == null) {
            LogUtil.e(TAG, "startSearch failed: bluetoothLeScanner is null")
            showSearchFailed()
            return
        }

        isSearching = true
        discoveredDeviceAddresses.clear()
        searchStartTime = SystemClock.elapsedRealtime()
        // Posted rather than run directly, so the first tick happens on the next main-loop turn
        // with elapsed near 0.
        handler.post(scanLoopRunnable)
    }

    /**
     * 结束搜索。
     */
    private fun stopSearch() {
        LogUtil.d(TAG, "stopSearch isSearching=$isSearching")
        // Safe to call repeatedly: it only clears flags, removes callbacks and stops the scanner.
        isSearching = false
        isScanStarted = false
        handler.removeCallbacks(scanLoopRunnable)
        handler.removeCallbacks(stopScanRunnable)
        stopCurrentScan()
    }

    /**
     * 启动当前扫描。
     */
    @SuppressLint("MissingPermission")
    private fun startCurrentScan(): Boolean {
        // No scan filter is passed below, so every advertising device is reported and matching
        // happens in matchesTargetSerialNo.
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        return try {
            LogUtil.d(TAG, "startCurrentScan")
            // The scanner is not null here, because startSearch returns before posting the loop
            // when it is.
            bluetoothLeScanner?.startScan(null, scanSettings, scanCallback)
            true
        } catch (e: SecurityException) {
            LogUtil.e(TAG, "startCurrentScan SecurityException: ${e.message}")
            showSearchFailed()
            false
        } catch (e: IllegalStateException) {
            LogUtil.e(TAG, "startCurrentScan IllegalStateException: ${e.message}")
            showSearchFailed()
            false
        } catch (e: IllegalArgumentException) {
            LogUtil.e(TAG, "startCurrentScan IllegalArgumentException: ${e.message}")
            showSearchFailed()
            false
        }
    }

    /**
     * 停止当前扫描。
     */
    @SuppressLint("MissingPermission")
    private fun stopCurrentScan() {
        // Exceptions are only logged, because this runs during teardown and from onDestroy, where
        // nothing can be shown.
        try {
            bluetoothLeScanner?.stopScan(scanCallback)
            LogUtil.d(TAG, "stopCurrentScan success")
        } catch (e: SecurityException) {
            LogUtil.e(TAG, "stopCurrentScan SecurityException: ${e.message}")
        } catch (e: IllegalStateException) {
            LogUtil.e(TAG, "stopCurrentScan IllegalStateException: ${e.message}")
        } catch (e: IllegalArgumentException) {
            LogUtil.e(TAG, "stopCurrentScan IllegalArgumentException: ${e.message}")
        }
    }

    /**
     * 校验搜索到的设备序列号。
     */
    private fun matchesTargetSerialNo(result: android.bluetooth.le.ScanResult): Boolean {
        // Each of four strings is tested by substring after normalizing. For example, serial
        // "ab-12 cd" becomes keyword "AB12CD", which matches the name "Dev_AB12CD_x" once
        // uppercased.
        val keyword = normalizeForSearch(targetSerialNo)
        if (keyword.isEmpty()) {
            return false
        }

        val deviceName = getResultDeviceName(result)
        val deviceAddress = result.device?.address.orEmpty()
        val scanRecordBytes = result.scanRecord?.bytes
        // Decodes the raw advertisement as UTF-8, so a serial carried as ASCII text in the payload
        // can match.
        val scanRecordText = scanRecordBytes?.let { bytes ->
            bytes.toString(Charsets.UTF_8)
        }.orEmpty()
        // Each byte becomes two uppercase hex digits, so bytes 0x0A, 0xFF give "0AFF"; a keyword
        // written in hex can match raw payload bytes.
        val scanRecordHex = scanRecordBytes?.joinToString(separator = "") { byte ->
            "%02X".format(byte)
        }.orEmpty()

        return normalizeForSearch(deviceName).contains(keyword) ||
            normalizeForSearch(deviceAddress).contains(keyword) ||
            normalizeForSearch(scanRecordText).contains(keyword) ||
            normalizeForSearch(scanRecordHex).contains(keyword)
    }

    /**
     * 读取设备名称，优先使用广播记录中的名称。
     */
    @SuppressLint("MissingPermission")
    private fun getResultDeviceName(result: android.bluetooth.le.ScanResult): String {
        // Uses the name from the advertisement first, then the device's own name, then an empty
        // string.
        return result.scanRecord?.deviceName
            ?: result.device?.name
            ?: ""
    }

    /**
     * 序列或蓝牙名转成统一比较格式。
     */
    private fun normalizeForSearch(value: String): String {
        // Locale.ROOT keeps uppercasing independent of the user's locale. Separators are removed,
        // so "aa:bb-cc dd" becomes "AABBCCDD".
        return value
            .uppercase(Locale.ROOT)
            .replace(":", "")
            .replace("-", "")
            .replace(" ", "")
    }

    /**
     * 获取蓝牙适配器。
     */
    private fun getBluetoothAdapter(): BluetoothAdapter? {
        // Null when there is no Bluetooth system service; the adapter is null when there is no
        // Bluetooth hardware.
        val bluetoothManager = getSystemService(BluetoothManager::class.java)
        return bluetoothManager?.adapter
    }

    /**
     * 处理搜索到的目标设备。
     */
    private fun onTargetDeviceFound(result: android.bluetooth.le.ScanResult) {
        val address = result.device?.address.orEmpty()
        // add returns false for an address already in the set, so only the first report of a
        // device gets past this point; blank addresses skip the check and fail below.
        if (address.isNotBlank() && !discoveredDeviceAddresses.add(address)) {
            LogUtil.d(TAG, "onTargetDeviceFound duplicated address=$address")
            return
        }
        LogUtil.d(TAG, "onTargetDeviceFound address=$address targetSerialNo=$targetSerialNo")
        // Stops scanning before connecting, so later scan callbacks do not start a second
        // connection.
        stopSearch()

        if (address.isBlank()) {
            LogUtil.e(TAG, "onTargetDeviceFound failed: address is blank")
            showSearchFailed()
            return
        }

        checkDeviceActiveState(address)
    }

    /**
     * 连接设备并读取激活状态。
     */
    private fun checkDeviceActiveState(address: String) {
        LogUtil.d(TAG, "checkDeviceActiveState start address=$address targetSerialNo=$targetSerialNo")
        // Dismissed in onActiveStateResultUi on every outcome.
        showWaitingDialog("正在获取设备激活状态")
        BleLoginManager.connectAndReadActiveState(this, address) { result ->
            runOnUiThread {
                onActiveStateResultUi(result, address)
            }
        }
    }

    /**
     * 根据激活状态结果跳转页面。
     * 0 未激活，进入激活页；1 已激活，进入验证页。
     */
    private fun onActiveStateResultUi(result: BleLoginResult<Int>, address: String) {
        dismissWaitingDialog()
        if (!result.isSuccess) {
            LogUtil.e(TAG, "checkDeviceActiveState failed: ${result.logMessage}")
            showSearchFailed()
            // Falls back to a generic error string when the result has no specific message.
            showToast(result.errorResId ?: R.string.kOSCVGErrorLAP002035)
            return
        }

        LogUtil.d(TAG, "checkDeviceActiveState success activeState=${result.value}")
        // A null value or any value other than 0 or 1 goes to the else branch.
        when (result.value as? Int) {
            0 -> goActivate(address)
            1 -> goVerify(address)
            else -> {
                LogUtil.e(TAG, "checkDeviceActiveState unsupported activeState=${result.value}")
                showSearchFailed()
                showToast("该设备不支持蓝牙激活")
            }
        }
    }

    /**
     * 跳转激活页。
     */
    private fun goActivate(address: String) {
        LogUtil.d(TAG, "goActivate address=$address targetSerialNo=$targetSerialNo")
        // Passes the address and serial along with a flag marking Bluetooth activation.
        startActivity(
            Intent(this, ActivateActivity::class.java)
                .putExtra("extra_ble_activate", true)
                .putExtra("extra_ble_device_address", address)
                .putExtra("extra_ble_device_serial", targetSerialNo)
        )
        // Finishing removes the search page, so going back does not return to it.
        finish()
    }

    /**
     * 跳转验证页。
     */
    private fun goVerify(address: String) {
        LogUtil.d(TAG, "goVerify address=$address targetSerialNo=$targetSerialNo")
        BleDeviceVerifyActivity.start(this, address, targetSerialNo)
        finish()
    }

    /**
     * 获取功能模块依赖的蓝牙搜索权限。
     */
    private fun getBluetoothSearchPermissions(): Array<String> {
        // On Android 12 (API 31) and later, BLE scanning and connecting need BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT; earlier versions need location permission to receive scan results.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }

    /**
     * 获取尚未授权的蓝牙搜索权限。
     */
    private fun getMissingBluetoothSearchPermissions(): List<String> {
        // Returns only the permissions not yet granted; an empty list means the search can start.
        return getBluetoothSearchPermissions().filter { permission ->
            ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 判断蓝牙搜索权限是否已全部授权。
     */
    private fun hasBluetoothSearchPermissions(): Boolean {
        return getMissingBluetoothSearchPermissions().isEmpty()
    }
}
