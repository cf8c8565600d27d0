/*
 * Keeps one free-text value under one key, in whatever SharedPreferences the caller passes; the
 * tests store "1", "NO" and "YES".
 */
package admin.pianolessons.model;

import android.content.SharedPreferences;

/**
 * Reads and stores the rate flag in the preferences that MainActivity passes in.
 */
public class CGlobal {
    static final String RATE = "rate";

    /** The stored rate flag, "NO" where none is stored. */
    public static String LayBienRate(SharedPreferences pre) {
        return pre.getString(RATE, "NO");
    }

    public static void KhoiTaoBienRate(String value, SharedPreferences pre) {
        // apply() updates the in-memory map at once and writes to disk later, so a read made
        // straight after sees the new value.
        pre.edit().putString(RATE, value).apply();
    }
}
