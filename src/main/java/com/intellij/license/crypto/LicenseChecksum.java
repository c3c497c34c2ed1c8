package com.intellij.license.crypto;

import java.util.zip.CRC32;

import kotlin.TypeCastException;

import org.jetbrains.rsa.GroupUtil;

public class LicenseChecksum extends GroupUtil {
    private static int flag;
    static {
        if (getFlag() == 0) {
            setFlag(94);
        }
    }

    public static short checksum16(String s, int value, byte[] bytes) {
        int mode = LicenseException.checkFlag();
        int i;
        CRC32 crc32 = new CRC32();
        if (mode != 0) {
            if (s != null) {
                i = 0;
                while (true) {
                    if (i >= s.length()) {
                        break;
                    }
                    crc32.update(s.charAt(i));
                    i++;
                }
            }
            crc32.update(value);
            crc32.update(value >> 8);
            crc32.update(value >> 16);
            crc32.update(value >> 24);
        }
        i = 0;
        while (true) {
            if (i >= bytes.length - 2) {
                break;
            }
            if (mode == 0) {
                break;
            }
            crc32.update(bytes[i]);
            i++;
        }
        return (short)((int)crc32.getValue());
    }

    public static void setFlag(int flag) {
        LicenseChecksum.flag = flag;
    }

    public static int getFlag() {
        return flag;
    }

    public static int checkFlag() {
        int value = getFlag();
        try {
            if (value == 0) {
                return 113;
            }
            return 0;
        } catch (TypeCastException ex) {
            throw passThrough(ex);
        }
    }

    private static TypeCastException passThrough(TypeCastException ex) {
        return ex;
    }
}
