/*
 * Stand-in for the txtreaderlib reader (not served by Maven Central): shows the text of the file
 * and adds a note to that file's book in MyDataBase.
 */
package com.bifan.txtreaderlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.web.common.db.MyDataBase;
import com.web.common.db.dao.BookDao;
import com.web.common.db.entity.BookEntity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the whole file at the "path" extra as UTF-8 into one scrolling text view, or shows an
 * error line if reading fails. A non-blank note, stamped with the current minute, is added on a
 * background thread to each stored book whose file equals that path, then the field is cleared.
 */
public class HwTxtPlayActivity extends Activity {
    private String path;

    public static void loadTxtFile(Context context, String path) {
        context.startActivity(new Intent(context, HwTxtPlayActivity.class).putExtra("path", path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("path");
        TextView text = new TextView(this);
        try {
            text.setText(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            text.setText("无法打开: " + path);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        EditText note = new EditText(this);
        note.setHint("笔记");
        Button add = new Button(this);
        add.setText("添加笔记");
        add.setOnClickListener(v -> addNote(note));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(note);
        layout.addView(add);
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    private void addNote(EditText note) {
        String content = note.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        new Thread(() -> {
            BookDao dao = MyDataBase.getInstance(this).entityDao();
            for (BookEntity book : dao.getBookList()) {
                if (StringUtils.equals(book.getFileStr(), path)) {
                    book.getNoteList().add(new BookEntity.MyNote(content, time));
                    dao.updateBook(book);
                }
            }
            runOnUiThread(() -> {
                note.setText("");
                Toast.makeText(this, "已添加笔记", Toast.LENGTH_SHORT).show();
            });
        }).start();
    }
}
