/*
 * Concrete Binder object built from the IApplicationThread stub, adding no methods.
 */
package com.dratafen.base.frameworks.plugin.am;

public class ApplicationThread extends IApplicationThread.Stub {
	
}
