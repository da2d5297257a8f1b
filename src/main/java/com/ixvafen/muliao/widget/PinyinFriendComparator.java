/*
 * Compares FriendBean index letters through a static helper that the member comparator also uses.
 */
package com.ixvafen.muliao.widget;

import com.ixvafen.muliao.beans.FriendBean;

import java.util.Comparator;

/**
 * Orders friends by their index letter (topc), "#" last.
 */
public class PinyinFriendComparator implements Comparator<FriendBean> {
    @Override
    public int compare(FriendBean o1, FriendBean o2) {
        return compareLetters(o1.topc, o2.topc);
    }

    /**
     * The order is letters by String.compareTo, then "#", then null; for example, "A" < "Z" < "#"
     * < null.
     */
    static int compareLetters(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        if (a.equals("#") != b.equals("#")) {
            return a.equals("#") ? 1 : -1;
        }
        return a.compareTo(b);
    }
}
