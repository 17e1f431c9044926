/*
 * Single-ID body; the ID is null until set and stored as given.
 */
package hik.business.os.convergence.model.bean.param;

public class DeleteDeviceParam {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
