/*
 * Holds three distinct int keys in public static fields.
 */
package com.dratafen.base.apm.agent.helper;

public class ApmAgentHelper {
	
	public static int VIEW_DATA_KEY_1 = 0xff000001;
	public static int VIEW_DATA_KEY_2 = 0xff000002;
	public static int VIEW_DATA_KEY_MAP = 0xff000003;
}
