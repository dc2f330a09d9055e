package com.frame.common;

import java.util.Comparator;

/**
 * This is the key order for request signing, so changing it changes every signature. Keys that
 * differ only in case count as one key.
 */
class CaseInsensitiveComparator implements Comparator<String> {
    
    /**
     * 忽略大小写，按照字典序升序排序
     *
     * @param o1 the first string.
     * @param o2 the string to compare o1 with.
     * @return Returns Any negative value if this string is less than the specified string, zero if they are equal and any positive value if it is greater.
     */
    @Override
    public int compare(String o1, String o2) {
        return o1.compareToIgnoreCase(o2);
    }

}
