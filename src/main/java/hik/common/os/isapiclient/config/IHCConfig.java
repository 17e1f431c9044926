package hik.common.os.isapiclient.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.isapiclient.error.ISAPIException;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * IHCConfig
 * 海康配置
 */
public interface IHCConfig extends IBuilderConfig {

  /**
   * 根据产品类型判断版本，返回对应 API KEY（原 ISAPI V1 接口）
   *
   * @param productType 产品类型
   * @param method 请求方法
   *
   * @return 返回 API KEY
   */
  @Nullable
  String getApiKey(@NonNull String productType, @NonNull String method);

  /**
   * 发起平台请求（原 ISAPI V2 转发接口）
   *
   * @param deviceSerial 设备序列号
   * @param cmdId CMD ID
   * @param transmissionData ISAPI 相对路径
   * @param method 请求方法
   *
   * @return 返回 HTTP 请求 XML 数据解析后的 ISAPI 响应 XML 内容
   *
   * @throws ISAPIException 异常
   */
  String platformRequest(String deviceSerial, int cmdId, String transmissionData, String method)
      throws ISAPIException;

  /**
   * 发起平台请求（原 ISAPI V3 转发接口）
   *
   * @param deviceSerial 设备序列号
   * @param channelNo 通道号
   * @param apiKey API KEY
   * @param apiData ISAPI 相对路径
   *
   * @return 返回 HTTP 请求 XML 数据解析后的 ISAPI 响应 XML 内容
   *
   * @throws ISAPIException 异常
   */
  Response fileRequest(String deviceSerial, int channelNo, String apiKey, String apiData)
      throws ISAPIException;

  /**
   * 发送请求结果数据，可以用于统计
   *
   * @param reqUrl 原始请求链接
   * @param reqMethod 请求方法
   * @param reqBody 请求体
   * @param respBody 响应体
   */
  void sendRequestResult(@NonNull String reqUrl, @NonNull String reqMethod,
      RequestBody reqBody, ResponseBody respBody);
}
