/*
 * Keeps two string lists in private SharedPreferences: search keywords in one file and
 * posted-needs text in another, each a JSON array under the key "keywordsList". Readers parse the
 * array and fall back to an empty list on malformed text. Adders read the current list, append to
 * it, and write the whole array back through the matching update method. Search entries are
 * skipped when their trimmed text is already present, post entries are appended without that
 * check, and post reads return at most the newest ten.
 */
package com.seltefen.oshoperuser.biz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryUtils {

    public final static String FILENAME = "seltefen_search_history";
    public final static String FILENAME_POST = "seltefen_post_history";


    public static List<String> getSearchHistory(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        // The default "{}" is a JSON object, not an array, so Gson throws JsonSyntaxException and
        // the catch below returns an empty list.
        String jsonKeywordsList = sharedPreferences.getString("keywordsList", "{}");
        Gson gson = new Gson();
        List<String> result;
        try {
            result = gson.fromJson(jsonKeywordsList, new TypeToken<List<String>>() {
            }.getType());
        } catch (JsonSyntaxException exp) {
            result = new ArrayList<>();
        }
        return result;
    }

    public static void clearSearchHistory(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing stores "{}", which reads back as an empty list through the parse failure path.
        editor.putString("keywordsList", "{}");
        editor.commit();
    }

    public static void addSearchHistory(Context context, String keyWords) {
        List<String> currentKeywords = getSearchHistory(context);
        boolean isUnique = true;
        for (String keyword : currentKeywords) {
            // Comparison trims both sides, so with "phone" stored, adding " phone " is skipped;
            // the stored entry keeps its original spacing.
            if (keyword.trim().equals(keyWords.trim())) {
                isUnique = false;
                break;
            }
        }
        //唯一才添加
        if (isUnique) {
            currentKeywords.add(keyWords);
            updateSearchHistory(context, new Gson().toJson(currentKeywords));
        }
    }

    /**
     * Stores the given text as is; anything that is not a JSON array of strings reads back as an
     * empty list.
     */
    public static void updateSearchHistory(Context context, String jsonData) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("keywordsList", jsonData);
        editor.commit();
    }

    public static void addPostNeedsHistory(Context context, String keyWords) {
        List<String> currentKeywords = SearchHistoryUtils.getPostHistory(context);
        // getPostHistory returns at most the newest 10, so with 10 or more stored, this saves
        // those 10 plus the new entry. The stored list therefore holds at most 11 entries after
        // any add.
        currentKeywords.add(keyWords);
        updatePostNeedsHistory(context, new Gson().toJson(currentKeywords));
    }

    public static void updatePostNeedsHistory(Context context, String jsonData) {
        // Same key as the search history but a separate preferences file, so the two lists never
        // mix.
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILENAME_POST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("keywordsList", jsonData);
        editor.commit();
    }

    public static List<String> getPostHistory(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILENAME_POST, Context.MODE_PRIVATE);
        String jsonKeywordsList = sharedPreferences.getString("keywordsList", "{}");
        Gson gson = new Gson();
        List<String> result;
        try {
            result = gson.fromJson(jsonKeywordsList, new TypeToken<List<String>>() {
            }.getType());
            // Reads return at most the last 10 entries. Since new entries are appended, these are
            // the newest ones.
            if (result.size() > 10)
                return result.subList(result.size() - 10, result.size());

        } catch (JsonSyntaxException exp) {
            result = new ArrayList<>();
        }
        return result;
    }
}
