/*
 * Holds shared HTTP constants: header names, MIME types, status codes, method names, and the
 * leading characters that tell an XML body from a JSON one.
 */
package hik.common.os.isapiclient.constant;

/**
 * HttpConstant
 * HTTP 请求接口相关的常量
 */
public class HttpConstant {

  // 请求类型 Header 字段
  public static final String HEADER_KEY_CONTENT_TYPE = "Content-Type";
  // 响应类型 Header 格式定义
  public static final String HEADER_KEY_CONTENT_ENCODE = "Content-Encoding";

  // 以下定义默认 HTTP 请求 mime 类型
  public static final String MIME_TYPE_FORM_URL_ENCODED = "application/x-www-form-urlencoded";
  /**
   * The JSON, XML and plain-text types carry charset=utf-8, while the form type has no charset
   * parameter.
   */
  public static final String MIME_TYPE_JSON = "application/json; charset=utf-8";
  public static final String MIME_TYPE_XML = "application/xml; charset=utf-8";
  public static final String MIME_TYPE_PLAIN_TEXT = "text/plain; charset=utf-8";

  // 请求错误--代表请求无效
  public static final int STATUS_400 = 400;
  // 未认证错误--代表未授权或者授权已失效等错误
  public static final int STATUS_401 = 401;
  // 禁止访问错误--获取对应资源的权限不足
  public static final int STATUS_403 = 403;
  // 代理认证错误--代表代理认证失败
  public static final int STATUS_407 = 407;
  // 成功
  public static final int STATUS_200 = 200;
  /**
   * String form of 200, for comparing against status values held as text.
   */
  public static final String STATUS_STR_200 = "200";

  /**
   * Method names are uppercase, as HTTP request lines use them.
   */
  public static final String GET_METHOD = "GET";
  public static final String POST_METHOD = "POST";
  public static final String PUT_METHOD = "PUT";
  public static final String DELETE_METHOD = "DELETE";

  /**
   * A body starting with '<' reads as XML, while one starting with '{' (object) or '[' (array)
   * reads as JSON.
   */
  public static final char CHAR_HEAD_OF_XML = '<';
  public static final char CHAR_HEAD_OF_JSON = '{';
  public static final char CHAR_HEAD_OF_JSON_2 = '[';
}
