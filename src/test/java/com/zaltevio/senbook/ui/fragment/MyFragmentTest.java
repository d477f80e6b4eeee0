/*
 * Opens the my page of MainActivity with show3Fragment and checks login, logout and its VIP and
 * notes entries. openMyPage keeps the controller so tests can pause and resume the activity, which
 * refreshes the page after a change. For login, the page starts LoginBaseActivity for a result;
 * the test fills its form, hands the result back with receiveResult and resumes the activity
 * before reading the name again. The notes list is fed from the book table, filled through
 * Support.offMain before the page opens.
 */
package com.zaltevio.senbook.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.web.common.db.dao.BookDao;
import com.web.common.db.entity.BookEntity;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.Support;
import com.zaltevio.senbook.ui.activity.MainActivity;
import com.zaltevio.senbook.ui.activity.OneNoteListActivity;
import com.zaltevio.senbook.ui.activity.VipActivity;
import com.zaltevio.senbook.util.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 12 and the login of job 4: the my page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * Kept so tests can pause and resume MainActivity and make the my page read the stored state
     * again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Support.reset();
        SPUtils.getInstance().put("ad_open_flag", false);
    }

    private void openMyPage() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.show3Fragment();
        // tvName exists only once the my page's view is created after show3Fragment, so the method
        // waits for it.
        Support.until(() -> main.findViewById(R.id.tvName) != null);
    }

    private String name() {
        return ((TextView) main.findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void loginFromMyPageThenLogOut() {
        openMyPage();
        // Logged out, the name shows the login prompt and the log-out button is hidden.
        assertEquals("请点击登录", name());
        assertEquals(View.GONE, main.findViewById(R.id.tvLoginOut).getVisibility());

        main.findViewById(R.id.llLogin).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2457, login.requestCode);
        assertEquals(LoginBaseActivity.class.getName(), login.intent.getComponent().getClassName());
        LoginBaseActivity screen = Robolectric.buildActivity(LoginBaseActivity.class, login.intent).setup().get();
        // In the login form, child 0 is the name field and child 1 submits it, which ends the
        // screen with RESULT_OK.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("reader");
        form.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The result is passed back along with the intent that started the login, so the shadow
        // can match it to the pending request with code 2457.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // Pausing and resuming makes the page read the new login state, after which the name and
        // the log-out button appear.
        controller.pause().resume();
        Support.until(() -> "reader".equals(name()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvLoginOut).getVisibility());

        // Logging out clears the login in ResponseUtils and puts the prompt back at once, with no
        // resume needed.
        main.findViewById(R.id.tvLoginOut).performClick();
        assertFalse(ResponseUtils.isLogin());
        assertEquals("请点击登录", name());
    }

    @Test
    public void vipEntryAndBooksWithNotes() throws Exception {
        BookDao dao = Support.books();
        // One book has a note and one has none, so a list of only the books with notes holds one
        // item.
        Support.offMain(() -> {
            List<BookEntity.MyNote> notes = new ArrayList<>();
            notes.add(new BookEntity.MyNote("好句", "2026-12-01 10:00"));
            dao.insertBook(new BookEntity("水浒传", "", "/books/shz.txt", 1, notes, 0));
            dao.insertBook(new BookEntity("无笔记", "", "/books/none.txt", 1, new ArrayList<>(), 0));
            return null;
        });
        openMyPage();
        main.findViewById(R.id.llVip).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The lookup starts from tvLoginOut's parent so it finds the my page's rv and not the
        // shelf's, which uses the same id.
        RecyclerView books = ((View) main.findViewById(R.id.tvLoginOut).getParent()).findViewById(R.id.rv);
        Support.until(() -> books.getAdapter().getItemCount() == 1);
        // Fixed bounds make the RecyclerView lay out and bind its row, so the view holder at
        // position 0 exists to be tapped.
        books.measure(0, 0);
        books.layout(0, 0, 1000, 1000);
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.content.Intent notes = shadowOf(main).getNextStartedActivity();
        assertEquals(OneNoteListActivity.class.getName(), notes.getComponent().getClassName());
        // Tapping the row passes that book's stored path as fileStr.
        assertEquals("/books/shz.txt", notes.getStringExtra("fileStr"));
    }
}
