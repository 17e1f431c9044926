/*
 * Describes a server by address, port and scheme, and builds its base URL text from them. It also
 * resolves the address to IP text, which is cached after the first successful call. The
 * no-argument constructor leaves the address null, the port 0 and the scheme HTTP.
 */
package hik.common.os.xcfoundation;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * @Description: 主机
 */
public class XCHost {
    /**
     * http前缀
     */
    private static final String HTTP = "http://";
    /**
     * https前缀
     */
    private static final String HTTPS = "https://";

    /**
     * 主机地址
     */
    private String mAddress;
    /**
     * 端口号
     */
    private int mPort;
    /**
     * 是否是https
     */
    private boolean mIsHttps;
    /**
     * 主机IP地址
     */
    private String mHostIPAddress;

    public XCHost() {
    }


    public XCHost(String address, int port) {
        this(address, port, false);
    }

    public XCHost(String address, int port, boolean https) {
        this.mAddress = address;
        this.mPort = port;
        this.mIsHttps = https;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        this.mPort = port;
    }

    public boolean isHttps() {
        return mIsHttps;
    }

    public void setHttps(boolean https) {
        this.mIsHttps = https;
    }

    public String getHostAddress() {
        return (mIsHttps ? HTTPS : HTTP) + mAddress + ":" + mPort;
    }

    /**
     * 获取主机IP地址
     */
    public String getHostIPAddress() {
        // The cached value is reused while it is non-empty, and setAddress does not clear it. A
        // failed lookup caches the full URL text from getHostAddress in place of an IP.
        if (TextUtils.isEmpty(mHostIPAddress)) {
            try {
                mHostIPAddress = InetAddress.getByName(mAddress).getHostAddress();
            } catch (UnknownHostException ignored) {
                mHostIPAddress = getHostAddress();
            }
        }
        return mHostIPAddress;
    }
}
