/*
 * Final class that declares no fields, constructors or methods.
 */
package ezpm.cloudstorage;

public final class CloudConstants {
}
