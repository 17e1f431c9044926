package hik.business.os.convergence.app.retrofit.isapi;

import java.util.List;
import java.util.Map;

import hik.business.os.convergence.app.retrofit.isapi.convert.CustomResponse;
import hik.business.os.convergence.model.bean.device.RemoteLogInfo;
import hik.business.os.convergence.model.bean.ezvizapi.BaseObjectOblatixBean;
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCameraBean;
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCameraDetailBean;
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCapacity;
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceSubBean;
import hik.business.os.convergence.model.bean.ezvizapi.OblatixMetaData;
import hik.business.os.convergence.model.bean.ezvizapi.OblatixResultData;

import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioUploadBean;
import hik.business.os.convergence.model.bean.ezvizapi.OblatixOkHttpData;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The open platform's API on the site's area domain (OBLATIXRetrofitClient builds it, JSON through
 * CustomJacksonConverterFactory). The lapp endpoints take the serial as "deviceSerial", the v3
 * client-config endpoints as "serial", as the alarm module's OblatixOpenApiServiceImpl sends them.
 */
public interface EZVIZAPIService {

    /**
     * The device's capacity set (lapp envelope code/msg/data; data is the capacity).
     *
     * @param params accessToken and deviceSerial
     */
    @FormUrlEncoded
    @POST("/api/lapp/device/capacity")
    Observable<CustomResponse<OBLATIXDeviceCapacity>> getDeviceCapacity(@FieldMap Map<String, String> params);

    /**
     * The device's remote (mandate) log state.
     */
    @FormUrlEncoded
    @POST("/api/v3/clientconfig/mandateLog/info")
    Observable<OblatixMetaData<RemoteLogInfo>> getDeviceRemoteLogInfo(@Field("serial") String deviceSerial,
                                                                      @Field("accessToken") String accessToken);

    /**
     * Switches the device's remote log off; only meta.code is read.
     */
    @FormUrlEncoded
    @POST("/api/v3/clientconfig/mandateLog/invalid")
    Observable<OblatixMetaData<Object>> invalidMandateLog(@Field("serial") String deviceSerial,
                                                          @Field("accessToken") String accessToken);

    /**
     * Switches the device's remote log on for the given time; only meta.code is read.
     */
    @FormUrlEncoded
    @POST("/api/v3/clientconfig/mandateLog/save")
    Observable<OblatixMetaData<Object>> openMandateLog(@Field("serial") String deviceSerial,
                                                       @Field("time") int time,
                                                       @Field("accessToken") String accessToken);

    /**
     * One channel's details (appKey, accessToken, deviceSerial, cameraNo and the client's base
     * parameters), the same request as the open SDK's device detail.
     */
    @FormUrlEncoded
    @POST("/api/device/detail")
    Call<OblatixResultData<OBLATIXDeviceCameraDetailBean>> getDeviceCameraDetail(@FieldMap Map<String, String> params);

    /**
     * The device's channels (accessToken, deviceSerial).
     */
    @FormUrlEncoded
    @POST("/api/lapp/device/camera/list")
    Call<BaseObjectOblatixBean<List<OBLATIXDeviceCameraBean>>> getDeviceCameraInfolist(@FieldMap Map<String, String> params);

    /**
     * The device's child devices; the device serial and token go in the client's headers
     * (OBLATIXRetrofitClient.getEZVIZAPIServiceWithHeader).
     */
    @GET("/api/service/device/childmanage/sublist")
    Call<OblatixMetaData<List<OBLATIXDeviceSubBean>>> getDeviceSubList();

    /**
     * Uploads a custom alarm sound (CustomAudioUploadRepository). Its URL path is in no file, so the
     * upload fails through the caller's error path (Retrofit runs a default method as written).
     */
    default Single<OblatixOkHttpData<CustomAudioUploadBean>> uploadAxiomAudioFile(MultipartBody body) {
        return Single.error(new java.io.IOException("the upload path of custom alarm sounds is in no file"));
    }
}
