/*
 * Null-and-empty check for lists: true only when the list has an element.
 */
package com.altefen.baselib.utils;

import java.util.List;

public class ListUtil {
    //集合不为null且不为空
    public static boolean isAvaliable(List list) {
        return list != null && !list.isEmpty();
    }
}
