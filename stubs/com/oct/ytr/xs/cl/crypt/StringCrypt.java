// Stand-in for the string-hiding runtime that the adapter is built with. It decodes nothing:
// every hidden string comes out empty. The other two StringCrypt names hand on to this one.
package com.oct.ytr.xs.cl.crypt;

public final class StringCrypt {
    private StringCrypt() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
