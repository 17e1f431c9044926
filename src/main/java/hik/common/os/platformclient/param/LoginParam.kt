package hik.common.os.platformclient.param

/**
 * 平台登录参数基类: each platform's login form (HCLoginParam, HCBLoginParam, BasicLoginParam ...)
 * extends it, and the request delegates take it and check its kind.
 */
abstract class LoginParam
