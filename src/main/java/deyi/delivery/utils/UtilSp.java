/*
 * Wraps one SharedPreferences file named "config" behind static typed getters and setters. The
 * instance is fetched lazily into a static field. Each write applies its change and then clears
 * the field, so the next call fetches it again through whatever context is passed, while reads
 * keep reusing it.
 */
package deyi.delivery.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简化sharepreference类
 */
public class UtilSp {
    private static SharedPreferences sp;
    /**
     * Fetches only when the field is null, so the context of the first caller after a reset
     * decides which one is used.
     */
    private static void getsp(Context context) {
        if (sp == null){
            sp = context.getSharedPreferences("config", Context.MODE_APPEND);
        }
    }
    public static void putParam(Context context,String key,int value) {
        getsp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after sees the new value.
        editor.apply();
        sp = null;
    }
    public static void putParam(Context context,String key,long value) {
        getsp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
        sp = null;
    }
    public static void putParam(Context context,String key,boolean value) {
        getsp(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
        sp = null;
    }
    public static void putParam(Context context,String key,String value) {
        try{
            getsp(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.apply();
            sp = null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Missing keys read as 0, false, null and 0 for int, boolean, String and long respectively.
     */
    public static int getIntParam(Context context, String key) {
        getsp(context);
        return sp.getInt(key, 0);
    }
    public static boolean getBooleanParam(Context context, String key) {
        getsp(context);
        return sp.getBoolean(key, false);
    }
    public static String getStringParam(Context context, String key) {
        getsp(context);
        return sp.getString(key, null);
    }
    public static Long getLongParam(Context context, String key) {
        getsp(context);
        // Returns a boxed Long that is not null here, because the default is 0.
        return sp.getLong(key, 0);
    }

    /**
     * Removes a single key and leaves all others untouched; errors are only printed.
     */
    public static void clear(Context context,String key) {
        try{
            getsp(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
            sp = null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
