/*
 * Declares the Retrofit endpoints the plugin calls, one per HTTP verb and body style. Each takes a
 * full request URL, a header map, and either query parameters, form fields, a prebuilt body or a
 * file part, and returns the raw response body as an Observable. @JvmSuppressWildcards keeps the
 * Map<String, Any> parameters free of Java wildcard types, which Retrofit does not accept in
 * parameter types.
 */
package ezpm.serverplugin

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {

    /**
     * Sends the map as URL query parameters, so {"page": 1} becomes ?page=1 on the given URL.
     */
    @GET
    @kotlin.jvm.JvmSuppressWildcards
    operator fun get(
        @Url url: String,
        @HeaderMap header: Map<String, Any>,
        @QueryMap bodies: Map<String, Any>
    ): Observable<ResponseBody>

    @POST
    @kotlin.jvm.JvmSuppressWildcards
    fun postBody(
        @Url url: String,
        @HeaderMap header: Map<String, Any>,
        @Body bodies: RequestBody
    ): Observable<ResponseBody>

    /**
     * Form variants encode the field map as an application/x-www-form-urlencoded body such as
     * a=b&c=d.
     */
    @FormUrlEncoded
    @POST
    @kotlin.jvm.JvmSuppressWildcards
    fun postForm(
        @Url url: String,
        @HeaderMap header: Map<String, Any>,
        @FieldMap bodies: Map<String, Any>?
    ): Observable<ResponseBody>

    @DELETE
    @kotlin.jvm.JvmSuppressWildcards
    @FormUrlEncoded
    fun deleteForm(
        @Url url: String,
        @HeaderMap header: Map<String, Any>,
        @FieldMap bodies: Map<String, Any>?
    ): Observable<ResponseBody>

    @DELETE
    @kotlin.jvm.JvmSuppressWildcards
    fun deleteBody(
        @Url url: String,
        @HeaderMap header: Map<String, Any>,
        @Body bodies: RequestBody
    ): Observable<ResponseBody>

    @PUT
    @kotlin.jvm.JvmSuppressWildcards
    fun putBody(
        @Url url: String,
        @HeaderMap header: Map<String, Any>,
        @Body bodies: RequestBody
    ): Observable<ResponseBody>

    @FormUrlEncoded
    @PUT
    @kotlin.jvm.JvmSuppressWildcards
    fun putForm(
        @Url url: String,
        @HeaderMap header: Map<String, Any>,
        @FieldMap bodies: Map<String, Any>?
    ): Observable<ResponseBody>

    /**
     * Sends the map as URL query parameters and the file as a single multipart part.
     */
    @Multipart
    @POST
    @kotlin.jvm.JvmSuppressWildcards
    fun uploadMultipart(
        @Url url: String,
        @HeaderMap header: Map<String, Any>?,
        @QueryMap bodies: Map<String, Any>?,
        @Part file: MultipartBody.Part,
    ): Observable<ResponseBody>
}
