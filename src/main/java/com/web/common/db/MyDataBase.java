/*
 * Keeps one Room database per process, built lazily from the application context. It also converts
 * each book's note list to and from a JSON string, so Room can store the list in a single column.
 * The converters are registered on this class itself through @TypeConverters.
 */
package com.web.common.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.web.common.db.dao.BookDao;
import com.web.common.db.entity.BookEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the shelf's books, each with its notes stored as JSON.
 */
@Database(entities = {BookEntity.class}, version = 1, exportSchema = false)
@TypeConverters(MyDataBase.class)
public abstract class MyDataBase extends RoomDatabase {
    private static volatile MyDataBase instance;

    // Double-checked locking: the volatile field lets the unlocked first check see a fully built
    // instance, and the lock lets only one thread build it. The application context keeps the
    // database from holding an activity.
    public static MyDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (MyDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), MyDataBase.class, "senbook.db").build();
                }
            }
        }
        return instance;
    }

    public abstract BookDao entityDao();

    @TypeConverter
    public static String notesToJson(List<BookEntity.MyNote> notes) {
        // A null list is written as an empty JSON array, so reading it back gives an empty list
        // rather than null.
        return new Gson().toJson(notes == null ? new ArrayList<>() : notes);
    }

    @TypeConverter
    public static List<BookEntity.MyNote> jsonToNotes(String json) {
        return new Gson().fromJson(json, new TypeToken<List<BookEntity.MyNote>>() {
        }.getType());
    }
}
