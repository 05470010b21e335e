/*
 * Static settings: an app key set through a(String), a login callback URL and a comma-separated
 * permission list.
 */
package com.sina.a;

public class c {
	/**
	 * 应用appKey
	 */
	public static String a;
	/**
	 * 新浪微博登录需要配置的回调url
	 */
	public static String b = "http://papi.host.example/auth/login_success/";
	/**
	 * 应用权限
	 */
	public static String c = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";
	/**
	 * 设置应用appKey
	 * 
	 * @param appKey
	 */
	public static void a(String appKey) {
		// Replaces the shared key for all readers.
		a = appKey;
	}
	
}
