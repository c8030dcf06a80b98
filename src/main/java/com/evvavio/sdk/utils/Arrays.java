/*
 * Linear search telling whether any array element equals the key; null or empty arrays give false.
 */
package com.evvavio.sdk.utils;

public class Arrays {
    public static boolean contain(Object[]arr,Object key){
        if(arr==null||arr.length==0)
            return false;
        for (Object item:arr) {
            if(item.equals(key))
                return true;
        }
        return false;
    }
}
