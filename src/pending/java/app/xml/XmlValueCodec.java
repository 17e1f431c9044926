package app.xml;

import ezpm.serial.Decoder;
import ezpm.encoding.Encoder;
import app.serial.Deserializer;
import app.serial.SerializationStrategy;
import app.serial.Serializer2;

public interface XmlValueCodec extends SerializationStrategy, Deserializer, Serializer2 {
   // bits 4 and 8 of mask select the default value and false for the last two arguments
   static Object decodeValue$default(XmlValueCodec codec, Decoder decoder, XmlNameHolder input, Object value, boolean flag, int mask) {
      // Bits 1 and 2 are ignored, so decoder and input always pass through. Mask 12 sends null and
      // false.
      return codec.decodeValue(decoder, input, (mask & 4) != 0 ? null : value, (mask & 8) != 0 ? false : flag);
   }

   Object decodeValue(Decoder decoder, XmlNameHolder input, Object value, boolean flag);

   void encodeValue(Encoder encoder, XmlDeclWriter output, Object value, boolean flag);
}
