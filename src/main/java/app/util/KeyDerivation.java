package app.util;

/**
 * Stands where classes derive a key for their hidden strings in their static initialisers. It
 * derives nothing: every result is a dead value, and no call throws, so those initialisers always
 * complete. The subclasses in app.table are the same helper under the names their callers use.
 */
public class KeyDerivation {
  private static final KeyDerivation INSTANCE = new KeyDerivation();

  protected KeyDerivation() {
  }

  public static KeyDerivation create(long seed, long salt, Object context) {
    return INSTANCE;
  }

  public static KeyDerivation register(long seed, long salt, Object context) {
    return INSTANCE;
  }

  public static KeyDerivation of(long seed, long salt, Object context) {
    return INSTANCE;
  }

  public long derive(long id) {
    return 0L;
  }

  public long deriveKey(long id) {
    return derive(id);
  }

  public long mix(long id) {
    return derive(id);
  }
}
