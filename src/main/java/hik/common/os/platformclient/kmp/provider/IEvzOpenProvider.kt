package hik.common.os.platformclient.kmp.provider

/**
 * EvzOpen 平台 Provider 接口
 */
interface IEvzOpenProvider : IPlatformProvider
