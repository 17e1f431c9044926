package ezpm.util6;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ezpm.params.ParamsBean;

public final class AnnotationHolder {
   public AnnotationHolder() {
   }

   /**
    * The map is copied, so later addAnnotation calls do not change a ParamsBean that was already
    * built. With no annotations the map is empty.
    */
   public ParamsBean build() {
      Map annotationMap;
      if (this.annotations == null) {
         annotationMap = Collections.EMPTY_MAP;
      } else {
         annotationMap = Collections.unmodifiableMap(new HashMap(this.annotations));
      }

      return new ParamsBean(this.key, annotationMap);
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
