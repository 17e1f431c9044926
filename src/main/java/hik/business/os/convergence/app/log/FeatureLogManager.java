package hik.business.os.convergence.app.log;

/**
 * Holds LogFeature, the features that FeatureLogGate switches logging for.
 */
public final class FeatureLogManager {

   /**
    * Features form a tree through dotted keys: parentKey names another constant's key, and top-level
    * features have null. Keys must be unique because getParent takes the first match.
    */
   public enum LogFeature {
      COMMON("common", null, "通用调试日志", "打印无法归入具体业务模块的临时调试信息、公共工具执行状态和兜底异常排查信息。"),
      APP_LIFECYCLE("app_lifecycle", null, "应用生命周期日志", "打印原生应用启动、初始化、前后台切换、Activity 栈变化和资源释放相关信息。"),
      APP_LIFECYCLE_STARTUP("app_lifecycle.startup", "app_lifecycle", "应用启动日志", "打印 App 启动链路、初始化任务、启动耗时、首屏准备和启动阶段异常信息。"),
      APP_LIFECYCLE_ACTIVITY("app_lifecycle.activity", "app_lifecycle", "Activity 生命周期日志", "打印 Activity 创建、恢复、暂停、销毁、栈顶切换和页面级状态恢复相关信息。"),
      FLUTTER_BRIDGE("flutter_bridge", null, "Flutter 原生桥接日志", "打印原生与 Flutter 之间通道调用、参数传递、回调结果和桥接异常信息。"),
      FLUTTER_BRIDGE_METHOD_CHANNEL("flutter_bridge.method_channel", "flutter_bridge", "MethodChannel 调用日志", "打印 MethodChannel 方法名、入参摘要、返回结果、错误码和异常堆栈摘要。"),
      FLUTTER_BRIDGE_ENTRY("flutter_bridge.entry", "flutter_bridge", "Flutter 入口调用日志", "打印 HPCFlutterEntry、HPCEntryImpl 等 Flutter 入口层的方法分发和结果回调信息。"),
      NETWORK("network", null, "网络请求日志", "打印原生网络请求、响应、重试、超时、错误码和网络环境变化信息。"),
      NETWORK_REQUEST("network.request", "network", "网络请求过程日志", "打印请求地址、请求方法、参数摘要、请求开始结束、耗时和重试次数信息。"),
      NETWORK_RESPONSE("network.response", "network", "网络响应结果日志", "打印响应状态、业务错误码、解析结果摘要、异常响应和降级处理信息。"),
      NETWORK_KTOR_PIPELINE("network.ktor_pipeline", "network", "Ktor 请求管线诊断日志", "打印共享 Ktor 客户端和请求标识、首批请求时序、并发数、CDN 安装标记、引擎边界及原始异常；空指针时限量只读采集执行管线的拦截器空项与缓存摘要，不打印认证信息或请求体。"),
      ACCOUNT_LOGIN("account_login", null, "账号登录日志", "打印账号登录、退出登录、登录态切换、认证流程和会话失效处理信息。"),
      ACCOUNT_LOGIN_PAGE_DIAGNOSTIC("account_login.page_diagnostic", "account_login", "账号登录页面诊断日志", "打印登录注册页、OneHikId 宿主页和透明 Flutter 页的生命周期、窗口焦点、触摸分发、Loading/全局禁点及页面跳转状态；不打印认证敏感内容。"),
      ACCOUNT_LOGIN_BIOMETRIC_CHALLENGE("account_login.biometric_challenge", "account_login", "生物识别登录挑战请求日志", "按 traceId 打印登录 challenge 的订阅、请求目标、超时配置、原始 HTTP 状态、请求链异常、转换后错误码及成功、失败、取消和耗时；不打印账号、认证头、challenge、签名或响应正文。"),
      ACCOUNT_LOGIN_SWITCH_TWO_FACTOR("account_login.switch_two_factor", "account_login", "切换账号双重认证日志", "打印切换账号触发双重认证、认证页停留期间首页重建、推送注册、会话失效通知和最终登出调用链信息。"),
      SITE_DETAIL("site_detail", null, "站点详情日志", "打印站点详情页面的进入、恢复、刷新、设备详情跳转和画面可见性相关信息。"),
      SITE_DETAIL_DEVICE_DETAIL_NAVIGATION("site_detail.device_detail_navigation", "site_detail", "站点详情设备详情跳转诊断日志", "打印从站点详情进入设备详情的 Flutter 路由、原生路由分支、主机页面生命周期、首帧绘制、返回恢复、Flutter 渲染可见性及 Splash 拉起信息。"),
      DEVICE_CONFIG("device_config", null, "设备配置日志", "打印设备添加、设备配置、局域网发现、云服务开启和配置结果同步相关信息。"),
      DEVICE_CONFIG_ADD_NAVIGATION("device_config.add_navigation", "device_config", "设备添加跳转诊断日志", "打印添加结果页操作、路由退栈、原生跳转耗时、Activity 生命周期和 Flutter 画面显示状态，用于定位跳转黑屏。"),
      DEVICE_CONFIG_SADP("device_config.sadp", "device_config", "SADP 设备发现日志", "打印 SADP 开启关闭、设备搜索结果、设备信息刷新、搜索失败和清理缓存信息。"),
      /**
       * Nesting can go deeper than two levels: SADP_QUEUE goes to SADP, and SADP goes to
       * DEVICE_CONFIG.
       */
      DEVICE_CONFIG_SADP_QUEUE("device_config.sadp.queue", "device_config.sadp", "SADP 队列阻塞诊断日志", "打印命令入队等待、当前占用任务、回调与同步调用退出、worker 释放、SDK 启停及锁边界；每个慢任务最多一次线程栈，不打印设备列表或轮询心跳。"),
      DEVICE_CONFIG_SADP_PASSWORD("device_config.sadp.password", "device_config.sadp", "SADP 密码读取日志", "打印 SADP 设备密码读取、缓存命中、原生预加载、密码校验前后状态和失败原因；敏感字段使用可逆 Base64 编码。"),
      DEVICE_CONFIG_AP("device_config.ap", "device_config", "AP 配网日志", "打印 AP 配网步骤、Wi-Fi 下发、设备探测、超时重试和配网失败原因信息。"),
      DEVICE_CONFIG_HIK_CONNECT("device_config.hik_connect", "device_config", "萤石云服务日志", "打印云服务开启状态、验证码重置、ISAPI/NetSDK 调用结果和错误码信息。"),
      APP_UPDATE("app_update", null, "应用升级日志", "打印版本检查、安装包下载、安装拉起、弹窗展示、升级补偿和失败重试信息。"),
      USER_INTERACTION("user_interaction", null, "用户交互日志", "打印按钮点击、弹窗展示、关键表单输入状态、页面跳转和交互校验结果信息。");

      private final String description;
      private final String key;
      private final String parentKey;
      private final String title;

      private LogFeature(String key, String parentKey, String title, String description) {
         this.key = key;
         this.parentKey = parentKey;
         this.title = title;
         this.description = description;
      }

      /**
       * Walks up from the parent, so a feature is not its own descendant. A parentKey cycle would
       * make this loop forever.
       */
      private boolean isDescendantOf(LogFeature feature) {
         for(LogFeature parent = this.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == feature) {
               return true;
            }
         }

         return false;
      }

      public String getDescription() {
         return this.description;
      }

      /**
       * Joins title and description with a full-width colon.
       */
      public String getFullDescription() {
         StringBuilder builder = new StringBuilder();
         builder.append(this.title);
         builder.append("：");
         builder.append(this.description);
         return builder.toString();
      }

      public String getKey() {
         return this.key;
      }

      /**
       * Scans a fresh values() copy on every call. A parentKey that matches no key returns null, the
       * same as a root feature.
       */
      public LogFeature getParent() {
         if (this.parentKey == null) {
            return null;
         } else {
            LogFeature[] features = values();
            int count = features.length;

            for(int i = 0; i < count; ++i) {
               LogFeature feature = features[i];
               if (this.parentKey.equals(feature.key)) {
                  return feature;
               }
            }

            return null;
         }
      }

      public String getParentKey() {
         return this.parentKey;
      }

      public String getTitle() {
         return this.title;
      }

      /**
       * Only checks that parentKey is non-null, so it stays true even when getParent cannot resolve
       * the key.
       */
      public boolean isSubFeature() {
         boolean subFeature;
         if (this.parentKey != null) {
            subFeature = true;
         } else {
            subFeature = false;
         }

         return subFeature;
      }
   }
}
