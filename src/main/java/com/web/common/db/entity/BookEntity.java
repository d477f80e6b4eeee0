package com.web.common.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A shelf entry: type 1 is a book read from fileStr, type 2 the tile that adds one.
 */
@Entity(tableName = "book")
public class BookEntity {
    public String name;
    public String picUri;
    public String fileStr;
    public int type;
    public List<MyNote> noteList;
    @PrimaryKey(autoGenerate = true)
    public int id;

    public BookEntity(String name, String picUri, String fileStr, int type, List<MyNote> noteList, int id) {
        this.name = name;
        this.picUri = picUri;
        this.fileStr = fileStr;
        this.type = type;
        this.noteList = noteList;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getFileStr() {
        return fileStr;
    }

    public List<MyNote> getNoteList() {
        return noteList;
    }

    /**
     * A note written in the reader, stored with its book.
     */
    public static class MyNote {
        public String content;
        public String time;

        public MyNote(String content, String time) {
            this.content = content;
            this.time = time;
        }
    }
}
