/*
 * Abstract registry with methods to bind an object, look up a Deserializer by string and KClass,
 * and resolve a KClass against a list. The static helper calls resolve on the given instance, so a
 * subclass's override handles it.
 */
package ezpm.serialmodule;

import app.serial.Deserializer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

public abstract class ServiceRegistry {
  public abstract void bind(ezpm.v01.f arg);

  public abstract Deserializer lookup(String arg, KClass arg2);

  public abstract ezpm.o01.b resolve(KClass arg, List arg2);

  /** Resolves {@code arg} with an empty list of type arguments. */
  public static ezpm.o01.b resolveNoArgs(ServiceRegistry self, KClass arg) {
    return self.resolve(arg, CollectionsKt.emptyList());
  }
}
