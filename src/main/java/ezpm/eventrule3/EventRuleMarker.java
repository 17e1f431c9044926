/*
 * Empty interface; implementing it adds no methods or behavior.
 */
package ezpm.eventrule3;

public interface EventRuleMarker{
}
