package com.gl.android.saveu.a;

import android.content.Context;
import android.text.TextUtils;

import com.dratafen.base.common.utility.StringUtils;
import com.gl.android.saveu.PluginConfigManager;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchManager implements com.alipay.euler.andfix.b_2.a_2, PatchListenerHolder.PatchListener{
	private static volatile PatchManager instance;
	private static Object LOCK = new Object();
	private Context context;
	private volatile boolean ready;
	private volatile com.alipay.euler.andfix.b.b_2 patchLoader;
	
	 public static PatchManager getInstance(Context context){	        
	        if(instance == null){
	        	synchronized (LOCK) {
	        		if(instance == null){
	        			instance = new PatchManager(context);
	        		}         
		        }
	           
	        }
	        return instance;
	    }
	 
    private PatchManager(Context context) {
        this.context = context;
        PluginConfigManager.setPatchListener(this);
    }

    /** Loads patches with patchLoader from now on. */
    public void init(com.alipay.euler.andfix.b.b_2 patchLoader) {
        this.patchLoader = patchLoader;
        this.ready = true;
    }

    public JSONArray listPatches(){
    	JSONArray jsonArray = new JSONArray();
    	if(context != null){
    		File newRepository = new File(context.getFilesDir(), "apatch");
    		if(newRepository.exists() && newRepository.isDirectory()){
    			File[] apatchs =  newRepository.listFiles();
    			for(File f: apatchs){
    				try{
    					 JSONObject patchInfo =  parsePatchInfo(f);
    					 if(patchInfo != null && patchInfo.length()>0){
    						 jsonArray.put(patchInfo); 
    					 }
    				 
    				}catch(Exception e){
    					
    				}
    			}
    		
    		}
    	}
    	
    	return jsonArray;
    }
    
    // patch files are named <name>-<versionCode>.apatch
    private JSONObject parsePatchInfo(File patchFile) throws JSONException{
    	String name =  patchFile.getName();
    	if(StringUtils.isEmpty(name) || !name.endsWith(".apatch")){
    		return null;
    	}    	
    	int lastIndex = name.lastIndexOf("-");
    	int lastDotIndex = name.lastIndexOf(".");
    	if(lastIndex <=0 || lastDotIndex<=0 || lastIndex >= lastDotIndex){
    		return null;
    	}
    	String patchName = name.substring(0, lastIndex);
    	String patchCodeName = name.substring(lastIndex+1, lastDotIndex);
    	if(StringUtils.isEmpty(patchName) || StringUtils.isEmpty(patchCodeName)){
    		return null;
    	}
    	
    	JSONObject patchInfo = new JSONObject();
    	patchInfo.put("patch_name", patchName+".apatch");
    	patchInfo.put("versioncode", Integer.parseInt(patchCodeName));
    	return patchInfo;
    }
    

	public boolean hasPatch(String patchname){
		if(StringUtils.isEmpty(patchname)){
			return false;
		}
		File newRepository = new File(context.getFilesDir(), "apatch");
		if(newRepository.exists() && newRepository.isDirectory()){
			File apatch = new File(newRepository, patchname);
			return apatch.exists();
		}
		
		return false;
	}
	private void loadPatchFile(File file){
		if(!ready || patchLoader == null){
			return;
		}
		if(file == null || file.isDirectory()){
			return;
		}
		try {
			synchronized (LOCK) {
				patchLoader.a(file);
			}
		} catch (Throwable e) {
			
		}
	}
	
	public void addPatch(File file){
		if(file == null || !file.exists() || file.isDirectory()){
			return;
		}
		try {
			synchronized (LOCK) {
				File newRepository = new File(context.getFilesDir(), "apatch");				
				File newPatchFile = new File(newRepository, file.getName());
				if(!file.exists()){
					throw new FileNotFoundException(file.getPath());
				}
				if(newPatchFile.exists()){
					return;
				}else{
				   com.alipay.euler.andfix.d.a_2.a(file, newPatchFile);
				}
			}
			
			
		} catch (Throwable e) {
			
		}
	}
	
	public boolean hasNewerVersion(String patchName, int versionCode){
		if(StringUtils.isEmpty(patchName) || versionCode<=0){
			return true;
		}
		
		try {
			synchronized (LOCK) {
				
				String newPatchName = patchName.substring(0, patchName.lastIndexOf("-"));
				if(context != null){
					File newRepository = new File(context.getFilesDir(), "apatch");
					if(newRepository.exists() && newRepository.isDirectory()){
						for(File file: newRepository.listFiles()){
							String name = file.getName();
							if(name.startsWith(newPatchName) && Integer.parseInt(name.substring(name.lastIndexOf("-")+1, name.lastIndexOf(".")))>= versionCode){
								return true;
							}
						}						
					}
				}
			
				return false;
			}
		} catch (Throwable e) {
			return true;
		}

	}
	
	public boolean removeOlderPatches(String patchName, int versionCode){
		if(StringUtils.isEmpty(patchName) || versionCode<=0){
			return false;
		}
		
		boolean isHasOldPatch = false;
		try {
			synchronized (LOCK) {
				
				String newPatchName = patchName.substring(0, patchName.lastIndexOf("-"));
				if(context != null){
					File newRepository = new File(context.getFilesDir(), "apatch");
					if(newRepository.exists() && newRepository.isDirectory()){
						for(File file: newRepository.listFiles()){
							String name = file.getName();
							if(name.startsWith(newPatchName) && Integer.parseInt(name.substring(name.lastIndexOf("-")+1, name.lastIndexOf(".")))< versionCode){								
							   loadPatchFile(file);	
                               isHasOldPatch = true;																																			
							}
						}						
					}
				}
			
				return isHasOldPatch;
			}
		} catch (Throwable e) {
			// a failure while scanning counts as having old patches
			isHasOldPatch = true;
		}
		
		return isHasOldPatch;
		
	}
	
	public void applyPatch(String path){
		if(!ready || patchLoader == null){
			return;
		}
		if(StringUtils.isEmpty(path)){
			return;
		}
		File file = new File(path);
		try {
			reportStatus(6, file.getName(), "downloadsuccess");
			patchLoader.a(path);
			reportStatus(5, file.getName(), "patchaddsuccess");
		} catch (Throwable e) {
			try{
				  JSONObject parmas = new JSONObject();
				  parmas.put("exception", e.toString());
				  if(PluginConfigManager.getInstance(context).getListener() != null){
			          PluginConfigManager.getInstance(context).getListener().onEvent("patchException", 0, parmas);
				  }
			}catch(Throwable e2){
				
			}			
		}		
	}



	@Override
	public void onPatchConfig(JSONArray jSONArray) {
		if(jSONArray == null || jSONArray.length()<=0 ){
			return;
		}
		for(int i=0; i<jSONArray.length(); i++){
			JSONObject jsonObject;
			try {
				jsonObject = jSONArray.getJSONObject(i);
				boolean offline = jsonObject.optBoolean("offline", false);
				if(offline){
					return;
				}
				String patchName = jsonObject.optString("patch_name");
				int versionCode = jsonObject.optInt("versioncode");
				patchName = buildPatchName(patchName, versionCode);
			    if(StringUtils.isEmpty(patchName)){
			    	return;
			    }
			    DownloadRequest request = new DownloadRequest.DownloadRequestBuilder()
			    		.setFileDir(getDownloadDir())
			    		.setFileName(patchName)
			    		.setMd5(jsonObject.getString("md5"))
			    		.setMaxBytes(2*1024*1024)
			    		.setUrl(jsonObject.getString("url"))
			    		.setRetries(jsonObject.optInt("versioncode"))
			    		.setWifiOnly(jsonObject.optBoolean("wifionly", false))			    		
			    .build(); 
			    DownloadTaskHandler.create(context).start(request);		
			    reportStatus(4, patchName, "download");
			} catch (Exception e) {
				
			}
		}
		
	}

	private String buildPatchName(String patchName, int versionCode) {
		if(StringUtils.isEmpty(patchName)){
			return null;
		} 
		try{
			 StringBuilder builder = new StringBuilder();
			 builder.append(patchName.substring(0, patchName.lastIndexOf(".")));
		     builder.append("-");
		     builder.append(String.valueOf(versionCode));
		     builder.append(".apatch");
		     String name = builder.toString();
		     if(name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.indexOf(File.separatorChar) >= 0){
		    	 return null;
		     }
		     return name;
		}catch(Exception e){
			
		}
	     return null;
	}
	
	@Override
	public void a(String event, JSONObject params) {
		if(TextUtils.isEmpty(event) || params == null){
			return;
		}
		if(PluginConfigManager.getInstance(context).getListener() != null){
	       PluginConfigManager.getInstance(context).getListener().onEvent(event, 0, params);

		}
		
	}
	
	private String getDownloadDir() {
		try {
			File fileDir = new File(context.getFilesDir(), "apatchDownload");
            return fileDir.getPath();
		} catch (Exception e) {
			
		}
		return null;
		
	}
	
	private void reportStatus(int state, String name, String patchtype){
		try{
			  JSONObject parmas = new JSONObject();
			  parmas.put("patchName", name);
			  parmas.put("patchtype", patchtype);
			  if(PluginConfigManager.getInstance(context).getListener() != null){
		          PluginConfigManager.getInstance(context).getListener().onLogEvent("patch",state, parmas);
			  }
		}catch(Throwable e2){
			
		}		
	
		
	}

}
