package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The box device's verification code as its ISAPI answer gives it.
 */
@Root(strict = false)
public class BoxDeviceVerifyCode {

  @Element(name = "verificationCode", required = false)
  private String verificationCode;

  public String getVerificationCode() {
    return verificationCode;
  }

  public void setVerificationCode(String verificationCode) {
    this.verificationCode = verificationCode;
  }
}
