/*
 * Room access to the book table: read every row, insert a new row, or update the row matched by
 * its primary key.
 */
package com.web.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.web.common.db.entity.BookEntity;

import java.util.List;

@Dao
public interface BookDao {
    @Query("SELECT * FROM book")
    List<BookEntity> getBookList();

    @Insert
    void insertBook(BookEntity book);

    @Update
    void updateBook(BookEntity book);
}
