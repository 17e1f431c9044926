package hik.common.os.otapclient.api

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every path starts with iot/{childId}/{localIndex}-{resourceType}. With the defaults this is
 * iot/global/0-global, the prefix the session interceptor matches for Session calls. The
 * isFromDevice header on attribute get is read by SaasHeaderInterceptor when it picks the SaaS
 * path.
 */
interface IOTAPService {

    /**
     * 下发属性
     *
     * @param domain 能力域
     * @param function 方法
     * @param childId 资源ID
     * @param localIndex 子类编号
     * @param resourceType 资源类型
     * @param requestBody 执行命令的入参
     *
     * @return Observable<ResponseBody>
     *
     */
    @SerializerType(SerializerType.Type.JSON)
    @Headers(
        "content-type:application/json"
    )
    /**
     * With the defaults this becomes iot/global/0-global/model/attribute/set/{domain}/{function}.
     * The content type is fixed to JSON for this call.
     */
    @POST("iot/{childId}/{localIndex}-{resourceType}/model/attribute/set/{domain}/{function}")
    fun otapAttributeSet(
        @Path("domain") domain: String,
        @Path("function") function: String,
        @Body requestBody: Any?,
        @Path("childId") childId: String = "global",
        @Path("localIndex") localIndex: Int = 0,
        @Path("resourceType") resourceType: String = "global"
    ): Observable<ResponseBody>

    /**
     * 获取属性
     *
     * @param domain 能力域
     * @param function 方法
     * @param childId 资源ID
     * @param localIndex 子类编号
     * @param resourceType 资源类型
     * @return Observable<ResponseBody>
     */
    @SerializerType(SerializerType.Type.JSON)
    @GET("iot/{childId}/{localIndex}-{resourceType}/model/attribute/get/{domain}/{function}")
    fun otapAttributeObtain(
        @Path("domain") domain: String,
        @Path("function") function: String,
        @Path("childId") childId: String = "global",
        @Path("localIndex") localIndex: Int = 0,
        @Path("resourceType") resourceType: String = "global",
        @Header("isFromDevice") isFromDevice: Boolean = true
    ): Observable<ResponseBody>

    /**
     * 调用服务
     *
     * @param domain           能力域
     * @param function         功能方法名
     * @param requestBody 入参
     * @param childId          子能力ID, 当前资源ID "global"
     * @param localIndex       子资源编号：0-适用于所有
     * @param resourceType     当前资源的类型：global-适用于所有
     *
     * @return Observable<ResponseBody>
     */
    @SerializerType(SerializerType.Type.JSON)
    @POST("iot/{childId}/{localIndex}-{resourceType}/model/service/operate/{domain}/{function}")
    fun otapServiceOperate(
        @Path("domain") domain: String,
        @Path("function") function: String,
        @Body requestBody: Any?,
        @Path("childId") childId: String = "global",
        @Path("localIndex") localIndex: Int = 0,
        @Path("resourceType") resourceType: String = "global"
    ): Observable<ResponseBody>

}
