/*
 * Declares an empty class with no fields or methods; its instances carry no data.
 */
package hik.business.os.convergence.model.bean;

public class RestPasswordBean {
}
