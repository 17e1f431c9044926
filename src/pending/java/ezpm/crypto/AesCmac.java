/*
 * Computes AES-CMAC tags cut to a requested length, using a Mac from a caller-supplied JCA
 * provider. The constructor refuses to work when Tink's FIPS-only mode is on, then keeps the key
 * and provider. Each computeTag call builds and initialises its own Mac from them, so calls share
 * no Mac state.
 */
package ezpm.crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import ezpm.prf.CmacPrf;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmac
  implements CmacPrf
{
  public static final TinkFipsUtil.AlgorithmFipsCompatibility fipsCompatibility = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
  public final SecretKeySpec keySpec;
  public final Provider provider;
  
  public AesCmac(byte[] keyValue, Provider providerIn)
    throws GeneralSecurityException
  {
    if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
      throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
    }
    keySpec = new SecretKeySpec(keyValue, "AES");
    provider = providerIn;
  }
  
  @Override
  public byte[] computeTag(int tagSize, byte[] data)
    throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException
  {
    // CMAC output is one AES block of 16 bytes, so a longer tag cannot be produced.
    if (tagSize > 16) {
      throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
    }
    Mac mac = Mac.getInstance("AESCMAC", provider);
    mac.init(keySpec);
    byte[] output = mac.doFinal(data);
    // A shorter tag keeps the leading bytes: tagSize 10 returns output[0..9].
    if (tagSize != output.length) {
      return Arrays.copyOf(output, tagSize);
    }
    return output;
  }
}
