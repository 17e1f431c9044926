/*
 * Creates, once at class load, a plugin key named BodyTypeAttributeKey whose ContentConverter
 * holds ContentConverter's own Kotlin class and type.
 */
package ezpm.httpclient;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import ezpm.attributes.PluginKey;
import ezpm.reflect.ContentConverter;

public abstract class BodyTypeAttributes {
   public static final PluginKey bodyTypeAttributeKey;

   static {
      KClass kotlinClass = Reflection.getOrCreateKotlinClass(ContentConverter.class);
      KType type = null;
      try {
         type = Reflection.typeOf(ContentConverter.class);
      } catch (Throwable e) {
         // The type is optional; keep null when it cannot be resolved.
      }
      // The key is built even when the type lookup failed, then carrying only the class with a
      // null type.
      bodyTypeAttributeKey = new PluginKey("BodyTypeAttributeKey",
              new ContentConverter(kotlinClass, type));
   }
}
