/*
 * Persists the current user as JSON in private SharedPreferences and mirrors it in a static cache
 * that every caller shares. getUser re-reads the stored JSON unless lazy access is asked for and
 * the cache is already filled. Both updateUser overloads write the stored JSON and refresh the
 * cache. logOut clears the login flag through these and saves the result. loginValid checks the
 * stored user's login flag, can launch a given activity when that check fails, and reports the
 * outcome to an optional listener.
 */
package com.seltefen.oshoperuser.biz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.seltefen.oshoperuser.application.OSApplication;
import com.seltefen.oshoperuser.base.bean.BaseUser;
import com.seltefen.oshoperuser.beans.User;

public class UserUtils {

    public final static String FILENAME = "seltefen_user";
    public final static String USERTEMPFILE = "seltefen_user_head_file";
    /**
     * Process-wide cache of the last user read or written; a stored text that fails to parse sets
     * it to null.
     */
    private static User user = null;

    public static User getUser(Context context) {
        // Non-lazy, so each call re-reads preferences and replaces the cache.
        return getUser(context, false);
    }

    public static User getUser(Context context, boolean lazy) {
        // With lazy true and a filled cache, preferences are not touched; otherwise the stored
        // JSON is parsed and replaces the cache.
        if (user == null || !lazy) {
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            String jsonUserInfo = sharedPreferences.getString("user", "");
            Gson gson = new Gson();
            try {
                user = gson.fromJson(jsonUserInfo, new TypeToken<User>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                user = null;
            }
        }
        return user;
    }

    public static BaseUser updateUser(Context context, String userJsonStr) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user", userJsonStr);
        // The cache changes only when commit reports success; on failure the previously cached
        // user is returned.
        if (editor.commit()) {
            Gson gson = new Gson();
            user = gson.fromJson(userJsonStr, new TypeToken<User>() {
            }.getType());
        }
        return user;
    }

    public static BaseUser updateUser(Context context, User user) {
        // The cache is set before serializing, so it holds the new user even if writing throws;
        // the exception is only printed.
        UserUtils.user = user;
        try {
            Gson gson = new Gson();
            String userJsonStr = gson.toJson(user);
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("user", userJsonStr);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UserUtils.user;
    }

    public static String logOut(Context context) {
        String result = "";
        // Forces a fresh read so logout acts on the stored user, not a stale cache.
        getUser(context);
        if (user != null) {
            // Returns the user name, or an empty string when no user is stored.
            result = user.getUserName();
            user.setLogin(false);
        }
        updateUser(context, user);
        return result;
    }

    private static void storeUserHeadImg(Context context, String userName, String headImg) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(USERTEMPFILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(userName, headImg);
        editor.commit();
    }

    /**
     * Uses the application instance as context, so it can be called without an activity. Each
     * getUser call here is a non-lazy re-read of preferences.
     */
    public static boolean loginValid(LoginValidListener Listener, Class<? extends Activity> ActivityClass) {
        if (UserUtils.getUser(OSApplication.getInstance()) != null &&
                UserUtils.getUser(OSApplication.getInstance()).isLogin()) {
            if (Listener != null)
                Listener.checker(true);
            return true;
        } else {
            if (ActivityClass != null) {
                Intent intent = new Intent(OSApplication.getInstance(), ActivityClass);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an
                // application context rather than an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                OSApplication.getInstance().startActivity(intent);
            }
            if (Listener != null)
                Listener.checker(false);
            return false;
        }
    }

    public interface LoginValidListener {
        void checker(boolean isValid);
    }
}
