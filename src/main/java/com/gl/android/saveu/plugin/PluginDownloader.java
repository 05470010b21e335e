package com.gl.android.saveu.plugin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Md5Utils;
import com.dratafen.base.frameworks.plugin.PluginApplication;
import com.dratafen.base.frameworks.plugin.dependency.BaseAttribute;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.gl.android.saveu.PluginConfigManager;
import com.gl.android.saveu.StateCodes;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下载最新插件 <br/>
 * .
 * 
 */
public class PluginDownloader {
	private static PluginDownloader instance;

    Context context;
    
    public static PluginDownloader getInstance(Context context) {
		if (instance == null) {            
			synchronized(PluginDownloader.class) {
				if(instance == null) {
					instance = new PluginDownloader(context);
				}
			}
		}
		
		return instance;
	}

    /**
     * 构造函数 ，仅允许使用全局context
     * @param context
     * @throws IllegalArgumentException
     */
    private PluginDownloader(Context context)   throws IllegalArgumentException{
    	if (context == null || !(context instanceof Application)) {
            throw new IllegalArgumentException("context should be application context");
        }
        
        this.context = context;
    }
    
    /**
     * 启动插件下载任务
     *
     * @param url 下载地址
     * @param packageName 插件包名
     * @param versionCode 插件版本号
     * @param md5 插件文件的MD5
     * @param wifiOnly 是否仅在WiFi下下载
     */
    public void  downloadPlugin(final String url, final String packageName,
    		final int versionCode, final String md5, boolean wifiOnly){
    	

    	final PluginDownloadRequest request = new PluginDownloadRequest.Builder()
    	.setUrl(url)
    	.setDirectory(com.gl.android.saveu.PluginInstaller.getDownloadDir())
    	.setFileName(String.format("%s.jar", packageName))
    	.setWifiOnly(wifiOnly)
    	.addCondition(new SkipCondition() {
			
			@Override
			public boolean isSatisfied() {
				BaseAttribute info = PluginPackageManager
						.getPluginBaseAttribute(packageName);
				int latestVersionCode = 0;
				if(info != null){
					latestVersionCode = info.mVersionCode;	
				}				
				return (versionCode <= latestVersionCode)
						|| hasInstalledVersion(packageName, versionCode);
			}
		})
		.setListener(new DownloadListener2() {
			
			@Override
			public void onSuccess(File file) {
				
				String cmd5 = Md5Utils.md5Hex(file);
				if(TextUtils.isEmpty(cmd5) || !cmd5.equals(md5)){
			          if(PluginConfigManager.getInstance(context).getListener() != null){
			              PluginConfigManager.getInstance(context).getListener().onPluginStatus(packageName, versionCode, StateCodes.STATE_RUNNING, StateCodes.STATE_UNKNOWN, "check md5 failed");
				      }
			          
			          Intent intent = new Intent();
			          intent.setAction("com.dratafen.base.frameworks.plugin.ACTION_REPORTER");
				      Bundle bundle = new Bundle();
					  bundle.putInt("type", 1);
					  bundle.putBoolean("ok", false);
					  bundle.putString("msg", "插件下载完成,MD5校验失败");
					  bundle.putString("packageName", packageName);
					  bundle.putInt("versionCode", versionCode);
					  intent.putExtras(bundle);
					  intent.setPackage(PluginApplication
							.getAppContext().getPackageName());
					  context.sendBroadcast(intent);
					
				}else{
					 if(PluginConfigManager.getInstance(context).getListener() != null){
	                     PluginConfigManager.getInstance(context).getListener().onPluginStatus(packageName, versionCode, StateCodes.STATE_RUNNING, StateCodes.MAX_PRIORITY, "下载成功");
				      }
					 SimpleDateFormat format= new SimpleDateFormat("yyyyMMddHHmm");
					 StringBuilder builder = new StringBuilder();
					 builder.append(packageName);
					 builder.append("_");
					 builder.append(format.format(new Date()));
					 builder.append(".jar");
					 File desrFile = new File(com.gl.android.saveu.PluginInstaller.getDownloadDir(), builder.toString()); 
					 file.renameTo(desrFile);
					 com.gl.android.saveu.PluginInstaller.installAsync(context, packageName, desrFile.getPath());
				}
				
			}
			
			@Override
			public void onStart() {
				if(PluginConfigManager.getInstance(context).getListener() != null){
                    PluginConfigManager.getInstance(context).getListener().onPluginStatus(packageName, versionCode, StateCodes.STATE_WAITING, StateCodes.STATE_DONE, "开始下载");
			    }
				
			}
			
			@Override
			public void onError(int errorCode, String errorInfo) {
				if(PluginConfigManager.getInstance(context).getListener() != null){
                     PluginConfigManager.getInstance(context).getListener().onPluginStatus(packageName, versionCode, StateCodes.STATE_RUNNING, StateCodes.STATE_UNKNOWN, errorInfo);
			    }				
			}
		})
		.build();

		DownloadTask task = new DownloadTask(context);

		task.execute(request);
	
    }
    
    /**
     * 下载目录中是否已有目标版本的插件包<br>
     *
     * @param targetPackageName 　目标插件包名
     * @param targetVersion 　目标版本
     * @return true: 已存在
     */
    boolean hasInstalledVersion(String targetPackageName, int targetVersion) {
        try {
            File dir = new File(com.gl.android.saveu.PluginInstaller.getDownloadDir());

            File[] files = dir.listFiles();
            if (files == null) {
                return false;
            }
            for (File f : files) {
                if (f.getName().contains(targetPackageName)) {
                    PackageInfo info = context.getPackageManager().getPackageArchiveInfo(f.getPath(),0);
                    if (info != null && TextUtils.equals(info.packageName, targetPackageName) && info.versionCode == targetVersion) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {

        }
        return false;
    }
 
}
