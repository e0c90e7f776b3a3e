/*
 * Holds Vendor, whose MIMO name FullVideoLoadCallback reports to Ut.vShow.
 */
package com.hn.union.miad;

class AdVendor {
    enum Vendor {
        MIMO
    }
}
