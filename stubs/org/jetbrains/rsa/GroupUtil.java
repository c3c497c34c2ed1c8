// Stand-in for the outside RSA helper base class of LicenseChecksum, which is not fetched here:
// LicenseChecksum only extends it and calls none of its members.
package org.jetbrains.rsa;

public class GroupUtil {
}
