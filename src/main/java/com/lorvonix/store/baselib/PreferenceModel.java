/*
 * Persists typed key-value settings in one private SharedPreferences file through a lazily created
 * singleton. saveSystemProperties and getSystemProperties switch on a TypesEnum to pick the typed
 * put or get. The user id, token and phone helpers wrap them with fixed keys, always as strings.
 * Every access reopens the preferences through Base.getContext, so Base.init must run first.
 */
package com.lorvonix.store.baselib;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvonix.store.baselib.enums.TypesEnum;

/**
 * Values kept across starts (signed-in user, token, settings), stored by key with their type.
 */
public class PreferenceModel {

    private static final String NAME = "system_properties";

    private static final String USER_ID = "userId";

    private static final String TOKEN = "token";

    private static final String PHONE = "phone";

    private static PreferenceModel instance;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized PreferenceModel instance() {
        if (instance == null) {
            instance = new PreferenceModel();
        }
        return instance;
    }

    /**
     * If Base.init has not run, the null context makes this throw NullPointerException.
     */
    private SharedPreferences sp() {
        return Base.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveSystemProperties(String key, Object value, TypesEnum type) {
        SharedPreferences.Editor editor = sp().edit();
        switch (type) {
            case BOOLEAN:
                // value must match type: a non-Boolean value throws ClassCastException, and a null
                // one NullPointerException when unboxed.
                editor.putBoolean(key, (Boolean) value);
                break;
            case INTEGER:
                editor.putInt(key, (Integer) value);
                break;
            default:
                // Any other value is stored as its text, e.g. 42 saved as STRING becomes "42" and
                // must be read back as STRING, not INTEGER.
                editor.putString(key, value == null ? null : String.valueOf(value));
                break;
        }
        // commit writes synchronously, blocking the calling thread until the file is written.
        editor.commit();
    }

    /**
     * The stored value, or defaultValue when the key is not stored.
     */
    public Object getSystemProperties(String key, Object defaultValue, TypesEnum type) {
        SharedPreferences sp = sp();
        switch (type) {
            case BOOLEAN:
                // defaultValue must have the matching type as well; a value of another type stored
                // under the same key makes the platform getter throw ClassCastException.
                return sp.getBoolean(key, (Boolean) defaultValue);
            case INTEGER:
                return sp.getInt(key, (Integer) defaultValue);
            default:
                return sp.getString(key, (String) defaultValue);
        }
    }

    public void removeSystemProperties(String key) {
        sp().edit().remove(key).commit();
    }

    public void saveUserId(String userId) {
        saveSystemProperties(USER_ID, userId, TypesEnum.STRING);
    }

    /**
     * "" when nobody is signed in.
     */
    public String getUserId() {
        return (String) getSystemProperties(USER_ID, "", TypesEnum.STRING);
    }

    public void saveUserToken(String token) {
        saveSystemProperties(TOKEN, token, TypesEnum.STRING);
    }

    public String getUserToken() {
        return (String) getSystemProperties(TOKEN, "", TypesEnum.STRING);
    }

    public void saveUserPhone(String phone) {
        saveSystemProperties(PHONE, phone, TypesEnum.STRING);
    }
}
