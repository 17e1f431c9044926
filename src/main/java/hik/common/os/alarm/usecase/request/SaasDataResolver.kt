package hik.common.os.alarm.usecase.request

/**
 * 统一承载响应 → data 或 typed exception 的 DataResolver。
 *
 * 消费方通过 [getDataOrThrow] 从响应中取出 data。
 */
public interface SaasDataResolver
