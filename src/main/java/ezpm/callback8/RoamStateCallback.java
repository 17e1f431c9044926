/*
 * RoamCallback subtype with no added members of its own.
 */
package ezpm.callback8;

public interface RoamStateCallback extends RoamCallback {

}
