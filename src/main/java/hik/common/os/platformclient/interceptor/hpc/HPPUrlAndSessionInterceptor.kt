package hik.common.os.platformclient.interceptor.hpc

import android.text.TextUtils

import hik.common.os.commonlogic.CDNHelper
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.platformclient.constant.HPCConstants
import hik.common.os.platformclient.delegate.HPCRequestDelegate
import hik.os.common.PlatformException
import hik.common.os.platformclient.util.DateUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * HPP请求拦截器
 * 核心功能：
 * 1. 拦截HPC相关请求，转换为HPP协议格式（添加/hpp前缀和CDN地址转换）
 * 2. 统一注入通用请求头（Connection、clientSource）
 * 3. 处理登录Token失效场景（拦截LAP001004错误码，自动触发重登）
 * 4. 保存服务端返回的日期（用于SaaS场景的时间同步）
 *
 * 请求处理流程：
 * 1. 请求预处理：添加/hpp前缀 → 转换CDN地址 → 注入请求头
 * 2. 重登检查：判断是否需要等待重登完成
 * 3. 请求执行：发送请求并获取结果
 * 4. 响应处理：解析日期、监听LAP001004错误
 * 5. 错误恢复：触发重登（如果需要）
 *
 * @param hpcDelegate HPC请求代理，管理登录状态和重登操作
 */
class HPPUrlAndSessionInterceptor(var hpcDelegate: HPCRequestDelegate) : Interceptor {
    /**
     * 重登倒计时门闩
     *
     * 核心作用：
     * - 让并发请求等待正在进行的重登完成
     * - 使用AtomicReference确保线程安全
     *
     * 工作流程：
     * 1. 触发重登时，创建CountDownLatch(1)并设置到reLoginLatch中
     * 2. 后续请求检测到reLoginLatch不为null，调用wait4ReLoginFinish()等待
     * 3. 重登完成后，调用latch.countDown()唤醒所有等待的请求
     * 4. 重登完成后，将reLoginLatch设置为null，允许下一次重登
     */
    private val reLoginLatch = AtomicReference<CountDownLatch?>(null)

    /**
     * 上次登录请求成功的时间（Unix时间戳，毫秒）
     *
     * 核心作用：
     * - 判断原请求是否在最后一次登录成功之前发送
     * - 如果原请求在登录成功之前发送，说明不需要再次重登（中间已经登录成功过）
     * - 使用@Volatile确保多线程可见性
     *
     * 判断逻辑（在shouldSkipReLogin()方法中）：
     * ```
     * if (originalRequestStartTime < lastLoginSuccessTime) {
     *     return true  // 原请求在登录成功前发送，不需要再重登
     * }
     * ```
     */
    @Volatile
    var lastLoginSuccessTime: Long = 0

    /**
     * 为原始请求添加通用请求头
     *
     * 添加的请求头：
     * - Connection: keep-alive（保持长连接）
     * - clientSource: 业务系统标识（从平台配置获取）
     *
     * @param requestBuilder 原始请求构建器
     */
    private fun addCommonHeaders(requestBuilder: Request.Builder) {
        // 设置长连接
        requestBuilder.header("Connection", "keep-alive")
        // 设置业务系统来源标识
        requestBuilder.header(
            "clientSource",
            HPCRequestDelegate.platformBasicParam.clientSource
        )
    }

    /**
     * 构建HPP协议URL
     *
     * 处理逻辑：
     * - 将原始URL的路径添加/hpp前缀（如：/api/login → /hpp/api/login）
     *
     * @param originalUrl 原始请求URL
     * @return 转换后的HPP协议URL
     */
    private fun buildHppUrl(originalUrl: HttpUrl): String {
        // 使用HttpUrl的链式API构建URL
        return originalUrl.newBuilder()
            .encodedPath(HPP_PATH_PREFIX + originalUrl.encodedPath)
            .build()
            .toString()
    }

    /**
     * 从HTTP响应头中提取服务端时间
     *
     * 业务背景：
     * - SaaS场景下，客户端和服务端可能存在时间差异
     * - 通过响应头的date字段获取服务端当前时间
     *
     * 处理逻辑：
     * 1. 检查响应头是否包含date字段，没有则返回null
     * 2. 如果有，解析为Unix时间戳（毫秒）
     * 3. 如果解析失败，使用客户端当前时间
     *
     * @param response HTTP响应对象
     * @return 服务端时间的Unix时间戳（毫秒），可能为null
     */
    private fun getSaaSDate(response: Response): Long? {
        val dateStr = response.header("date")
        // TextUtils.isEmpty is true for null and for "", so the !! below cannot fail.
        if (TextUtils.isEmpty(dateStr)) {
            // 响应头中没有date字段，返回null
            return null
        }
        return try {
            // 解析SaaS返回的日期字符串为Date对象，然后转换为Unix时间戳（毫秒）
            DateUtils.formatSaasStringToDate(dateStr!!).getTime()
        } catch (e: Exception) {
            // 解析失败，记录警告日志，使用客户端时间
            UserSubmitLog.w("HPPUrlAndSession", "解析平台时间失败，使用当前时间", e)
            // When the header cannot be parsed, the local clock is saved as the platform date.
            System.currentTimeMillis()
        }
    }

    /**
     * 处理已经是登出状态的场景
     *
     * 触发场景：
     * - 已经是登出状态时，不应该尝试重登
     *
     * 处理逻辑：
     * 1. 记录日志
     * 2. 触发登出回调
     * 3. 抛出"not login"异常，阻止请求继续
     *
     * @throws PlatformException 固定错误码OSCVG000999，错误信息"not login"
     */
    private fun handleAlreadyLoggedOut() {
        UserSubmitLog.d(TAG, "已经是登出状态，不尝试重登")
        triggerLogout()
        throwNotLoginException()
    }

    /**
     * 处理PlatformException异常
     *
     * 核心功能：
     * - 根据错误码决定是否触发重登
     * - LAP001004: Token过期，触发重登并重试原请求
     * - 登录/登出请求本身的错误：不触发重登（避免死循环）
     * - 其他错误：不处理，直接抛出给上层
     *
     * 处理流程：
     * ```
     * 登录/登出请求？ → 是：直接抛出异常
     *                ↓ 否
     *             错误码=LAP001004？ → 是：触发重登 + 重试请求
     *                ↓ 否
     *             直接抛出异常
     * ```
     *
     * @param platformException 捕获的平台异常
     * @param isLogin 当前请求是否为登录请求
     * @param isLogout 当前请求是否为登出请求
     * @param originalRequestSendMaxTime 原始请求发送时间（用于判断是否需要重登）
     * @param interceptorChain OkHttp拦截器链
     * @param requestBuilder 转换后的请求（用于重试请求）
     * @return HTTP响应（重试成功后返回新响应）
     * @throws PlatformException 其他错误或重试失败时抛出
     */
    private fun handlePlatformException(
        platformException: PlatformException,
        isLogin: Boolean,
        isLogout: Boolean,
        originalRequestSendMaxTime: Long,
        interceptorChain: Interceptor.Chain,
        requestBuilder: Request
    ): Response {
        // 场景1：登录或登出请求本身的错误
        // 不触发重登，直接抛出给上层业务处理
        if (isLogin || isLogout) {
            // Errors from login or logout never start a re-login, so a failing login cannot loop
            // back into reLogin.
            throw platformException
        }

        val errorCode = platformException.errorCode

        // 场景2：Token过期（LAP001004）
        // 触发重登流程
        if (LAP001004 == errorCode) {
            // 第一步：执行重登操作
            reLogin(originalRequestSendMaxTime)

            // 第二步：重登成功后，重试原请求
            return requestAfterLogin(interceptorChain, requestBuilder)
        }

        // 场景3：其他错误类型
        // 不处理，直接抛出给上层
        throw platformException
    }

    /**
     * 执行重登操作
     *
     * 核心流程：
     * 1. 获取锁（同步方法）
     * 2. 已是登出状态时，触发登出并抛出"not login"异常
     * 3. 创建新的重登倒计时门闩
     * 4. 调用HPC代理执行重登
     * 5. 重登完成后，释放门闩，唤醒等待的请求
     *
     * 防重复重登机制：
     * - 使用synchronized修饰符，确保同一时间只有一个线程能执行重登
     * - 使用CountDownLatch，让后续的并发请求等待重登完成，避免重复重登
     * - 使用originalRequestSendMaxTime判断，避免已经登录成功过的情况下重复重登
     *
     * 异常处理：
     * - OSCVG000032错误或ProSaaS类错误：触发登出
     * - 其他异常：直接抛出，不触发登出
     *
     * @param originalRequestSendMaxTime 原始请求发送的时间戳，用于判断是否需要重登
     * @throws PlatformException 重登失败时抛出
     */
    @Synchronized
    private fun reLogin(originalRequestSendMaxTime: Long) {
        // Synchronized, so a second thread hitting LAP001004 waits here until the first re-login
        // ends. It then reaches the time check below.
        UserSubmitLog.d(TAG, "进入reLogin")

        // 判断是否是登录状态
        if (!HPCRequestDelegate.isLogin.get()) {
            // 已经是登出状态，不再尝试重登
            handleAlreadyLoggedOut()
        }

        // 判断原请求发送时间是否早于最后一次登录成功的时间
        // 如果是，说明已经登录成功过，不需要再次重登
        if (shouldSkipReLogin(originalRequestSendMaxTime)) {
            return
        }

        // 创建新的重登倒计时门闩
        val countDownLatch = CountDownLatch(1)
        // The latch is published before the re-login runs, so any non-login request entering
        // intercept from now on blocks in wait4ReLoginFinish. Requests already past that wait are
        // not blocked by it; on LAP001004 they queue on this synchronized method instead.
        reLoginLatch.set(countDownLatch)

        try {
            // 执行重登操作
            performReLogin()
        } finally {
            // 释放门闩，唤醒等待的请求
            val countDownLatch1 = reLoginLatch.getAndSet(null)
            countDownLatch1?.countDown()
        }
    }

    /**
     * 判断是否跳过重登
     *
     * @param originalRequestStartTime 原始请求发送的时间戳
     * @return 原请求早于最后一次登录成功时返回true
     */
    private fun shouldSkipReLogin(originalRequestStartTime: Long): Boolean {
        // Strict comparison. A request sent at 1000 with a login success at 1500 skips; one sent
        // at 1500 triggers another re-login. lastLoginSuccessTime only advances when a login-path
        // request passes through intercept without a PlatformException.
        if (originalRequestStartTime < lastLoginSuccessTime) {
            UserSubmitLog.d(TAG, "原请求发送时间早于最后一次登录成功的时间，说明中间登录成功过，不需要再重登")
            return true
        }
        return false
    }

    /**
     * 执行实际的重登操作
     *
     * 核心逻辑：
     * 1. 调用HPC代理的reLogin()方法，触发重登
     * 2. 捕获异常，根据错误码决定处理方式
     *
     * 重登失败场景：
     * - 错误码OSCVG000032：触发登出并抛出"not login"异常
     * - ProSaaS类错误：触发登出并抛出"not login"异常
     * - 其他异常：记录日志，直接抛出，不触发登出
     *
     * 处理流程：
     * ```
     * 调用reLogin() → 成功 → 方法结束
     *              → 失败（PlatformException）→ 检查错误码
     *                                          → OSCVG000032/ProSaaS → 触发登出
     *                                          → 其他错误 → 抛出异常
     * ```
     *
     * @throws PlatformException 重登失败时抛出
     */
    private fun performReLogin() {
        // A successful delegate re-login does not update lastLoginSuccessTime here.
        try {
            UserSubmitLog.d(TAG, "开始重登")
            // 调用HPC代理执行实际的重登操作
            hpcDelegate.reLogin()
            return
        } catch (e: Exception) {
            // 场景1: 如果是服务返回的错误，则需要触发上层重登通知
            if (e is PlatformException) {
                // Both code checks below notify logout and throw the fixed OSCVG000999 "not login"
                // exception. That exception replaces the original one.
                val exception: PlatformException = e
                //凭据失效，如登录密码被修改或者账号被禁用等，回到登录页重登
                if (ERROR_CODE_SAAS_INVALID == exception.errorCode) {
                    UserSubmitLog.e(TAG, "重登失败", e)
                    triggerLogout()
                    throwNotLoginException()
                    return
                }

                // 场景2: saas的登录失败，认为token过期了，需要触发重新登录
                if (ErrorEnum.ProSaaS == ErrorEnum.getEnumByCode(exception.errorCode)) {
                    UserSubmitLog.e(TAG, "重登失败", e)
                    triggerLogout()
                    throwNotLoginException()
                    return
                }
            }

            // 场景3：其他重登失败
            // 不是服务返回的错误，则不处理，直接抛出
            UserSubmitLog.d(TAG, "不是服务返回的错误，不触发上层重登通知")
            // Anything else is rethrown unchanged and does not log the user out. The finally in
            // reLogin still releases the latch.
            throw e
        }
    }

    /**
     * 触发登出回调
     *
     * 调用时机：
     * - 重登返回OSCVG000032错误或ProSaaS类错误
     * - 已经是登出状态时尝试重登
     *
     * 触发内容：
     * - HPCRequestDelegate.onTokenInvalid()：通知上层应用Token已无效
     */
    private fun triggerLogout() {
        HPCRequestDelegate.onTokenInvalid()
    }

    /**
     * 重登完成后再请求
     *
     * 核心功能：
     * - 重登完成后重新发送原请求
     *
     * @param interceptorChain OkHttp拦截器链
     * @param requestBuilder 转换后的请求
     * @return HTTP响应（重试成功后返回新响应）
     * @throws PlatformException 重试失败时抛出
     */
    private fun requestAfterLogin(
        interceptorChain: Interceptor.Chain,
        requestBuilder: Request
    ): Response {
        // 发送登录后再请求
        return interceptorChain.proceed(requestBuilder)
    }

    /**
     * 请求转换和预处理
     *
     * 核心功能：
     * 1. 添加通用请求头
     * 2. 将普通平台URL转换为HPP协议URL并进行CDN地址转换
     *
     * @param originalRequest 原始请求
     * @return 转换后的请求
     */
    private fun requestConvert(originalRequest: Request): Request {
        // 创建请求构建器
        val requestBuilder = originalRequest.newBuilder()

        // 添加一些通用参数
        addCommonHeaders(requestBuilder)

        // 修改url
        val url = processUrl(originalRequest)

        try {
            // HttpUrl.parse returns null for an unparseable string. The request then keeps its
            // original URL, without the /hpp prefix or CDN conversion, but still gets the common
            // headers.
            val newUrl = url.toHttpUrlOrNull() //生成新的URL
            if (newUrl != null) {
                requestBuilder.url(newUrl) //更新请求builder
            }
        } catch (ignored: Exception) {
        }

        // 返回完全构建好的请求
        return requestBuilder.build()
    }

    /**
     * 处理URL：转换为HPP协议URL并应用CDN地址
     *
     * 核心功能：
     * 1. 判断是否需要添加/hpp前缀
     * 2. 将原始URL转换为HPP协议格式
     * 3. 通过CDNHelper进行CDN地址转换
     *
     * URL转换规则：
     * ```
     * 排除规则：
     * - 如果请求包含Hpp-Tag请求头，不再添加前缀
     * - 如果路径已经以/hpp开头，不再添加
     * - 如果路径匹配排除路径（/eigateway, /enduser），不添加前缀
     *
     * 转换示例：
     * - 原始：https://example.com/api/v1/users
     * - 转换：https://example.com/hpp/api/v1/users
     * ```
     *
     * @param originalRequest 原始HTTP请求
     * @return 转换后的URL字符串
     */
    private fun processUrl(originalRequest: Request): String {
        val url = originalRequest.url
        val pathTag = originalRequest.header(HPP_TAG_HEADER)
        val path = url.encodedPath

        // 判断是否需要添加/hpp前缀
        val finalUrl = if (shouldAddHppIdentifier(pathTag, path)) {
            // 构建HPP协议URL（添加/hpp前缀）
            buildHppUrl(url)
        } else {
            // 不需要添加前缀，直接使用原始URL
            url.toString()
        }

        // 通过CDNHelper进行CDN地址转换
        return CDNHelper.convertAddress(finalUrl)
    }

    /**
     * 判断是否需要添加/hpp路径标识
     *
     * 判断逻辑：
     * 1. 如果请求头包含Hpp-Tag，不再添加
     * 2. 如果路径已经以/hpp开头，不再添加
     * 3. 如果路径匹配排除列表，不添加前缀
     * 4. 其他情况：需要添加/hpp前缀
     *
     * @param pathTag    Hpp-Tag请求头的值
     * @param path       URL路径
     * @return 是否需要添加/hpp标识
     */
    private fun shouldAddHppIdentifier(pathTag: String?, path: String): Boolean {
        // A non-empty Hpp-Tag header or a path already starting with "/hpp" leaves the URL as it
        // is. This is a plain string prefix check.
        if (!TextUtils.isEmpty(pathTag) || path.startsWith(HPP_PATH_PREFIX)) {
            return false
        }
        return !isExcludedPath(path)
    }

    /**
     * 检查路径是否属于排除列表
     *
     * @param path 请求路径
     * @return 是否在排除列表中
     */
    private fun isExcludedPath(path: String): Boolean {
        for (prefix in EXCLUDED_PATH_PREFIXES) {
            if (path.startsWith(prefix)) {
                return true
            }
        }
        return false
    }

    /**
     * 拦截器主方法：处理HPP请求和登录状态
     *
     * 核心功能：
     * 1. 请求预处理（URL转换、公共头注入）
     * 2. 请求执行（发送HTTP请求）
     * 3. 响应处理（解析平台时间）
     * 4. 错误处理（token过期自动重登、登录登出错误处理）
     *
     * @param chain OkHttp拦截器链
     * @return HTTP响应
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取原始请求
        val request = chain.request()

        // 转换请求：URL处理和通用请求头
        val requestBuilder = requestConvert(request)

        // Both checks run on the converted request, after the URL rewrite.
        val isLogout = isLogout(requestBuilder)

        val isLogin = isLogin(requestBuilder)

        // Login and logout never wait on the latch, so a login issued while a re-login is in
        // progress proceeds at once.
        if (!isLogout && !isLogin) {
            //如果当前进来的请求不是登录/登出，需要等待重登完成
            wait4ReLoginFinish()
        }

        // 记录原始请求发送时间，用于后续判断是否需要重登
        val originalRequestSendMaxTime = System.currentTimeMillis()

        try {
            // 完成相关处理后执行原始请求
            val response = chain.proceed(requestBuilder)

            // Any response returned without PlatformException counts as a successful login here,
            // whatever its HTTP status.
            if (isLogin) {
                // 如果是登录请求，则需要保存登录成功的时间
                lastLoginSuccessTime = System.currentTimeMillis()
            }

            // 尝试获取saas返回的时间
            val saaSDate = getSaaSDate(response)
            // 保存saas返回的时间，如果有
            if (saaSDate != null) {
                // If DATA_SERVICE is null, the date is dropped.
                HPCRequestDelegate.DATA_SERVICE?.saveSaasDate(saaSDate)
            }

            return response
        } catch (e: PlatformException) {
            // The retry runs only once, with the same converted request. A PlatformException from
            // the retry is not caught here and reaches the caller. The retry's response also skips
            // the date saving and login-time update above.
            return handlePlatformException(
                e,
                isLogin,
                isLogout,
                originalRequestSendMaxTime,
                chain,
                requestBuilder
            )
        }
    }

    /**
     * 等待重登操作完成
     *
     * 同步机制说明：
     * 1. 多个并发请求可能同时触发token过期
     * 2. 只允许第一个触发重登，其他请求等待重登完成
     * 3. 使用CountDownLatch实现线程同步：等待/唤醒机制
     *
     * 等待超时机制：
     * - 最大等待60秒（WAIT_TIMEOUT_MS）
     * - 防止因重登操作卡住导致请求永久阻塞
     * - 超时后继续执行原请求
     *
     * @return 有重登在进行并已等待时返回true，否则返回false
     */
    private fun wait4ReLoginFinish(): Boolean {
        // 获取重登倒计时门闩
        val countDownLatch = reLoginLatch.get()
        // The latch may be cleared right after this read. Awaiting a latch that was already
        // counted down returns immediately.
        if (countDownLatch == null) {
            // 没有重登在进行，直接返回，执行原请求
            return false
        }

        // 等待重登完成，最多等待60秒
        val isFinished = countDownLatch.await(WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        // On timeout the request is sent anyway, whether or not the re-login finished. The return
        // value is true in both cases.
        if (!isFinished) {
            // 等待超时，记录警告日志，继续执行原请求
            UserSubmitLog.w(TAG, "等待重登超时，继续执行原请求")
        } else {
            // 等待完成，记录日志
            UserSubmitLog.d(TAG, "重登完成")
        }
        return true
    }

    /**
     * 判断是否是登录请求
     *
     * @param requestBuilder 请求对象
     * @return 是否是登录请求
     */
    private fun isLogin(requestBuilder: Request): Boolean {
        // The path checked is the converted one, so it may carry the /hpp prefix. The substring
        // match below still finds the login URLs.
        val loginUrlList: ArrayList<String> = HPCConstants.LOGIN_URLS
        val path = requestBuilder.url.encodedPath

        if (loginUrlList.isEmpty()) {
            // 登录url判断列表为空时，不是登录请求
            return false
        }

        for (loginUrl in loginUrlList) {
            // Case-insensitive substring match anywhere in the path. The first hit returns.
            if (path.contains(loginUrl, true)) {
                //如果获取到匹配项，跳出来，后面的不需要再判断
                return true
            }
        }

        return false
    }

    /**
     * 判断是否是注销请求
     *
     * @param requestBuilder 请求对象
     * @return 是否是注销请求
     */
    private fun isLogout(requestBuilder: Request): Boolean {
        // Case-insensitive substring match, so the prefix added by requestConvert does not affect
        // it.
        val path = requestBuilder.url.encodedPath
        // 如果包含注销url，说明是注销请求
        return path.contains("company/security/v1/account/logout", true)
    }

    /**
     * 是否是心跳请求
     */
    private fun isHeartbeat(requestBuilder: Request): Boolean {
        val path = requestBuilder.url.encodedPath
        // 如果包含"company/security/v1/heartbeat"，说明是心跳请求
        return path.contains("company/security/v1/heartbeat", true)
    }

    /**
     * 触发重登
     *
     * KMP专用接口：
     * - 供跨平台调用使用
     */
    @Throws(IOException::class)
    fun reLoginForKmp(originalSendTime: Long) {
        // Goes through the same synchronized path and time check. It can throw the "not login"
        // PlatformException when already logged out or when the credentials are rejected.
        reLogin(originalSendTime)
    }

    companion object {
        /** 日志TAG */
        const val TAG: String = "HPPUrlAndSession"

        /** HPP路径前缀 */
        private const val HPP_PATH_PREFIX = "/hpp"

        /** HPP标识请求头，有这个请求头时不再添加/hpp前缀 */
        private const val HPP_TAG_HEADER = "Hpp-Tag"

        /**
         * 排除路径列表
         *
         * 说明：
         * - 这些路径不需要添加/hpp前缀
         */
        private val EXCLUDED_PATH_PREFIXES =
            arrayOf("/eigateway", "/enduser")

        /**
         * 最大等待时长：60秒
         *
         * 作用：防止重登过程卡住导致请求永久阻塞
         */
        private const val WAIT_TIMEOUT_MS: Long = 60 * 1000

        /**
         * Token过期错误码：LAP001004
         *
         * 触发策略：自动重登并重试原请求
         */
        private const val LAP001004 = "LAP001004"

        /**
         * 错误信息：not login
         *
         * 用途：
         * - 抛出"not login"异常时使用
         */
        private const val ERROR_MESSAGE_NOT_LOGIN = "not login"

        /**
         * 重登失败时触发登出的错误码：OSCVG000032
         *
         * 错误含义：
         * - 凭据失效（登录密码被修改）
         * - 账号被禁用
         * - 触发策略：触发登出
         */
        private const val ERROR_CODE_SAAS_INVALID = "OSCVG000032"

        /**
         * 抛出"not login"异常
         *
         * 用途：
         * - 阻止请求继续执行
         * - 通知上层应用用户需要登录
         *
         * @throws PlatformException 固定错误码OSCVG000999，错误信息"not login"
         */
        @Throws(PlatformException::class)
        private fun throwNotLoginException() {
            // Every "not login" case uses this one fixed code, so callers cannot tell from it
            // which check failed.
            throw PlatformException(
                "OSCVG000999",
                ERROR_MESSAGE_NOT_LOGIN
            )
        }
    }
}
