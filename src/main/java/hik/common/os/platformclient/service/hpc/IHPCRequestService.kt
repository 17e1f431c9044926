/*
 * Declares the HPC request provider, where each HPCRequestType has its own server address, OkHttp
 * client builder and Retrofit builder; the address parameter accepts null.
 */
package hik.common.os.platformclient.service.hpc

import com.alibaba.android.arouter.facade.template.IProvider

import hik.common.os.platformclient.type.HPCRequestType

import okhttp3.OkHttpClient

import retrofit2.Retrofit

interface IHPCRequestService : IProvider {
    /**
     * @param type HPCRequestType
     */
    fun setServerAddress(type: HPCRequestType, address: String?): Boolean

    fun getClientBuilder(type: HPCRequestType): OkHttpClient.Builder

    /**
     * 获取对应type的Retrofit
     */
    fun getRetrofitBuilder(type: HPCRequestType): Retrofit.Builder

}
