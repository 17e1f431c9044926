/*
 * Subclass of SiteModel that adds no fields or behaviour of its own.
 */
package hik.business.os.convergence.site.list.model;

public class AddSiteModel extends SiteModel {

}
