package hik.common.os.devicecompatibilitylist.manager

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import hik.common.os.accountmodel.IAccountService
import hik.common.os.devicecompatibilitylist.model.DeviceRuleRequestModel
import hik.common.os.devicecompatibilitylist.model.DeviceRuleResponseModel
import hik.common.os.devicecompatibilitylist.model.ProductionType
import hik.common.os.platformclient.delegate.RequestDelegate

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.lang.ref.WeakReference
import java.util.Objects

/**
 * The tool for compatibility SDK
 * The tool for app to load compatibility
 * The tool for app to load compatibility information to decide the function enable or disable
 */
object DeviceCompatibilityManager {

    private const val tag = "DeviceCompatibilityManager"

    /**
     * Held weakly so this singleton does not keep the context alive; file caching is skipped once
     * the context is gone.
     */
    private var context:WeakReference<Context>? = null

    /**
     * The product type which is the main reference for compatibility rule
     * @default ProductType_HCC
     */
    var productType: ProductionType = ProductionType.ProductType_HCC

    internal var deviceRuleResponseModel:DeviceRuleResponseModel? = null

    /**
     * Server time of the last applied list; while it is 0, a response replaces the model instead
     * of being merged into it.
     */
    private var lastUpdateTime = 0L

    /**
     * Get the api service to request compatibility list
     */
    private val apiService:CompatibilityAPIService
        get() = requestDelegate.retrofit().create(CompatibilityAPIService::class.java)

    /**
     * Initialize and load the cached compatibility list
     * @param ctx the context of app to save compatibility information
     * @param appType the product type which app used
     */
    @JvmStatic
    fun initial(ctx: WeakReference<Context>,appType: ProductionType) {
        context = ctx
        productType = appType
        getCacheData()
    }

    /**
     * Save the data of deviceRuleResponseModel to directory:[app external files dir]/deviceCompatibility/compatibilityList.json
     */
    internal fun saveResponseToFile(data:DeviceRuleResponseModel){
        this.context?.get()?.let { mContext ->
            try {
                val directory =
                    File("${mContext.applicationContext.getExternalFilesDir(null)}/deviceCompatibility/")
                // mkdir creates only this one directory level under the external files dir.
                if (!directory.exists()) directory.mkdir()
                val file = File(directory, "compatibilityList.json")
                file.createNewFile()

                // FileOutputStream truncates an existing file, so each save overwrites the
                // previous list.
                val outputStream = FileOutputStream(file)
                try {
                    val text = Gson().toJson(data)
                    outputStream.write(text.toByteArray())
                } finally {
                    outputStream.flush()
                    outputStream.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Request compatibility list
     */
    @JvmStatic
    fun requestDeviceCompatibilityList() {
        requestCapabilityMapping()
    }

    /**
     * Get capability list
     * Get device mapping list
     */
    private fun requestCapabilityMapping(){
        // Wrapping the call in flatMap defers the apiService lookup and the request until
        // subscription, which happens on scheduler Schedulers.io().
        Observable.fromCallable { true }.flatMap {
            apiService.requestCapabilityMapping(DeviceRuleRequestModel(lastUpdateTime))
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({ synchronized(this) {

            val data = it.data.pageModel?.rows?:listOf()

            // Rules are only merged when the response contains any
            if (data.isNotEmpty()){
                val map = (deviceRuleResponseModel?.pageModel?.rows?:listOf()).associateBy {
                    it.id
                }.toMutableMap()

                // Merge by id only when a previous list exists; otherwise the response becomes the
                // model. Example: cached ids 1,2,3 and a response with 2 (isDelete=1) and 4 give
                // 1,3,4.
                if (lastUpdateTime > 0 && (map.isNotEmpty())){
                    for (rule in data){
                        val cache = map[rule.id]
                        // isDelete == 1 removes the rule; any other value inserts or overwrites
                        // it.
                        if (rule.isDelete == 1){
                            if (cache != null){
                                map.remove(rule.id)
                            }
                        }else{
                            map[rule.id] = rule
                        }
                    }
                    deviceRuleResponseModel?.pageModel?.rows = map.values.toList()
                    DeviceRuleUtils.updateRules(map.values.toList())
                }else{
                    deviceRuleResponseModel = it.data
                    DeviceRuleUtils.updateRules(deviceRuleResponseModel?.pageModel?.rows)
                }

                // pageSize is kept equal to the number of rows held.
                deviceRuleResponseModel?.pageModel?.pageSize = deviceRuleResponseModel?.pageModel?.rows?.size?:0
            }

            // Copied even when no rules changed, so the next request starts from the newest server
            // time; stays 0 while no model exists.
            deviceRuleResponseModel?.nowSystemTime = it.data.nowSystemTime

            lastUpdateTime = deviceRuleResponseModel?.nowSystemTime?:0

            deviceRuleResponseModel?.let { model ->
                if (model.pageModel?.rows?.isNotEmpty() == true && data.isNotEmpty()){
                    saveResponseToFile(model)
                }
            }
        } }, {
            Objects.toString(it)
        })
    }

    /**
     * Get compatibility data from file which path is application external files dir/deviceCompatibility/compatibilityList.json
     */
    private fun getCacheData() {
        Observable.fromCallable { getCacheDataFromFile() }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).subscribe({
            }, {
                Objects.toString(it)
            })
    }

    @Synchronized
    private fun getCacheDataFromFile(){
        this.context?.get()?.let { mContext ->
            try {
                // A list already in memory takes precedence over the file.
                if (deviceRuleResponseModel == null){
                    val json = readFile("${mContext.applicationContext.getExternalFilesDir(null)}/deviceCompatibility/compatibilityList.json")
                    try {
                        deviceRuleResponseModel = Gson().fromJson(json,object :TypeToken<DeviceRuleResponseModel>(){}.type)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    // Fall back to the bundled rules when no cached list is available
                    if (deviceRuleResponseModel?.pageModel?.rows.isNullOrEmpty()){
                        mContext.applicationContext.assets.open("DCLDeviceRules.json").use { open ->
                            deviceRuleResponseModel =
                                Gson().fromJson(open.bufferedReader(), object : TypeToken<DeviceRuleResponseModel>(){}.type)
                            if (!deviceRuleResponseModel?.pageModel?.rows.isNullOrEmpty())
                                saveResponseToFile(deviceRuleResponseModel!!)
                        }
                    }
                }
                // Restores the starting point for the next request from the loaded list.
                lastUpdateTime = deviceRuleResponseModel?.nowSystemTime?:0L
                DeviceRuleUtils.updateRules(deviceRuleResponseModel?.pageModel?.rows)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Read file as String
     */
    private fun readFile(filePath: String):String{
        val file = File(filePath)
        val stringBuffer = StringBuffer()
        try {
            // Lines are joined without separators, which is harmless for JSON; on error the text
            // read so far is returned.
            val bufferedReader = BufferedReader(FileReader(file))
            var line = bufferedReader.readLine()
            while (line != null) {
                stringBuffer.append(line)
                line = bufferedReader.readLine()
            }
            bufferedReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stringBuffer.toString()
    }

    /**
     * Get RequestDelegate from the account service
     */
    private val requestDelegate: RequestDelegate
        get() =
            (com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(IAccountService::class.java) as IAccountService).getAccountModel().requestDelegate


}
