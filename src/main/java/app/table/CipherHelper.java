package app.table;

import app.util.KeyDerivation;

/**
 * The key helper under the name some of its callers use; see {@link KeyDerivation}.
 */
public class CipherHelper extends KeyDerivation {
  private CipherHelper() {
  }
}
