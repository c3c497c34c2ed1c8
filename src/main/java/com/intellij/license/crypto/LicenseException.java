package com.intellij.license.crypto;

import kotlin.TypeCastException;

public class LicenseException extends Exception {
    private static int flag;
    static {
        if (getFlag() != 0) {
            setFlag(94);
        }
    }

    public static void setFlag(int flag) {
        LicenseException.flag = flag;
    }

    public static int getFlag() {
        return flag;
    }

    public static int checkFlag() {
        int value = getFlag();
        try {
            if (value == 0) {
                return 45;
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
