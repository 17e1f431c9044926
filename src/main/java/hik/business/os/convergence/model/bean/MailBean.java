package hik.business.os.convergence.model.bean;

/**
 * 发送智联工程安装指导邮件
 */

public class MailBean {
    private String email;
    /**
     * Reads 0 until set. The email field stays null until set.
     */
    private int retryTime;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }
}
