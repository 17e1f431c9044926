/*
 * An empty type with no fields or methods.
 */
package hik.business.os.convergence.bean;

public class RestPasswordBean {
}
