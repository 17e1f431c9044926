package ezpm.util6;

import com.google.firebase.encoders.FieldDescriptor;

import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class AnnotationHolder {
   public AnnotationHolder() {
   }

   /**
    * Builds the field descriptor (the encoders' FieldDescriptor) of the key with the annotations
    * added so far. Its property map is copied, so later addAnnotation calls do not change a
    * descriptor that was already built. With no annotations the map is empty.
    */
   public FieldDescriptor build() {
      FieldDescriptor.Builder builder = FieldDescriptor.builder(this.key);
      if (this.annotations != null) {
         for (Object annotation : this.annotations.values()) {
            builder.withProperty((Annotation) annotation);
         }
      }

      return builder.build();
   }

   public void addAnnotation(Annotation annotation) {
      if (this.annotations == null) {
         this.annotations = new HashMap();
      }

      // The key is the annotation type, so adding a second annotation of the same type replaces
      // the first.
      this.annotations.put(annotation.annotationType(), annotation);
   }
   public String key;
   public HashMap annotations;
}
