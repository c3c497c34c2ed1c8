/*
 * Checks that decrypt on each of the four licence key classes throws a LinkageError. The
 * assertRefused helper calls decrypt twice, so the error must occur on the first and the second
 * call alike.
 */
package com.intellij.license.crypto;

import static org.junit.Assert.fail;

import org.junit.Test;

public class LicenseKeysTest {
  interface Decrypt {
    void run() throws Exception;
  }

  private static void assertRefused(Decrypt call) throws Exception {
    // When a static initialiser fails, Java throws ExceptionInInitializerError on the first use
    // and NoClassDefFoundError on later uses; both are LinkageErrors, so the loop checks both
    // kinds of failure.
    for (int i = 0; i < 2; i++) {
      try {
        call.run();
        fail("a key was accepted");
      }
      catch (LinkageError expected) {
        // the key classes cannot initialise, so every call is refused
      }
    }
  }

  @Test
  public void everyKeyClassRefusesAKey() throws Exception {
    assertRefused(() -> LicenseKeyChecker.decrypt("1f-2e", "user"));
    assertRefused(() -> LicenseKeyDecoder.decrypt("1f-2e", "user"));
    assertRefused(() -> LicenseKeyReader.decrypt("1f-2e", "user"));
    assertRefused(() -> LicenseKeyVerifier.decrypt("1f-2e", "user"));
  }
}
