/*
 * Has no layout of its own: onCreate opens the document picker at once, and onActivityResult does
 * the rest, finishing the activity on every path. The display name is read on the main thread. The
 * copy and the database insert run on a new thread, which then posts finish back to the UI thread.
 */
package com.zaltevio.senbook.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.web.common.db.MyDataBase;
import com.web.common.db.entity.BookEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Asks the system picker for a .txt file, copies it into the app's files and stores it as a
 * type-1 book, then returns to the shelf.
 */
public class AddBookActivity extends Activity {
    private static final int PICK_TXT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("text/plain");
        startActivityForResult(pick, PICK_TXT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request, a cancel, or a result without a uri ends the activity at once, with
        // nothing stored.
        if (requestCode != PICK_TXT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        Uri uri = data.getData();
        // Starts from the uri's last path segment and is replaced by the provider's display name
        // when the query returns a row.
        String shown = uri.getLastPathSegment();
        // A picked document names itself; a plain file is named by its path.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                shown = cursor.getString(0);
            }
        }
        // Keeps only the part after the last slash, since a path segment may still hold folders:
        // "Books/a.txt" gives "a.txt", and a name without a slash is kept whole. A file of the
        // same name already in books/ is overwritten.
        String name = shown.substring(shown.lastIndexOf('/') + 1);
        File book = new File(getFilesDir(), "books/" + name);
        new Thread(() -> {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // Creates books/ on first use and does nothing once the folder exists.
                book.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(book)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns less than 1, which is -1 at the end
                    // of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // The title drops a .txt ending in any case, so "Notes.TXT" becomes "Notes" and
                // "a.md" stays "a.md". The id 0 lets Room's autoGenerate assign the next key, and
                // the book starts with an empty note list.
                String title = name.toLowerCase().endsWith(".txt") ? name.substring(0, name.length() - 4) : name;
                MyDataBase.getInstance(this).entityDao().insertBook(new BookEntity(title, "", book.getPath(), 1, new ArrayList<>(), 0));
            } catch (Exception e) {
                runOnUiThread(() -> Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show());
            }
            // Runs after both success and failure, posted to the UI thread because it is called
            // from the worker.
            runOnUiThread(this::finish);
        }).start();
    }
}
