/*
 * Request body for a one-key alarm. It carries a location and a soundMode string. The location
 * gives each axis a type string and a degree-minute-second value.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * 一键报警：报警位置与声音模式
 */
public class OneKeyAlarmReq {
    private LocationDTO location;
    private String soundMode;

    public LocationDTO getLocation() {
        return location;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public String getSoundMode() {
        return soundMode;
    }

    public void setSoundMode(String soundMode) {
        this.soundMode = soundMode;
    }

    /**
     * Holds the two coordinate axes, each as a type string plus a LongLatiDTO.
     */
    public static class LocationDTO {
        private String longitudeType;
        private String latitudeType;
        private LongLatiDTO longitude;
        private LongLatiDTO latitude;

        public String getLongitudeType() {
            return longitudeType;
        }

        public void setLongitudeType(String longitudeType) {
            this.longitudeType = longitudeType;
        }

        public String getLatitudeType() {
            return latitudeType;
        }

        public void setLatitudeType(String latitudeType) {
            this.latitudeType = latitudeType;
        }

        public LongLatiDTO getLongitude() {
            return longitude;
        }

        public void setLongitude(LongLatiDTO longitude) {
            this.longitude = longitude;
        }

        public LongLatiDTO getLatitude() {
            return latitude;
        }

        public void setLatitude(LongLatiDTO latitude) {
            this.latitude = latitude;
        }
    }

    /**
     * Holds one coordinate as whole degrees, whole minutes and fractional seconds, for example 120
     * degrees 30 minutes 15.5 seconds as degree 120, minute 30, sec 15.5. That is about 120.5043
     * decimal degrees, since 120 + 30/60 + 15.5/3600 ≈ 120.5043. No conversion or range check
     * happens here.
     */
    public static class LongLatiDTO {
        private Integer degree;
        private Integer minute;
        private Double sec;

        public Integer getDegree() {
            return degree;
        }

        public void setDegree(Integer degree) {
            this.degree = degree;
        }

        public Integer getMinute() {
            return minute;
        }

        public void setMinute(Integer minute) {
            this.minute = minute;
        }

        public Double getSec() {
            return sec;
        }

        public void setSec(Double sec) {
            this.sec = sec;
        }
    }
}
