// A stand-in for AndFix (com.alipay.euler.andfix): its patch loader. Hot-fixing swaps native
// method bodies on a device's runtime, which a host JVM has not; loading a patch here does nothing.
package com.alipay.euler.andfix.b;

import java.io.File;

public class b_2 {
    public void a(File patchFile) {
    }

    public void a(String patchPath) {
    }
}
