/*
 * A single check that counts a null list as empty, the same as a list of size 0.
 */
package com.dratafen.base.frameworks.core.util;

import java.util.List;

public class ListUtils {
    /**
     * 判断集合是否为空
     *
     * @param list 集合
     */
    public static boolean isEmptyList(List<?> list) {
        return list == null || list.size() == 0;
    }
}
