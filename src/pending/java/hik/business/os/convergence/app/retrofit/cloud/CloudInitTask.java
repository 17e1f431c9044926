package hik.business.os.convergence.app.retrofit.cloud;

public final class CloudInitTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        CloudRetrofitClient$1.logoutApp();
    }
}
