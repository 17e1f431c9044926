package hik.business.os.convergence.model.bean;

/**
 * Whether any of the installer's service packages has expired.
 */
public class PackageExpireBean {

    private boolean haveExpired;

    public boolean isHaveExpired() {
        return haveExpired;
    }

    public void setHaveExpired(boolean haveExpired) {
        this.haveExpired = haveExpired;
    }

}
