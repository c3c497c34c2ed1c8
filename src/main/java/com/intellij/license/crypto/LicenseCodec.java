package com.intellij.license.crypto;

import java.math.BigInteger;
import java.util.Arrays;

/** Decodes a licence key with an RSA exponent and modulus and checks its checksum. */
class LicenseCodec {
  static byte[] decode(String key, DecodeContext context, BigInteger exponent, BigInteger modulus) throws LicenseException {
    try {
      return new BigInteger(key.replace("-", ""), 16).modPow(exponent, modulus).toByteArray();
    }
    catch (RuntimeException ex) {
      throw new LicenseException();
    }
  }

  static void readFields(byte[] b, DecodeContext context, String signature, int count) throws LicenseException {
    if (b.length < count + 2) {
      throw new LicenseException();
    }
    context.fields = Arrays.copyOf(b, count);
    context.signature = signature;
  }

  // the last two bytes hold the checksum of the rest
  static void verify(byte[] b, DecodeContext context, String signature, int value) throws LicenseException {
    short stored = (short) (((b[b.length - 2] & 0xff) << 8) | (b[b.length - 1] & 0xff));
    if (LicenseChecksum.checksum16(signature, value, b) != stored) {
      throw new LicenseException();
    }
  }
}
