/*
 * True for a null or empty collection, sparing callers a null check.
 */
package com.lanvano.jyj.core.utils;

import java.util.Collection;

/**
 * 简述：集合工具类
 */
public class ToolCollection {
    public static boolean isNullOrEmpty(Collection coll){
        return  (coll==null||coll.isEmpty());
    }
}
