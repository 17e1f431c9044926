/*
 * Maps a JSON body whose "results" array holds one entry per device, each with a string errorCode
 * and an int result. Unknown keys are skipped at both levels.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddDeviceToDetectAccountResponse {

    @JsonProperty("results")
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResultsBean {
        @JsonProperty("errorCode")
        private String errorCode;

        /**
         * A primitive, so a result missing from the JSON reads as 0.
         */
        @JsonProperty("result")
        private int result;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
