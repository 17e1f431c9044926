/*
 * Two-part answer: a Meta status block with a numeric code and a message, and an AreaInfo with the
 * country code. Both parts stay null until set, so meta can be present while areaInfo is null.
 */
package hik.business.os.convergence.model.bean;

/**
 * The country-code service's answer (not wrapped in BaseObjectBean): meta.code 200 with the area.
 */
public class TelephoneCodeResultBean {

    private Meta meta;
    private AreaInfo areaInfo;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    public static class Meta {

        /**
         * Primitive int, so a missing code reads as 0, never as the success value.
         */
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

    public static class AreaInfo {

        /**
         * Null when the answer carries no country code.
         */
        private String countryCode;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

    }
}
