/*
 * Binder interface in the AIDL stub pattern with no methods of its own. Stub is the local Binder
 * side and Proxy wraps a remote IBinder. asInterface returns the local object when the binder
 * lives in this process and a Proxy otherwise. Both sides identify themselves by the same
 * DESCRIPTOR string.
 */
package com.dratafen.base.frameworks.plugin.am;

public interface IApplicationThread extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements
			IApplicationThread {
		private static final java.lang.String DESCRIPTOR = "com.dratafen.base.frameworks.plugin.am.IApplicationThread";

		/** Construct the stub at attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IApplicationThread interface,
		 * generating a proxy if needed.
		 */
		public static IApplicationThread asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = (android.os.IInterface) obj
					.queryLocalInterface(DESCRIPTOR);
			// queryLocalInterface finds the object registered by attachInterface in the Stub
			// constructor, so same-process callers get the Stub itself rather than a Proxy.
			if (((iin != null) && (iin instanceof IApplicationThread))) {
				return ((IApplicationThread) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags)
				throws android.os.RemoteException {
			switch (code) {
			// Only the descriptor query is answered here; every other code falls through to
			// Binder's default onTransact.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		private static class Proxy implements IApplicationThread {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}
		}
	}
}
