/*
 * Process-wide singleton that loads the weibosdkcore native library and prepares a
 * ServiceConnection. When a service binds, the connection copies two strings into the static
 * fields b and c, notifies the a_2 callback held weakly in f if it is still reachable, then
 * unbinds itself.
 */
package com.sina.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.tools.SafelyLibraryLoader;
import com.gl.android.dex.party.DexDependManager;

import java.lang.ref.WeakReference;

public class b_2 {
	final Context g;
	static String b = "";
	static String c = "";
	private static String a = "";
	private static b_2 d;
	private String h = "http://papi.host.example/auth/login_success/";
	ServiceConnection e = null;
	WeakReference<a_2> f;

	/**
	 * Synchronized so concurrent first calls build only one instance; the context passed on later
	 * calls is ignored.
	 */
	public static synchronized b_2 a(Context context) {
		if (d == null) {
			d = new b_2(context);
			if(Logger.debug() ){
				Logger.d("Process", " Weibo = " + d.toString() + " pid = " + android.os.Process.myPid());
			}
		}
		return d;
	}

	private b_2(Context context) {
		boolean loadWeiBoSo = SafelyLibraryLoader.loadLibrary(context, "weibosdkcore");
		DexDependManager.inst().monitorSoLoad("weibosdkcore", loadWeiBoSo);
		// Keeps the application context rather than the caller's, so the singleton does not hold
		// an Activity alive.
		this.g = context.getApplicationContext();
		// 读取远程服务的信息后通知回调并解绑服务
		e = new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				com.sina.a.a_2 service = com.sina.a.a_2.a_3.a(binder);
				try {
					b = service.a();
					c = service.b();
					if (f != null) {
						final a_2 callback = f.get();
						if (callback != null) {
							callback.a();
						}
					}
					g.unbindService(e);
				} catch (Exception e) {
				}
			}
		};

	}

	public static interface a_2 {
		void a();
	}

	/**
	 * Writes the static field, so the value is shared by every caller.
	 */
	public void a(String url) {
		a = url;
	}

}
