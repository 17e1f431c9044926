package hik.business.os.convergence.bean;

/**
 * Has no fields, so an instance carries only its type.
 */
public class LogoutBean {
}
