/*
 * Plain mutable holder for an enabled flag with label and value strings.
 */
package ezpm.languageswitch;

public final class FilterOption {
  public boolean enabled;

  public String label;

  public String value;
}
