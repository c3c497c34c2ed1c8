package com.intellij.license.crypto;

/** The fields read from a decoded licence key. */
public class DecodeContext {
  byte[] fields;
  String signature;
}
