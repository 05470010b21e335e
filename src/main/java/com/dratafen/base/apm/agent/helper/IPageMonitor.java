/*
 * Lets a page supply the label that page show/hide reporting records.
 */
package com.dratafen.base.apm.agent.helper;

public interface IPageMonitor {
	
	String getMonitorLabel();
}
