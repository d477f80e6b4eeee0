/*
 * Drives the book shelf page of MainActivity under Robolectric, starting from the empty state that
 * Support.reset leaves before each test. openShelf builds MainActivity, switches to the shelf page
 * and waits until the adapter's list holds the expected number of tiles. tap uses the shelf field,
 * so it works only after openShelf has run. txt writes UTF-8 text into a new temporary directory,
 * and store inserts a type-1 book row for that file off the main thread. The shelf fills its list
 * asynchronously, so tests keep the adapter's list and poll it with Support.until rather than
 * asserting at once.
 */
package com.zaltevio.senbook.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;
import com.blankj.utilcode.util.SPUtils;
import com.web.common.db.dao.BookDao;
import com.web.common.db.entity.BookEntity;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.Support;
import com.zaltevio.senbook.adapter.BookAdapter;
import com.zaltevio.senbook.adapter.OneNoteAdapter;
import com.zaltevio.senbook.ui.activity.AddBookActivity;
import com.zaltevio.senbook.ui.activity.MainActivity;
import com.zaltevio.senbook.ui.activity.OneNoteListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 8 to 11: the shelf, adding a book, notes in the reader and the notes of one book.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    /**
     * Taken from Support.books only after Support.reset, so every test writes into the freshly
     * reset book table.
     */
    private BookDao dao;
    private ActivityController<MainActivity> controller;
    private RecyclerView shelf;

    @Before
    public void setUp() throws Exception {
        Support.reset();
        // Stored before openShelf builds MainActivity, so the value is already in place when the
        // activity starts.
        SPUtils.getInstance().put("ad_open_flag", false);
        dao = Support.books();
    }

    /**
     * Returns the adapter's own data list, which later assertions keep polling; tiles is the size
     * that list must reach before the method returns.
     */
    private List<BookEntity> openShelf(int tiles) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().show2Fragment();
        // The rv view only exists once the shelf fragment has created its view after
        // show2Fragment, so the lookup waits for it.
        Support.until(() -> controller.get().findViewById(R.id.rv) != null);
        shelf = controller.get().findViewById(R.id.rv);
        List<BookEntity> shown = ((BookAdapter) shelf.getAdapter()).getData();
        Support.until(() -> shown.size() == tiles);
        return shown;
    }

    private void tap(int position) {
        // Gives the RecyclerView fixed 1000 by 2000 bounds so it lays out and binds rows; with no
        // layout pass, findViewHolderForAdapterPosition has no holder to return.
        shelf.measure(0, 0);
        shelf.layout(0, 0, 1000, 2000);
        shelf.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private File txt(String name, String text) throws Exception {
        // Each call makes its own temporary directory, so two files with the same name never
        // overwrite each other.
        File file = new File(Files.createTempDirectory("books").toFile(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private void store(String name, File file) throws Exception {
        Support.offMain(() -> {
            // The row has the given name, an empty second field, the file's path, type 1, no notes
            // and 0 as its last value; the lambda returns null because offMain needs a result and
            // insertBook's result is not used.
            dao.insertBook(new BookEntity(name, "", file.getPath(), 1, new ArrayList<>(), 0));
            return null;
        });
    }

    @Test
    public void emptyShelfStoresTheAddTileAndShowsAQuote() throws Exception {
        // An empty shelf shows one tile of type 2 and also stores it, which is why the table then
        // holds exactly one row.
        assertEquals(2, openShelf(1).get(0).getType());
        assertEquals(1, Support.offMain(dao::getBookList).size());
        View page = (View) shelf.getParent();
        // The quote view sits in the shelf's parent page, not in the RecyclerView, so it is looked
        // up from there.
        Support.until(() -> ((TextView) page.findViewById(R.id.tvShowKnownSaying)).getText().toString().contains("书"));
        tap(0);
        assertEquals(AddBookActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedBooksComeBeforeTheAddTileAndOpenTheReader() throws Exception {
        Support.offMain(() -> {
            // A type-2 row with empty fields goes in before the book, so the later check that the
            // book comes first shows the shelf sorts its rows rather than keeping insertion order.
            dao.insertBook(new BookEntity("", "", "", 2, null, 0));
            return null;
        });
        File book = txt("红楼梦.txt", "满纸荒唐言");
        store("红楼梦", book);
        List<BookEntity> shown = openShelf(2);
        Support.until(() -> shown.get(0).getType() == 1 && shown.get(1).getType() == 2);
        tap(0);
        Intent reader = shadowOf(controller.get()).getNextStartedActivity();
        // The intent the tap started is fed to the reader; inside its content root, child 2 is a
        // ScrollView whose first child shows the file's text.
        HwTxtPlayActivity opened = Robolectric.buildActivity(HwTxtPlayActivity.class, reader).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("满纸荒唐言", ((TextView) ((ScrollView) layout.getChildAt(2)).getChildAt(0)).getText().toString());
    }

    @Test
    public void shelfListChangesOnlyOnTheMainThread() throws Exception {
        List<BookEntity> shown = openShelf(1);
        // The book is stored after the shelf has shown its one tile, so only a reload can bring
        // the count to 2.
        store("水浒传", txt("水浒传.txt", "替天行道"));
        // Called directly, so that the main looper does not run until the worker is done.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof FindFragment) {
                // onResume starts the shelf's reload on a worker thread.
                page.onResume();
            }
        }
        // After 300 ms the worker has had time to finish, yet the list still has one item, because
        // the new data reaches the list only through the main looper that Support.until then runs.
        Thread.sleep(300);
        assertEquals(1, shown.size());
        Support.until(() -> shown.size() == 2);
    }

    @Test
    public void pickedTxtFileBecomesABookOnTheShelf() throws Exception {
        openShelf(1);
        tap(0);
        // The activity is built from the intent that tapping the add tile started, and it asks for
        // a document with ACTION_OPEN_DOCUMENT.
        AddBookActivity add = Robolectric.buildActivity(AddBookActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The picked result carries a file Uri for a new temporary txt, and AddBookActivity
        // finishes once it has handled it.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt("三国演义.txt", "滚滚长江东逝水"))));
        Support.until(add::isFinishing);

        // Pausing and resuming the shelf makes it reload the books, including the one just added.
        controller.pause().resume();
        List<BookEntity> shown = ((BookAdapter) shelf.getAdapter()).getData();
        // The shelf reads and sorts the books on a worker thread: wait for the sorted list.
        Support.until(() -> shown.size() == 2 && "三国演义".equals(shown.get(0).name));
        // The add tile stays last, and the file at the book's stored path holds the text of the
        // picked file.
        assertEquals(2, shown.get(1).getType());
        assertEquals("滚滚长江东逝水", new String(Files.readAllBytes(new File(shown.get(0).getFileStr()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void noteAddedInTheReaderShowsInTheBooksNotes() throws Exception {
        File file = txt("西游记.txt", "花果山");
        store("西游记", file);
        // The notes screen finds its book by the fileStr extra, which here equals the stored
        // book's path.
        ActivityController<OneNoteListActivity> notes = Robolectric.buildActivity(OneNoteListActivity.class,
                new Intent().putExtra("fileStr", file.getPath())).setup();
        OneNoteListActivity list = notes.get();
        Support.until(() -> "西游记".contentEquals(((TextView) list.findViewById(R.id.tvOneBookName)).getText()));
        // A book with no notes shows a count of 0 and the logo2 drawable as its picture.
        assertEquals("0", ((TextView) list.findViewById(R.id.tvOneBookNum)).getText().toString());
        assertEquals(R.drawable.logo2, shadowOf(((android.widget.ImageView) list.findViewById(R.id.ivOneBookPic)).getDrawable()).getCreatedFromResId());

        // Adding a note opens the reader: in its content root, child 0 is the note's EditText and
        // child 1 saves it, after which the field is emptied.
        list.findViewById(R.id.llAddNote).performClick();
        HwTxtPlayActivity reader = Robolectric.buildActivity(HwTxtPlayActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("石猴出世");
        layout.getChildAt(1).performClick();
        Support.until(() -> ((EditText) layout.getChildAt(0)).getText().length() == 0);

        // Pausing and resuming makes the list reload, so the count becomes 1 and the first adapter
        // item is the saved note.
        notes.pause().resume();
        Support.until(() -> "1".contentEquals(((TextView) list.findViewById(R.id.tvOneBookNum)).getText()));
        OneNoteAdapter adapter = (OneNoteAdapter) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter();
        assertEquals("石猴出世", adapter.getData().get(0).content);
        list.findViewById(R.id.ivBack).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void notesWithoutAStoredBookLoadNothing() throws Exception {
        // Without a fileStr extra, tapping add note starts no activity and the book name stays
        // empty.
        OneNoteListActivity list = Robolectric.buildActivity(OneNoteListActivity.class).setup().get();
        Support.idleFor(100);
        list.findViewById(R.id.llAddNote).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("", ((TextView) list.findViewById(R.id.tvOneBookName)).getText().toString());

        // This path matches no stored book.
        OneNoteListActivity stale = Robolectric.buildActivity(OneNoteListActivity.class,
                new Intent().putExtra("fileStr", "/deleted.txt")).setup().get();
        // Thirty rounds of a 10 ms sleep and 10 ms of looper idling give any background lookup and
        // its posted result about 300 ms to land before the name is checked.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            Support.idleFor(10);
        }
        assertEquals("", ((TextView) stale.findViewById(R.id.tvOneBookName)).getText().toString());
    }
}
