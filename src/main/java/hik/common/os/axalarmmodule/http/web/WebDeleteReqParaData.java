package hik.common.os.axalarmmodule.http.web;

import java.util.List;

/**
 * H5 删除子设备请求：data.delchildlist 为待删除的子设备(childDevID)
 */
public class WebDeleteReqParaData {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<DelChild> delchildlist;

        public List<DelChild> getDelchildlist() {
            return delchildlist;
        }

        public void setDelchildlist(List<DelChild> delchildlist) {
            this.delchildlist = delchildlist;
        }
    }

    public static class DelChild {
        private String childDevID;

        public String getChildDevID() {
            return childDevID;
        }

        public void setChildDevID(String childDevID) {
            this.childDevID = childDevID;
        }
    }
}
