package com.intellij.license.crypto;

import app.table.CipherHelper;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import com.intellij.ide.config.ConfigKey;

public class LicenseKeyVerifier {
  private static BigInteger n;
  private static BigInteger e;
  private static ConfigKey[] keys;
  static {

    final Cipher cipher;
    final String[] data = new String[2];
    try {
      long gm = CipherHelper.register(-4864917588690263017L, -8681808703132191121L, null).mix(141281472787396L) ^ 0x60435d6769a6l;
      setKeys(new ConfigKey[4]);
      cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      byte[] key = new byte[8];
      for (int i = 0; i < 8; i++) {
        key[i] = (byte) ((gm << (i * 8)) >>> 56);
      }
      cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(key)), new IvParameterSpec(new byte[8]));
      int counter = 0;

      // the packed string holds encrypted chunks, each followed by the length of the next one
      String packed = "";
      int length = "".length();
      char step = '\b';
      int index = -1;
      while (true) {
        index++;
        data[counter++] = decodeChars(cipher.doFinal(packed.substring(index, index + step).getBytes("ISO-8859-1"))).intern();
        if ((index += step) >= length) {
          break;
        }
        step = packed.charAt(index);
      }
      LicenseKeyVerifier.e = new BigInteger(data[1], 16);
      n = new BigInteger(data[0], 16);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static DecodeContext decrypt(String key, String body) throws LicenseException {
    DecodeContext context = new DecodeContext();
    byte[] sig = LicenseCodec.decode(key, context, n, e);
    LicenseCodec.readFields(sig, context, body, 14);
    LicenseCodec.verify(sig, context, body, -1);
    return context;
  }

  public static void setKeys(ConfigKey[] keys) {
    LicenseKeyVerifier.keys = keys;
  }

  public static ConfigKey[] getKeys() {
    return keys;
  }

  // decodes modified UTF-8 bytes into a string
  private static String decodeChars(byte[] bytes) {
    int count = 0;
    int length = bytes.length;
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      int b = 0xff & bytes[i];
      if (b < 192) {
        chars[count++] = (char) b;
      }
      else if (b < 224) {
        chars[count++] = (char) (((b & 0x1f) << 6) | (bytes[++i] & 0x3f));
      }
      else if (i < length - 2) {
        chars[count++] = (char) (((b & 0xf) << 12) | ((bytes[++i] & 0x3f) << 6) | (bytes[++i] & 0x3f));
      }
    }
    return new String(chars, 0, count);
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
