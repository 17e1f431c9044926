/*
 * Plain mutable holder for three strings: address, logo URL and name.
 */
package ezpm.languageswitch;

public final class ServiceInfo2 {
  public String address;

  public String logoUrl;

  public String name;
}
