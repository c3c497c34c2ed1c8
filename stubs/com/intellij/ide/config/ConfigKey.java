// Stand-in for the host program's configuration key type, which is not fetched here:
// the licence classes only keep arrays of it.
package com.intellij.ide.config;

public class ConfigKey {
}
