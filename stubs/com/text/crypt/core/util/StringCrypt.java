// Stand-in for the string-hiding runtime under another name: hands on to
// com.oct.ytr.xs.cl.crypt.StringCrypt, which decodes nothing.
package com.text.crypt.core.util;

public final class StringCrypt {
    private StringCrypt() {
    }

    public static final class Decoder {
        private Decoder() {
        }

        public static String decode(byte[] data, byte[] key) {
            return com.oct.ytr.xs.cl.crypt.StringCrypt.decode(data, key);
        }
    }
}
