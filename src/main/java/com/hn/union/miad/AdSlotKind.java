/*
 * Package-private enum whose only constant is REWARD_VIDEO.
 */
package com.hn.union.miad;

enum AdSlotKind {
    REWARD_VIDEO
}
