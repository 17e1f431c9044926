/*
 * Maps an XML body with root element OBLATIX to and from Java through the Simple XML library. It
 * holds an enabled flag plus an optional protocol version, verification code and nested
 * serverAddress element. Only enabled is required, and a null optional field is left out when
 * written.
 */
package hik.business.os.convergence.model.bean.isapi.request;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Setting strict to false lets extra child elements in the input pass without failing the read.
 */
@Root(name = "OBLATIX", strict = false)
public class HikConnectOpenParam {

  /**
   * A primitive boolean, so it is always written; when never set it goes out as false.
   */
  @Element(name = "enabled")
  private boolean enabled;

  @Element(name = "protocolVersion", required = false)
  private String protocolVersion;

  @Element(name = "serverAddress", required = false)
  private ServiceAddress serverAddress;

  @Element(name = "verificationCode", required = false)
  private String verificationCode;

  public String getProtocolVersion() {
    return protocolVersion;
  }

  public ServiceAddress getServerAddress() {
    return serverAddress;
  }

  public String getVerificationCode() {
    return verificationCode;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setProtocolVersion(String protocolVersion) {
    this.protocolVersion = protocolVersion;
  }

  public void setServerAddress(ServiceAddress serverAddress) {
    this.serverAddress = serverAddress;
  }

  public void setVerificationCode(String verificationCode) {
    this.verificationCode = verificationCode;
  }

  /**
   * Nested type for the serverAddress child. Both of its elements are required, so a serverAddress
   * in the input that lacks hostName or addressingFormatType fails to parse.
   */
  @Root(name = "serverAddress", strict = false)
  public static class ServiceAddress implements Serializable {

    @Element(name = "addressingFormatType")
    private String addressingFormatType;

    @Element(name = "hostName")
    private String hostName;

    public String getAddressingFormatType() {
      return addressingFormatType;
    }

    public String getHostName() {
      return hostName;
    }

    public void setAddressingFormatType(String addressingFormatType) {
      this.addressingFormatType = addressingFormatType;
    }

    public void setHostName(String hostName) {
      this.hostName = hostName;
    }
  }
}
