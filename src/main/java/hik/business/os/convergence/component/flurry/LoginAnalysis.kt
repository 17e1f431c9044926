/*
 * Turns login and registration steps into analytics events and sends each one through
 * FlurryReporter.reportEvent. The enums hold the event names, parameter keys and fixed values.
 * Each report method builds a small map from them, sometimes starting from createUserTypeMap so
 * the current identity is included, and then sends a single event. Two diagnostic methods
 * serialize a larger map to JSON and send it under one key of "dev_function_analyze_event".
 * reportAutoLoginResult reads the shared LoginResult fields and clears them afterwards, so it
 * belongs after those fields are filled, once per login attempt.
 */
package hik.business.os.convergence.component.flurry

import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.DimenUtils
import hik.business.os.convergence.component.utils.JsonUtils
import app.log.Logger2 as LogUtils2
import hik.business.os.convergence.feature.account.login.IdentityType
import app.login2.LoginNavigationHelper
import hik.business.os.convergence.feature.account.login.model.LoginResult
import hik.business.os.convergence.manager.error.APIException
import hik.business.os.convergence.model.bean.RegisterRequestParam
import app.callback6.AccountPrefs as AppPreferences

object LoginAnalysis {

  /**
   * The string, not the constant name, is sent as the event name. The strings do not always mirror
   * the constant, as "select_userIdentifer_result" shows with its mixed case.
   */
  enum class EventId(val eventId: String) {
    // 未登录页选择pc/app入口点击
    LOGIN_EVENT_1("login_hc_on_click"),
    // pc/app 未登录页
    // 底部有个按钮跳转问卷页面点击
    LOGIN_EVENT_2("login_hc_button_click"),
    // pc/app 未登录页
    // 注册按钮点击
    LOGIN_EVENT_3("login_hc_register_click"),
    // pc/app 未登录页
    // 注册按钮后的事件
    LOGIN_EVENT_4("login_hc_register_result"),
    // pc app
    // 选择endUser/serviceProvider页面
    SELECT_USERIDENTIFER_PAGE("select_useridentifer_page"),
    // pc app
    // 选择endUser/serviceProvider的点击后的结果
    SELECT_USERIDENTIFER_RESULT("select_userIdentifer_result"),
    // pc app
    // 选择hpc/onehikid的登录类型
    LOGIN_TYPE_PAGE("login_type_page"),
    // pc app
    // onehikid登录页
    // 在此页输入邮箱
    LOGIN_HPC_INPUTEMAIL("login_hpc_inputemail"),
    // pc app
    // onehikid登录页
    // 输入邮箱后确定点击
    LOGIN_HPC_INPUTEMAIL_NEXT("login_hpc_inputemail_next"),

    // pc app
    // 登录类型页点击One hikid
    LOGIN_TYPE_EPARTNER_CLICK("login_type_epartner_click"),

    // pc app
    // onehikid登录后激活hpc页面点击next
    LOGIN_HIKID_SUCCESS("login_hikid_success"),
    // pc app
    // hpc中hikid登录结果
    LOGIN_HIKID_RESULT("login_hikid_result"),


    // pc app
    // onehikid登录页
    // 调用ep登录点击后的找人结果
    LOGIN_EP_RESULT("login_ep_result"),


    // pc app
    // onehikid登录失败选择注册后的页面
    REGISTER_TYPE("register_type"),
    // pc app
    // register邮箱页
    // 点击continue按钮
    REGISTER_EMAIL_PAGE("register_email_page"),
    // pc app
    // register个人信息页
    // 点击next按钮
    REGISTER_PERSONALINFO_PAGE("register_personalInfo_page"),
    // pc app
    // 注册hikid到hpc的结果
    REGISTER_HIKIDTOHPC_RESULT("register_hikidtohpc_result"),

    /**************************************************** 以下LoginType为admin *********************************************/
    // 登录或注册页面访问
    LOGIN_REGIST_PAGE_VISIT("login_regist_page_visit"),
    // 管理员登录或注册页面注册点击
    ADMIN_LOGIN_REGIST_CLICK("admin_login_regist_click"),
    // 订阅消息管理员被邀请邮箱输入点击
    SUBSCRIBE_MESSAGE_CLICK("subscribe_message_click"),
    // 登录页面登录按钮点击
    LOGIN_CLICK("login_click"),
    // 注册页面注册按钮点击
    REGISTER_CLICK("register_click"),
    // 注册验证码页面访问
    LOGIN_REGISTER_CODE_PAGE_VISIT("login_regist_code_page_visit"),
    // 注册验证码页面下一步按钮点击
    LOGIN_REGISTER_CODE_NEXT_CLICK("login_regist_code_next_click"),
    /**
     * Shared by the hikid and hpc registration reports, which tell themselves apart through the
     * TYPE parameter.
     */
    LOGIN_REGISTER_RESULT("login_register_result")
  }

  /**
   * Timed steps of the cold start and the automatic login up to the rendered home page. eventId
   * names each duration in the parameters of the "dev_auto_login_into_home_duration" event.
   */
  enum class AutoLoginHomeEventId(val eventId: String) {
    Duration("duration"),
    AppLaunchDuration("app_launch_duration"),
    ArouterDuration("arouter_duration"),
    ServiceConfigDuration("service_config_duration"),
    AppInitDuration("app_init_duration"),
    AutoLoginDuration("auto_login_duration"),
    LoginApiDuration("login_api_duration"),
    FetchAbilityDuration("fetch_ability_duration"),
    HomeRenderingDuration("home_rendering_duration"),
    LoginSessionDuration("login_session_duration"),
    TimeException("time_exception")
  }

  /**
   * Parameter names inside event maps. LOGIN_RESULT_ANALYSIS and REGISTER_ERROR_IMPORTANT_PARAM
   * each carry one whole JSON string instead of a plain value.
   */
  enum class Key(val key: String) {
    //Flurry数据上报参数：注册结果
    REGISTER_RESULT("register_result"),
    //Flurry数据上报参数：information
    INFO("info"),
    //Flurry数据上报参数：类型
    TYPE("type"),
    //Flurry数据上报参数：用户类型
    USER_TYPE("usertype"),
    //Flurry数据上报参数：注册失败，且是null参数造成
    REGISTER_FAIL_WITH_NULL_PARAM("register_fail_with_null_param"),
    //登录结果统计
    LOGIN_RESULT_ANALYSIS("login_result_analysis"),
    // 注册接口的重要参数
    REGISTER_ERROR_IMPORTANT_PARAM("register_error_important_param"),
    // 调用userDetect接口的错误结果
    USER_DETECT_ERROR_RESULT("user_detect_error_result")
  }


  /**
   * REGISTER_RESULT_FAIL is used as a prefix: callers append an error code to it directly, with no
   * separator.
   */
  enum class Value(val value: String) {
    //register 结果成功
    REGISTER_RESULT_SUCCESS("register_result_success"),
    //register 结果失败
    REGISTER_RESULT_FAIL("register_result_fail"),
    //类型serviceprovider
    SERVICEPROVIDER("serviceprovider"),
    //类型enduser
    ENDUSER("enduser"),
    //登录类型HPC
    HPC("hpc"),
    //登录类型OneID
    ONEHIKID("onehikid"),
    //登录类型hikid
    HIKID("hikid"),
    //总结success
    SUCCESS("success"),
    //总结失败failed
    FAILED("failed"),
    //数据上报“on_success”value值
    ON_SUCCESS("on_success"),
    // 管理员注册 验证码必填
    AUTH_CODE_MUST("auth_code_must"),
    // 管理员注册 验证码可填
    AUTH_CODE_OPTIONAL("auth_code_optional"),
    // 管理员注册 验证码选填
    AUTH_CODE_ON_NEED("auth_code_on_need")
  }


  /**
   * 注册失败 需要上报的code
   */
  @JvmStatic
  fun reportRegisterFailCode(errorCode:String){
    // Starts as the raw code, so any code not listed below is reported unchanged.
    var errorCodeTemp = errorCode
    // Four codes fold into two keys, and the last three share INVALID_CODE_ERROR. For example
    // "LAP004026" becomes that key, while "X1" stays "X1".
    when (errorCode) {
      "LAP004024" -> errorCodeTemp=FlurryAnalysisEnum.EXISTING_EMAIL_ERROR.key
      "LAP004025" -> errorCodeTemp=FlurryAnalysisEnum.INVALID_CODE_ERROR.key
      "LAP004026" -> errorCodeTemp=FlurryAnalysisEnum.INVALID_CODE_ERROR.key
      "LAP004027" -> errorCodeTemp=FlurryAnalysisEnum.INVALID_CODE_ERROR.key
    }
    // The value is the fail prefix plus the code, for example "register_result_fail" followed by
    // the mapped key.
    val registerParams = mapOf(
        Key.REGISTER_RESULT.key to  Value.REGISTER_RESULT_FAIL.value+errorCodeTemp
    )
    FlurryReporter.reportEvent(EventId.LOGIN_EVENT_4.eventId, registerParams)
  }

  /**
   * 上报register接口的错误码和重要参数是否为空代表
   * 主要判断用户：company、name、street、city、state
   */
  @JvmStatic
  fun reportRegisterErrorParams(errorCode:String?,param: RegisterRequestParam?){
    // With no request parameters nothing is reported at all. A null errorCode, however, is still
    // stored as a null entry.
    if(param ==null){
      return
    }
    // Any exception while building or serializing the map is printed and swallowed, so a reporting
    // failure never reaches the caller.
    try {
      val importantParams: MutableMap<String, Any?> = mutableMapOf()
      importantParams.put("errorCode",errorCode)
      importantParams.put("email",param.email)
      importantParams.put("phone",param.phone)
      importantParams.put("country",param.country)
      // Read from the CloudRetrofitClient singleton at report time, not from the request
      // parameters.
      importantParams.put("area",CloudRetrofitClient.getInstance().urlAreaShot)
      // 1 表示company不为空
      val companyJudge = if(param.companyName.isNullOrEmpty()) 0 else 1
      importantParams.put("company",companyJudge)
      // 0-0 表示first name和last name 为空；1-0 代表first name不为空，last name为空
      val nameJudge = "${if(param.firstName.isNullOrEmpty()) 0 else 1}-${if(param.lastName.isNullOrEmpty()) 0 else 1}"
      importantParams.put("name",nameJudge)
      // 0-0-0 代表 街道，城市，州 都为空
      val addressJudge = "${if(param.companyStreet.isNullOrEmpty()) 0 else 1}" +
          "-${if(param.companyCity.isNullOrEmpty()) 0 else 1}" +
          "-${if(param.companyState.isNullOrEmpty()) 0 else 1}"
      importantParams.put("address",addressJudge)
      // The value is the Int 0 when formType is missing and the formType string otherwise, which
      // is why the map holds Any?.
      val form = if(param.formType.isNullOrEmpty()) 0 else param.formType
      importantParams.put("form",form)

      // The whole map becomes one JSON string, sent under REGISTER_ERROR_IMPORTANT_PARAM.
      val paramsString = JsonUtils.toJson(importantParams)
      val errorParam = mapOf(
          Key.REGISTER_ERROR_IMPORTANT_PARAM.key to  paramsString
      )
      FlurryReporter.reportEvent("dev_function_analyze_event", errorParam)
    }catch (e:Exception){
      e.printStackTrace()
    }
  }

  /**
   * eventId:login_type_page
   * hpc登录成功
   */
  @JvmStatic
  fun reportHpcLoginType(){
    val params = mapOf(
        Key.INFO.key to Value.HPC.value
    )
    FlurryReporter.reportEvent(EventId.LOGIN_TYPE_PAGE.eventId, params)
  }

  /**
   * eventId:login_hikid_result
   * 激活pc app服务时，调用hpc端hikid登录接口结果失败上报
   */
  @JvmStatic
  fun reportHikidResultFail(errorCode:String){
    // The error code goes out as the info value exactly as given, without the mapping done in
    // reportRegisterFailCode.
    val params = mapOf(
        Key.INFO.key to errorCode
    )
    FlurryReporter.reportEvent(EventId.LOGIN_HIKID_RESULT.eventId, params)
  }

  /**
   * eventId:login_hikid_result
   * 激活pc app服务时，调用hpc端hikid登录接口上报成功
   */
  @JvmStatic
  fun reportHikidResultSuccess(){
    val params = mapOf(
        Key.INFO.key to Value.ON_SUCCESS.value
    )
    FlurryReporter.reportEvent(EventId.LOGIN_HIKID_RESULT.eventId, params)
  }

  /**
   * eventId:login_register_result
   * hikid用户注册时，调用hpc注册接口的失败结果
   */
  @JvmStatic
  fun reportHikidRegisterFail(errorCode: String){
    // Starts from a fresh map that already holds usertype. For errorCode "E1" it sends
    // register_result "register_result_failE1" with type "hikid".
    val params = createUserTypeMap().apply {
      put(Key.REGISTER_RESULT.key,Value.REGISTER_RESULT_FAIL.value+errorCode)
      put(Key.TYPE.key, Value.HIKID.value)
    }
    FlurryReporter.reportEvent(EventId.LOGIN_REGISTER_RESULT.eventId, params)
  }

  /**
   * eventId:login_register_result
   * hikid用户注册时，调用hpc注册接口的成功结果
   */
  @JvmStatic
  fun reportHikidRegisterSuccess(){
    val params = createUserTypeMap().apply {
      put(Key.REGISTER_RESULT.key,Value.REGISTER_RESULT_SUCCESS.value)
      put(Key.TYPE.key, Value.HIKID.value)
    }
    FlurryReporter.reportEvent(EventId.LOGIN_REGISTER_RESULT.eventId, params)
  }

  /**
   * 上报自动登录统计结果
   * 自动登录成功和失败均进行统计上报
   */
  @JvmStatic
  fun reportAutoLoginResult(isAuto: Boolean, isSuccess: Boolean, error: Throwable?) {
    // Every value is a string, and booleans are written as "1" or "0".
    val importantParams: MutableMap<String, String> = mutableMapOf()
    importantParams.put("isAuto", if (isAuto) "1" else "0")
    // The LoginResult fields are optional, and only the non-null ones are added.
    LoginResult.run {
      tokenSaveError?.let {
        importantParams.put("tokenSaveError", it)
      }
      tokenSaveResult?.let {
        importantParams.put("tokenSaveResult", it)
      }
      returnToken?.let {
        // 1 表示返回的token不为空
        importantParams.put("returnToken", if (it.isEmpty()) "0" else "1")
      }
    }

    // A missing installer_id, or a null result, is reported as an empty string.
    val installerId = AppPreferences.getInstance().sharedPreferences.getString("installer_id", "") ?: ""
    importantParams.put("installerId", installerId)
    importantParams.put("success", if (isSuccess) "1" else "0")
    error?.let {
      // Errors that are not APIException still add the key, with an empty code. The key is left
      // out only when error is null.
      val errorCode = if (it is APIException) it.errorCodeString else ""
      importantParams.put("loginFailedErrorCode", errorCode)
    }
    importantParams.put("deviceCode", DimenUtils.getDeviceUUID(App.getInstance()))

    // The previous token's presence is recorded only for automatic logins.
    if (isAuto) {
      LoginResult.lastToken?.let {
        // 1 表示上次的token不为空
        importantParams.put("lastToken", if (it.isEmpty()) "0" else "1")
      }
    }

    // Epoch milliseconds, stored as a string.
    importantParams.put("time", System.currentTimeMillis().toString())
    val paramsString = JsonUtils.toJson(importantParams)
    // The same JSON is also written to the local log before the event is sent.
    LogUtils2.writeLog("autoLoginResultAnalysis", paramsString)
    val errorParam = mapOf(
      Key.LOGIN_RESULT_ANALYSIS.key to paramsString
    )
    FlurryReporter.reportEvent("dev_function_analyze_event", errorParam)

    // Clears the shared LoginResult fields so the next attempt does not report stale values. This
    // runs after the event is sent.
    LoginResult.clearLoginResult()
  }

  /**
   * eventId:login_register_result
   * hpc用户注册时，调用hpc注册接口的失败结果
   */
  @JvmStatic
  fun reportHpcRegisterFail(errorCode: String){
    // Same as reportHikidRegisterFail except that type is "hpc".
    val params = createUserTypeMap().apply {
      put(Key.REGISTER_RESULT.key,Value.REGISTER_RESULT_FAIL.value+errorCode)
      put(Key.TYPE.key, Value.HPC.value)
    }
    FlurryReporter.reportEvent(EventId.LOGIN_REGISTER_RESULT.eventId, params)
  }


  /**
   * eventId:login_type_page
   * onehikid登录
   */
  @JvmStatic
  fun reportOneHikidLoginType(){
    // Same event as reportHpcLoginType, with info set to "onehikid".
    val params = mapOf(
        Key.INFO.key to Value.ONEHIKID.value
    )
    FlurryReporter.reportEvent(EventId.LOGIN_TYPE_PAGE.eventId, params)
  }

  /**
   * eventId:register_hikidtohpc_result
   * 从hikid注册到hpc，调用hpc注册接口，且本地数据登录成功
   */
  @JvmStatic
  fun reportHikidToHpcSuccess(){
    // Only the success case is sent from this file for register_hikidtohpc_result.
    val params = mapOf(
        Key.INFO.key to Value.SUCCESS.value
    )
    FlurryReporter.reportEvent(EventId.REGISTER_HIKIDTOHPC_RESULT.eventId, params)
  }

  /**
   * eventId:select_userIdentifer_result
   * type:enduser
   */
  @JvmStatic
  fun reportEndUserSelected(){
    // reportServiceProviderSelected is its counterpart. Both report under the same event and
    // differ only in the info value.
    val params = mapOf(
        Key.INFO.key to Value.ENDUSER.value
    )
    FlurryReporter.reportEvent(EventId.SELECT_USERIDENTIFER_RESULT.eventId, params)
  }

  /**
   * eventId:select_userIdentifer_result
   * type:serviceprovider
   */
  @JvmStatic
  fun reportServiceProviderSelected(){
    val params = mapOf(
        Key.INFO.key to Value.SERVICEPROVIDER.value
    )
    FlurryReporter.reportEvent(EventId.SELECT_USERIDENTIFER_RESULT.eventId, params)
  }

  @JvmStatic
  fun createUserTypeMap() = mutableMapOf<String, String>().apply {
    val userType = if(LoginNavigationHelper.defaultIdentityType == IdentityType.SERVICE_PROVIDER) Value.SERVICEPROVIDER else Value.ENDUSER
    put(Key.USER_TYPE.key,userType.value)
  }
}
