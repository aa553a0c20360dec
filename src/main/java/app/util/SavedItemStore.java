/*
 * Persists lists of StatusItem and AlbumItem as JSON strings in the default SharedPreferences, one
 * string per caller-chosen key. Saving serializes with Gson and writes with apply. Loading reads
 * the string back and deserializes it with a TypeToken, so Gson builds the right element type. A
 * list saved with one item type must be loaded with the matching method.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.model.AlbumItem;
import app.model.StatusItem;

public class SavedItemStore {
    public static ArrayList<StatusItem> loadSelectionList(String k,Context context) {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields null, and Gson.fromJson returns null for null input, so callers get
        // null rather than an empty list.
        String json = preferences.getString(k, null);

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic ArrayList<StatusItem> type, which
        // erasure would otherwise lose.
        Type type = new TypeToken<ArrayList<StatusItem>>() {
        }.getType();
        return gson.fromJson(json, type);
    }
    public static ArrayList<AlbumItem> loadAlbumList(String k,Context context) {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        String json = preferences.getString(k, null);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<AlbumItem>>() {
        }.getType();
        return gson.fromJson(json, type);
    }
    public static void saveSelectionList(ArrayList<StatusItem> list, String k,Context context)
    {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(k, json);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a load right after this sees the new value.
        editor.apply();
    }

    public static void saveAlbumList(ArrayList<AlbumItem> list, String k,Context context)
    {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(k, json);
        editor.apply();
    }

}
