package hik.common.os.isapiclient.config;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 与外部构造相关的配置
 */
public interface IBuilderConfig {

  /**
   * 配置OkHttpClient.Builder，例如添加拦截器等
   *
   * @param builder 原始的 Builder
   * @return 配置后的 Builder
   */
  @NonNull
  OkHttpClient.Builder getClientBuilder(@NonNull OkHttpClient.Builder builder);

  /**
   * 配置Retrofit.Builder，例如添加转换器、适配器等
   *
   * @param builder 原始的 Builder
   * @return 配置后的 Builder
   */
  @NonNull
  Retrofit.Builder getRetrofitBuilder(@NonNull Retrofit.Builder builder);
}
