package com.hn.union.miad;

class AdVendor {
    enum vendor {
        MIMO
    }
}
