/*
 * Holds AdStyle, an enum with a single constant, in a package-private class.
 */
package com.hn.union.miad;

class AdConstants {
    enum AdStyle {
        O000O0O00OO0O0OOOO0_2
    }
}
