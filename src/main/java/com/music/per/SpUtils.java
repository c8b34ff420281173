/*
 * Static helpers over one SharedPreferences file, opened lazily from the application context and
 * cached in prefs. getInt, getLong and getString write the default back when the key is absent;
 * getBoolean does not. putValue stores String, Integer, Boolean, Long or Float values through
 * commitEditor, which mostly applies writes and commits synchronously on some calls.
 */
package com.music.per;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class SpUtils {
    public static SharedPreferences prefs;

    /**
     * Counts non-forced commitEditor calls since the last synchronous commit, shared across all
     * callers.
     */
    public static int commitCounter = 0;

    public static int getInt(Context ctx, String key, int defValue) {
        int returnValue = defValue;
        // This is null when no context has ever been given; the default is then returned without
        // being stored.
        SharedPreferences prefs = SpUtils.getPrefs(ctx);
        if (prefs != null) {
            if (prefs.contains(key)) {
                returnValue = prefs.getInt(key, defValue);
            } else {
                // The default is stored with a synchronous commit, so a later read returns it even
                // if that read passes a different default.
                prefs.edit().putInt(key, defValue).commit();
            }
        }
        return returnValue;
    }

    public static long getLong(Context ctx, String key, long defValue) {
        long returnValue = defValue;
        SharedPreferences prefs = SpUtils.getPrefs(ctx);
        if (prefs != null) {
            if (prefs.contains(key)) {
                returnValue = prefs.getLong(key, defValue);
            } else {
                prefs.edit().putLong(key, defValue).commit();
            }
        }
        return returnValue;
    }

    public static String getString(Context ctx, String key, String defValue) {
        String returnValue = defValue;
        SharedPreferences prefs = SpUtils.getPrefs(ctx);
        if (prefs != null) {
            if (prefs.contains(key)) {
                returnValue = prefs.getString(key, defValue);
            } else {
                prefs.edit().putString(key, defValue).commit();
            }
        }
        return returnValue;
    }

    public static SharedPreferences getPrefs(Context ctx) {
        if (prefs == null) {
            // After the first success the cached instance is returned and ctx is ignored, even
            // when it is null.
            if (ctx != null) {
                prefs = ctx.getApplicationContext().getSharedPreferences("music_s_file", Context.MODE_PRIVATE);
            }
        }
        return prefs;
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        boolean returnValue = defValue;
        SharedPreferences prefs = SpUtils.getPrefs(ctx);
        if (prefs != null) {
            if (prefs.contains(key)) {
                returnValue = prefs.getBoolean(key, defValue);
            }
        }
        return returnValue;
    }

    public static <T> void putValue(Context con, String key, T value) {
        try {
            SharedPreferences prefs = SpUtils.getPrefs(con);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                // Any other type, including null, stores nothing, yet the editor is still
                // committed.
                if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                }
                // Passes false, so the write goes through the call counter.
                commitEditor(editor,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void commitEditor(SharedPreferences.Editor editor, boolean commitNow) {
        if (editor != null) {
            if (commitNow) {
                editor.commit();
                commitCounter = 0;
            } else {
                // Commit synchronously on every tenth call, otherwise apply.
                if (commitCounter++ >= 9) {
                    editor.commit();
                    commitCounter = 0;
                } else if (Build.VERSION.SDK_INT >= 9) {
                    editor.apply();
                } else {
                    editor.commit();
                    commitCounter = 0;
                }
            }
        }

    }

}
