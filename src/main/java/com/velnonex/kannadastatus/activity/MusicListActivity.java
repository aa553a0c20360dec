/*
 * Queries the media store on the UI thread for each audio item's title and file path, sorted by
 * title, and copies them into SongItem objects. The list goes to MusicListAdapter with this
 * activity as its SongListener, which handles the tap.
 */
package com.velnonex.kannadastatus.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.R;

import java.util.ArrayList;

import app.adapter.MusicListAdapter;
import app.model.SongItem;

/**
 * Lists the device's songs; tapping one returns its path to the caller as "SongPath".
 */
public class MusicListActivity extends AppCompatActivity implements MusicListAdapter.SongListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        ArrayList<SongItem> songs = new ArrayList<>();
        // There is no selection, so every audio item is listed, not only music. The projection
        // order matters: index 0 is the title and index 1 is the path, as read below.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA}, null, null, MediaStore.Audio.Media.TITLE);
        // A null cursor leaves the list empty, and an empty list is still shown.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SongItem song = new SongItem();
                song.title = cursor.getString(0);
                song.path = cursor.getString(1);
                songs.add(song);
            }
            cursor.close();
        }
        RecyclerView recyclerView = findViewById(R.id.music_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MusicListAdapter(this, songs, this));
    }
}
