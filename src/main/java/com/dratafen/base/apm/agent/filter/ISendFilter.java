/*
 * Declares one yes-or-no check, isSend, for implementers to answer.
 */
package com.dratafen.base.apm.agent.filter;

public interface ISendFilter {
	boolean isSend();
}
