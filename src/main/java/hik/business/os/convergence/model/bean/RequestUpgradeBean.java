/*
 * Reads a "results" list with Jackson. Each ResuleBean entry holds a device serial and three
 * integer codes: mustUpgrade, supportIsapi and supportOTAP. Unlike most beans in this package,
 * neither class here is annotated to ignore unknown JSON keys.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RequestUpgradeBean {

   /**
    * Null when the response has no "results" key; callers must check before iterating.
    */
   @JsonProperty("results") private List<ResuleBean > results;

    public List<ResuleBean> getResults() {
        return this.results;
    }

    public void setResults(List<ResuleBean> results) {
        this.results = results;
    }

    /**
     * Nested static so Jackson can build each list element without an outer instance.
     */
    public static class ResuleBean {
       @JsonProperty("deviceSerial") private String deviceSerial;
       /**
        * Primitive ints, so a missing key reads as 0; this class gives the values no meaning.
        */
       @JsonProperty("mustUpgrade") private int mustUpgrade;
       @JsonProperty("supportIsapi") private int supportIsapi;
       @JsonProperty("supportOTAP") private int supportOTAP;

        public String getDeviceSerial() {
            return this.deviceSerial;
        }

        public int getMustUpgrade() {
            return this.mustUpgrade;
        }

        public int getSupportIsapi() {
            return this.supportIsapi;
        }

        public int getSupportOTAP() {
            return this.supportOTAP;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setMustUpgrade(int mustUpgrade) {
            this.mustUpgrade = mustUpgrade;
        }

        public void setSupportIsapi(int supportIsapi) {
            this.supportIsapi = supportIsapi;
        }

        public void setSupportOTAP(int supportOTAP) {
            this.supportOTAP = supportOTAP;
        }
    }
}
