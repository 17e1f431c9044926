/*
 * Request body with a free-text description and a group id, both strings named explicitly for
 * Jackson, which ignores unknown keys when reading.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HostSiteParam {

    /**
     * describe : 测试
     * groupId : 36
     */

    @JsonProperty("describe")
    private String describe;
    /**
     * String-typed although the sample above shows a numeric id.
     */
    @JsonProperty("groupId")
    private String groupId;

    public String getDescribe() {
        return describe;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
