/*
 * Holds Type, whose INTERSTITIAL name InterstitialLoadCallback reports to Ut.vShow.
 */
package com.hn.union.miad;

class AdFormat {
    enum Type {
        INTERSTITIAL
    }
}
