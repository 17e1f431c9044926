package hik.common.os.ezdevicemgr.openplatform.model;

import hik.common.os.ezdevicemgr.openplatform.exception.BaseException;
import org.json.JSONException;

/**
 * Parser of one open platform response: each request's response type turns the body text into
 * its result object (RestfulUtils.parse hands it the body).
 */
public abstract class BaseResponse {

  public abstract Object parse(String response) throws BaseException, JSONException;
}
