/*
 * Holds hot search words: a fixed fallback list a, and a shared instance b whose list is filled by
 * load from search/hot_words.json in the assets. e returns that list. It is null until a load
 * succeeds and is set back to null when reading or parsing fails, so a null from e means no words
 * were loaded.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.model.HotWord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hot search words. a is the built-in fallback; b holds the words read from the catalogue in the
 * assets (search/hot_words.json), null until they are loaded.
 */
public final class cp1 {
    /**
     * The fallback is wrapped as unmodifiable, so any attempt to change it throws.
     */
    public static final List<HotWord> a = Collections.unmodifiableList(java.util.Arrays.asList(
            new HotWord("Flowers", "flower"), new HotWord("Animals", "animal"), new HotWord("Mandala", "mandala")));
    public static final cp1 b = new cp1();

    private List<HotWord> words;

    public List<HotWord> e() {
        return words;
    }

    public void load(Context context) {
        try (InputStream in = context.getAssets().open("search/hot_words.json")) {
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            List<HotWord> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing query falls back to the word, e.g. {"word":"Cats"} gives
                // HotWord("Cats","Cats"). The default is evaluated eagerly, so a missing word
                // throws and drops the whole list.
                list.add(new HotWord(o.getString("word"), o.optString("query", o.getString("word"))));
            }
            // The list is assigned only after every entry has parsed, so a bad entry never leaves
            // a partial list behind.
            words = list;
        } catch (IOException | JSONException e) {
            words = null;
        }
    }
}
