/*
 * Assigns plugin components to stub activities, receivers, services and providers declared in the
 * host package, and tracks which stub processes are idle and which are in use. A background init
 * scans the package manager into ProcessRecord objects held in the spare map, and every isStub and
 * select call blocks in waitFor until that scan ends. The select methods choose a stub process by
 * explicit mapping, by the same name, or through canRunHere. They move records from spare to busy
 * and kill any stale process of that name first. Lifecycle callbacks, binder death notices and
 * scheduleGc move records back, stop idle stub services and queue delayed kills through mHandler;
 * a later reuse of the process cancels those kills.
 */
package com.dratafen.base.frameworks.plugin.am;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dratafen.base.frameworks.plugin.PluginApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class PluginActivityManagerProvider extends PluginActivityManagerNative {

	static final String TAG = PluginActivityManagerProvider.class.getSimpleName();

	/**
	 * Message type stored in the bits above SHIFT of Message.what.
	 */
	private static final int MESSAGE_KILL_PROCESS = 1;

	/**
	 * 进程变成不可用（即空闲）后，并不直接杀死，而是延迟一段时间后再杀死
	 */
	private static final int KILL_PROCESS_DELAY = 30 * 1000;

	/**
	 * Splits Message.what so the message type sits above bit 24 and the pid in the low 24 bits.
	 * For pid 12345, what = (1 << 24) | 12345 = 16789561; what >>> 24 gives 1, and masking off bit
	 * 24 gives back 12345. The split holds only while pids stay below 16777216.
	 */
	private static final int SHIFT = 24;

	/**
	 * Stub processes not currently assigned, keyed by process name. TreeMap order decides which
	 * spare record the select fallbacks try first. Records move between this map and
	 * mBusyStubProcesses, and each move removes the key from one map before putting it in the
	 * other.
	 */
	final TreeMap<String, ProcessRecord> mSpareStubProcesses = new TreeMap<String, ProcessRecord>();

	/**
	 * Stub processes hosting plugin components or with a recorded pid. Entries return to the spare
	 * map when their process is found missing or its binder dies.
	 */
	final TreeMap<String, ProcessRecord> mBusyStubProcesses = new TreeMap<String, ProcessRecord>();

	/**
	 * Routing rules set through runInStubProcess and shareStubProcess, read by the select methods
	 * and passed to canRunHere.
	 */
	final PluginActivityManagerProvider.ProcessMap mProcessMap = new ProcessMap();

	/**
	 * init takes only this lock, so it can signal here while a caller that holds the provider
	 * monitor is waiting inside waitFor.
	 */
	final Object mWaitLock = new Object();

	/**
	 * Becomes true once init has filled the spare map; read without the lock on the fast path of
	 * waitFor.
	 */
	AtomicBoolean mInited = new AtomicBoolean(false);

	/**
	 * Built with the no-argument constructor, so it posts to the Looper of the thread that
	 * constructs the provider. It handles only the delayed kill messages sent by doGc.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			// Decodes the type from the top bits; any other type is ignored.
			switch (what >>> SHIFT) {
			case MESSAGE_KILL_PROCESS:
				// Clears the type bit to recover the pid. A zero or negative result is never
				// killed.
				int pid = what & (~(MESSAGE_KILL_PROCESS << SHIFT));
				if (pid > 0) {
					try {
						// Exceptions from the kill are swallowed so one failure does not break the
						// handler.
						android.os.Process.killProcess(pid);
					} catch (Exception e) {
					}
				}
				break;
			default:
				break;
			}
		}

	};

	public PluginActivityManagerProvider() {
		super();
	}

	@Override
	public boolean onCreate() {
		// Fills the shared app context only when nothing set it earlier, using the provider's own
		// context.
		if (PluginApplication.getAppContext() == null) {
			PluginApplication.setAppContext(getContext());
		}

		getDefault();

		// The package scan runs on a pool thread, so onCreate returns without blocking. The
		// isStub, select and applicationCreated calls wait for the scan through waitFor.
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				init();
			}
		});

		return super.onCreate();
	}

	void init() {

		// Only components of this package that declare this action and category are treated as
		// stubs.
		Intent intent = new Intent();
		intent.setAction("com.intent.action.ACTION_STUB_PLUGIN");
		intent.addCategory("com.intent.category.PLUGIN_DEFAULT");
		intent.setPackage(getContext().getPackageName());

		// 查找挂载点activity，构建映射关系
		List<ResolveInfo> resolves = getContext().getPackageManager().queryIntentActivities(intent, 0);

		// Each stub activity is filed under the ProcessRecord for its declared process, and the
		// record is created on first sight. A second entry with the same class name is ignored.
		if (resolves != null && resolves.size() > 0) {
			for (ResolveInfo ri : resolves) {
				ActivityInfo info = ri.activityInfo;
				ProcessRecord record = null;

				record = mSpareStubProcesses.get(info.processName);
				if (record == null) {
					record = new ProcessRecord(info.processName);
					mSpareStubProcesses.put(info.processName, record);
				}

				if (!record.mStubActivities.containsKey(info.name)) {
					record.mStubActivities.put(info.name, info);
				}
			}
		}

		// 查找挂载点receiver，构建映射关系
		List<ResolveInfo> receivers = getContext().getPackageManager().queryBroadcastReceivers(intent, 0);

		// Receivers are grouped the same way, into mStubReceivers of the record for their process.
		if (receivers != null && receivers.size() > 0) {
			for (ResolveInfo ri : receivers) {
				ActivityInfo info = ri.activityInfo;
				ProcessRecord record = null;

				record = mSpareStubProcesses.get(info.processName);
				if (record == null) {
					record = new ProcessRecord(info.processName);
					mSpareStubProcesses.put(info.processName, record);
				}

				if (!record.mStubReceivers.containsKey(info.name)) {
					record.mStubReceivers.put(info.name, info);
				}
			}
		}

		// 查找挂载点service，构建映射关系
		List<ResolveInfo> services = getContext().getPackageManager().queryIntentServices(intent, 0);

		// Services are grouped the same way, into mStubServices, and share records with activities
		// and receivers of the same process name.
		if (services != null && services.size() > 0) {
			for (ResolveInfo ri : services) {
				ServiceInfo info = ri.serviceInfo;
				ProcessRecord record = null;

				record = mSpareStubProcesses.get(info.processName);
				if (record == null) {
					record = new ProcessRecord(info.processName);
					mSpareStubProcesses.put(info.processName, record);
				}

				if (!record.mStubServices.containsKey(info.name)) {
					record.mStubServices.put(info.name, info);
				}
			}
		}

		// 查找挂载点provider，构建映射关系
		try {
			// Providers cannot be found by intent, so every provider of the package is listed and
			// then filtered.
			ProviderInfo[] providers = getContext().getPackageManager()
					.getPackageInfo(getContext().getPackageName(), PackageManager.GET_PROVIDERS).providers;
			if (providers != null && providers.length > 0) {
				for (ProviderInfo info : providers) {
					// A provider counts as a stub when its authority fits
					// packageName.stub.<name>.STUB_AUTHORITY, for example
					// com.example.host.stub.P01.STUB_AUTHORITY for package com.example.host. It
					// also counts when its description string resource equals the stub provider
					// class name.
					if ((info.authority != null && (info.authority.matches(
							String.format("%s.stub.[_a-zA-Z0-9]+.STUB_AUTHORITY", getContext().getPackageName())))) || 
							(info.descriptionRes != 0 && TextUtils.equals(getContext().getString(info.descriptionRes), 
									"com.dratafen.base.frameworks.plugin.stub.StubContentProvider"))) {

						ProcessRecord record = null;

						record = mSpareStubProcesses.get(info.processName);
						if (record == null) {
							record = new ProcessRecord(info.processName);
							mSpareStubProcesses.put(info.processName, record);
						}

						if (!record.mStubProviders.containsKey(info.name)) {
							record.mStubProviders.put(info.name, info);
						}
					}
				}
			}

		} catch (NameNotFoundException e) {
		}

		// Set before notifyAll so that a waiter that wakes, or one that checks later, sees the
		// flag. A missing package still reaches here, with no stub providers recorded.
		mInited.set(true);
		synchronized (mWaitLock) {
			mWaitLock.notifyAll();
		}

	}

	/**
	 * Blocks the caller until init has run. The flag is checked again under mWaitLock because init
	 * may set it between the first check and taking the lock; without that check the caller could
	 * wait for a notify that already happened. An interrupt ends the wait early, and the caller
	 * goes on with whatever the maps hold.
	 */
	private void waitFor() {
		if (mInited.get()) {
			return;
		}
		synchronized (mWaitLock) {
			try {
				if (!mInited.get()) {
					mWaitLock.wait();
				}
			} catch (InterruptedException e) {

			}
		}
	}

	/**
	 * Answers whether the class name is one of the stub activities, searching busy records and
	 * then spare ones. Only the name is compared, not the package or process.
	 */
	@Override
	public synchronized boolean isStubActivity(ActivityInfo targetInfo) {
		waitFor();

		for (ProcessRecord r : mBusyStubProcesses.values()) {

			if (r.mStubActivities.get(targetInfo.name) != null) {
				return true;
			}

		}

		for (ProcessRecord r : mSpareStubProcesses.values()) {

			if (r.mStubActivities.get(targetInfo.name) != null) {
				return true;
			}

		}

		return false;
	}

	/**
	 * Same search as isStubActivity, over the stub services.
	 */
	@Override
	public synchronized boolean isStubService(ServiceInfo targetInfo) {
		waitFor();
		for (ProcessRecord r : mBusyStubProcesses.values()) {
			if (r.mStubServices.get(targetInfo.name) != null) {
				return true;
			}
		}

		for (ProcessRecord r : mSpareStubProcesses.values()) {
			if (r.mStubServices.get(targetInfo.name) != null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Same search as isStubActivity, over the stub receivers.
	 */
	@Override
	public synchronized boolean isStubReceiver(ActivityInfo targetInfo) {
		waitFor();
		for (ProcessRecord r : mBusyStubProcesses.values()) {
			if (r.mStubReceivers.get(targetInfo.name) != null) {
				return true;
			}
		}

		for (ProcessRecord r : mSpareStubProcesses.values()) {
			if (r.mStubReceivers.get(targetInfo.name) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same search as isStubActivity, over the stub providers.
	 */
	@Override
	public synchronized boolean isStubProvider(ProviderInfo targetInfo) {
		waitFor();
		for (ProcessRecord r : mBusyStubProcesses.values()) {
			if (r.mStubProviders.get(targetInfo.name) != null) {
				return true;
			}
		}

		for (ProcessRecord r : mSpareStubProcesses.values()) {
			if (r.mStubProviders.get(targetInfo.name) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Delegates to ProcessMap. The rule affects later select calls only and does not move records
	 * already chosen.
	 */
	@Override
	public void runInStubProcess(String targetProcess, String stubProcess) {
		mProcessMap.runInStubProcess(targetProcess, stubProcess);
	}

	/**
	 * Delegates to ProcessMap, which canRunHere consults during the fallback searches.
	 */
	@Override
	public void shareStubProcess(List<String> processes) {
		mProcessMap.shareStubProcess(processes);
	}

	/**
	 * Picks the stub activity a plugin activity launches through. The order is: a busy record for
	 * the mapped or same-named process, then a spare record of that name, then any busy record
	 * canRunHere accepts, then the first spare record in name order that accepts it. scheduleGc
	 * and ensureStubProcessAlive run first, so records whose process died are back in the spare
	 * map before the search.
	 */
	@Override
	public synchronized ActivityInfo selectStubActivity(ActivityInfo targetInfo) {

		waitFor();

		scheduleGc();

		ensureStubProcessAlive();

		// Example: after runInStubProcess("com.example.host:plugin", "com.example.host:stub1"), a
		// target in com.example.host:plugin looks up com.example.host:stub1. Without a rule it
		// looks up com.example.host:plugin itself.
		String stubProcess = mProcessMap.bestMatch(targetInfo.processName);

		// 没匹配到目标进程，则采用相同的名字
		if (TextUtils.isEmpty(stubProcess)) {
			stubProcess = targetInfo.processName;
		}

		if (!TextUtils.isEmpty(stubProcess)) {
			ProcessRecord busyRecord = mBusyStubProcesses.get(stubProcess);
			if (busyRecord != null) {
				// 在这个进程中运行时应该选取的activity
				ActivityInfo stubInfo = busyRecord.selectStubActivity(targetInfo);
				if (stubInfo != null) {
					// 插件进程中可能有延迟kill的消息，set相关信息，要是被限定在这个进程中的插件，准备再次运行的话，就不要kill了
					mHandler.removeMessages(MESSAGE_KILL_PROCESS << SHIFT | busyRecord.mPid);
					return stubInfo;
				}

			}

			// A spare record of that name is claimed even if its selection is null, so a null here
			// ends the search without trying other processes.
			ProcessRecord squareRecord = mSpareStubProcesses.get(stubProcess);
			if (squareRecord != null) {
				ActivityInfo stubInfo = squareRecord.selectStubActivity(targetInfo);
				// 空间中的进程，确保被kill，以便加载相关的类信息
				ensureStubProcessDied(squareRecord);
				// The record moves to busy, so later selects for this process go through the busy
				// lookup above.
				mSpareStubProcesses.remove(squareRecord.mStubProcessName);
				mBusyStubProcesses.put(squareRecord.mStubProcessName, squareRecord);
				return stubInfo;
			}

		}

		// 没有进程进程名称和目标映射关系，选择其他进程
		// 查找已经在运行的进程
		for (ProcessRecord busyRecord : mBusyStubProcesses.values()) {

			if (busyRecord.canRunHere(targetInfo, mProcessMap)) {
				ActivityInfo stubInfo = busyRecord.selectStubActivity(targetInfo);
				if (stubInfo != null) {
					// Cancels any queued kill for this process because it is about to host a
					// component again. The what value matches the one doGc posted.
					mHandler.removeMessages(MESSAGE_KILL_PROCESS << SHIFT | busyRecord.mPid);
					return stubInfo;
				}
			}
		}

		// 查找空闲的进程
		for (Iterator<Entry<String, ProcessRecord>> iterator = mSpareStubProcesses.entrySet().iterator(); iterator
				.hasNext();) {
			ProcessRecord spareRecord = iterator.next().getValue();
			// The first spare record in key order that accepts the target is claimed.
			// iterator.remove keeps the TreeMap consistent during the loop.
			if (spareRecord.canRunHere(targetInfo, mProcessMap)) {
				ActivityInfo stubInfo = spareRecord.selectStubActivity(targetInfo);
				ensureStubProcessDied(spareRecord);
				iterator.remove();
				mBusyStubProcesses.put(spareRecord.mStubProcessName, spareRecord);
				return stubInfo;
			}

		}

		// Null when every record refused the target.
		return null;
	}

	/**
	 * Follows selectStubActivity step for step, using each record's stub receivers.
	 */
	@Override
	public synchronized ActivityInfo selectStubReceiver(ActivityInfo targetInfo) {
		waitFor();

		scheduleGc();

		ensureStubProcessAlive();

		String stubProcess = mProcessMap.bestMatch(targetInfo.processName);

		// 没匹配到目标进程，则采用相同的名字
		if (TextUtils.isEmpty(stubProcess)) {
			stubProcess = targetInfo.processName;
		}

		if (!TextUtils.isEmpty(stubProcess)) {
			ProcessRecord busyRecord = mBusyStubProcesses.get(stubProcess);
			if (busyRecord != null) {
				// 在这个进程中运行时应该选取的receiver
				ActivityInfo stubInfo = busyRecord.selectStubReceiver(targetInfo);
				if (stubInfo != null) {
					// 插件进程中可能有延迟kill的消息，set相关信息，要是被限定在这个进程中的插件，准备再次运行的话，就不要kill了
					mHandler.removeMessages(MESSAGE_KILL_PROCESS << SHIFT | busyRecord.mPid);
					return stubInfo;
				}

			}

			// As with activities, a spare record of the mapped name is claimed and returned from
			// even when its selection is null.
			ProcessRecord squareRecord = mSpareStubProcesses.get(stubProcess);
			if (squareRecord != null) {
				ActivityInfo stubInfo = squareRecord.selectStubReceiver(targetInfo);
				// 空间中的进程，确保被kill，以便加载相关的类信息
				ensureStubProcessDied(squareRecord);
				mSpareStubProcesses.remove(squareRecord.mStubProcessName);
				mBusyStubProcesses.put(squareRecord.mStubProcessName, squareRecord);
				return stubInfo;
			}

		}

		// 没有进程进程名称和目标映射关系，选择其他进程
		// 查找已经在运行的进程
		for (ProcessRecord busyRecord : mBusyStubProcesses.values()) {

			if (busyRecord.canRunHere(targetInfo, mProcessMap)) {
				ActivityInfo stubInfo = busyRecord.selectStubReceiver(targetInfo);
				if (stubInfo != null) {
					mHandler.removeMessages(MESSAGE_KILL_PROCESS << SHIFT | busyRecord.mPid);
					return stubInfo;
				}
			}
		}

		// 查找空闲的进程
		for (Iterator<Entry<String, ProcessRecord>> iterator = mSpareStubProcesses.entrySet().iterator(); iterator
				.hasNext();) {
			ProcessRecord spareRecord = iterator.next().getValue();
			if (spareRecord.canRunHere(targetInfo, mProcessMap)) {
				ActivityInfo stubInfo = spareRecord.selectStubReceiver(targetInfo);
				ensureStubProcessDied(spareRecord);
				iterator.remove();
				mBusyStubProcesses.put(spareRecord.mStubProcessName, spareRecord);
				return stubInfo;
			}

		}
		return null;
	}

	/**
	 * Same search as selectStubActivity over stub services. A stale process of a claimed spare
	 * record is killed before the stub is returned.
	 */
	@Override
	public synchronized ServiceInfo selectStubService(ServiceInfo targetInfo) {
		waitFor();

		scheduleGc();

		ensureStubProcessAlive();

		String stubProcess = mProcessMap.bestMatch(targetInfo.processName);

		// 没匹配到目标进程，则采用相同的名字
		if (TextUtils.isEmpty(stubProcess)) {
			stubProcess = targetInfo.processName;
		}

		if (!TextUtils.isEmpty(stubProcess)) {
			ProcessRecord busyRecord = mBusyStubProcesses.get(stubProcess);
			if (busyRecord != null) {
				// 在这个进程中运行时应该选取的service
				ServiceInfo stubInfo = busyRecord.selectStubService(targetInfo);
				if (stubInfo != null) {
					// 插件进程中可能有延迟kill的消息，set相关信息，要是被限定在这个进程中的插件，准备再次运行的话，就不要kill了
					mHandler.removeMessages(MESSAGE_KILL_PROCESS << SHIFT | busyRecord.mPid);
					return stubInfo;
				}

			}

			ProcessRecord squareRecord = mSpareStubProcesses.get(stubProcess);
			if (squareRecord != null) {
				ServiceInfo stubInfo = squareRecord.selectStubService(targetInfo);
				// 空间中的进程，确保被kill，以便加载相关的类信息
				ensureStubProcessDied(squareRecord);
				mSpareStubProcesses.remove(squareRecord.mStubProcessName);
				mBusyStubProcesses.put(squareRecord.mStubProcessName, squareRecord);
				return stubInfo;
			}

		}

		// 没有进程进程名称和目标映射关系，选择其他进程
		// 查找已经在运行的进程
		for (ProcessRecord busyRecord : mBusyStubProcesses.values()) {

			if (busyRecord.canRunHere(targetInfo, mProcessMap)) {
				ServiceInfo stubInfo = busyRecord.selectStubService(targetInfo);
				if (stubInfo != null) {
					mHandler.removeMessages(MESSAGE_KILL_PROCESS << SHIFT | busyRecord.mPid);
					return stubInfo;
				}
			}
		}

		// 查找空闲的进程
		for (Iterator<Entry<String, ProcessRecord>> iterator = mSpareStubProcesses.entrySet().iterator(); iterator
				.hasNext();) {
			ProcessRecord spareRecord = iterator.next().getValue();
			if (spareRecord.canRunHere(targetInfo, mProcessMap)) {
				ServiceInfo stubInfo = spareRecord.selectStubService(targetInfo);
				ensureStubProcessDied(spareRecord);
				iterator.remove();
				mBusyStubProcesses.put(spareRecord.mStubProcessName, spareRecord);
				return stubInfo;
			}

		}

		return null;
	}

	/**
	 * Same search as selectStubActivity over stub providers, with the same cancel-kill and
	 * claim-spare steps.
	 */
	@Override
	public synchronized ProviderInfo selectStubProvider(ProviderInfo targetInfo) {
		waitFor();

		scheduleGc();

		ensureStubProcessAlive();

		String stubProcess = mProcessMap.bestMatch(targetInfo.processName);

		// 没匹配到目标进程，则采用相同的名字
		if (TextUtils.isEmpty(stubProcess)) {
			stubProcess = targetInfo.processName;
		}

		if (!TextUtils.isEmpty(stubProcess)) {
			ProcessRecord busyRecord = mBusyStubProcesses.get(stubProcess);
			if (busyRecord != null) {
				// 在这个进程中运行时应该选取的provider
				ProviderInfo stubInfo = busyRecord.selectStubProvider(targetInfo);
				if (stubInfo != null) {
					// 插件进程中可能有延迟kill的消息，set相关信息，要是被限定在这个进程中的插件，准备再次运行的话，就不要kill了
					mHandler.removeMessages(MESSAGE_KILL_PROCESS << SHIFT | busyRecord.mPid);
					return stubInfo;
				}

			}

			ProcessRecord squareRecord = mSpareStubProcesses.get(stubProcess);
			if (squareRecord != null) {
				ProviderInfo stubInfo = squareRecord.selectStubProvider(targetInfo);
				// 空间中的进程，确保被kill，以便加载相关的类信息
				ensureStubProcessDied(squareRecord);
				mSpareStubProcesses.remove(squareRecord.mStubProcessName);
				mBusyStubProcesses.put(squareRecord.mStubProcessName, squareRecord);
				return stubInfo;
			}

		}

		// 没有进程进程名称和目标映射关系，选择其他进程
		// 查找已经在运行的进程
		for (ProcessRecord busyRecord : mBusyStubProcesses.values()) {

			if (busyRecord.canRunHere(targetInfo, mProcessMap)) {
				ProviderInfo stubInfo = busyRecord.selectStubProvider(targetInfo);
				if (stubInfo != null) {
					mHandler.removeMessages(MESSAGE_KILL_PROCESS << SHIFT | busyRecord.mPid);
					return stubInfo;
				}
			}
		}

		// 查找空闲的进程
		for (Iterator<Entry<String, ProcessRecord>> iterator = mSpareStubProcesses.entrySet().iterator(); iterator
				.hasNext();) {
			ProcessRecord spareRecord = iterator.next().getValue();
			if (spareRecord.canRunHere(targetInfo, mProcessMap)) {
				ProviderInfo stubInfo = spareRecord.selectStubProvider(targetInfo);
				ensureStubProcessDied(spareRecord);
				iterator.remove();
				mBusyStubProcesses.put(spareRecord.mStubProcessName, spareRecord);
				return stubInfo;
			}

		}

		return null;
	}

	/**
	 * Records the pid of a stub process whose application has started. A busy record matches when
	 * it lists the plugin package and has the same process name; otherwise a spare record of that
	 * name is moved to busy. If neither matches, nothing is recorded.
	 */
	@Override
	public synchronized void applicationCreated(ApplicationInfo targetInfo, String processName, int pid, IApplicationThread appThread) {
		waitFor();
		for (ProcessRecord busyRecord : mBusyStubProcesses.values()) {
			if (busyRecord.mPluginPackages.contains(targetInfo.packageName) && TextUtils.equals(processName, busyRecord.mStubProcessName)) {
				busyRecord.mPid = pid;
				// A death link is added once per record and never for this provider's own process.
				// A RemoteException from linkToDeath means the binder is already dead; it is
				// ignored and no recipient is stored.
				if (appThread != null && busyRecord.mDeathRecipient == null && pid != Process.myPid()) {
					// process name是同样的才是对的
					try {
						AppDeathRecipient deathRecipient = new AppDeathRecipient(appThread, processName, pid);
						appThread.asBinder().linkToDeath(deathRecipient, 0);
						busyRecord.mDeathRecipient = deathRecipient;
					} catch (RemoteException e) {
					}
				}

				return;
			}
		}

		// Fallback when no busy record lists the package: the spare record of that process name is
		// claimed and given the pid.
		ProcessRecord spareRecord = mSpareStubProcesses.get(processName);
		if (spareRecord != null) {
			spareRecord.mPid = pid;
			mSpareStubProcesses.remove(processName);
			mBusyStubProcesses.put(spareRecord.mStubProcessName, spareRecord);
			if (appThread != null && spareRecord.mDeathRecipient == null && pid != Process.myPid()) {
				// process name是同样的才是对的
				try {
					AppDeathRecipient deathRecipient = new AppDeathRecipient(appThread, processName, pid);
					appThread.asBinder().linkToDeath(deathRecipient, 0);
					spareRecord.mDeathRecipient = deathRecipient;
				} catch (RemoteException e) {
				}
			}
		}
	}

	/**
	 * Records a launched stub activity on the busy record keyed by the target's process name, once
	 * per stub. Nothing happens when no busy record has that key. KeepAlive starts for any record
	 * not flagged mMainProcess.
	 */
	@Override
	public synchronized void activityCreated(ActivityInfo targetInfo, ActivityInfo stubInfo) {
		ProcessRecord busyRecord = mBusyStubProcesses.get(targetInfo.processName);

		if (busyRecord != null && !busyRecord.hasRunningActivity(stubInfo)) {
			busyRecord.addActivity(targetInfo, stubInfo);
		}

		if (busyRecord != null) {
			if (!busyRecord.mMainProcess) {
				// 保活
				KeepAlive.start();
			}
		}
	}

	@Override
	public synchronized void activtyOnNewIntent(ActivityInfo targetInfo, ActivityInfo stubInfo, Intent intent) {
	}

	/**
	 * Removes the activity and stops KeepAlive once no non-main busy record has running stub
	 * activities. It then runs scheduleGc so an emptied process can be queued for a kill.
	 */
	@Override
	public synchronized void activityDestory(ActivityInfo targetInfo, ActivityInfo stubInfo) {
		ProcessRecord busyRecord = mBusyStubProcesses.get(targetInfo.processName);

		if (busyRecord != null) {
			busyRecord.removeActivity(targetInfo, stubInfo);
		}

		int activityCount = 0;
		for (ProcessRecord r : mBusyStubProcesses.values()) {
			if (!r.mMainProcess) {
				activityCount += r.mRunningStubActivities.size();
			}
		}

		if (activityCount == 0) {
			// 非主进程中已没有运行中的activity，停止保活
			KeepAlive.stop();
		}

		scheduleGc();

	}

	/**
	 * Records a started stub service once per stub on the busy record keyed by the target's
	 * process name; unknown processes are ignored.
	 */
	@Override
	public synchronized void serviceCreated(ServiceInfo targetInfo, ServiceInfo stubInfo) {
		ProcessRecord busyRecord = mBusyStubProcesses.get(targetInfo.processName);

		if (busyRecord != null && !busyRecord.hasRunningService(stubInfo)) {
			busyRecord.addService(targetInfo, stubInfo);
		}

	}

	/**
	 * Removes the service, then runs scheduleGc so the process can be reclaimed if it is now
	 * empty.
	 */
	@Override
	public synchronized void serviceDestory(ServiceInfo targetInfo, ServiceInfo stubInfo) {
		ProcessRecord busyRecord = mBusyStubProcesses.get(targetInfo.processName);

		if (busyRecord != null) {
			busyRecord.removeService(targetInfo, stubInfo);
		}

		scheduleGc();
	}

	@Override
	public synchronized void providerCreated(ProviderInfo targetInfo, ProviderInfo stubInfo) {
	}

	/**
	 * Removes the finished receiver, then runs scheduleGc as the other teardown callbacks do.
	 */
	@Override
	public synchronized void receiverFinished(ActivityInfo targetInfo, ActivityInfo stubInfo) {
		ProcessRecord busyRecord = mBusyStubProcesses.get(targetInfo.processName);

		if (busyRecord != null) {
			busyRecord.removeReceiver(targetInfo, stubInfo);
		}

		scheduleGc();

	}

	/**
	 * Moves busy records whose process name is absent from the running list back to spare after
	 * reset, so a process that died without a death notice can be chosen again. KeepAlive stops
	 * when the last busy record leaves.
	 */
	private void ensureStubProcessAlive() {
		// No system call is made when no process is busy.
		if (mBusyStubProcesses.isEmpty()) {
			return;
		}
		ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null) {
			return;
		}
		Set<String> alive = new HashSet<String>();
		for (ActivityManager.RunningAppProcessInfo rpi : manager.getRunningAppProcesses()) {
			alive.add(rpi.processName);
		}
		for (Iterator<Entry<String, ProcessRecord>> iterator = mBusyStubProcesses.entrySet().iterator(); iterator
				.hasNext();) {
			Entry<String, ProcessRecord> entry = iterator.next();
			if (!alive.contains(entry.getKey())) {
				ProcessRecord r = entry.getValue();
				r.reset();
				iterator.remove();
				mSpareStubProcesses.put(entry.getKey(), r);
				if (mBusyStubProcesses.size() == 0) {
					KeepAlive.stop();
				}
			}
		}
	}

	/**
	 * Kills each running process whose name equals the record's stub process name, pausing 50 ms
	 * after each kill so it can take effect before the caller uses the process. Records flagged
	 * mMainProcess are skipped.
	 */
	private void ensureStubProcessDied(ProcessRecord r) {
		ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);

		if (manager == null) {
			return;
		}

		// 主进程的时候特殊处理
		if (r.mMainProcess) {
			return;
		}

		for (ActivityManager.RunningAppProcessInfo rpi : manager.getRunningAppProcesses()) {
			if (TextUtils.equals(rpi.processName, r.mStubProcessName)) {
				try {
					Process.killProcess(rpi.pid);
					// 杀进程后等待50毫秒
					Thread.sleep(50);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Finds busy stub processes of this app that have dropped to a low importance and hands each
	 * one to doGc.
	 */
	private void scheduleGc() {
		ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);

		if (manager == null) {
			return;
		}

		List<ActivityManager.RunningAppProcessInfo> running = manager.getRunningAppProcesses();

		// 只保留本应用中正在使用的插桩进程（不含当前进程）
		for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = running.iterator(); iterator.hasNext();) {
			ActivityManager.RunningAppProcessInfo info = iterator.next();
			Set<String> processes = mBusyStubProcesses.keySet();
			// Drops processes of other uids, processes with no busy record and this process
			// itself, so doGc never targets the caller's own pid.
			if (info.uid != Process.myUid() || !processes.contains(info.processName)
					|| info.pid == Process.myPid()) {
				iterator.remove();
			}
		}

		// 只回收低优先级的进程
		for (ActivityManager.RunningAppProcessInfo info : running) {
			// GONE, EMPTY, BACKGROUND and SERVICE are the importance levels treated as
			// reclaimable; processes at other levels are left running.
			if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE
					|| info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY
					|| info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
					|| info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
				doGc(info);
			}
		}

	}

	/**
	 * Stops stub services with no remaining entries. When the record holds no running activities,
	 * services, receivers or providers, it posts a kill for the record's pid after
	 * KILL_PROCESS_DELAY.
	 */
	private void doGc(ActivityManager.RunningAppProcessInfo info) {

		ProcessRecord busyRecord = mBusyStubProcesses.get(info.processName);

		if (busyRecord == null) {
			return;
		}

		// 逐个检查服务，停止已无请求的服务
		Set<Entry<String, ? extends List<?>>> entrySet = new HashSet<Entry<String, ? extends List<?>>>(busyRecord.mRunningStubServices.entrySet());
		for (Iterator<Entry<String, ? extends List<?>>> iterator = entrySet.iterator(); iterator.hasNext();) {
			Entry<String, ? extends List<?>> entry = iterator.next();
			if (entry == null) {
				continue;
			}
			// An empty list means no request remains for that stub service, so every stub service
			// of the record with that class name is stopped with an explicit intent.
			if (entry.getValue().size() == 0) {
				iterator.remove();
				for (ServiceInfo serviceInfo : busyRecord.mStubServices.values()) {
					if (TextUtils.equals(serviceInfo.name, entry.getKey())) {
						Intent intent = new Intent();
						intent.setClassName(serviceInfo.packageName, serviceInfo.name);
						getContext().stopService(intent);
					}
				}
			}
		}

		// 该进程中没有service、provider、receiver且无activity的情况下才杀进程
		if (busyRecord.mRunningStubActivities.size() == 0 && busyRecord.mRunningStubServices.size()
				 == 0 && busyRecord.mRunningStubReceivers.size() == 0 && busyRecord.mRunningStubProviders.size() == 0) {
			Message msg = Message.obtain();
			// Encoded the same way handleMessage decodes it, so removeMessages with the same value
			// can cancel it. When applicationCreated never recorded a pid (mPid still 0), the pid
			// reported by ActivityManager is recorded on the record and used.
			if (busyRecord.mPid == 0) {
				busyRecord.mPid = info.pid;
			}
			// Example: pid 4321 gives what = 16777216 + 4321 = 16781537. Each scheduleGc run can
			// queue another such message, and removeMessages in the select methods drops every
			// queued one with that value.
			msg.what = MESSAGE_KILL_PROCESS << SHIFT | busyRecord.mPid;
			mHandler.sendMessageDelayed(msg, KILL_PROCESS_DELAY);
		}

	}

	/**
	 * Linked to a stub process's application thread binder. When that binder dies, the busy
	 * records for the process go back to spare.
	 */
	private final class AppDeathRecipient implements IBinder.DeathRecipient {

		private IApplicationThread mAppThread;

		private String mProcessName;

		private int mPid;

		public AppDeathRecipient(IApplicationThread appThread, String processName, int pid) {
			mAppThread = appThread;
			mProcessName = processName;
			mPid = pid;
		}

		@Override
		public void binderDied() {
			// binderDied runs on a binder thread, so it takes the same provider monitor the
			// synchronized methods hold before touching the maps.
			synchronized (PluginActivityManagerProvider.this) {
				int count = 0;
				for (Iterator<Entry<String, ProcessRecord>> iterator = mBusyStubProcesses.entrySet()
						.iterator(); iterator.hasNext();) {
					Entry<String, ProcessRecord> entry = iterator.next();
					ProcessRecord r = entry.getValue();
					// process id应该一样的
					if (r.mPid == mPid
							|| (TextUtils.equals(r.mStubProcessName, mProcessName))) {
						r.reset();

						iterator.remove();
						mSpareStubProcesses.put(entry.getKey(), r);

					} else {
						// Unlike activityDestory, this count includes main-process records.
						// KeepAlive stops only when no remaining busy record has running stub
						// activities.
						count += r.mRunningStubActivities.size();
					}
				}

				if (count == 0) {
					KeepAlive.stop();
				}

			}
		}

	}

	/**
	 * Holds two routing rules: a direct target-to-stub process mapping, and groups of stub
	 * processes allowed to share. Its methods synchronize on the map itself, independent of the
	 * provider monitor.
	 */
	final static class ProcessMap {

		private final HashMap<String, String> mTargetToStub = new HashMap<String, String>();

		private final List<Collection<String>> mSharedProcessList = new ArrayList<Collection<String>>();

		public synchronized void runInStubProcess(String targetProcess, String stubProcess) {

			// 始终是最新的规则生效
			if (TextUtils.isEmpty(targetProcess) || TextUtils.isEmpty(stubProcess)) {
				// Empty target or stub names are ignored rather than stored.
				return;
			}

			mTargetToStub.put(targetProcess, stubProcess);
		}

		public synchronized void shareStubProcess(List<String> processes) {

			// Groups with fewer than two names are dropped because a group of one shares nothing.
			// The caller's list object itself is kept, so later changes to it show through.
			if (processes == null || processes.size() < 2) {
				return;
			}

			mSharedProcessList.add(processes);
		}

		/**
		 * Returns the mapped stub process, or null for an empty name or when no rule exists; the
		 * select methods then fall back to the target's own name.
		 */
		public synchronized String bestMatch(String targetProcess) {
			if (TextUtils.isEmpty(targetProcess)) {
				return null;
			}
			return mTargetToStub.get(targetProcess);
		}

		/**
		 * Example: with a group [a, b, c], isMatch("a", "c") is true, isMatch("a", "d") is false,
		 * and isMatch("a") is false because fewer than two names are given.
		 */
		public synchronized boolean isMatch(String... stubProcesses) {

			if (stubProcesses == null || stubProcesses.length < 2) {
				return false;
			}

			return isMatch(Arrays.asList(stubProcesses));
		}

		public synchronized boolean isMatch(List<String> stubProcesses) {
			if (stubProcesses == null || stubProcesses.size() < 2 || mSharedProcessList.isEmpty()) {
				return false;
			}

			for (Collection<String> list : mSharedProcessList) {
				// A group matches only if it contains every name asked about; overlap in some of
				// them is not enough.
				if (list != null && list.size() >= 2 && list.containsAll(stubProcesses)) {
					return true;
				}
			}
			return false;

		}

	}

}
