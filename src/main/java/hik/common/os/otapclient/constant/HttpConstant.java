/*
 * Shared HTTP string and number constants: header names, method names, MIME type strings, numeric
 * status codes with one string form, single marker characters and an API code string.
 */
package hik.common.os.otapclient.constant;

public class HttpConstant {

    public static final String HEADER_KEY_CONTENT_TYPE = "Content-Type";

    public static final String HEADER_KEY_CONTENT_ENCODE = "Content-Encoding";

    public static final String GET_METHOD = "GET";

    public static final String POST_METHOD = "POST";

    public static final String PUT_METHOD = "PUT";

    public static final String DELETE_METHOD = "DELETE";

    public static final String MIME_TYPE_JSON = "application/json; charset=utf-8";

    public static final String MIME_TYPE_XML = "application/xml; charset=utf-8";

    /**
     * Unlike the other MIME strings, its charset value is quoted and has no space before it, so
     * exact string comparisons must match this form.
     */
    public static final String MIME_TYPE_OCTET_STREAM = "application/octet-stream;charset=\"UTF-8\"";

    public static final String MIME_TYPE_PLAIN_TEXT = "text/plain; charset=utf-8";

    public static final String MIME_TYPE_FORM_URL_ENCODED = "application/x-www-form-urlencoded";

    /**
     * String form of STATUS_200, for places that compare text instead of an int.
     */
    public static final String STATUS_STR_200 = "200";

    public static final int STATUS_200 = 200;

    public static final int STATUS_403 = 403;

    public static final int STATUS_400 = 400;

    public static final int STATUS_401 = 401;

    public static final int STATUS_407 = 407;

    public static final int STATUS_DELAY_ARM = 0x1400011;

    public static final int STATUS_ARM_PROCESS = 0x1400010;

    /**
     * Compared as single characters, e.g. against the first character of a body, not as strings.
     */
    public static final char CHAR_HEAD_OF_JSON = '{';

    public static final char CHAR_HEAD_OF_XML = '<';

    public static final String API_LAP_SESSION_TIMEOUT = "LAP001004";
}
