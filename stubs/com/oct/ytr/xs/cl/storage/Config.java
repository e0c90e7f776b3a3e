// Stand-in for the storage settings of the library that also brings StringCrypt:
// no paths are asked for, and the external file it looks for is not there.
package com.oct.ytr.xs.cl.storage;

import java.util.ArrayList;
import java.util.List;

public final class Config {
    public static final List<String> emptyPathList = new ArrayList<>();
    public static boolean externalFileExists = false;

    private Config() {
    }
}
