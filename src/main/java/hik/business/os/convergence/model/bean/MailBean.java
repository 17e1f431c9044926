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

    /**
     * The region domain the account lives on, sent with code LAP004041 so the mail can be sent
     * again through that domain; null otherwise.
     */
    private String domain;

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

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
