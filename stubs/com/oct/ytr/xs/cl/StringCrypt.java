// Stand-in for the string-hiding runtime under another name: hands on to
// com.oct.ytr.xs.cl.crypt.StringCrypt, which decodes nothing.
package com.oct.ytr.xs.cl;

public final class StringCrypt {
    private StringCrypt() {
    }

    public static final class Cipher {
        private Cipher() {
        }

        public static String decrypt(byte[] data, byte[] key) {
            return com.oct.ytr.xs.cl.crypt.StringCrypt.decode(data, key);
        }
    }
}
