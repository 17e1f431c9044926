/*
 * Has no fields or methods, so it carries no data and every instance is alike.
 */
package hik.business.os.convergence.model.bean;

public class LogoutBean {
}
