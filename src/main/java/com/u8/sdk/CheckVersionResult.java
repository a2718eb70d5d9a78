package com.u8.sdk;

/**
 * A version check's answer. This channel makes no version check, so none is ever sent.
 */
public class CheckVersionResult {
}
