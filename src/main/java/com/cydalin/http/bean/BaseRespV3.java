package com.cydalin.http.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The envelope of a V3 server reply: its meta carries the result (code 200 is success), the
 * message and extra error details. httpCode is not part of the reply: the call stores the HTTP
 * status there.
 */
public class BaseRespV3 {

    public transient int httpCode;

    public Meta meta;

    public static class Meta {

        public int code;

        public String message;

        public JsonObject moreInfo;

        /**
         * The whole-number value of moreInfo's [key]; 0 when there is no such entry or it is not a
         * number.
         */
        public int getMoreInfoInt(String key) {
            if (moreInfo == null) return 0;
            JsonElement element = moreInfo.get(key);
            if (element == null || !element.isJsonPrimitive()) return 0;
            try {
                return element.getAsInt();
            } catch (NumberFormatException | UnsupportedOperationException e) {
                return 0;
            }
        }
    }
}
