/*
 * Declares the priority and order number that requests are sorted by.
 */
package com.dratafen.base.frameworks.baselib.network.dispatcher;

/**
 * IRequest
 *
 * desc: 请求接口
 */
public interface IRequest {

    int getOrder();

    Priority getPriority();

    /**
     * Constants run from lowest to highest, and BaseRequest ranks requests by their ordinal.
     */
    enum Priority {

        /**
         * Low
         */
        LOW,

        /**
         * Normal
         */
        NORMAL,

        /**
         * High
         */
        HIGH,

        /**
         * Immediate
         */
        IMMEDIATE
    }
}
