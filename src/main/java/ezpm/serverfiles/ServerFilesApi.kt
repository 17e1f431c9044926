/*
 * Retrofit endpoints for static resources, each of which sends the header Hpp-Tag: false. The
 * return styles differ. The config comes as an RxJava Single, and app check and release notes come
 * as Calls to run or enqueue. The web zip and the function docs use suspend functions.
 */
package ezpm.serverfiles

import io.reactivex.Single
import hik.business.os.convergence.component.serverfiles.entity.AppCheck
import hik.business.os.convergence.component.serverfiles.entity.Config
import hik.business.os.convergence.component.serverfiles.entity.ReleaseNoteJsonData
import hik.business.os.convergence.feature.functiondocs.pojo.FuncDocs
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Streaming

interface ServerFilesApi {

    @Headers("Hpp-Tag: false")
    @GET("appresource/image/config.json")
    fun getConfig(): Single<Config>

    /**
     * A versionName of 1.2.3 requests appresource/appcheck_new/android/1.2.3.json.
     */
    @Headers("Hpp-Tag: false")
    @GET("appresource/appcheck_new/android/{versionName}.json")
    fun getAppCheck(@Path(value = "versionName") versionName: String): Call<AppCheck>
    @Headers("Hpp-Tag: false")
    @Streaming
    @GET("appresource/webs/{dir}/{version}/{name}.zip")
    suspend fun downloadWebZip2(
        @Path("dir") dir: String,
        @Path("version") version: String,
        @Path("name") name: String
    ): ResponseBody?

    @Headers("Hpp-Tag: false")
    @GET("appresource/fundocs/{areaShorthand}/funcdocs.json")
    suspend fun getFuncDocs(@Path("areaShorthand") areaShorthand: String): List<FuncDocs>?

    @Headers("Hpp-Tag: false")
    @GET("config/new-upgrade.json")
    fun getReleaseNotes(): Call<ReleaseNoteJsonData>
}
