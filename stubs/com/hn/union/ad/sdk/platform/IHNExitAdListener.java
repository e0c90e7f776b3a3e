// Stand-in for the ad mediation host's listener of an exit ad; the adapter shows none.
package com.hn.union.ad.sdk.platform;

public interface IHNExitAdListener {
}
