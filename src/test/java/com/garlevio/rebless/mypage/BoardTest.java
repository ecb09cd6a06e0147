/*
 * Walks the My page boards against the notices, inquiries and FAQ entries stored on the test
 * server. Each test opens a board from My page, waits for its list to load and reads bound rows
 * through the text helper. It follows taps to detail screens via next. inquiries reads the
 * server's stored list directly, so the tests can check that a write or delete changed the data,
 * and sent gives request counts. The question tests start from one seeded inquiry.
 */
package com.garlevio.rebless.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.mypage.FAQActivity;
import com.garlevio.rebless.activity.mypage.NoticeDetailActivity;
import com.garlevio.rebless.activity.mypage.NoticeListActivity;
import com.garlevio.rebless.activity.mypage.QNAActivity;
import com.garlevio.rebless.activity.mypage.QNAAddActivity;
import com.garlevio.rebless.activity.mypage.QNADetailActivity;
import com.garlevio.rebless.activity.mypage.QNAListActivity;
import com.garlevio.rebless.models.common.MyPageType;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Notices, questions and answers, FAQ: the boards the server keeps. */
public class BoardTest extends MyPageScreens {

    /**
     * Counts the inquiries held in the server state, whatever the app shows.
     */
    private int inquiries() {
        return server.state().list("inquiries").size();
    }

    @Test
    public void noticesListTheActiveOnesNewestFirstAndOpenTheTappedOne() throws Exception {
        openMyPage();
        NoticeListActivity list = open(MyPageType.NOTICE, NoticeListActivity.class);
        // Two notices are loaded and occupy rows 1 and 2, with the maintenance notice before the
        // welcome one.
        waitFor(() -> list.notices.size() == 2);
        RecyclerView rows = list.mNoticeListRecyclerView;
        assertEquals("Service maintenance on March 3", text(rows, 1, R.id.title_text_view));
        assertEquals("Welcome to the app", text(rows, 2, R.id.title_text_view));
        // Tapping row 2 opens the welcome notice's detail screen.
        rows.getChildAt(2).performClick();
        NoticeDetailActivity detail = next(list, NoticeDetailActivity.class);
        assertEquals("Welcome to the app", detail.mTitleTextView.getText().toString());
        assertTrue(detail.mNoticeContentTextView.getText().toString().startsWith("Thank you for using the app."));
        // The date is shown exactly as the server's ISO-8601 string, offset included.
        assertEquals("2025-01-05T10:00:00+09:00", detail.mDateTextView.getText().toString());
    }

    @Test
    public void aQuestionIsWrittenAndListedAndTheAnswerShown() throws Exception {
        openMyPage();
        QNAActivity menu = open(MyPageType.QNA, QNAActivity.class);
        menu.findViewById(R.id.qna_add_layout).performClick();
        QNAAddActivity add = next(menu, QNAAddActivity.class);
        // A title of only spaces is refused with a toast, and nothing is stored: the server still
        // holds just the seeded inquiry.
        add.mTitleEditText.setText("   ");
        add.findViewById(R.id.confirm_button).performClick();
        assertEquals(add.getString(R.string.qna_add), toast());
        idle();
        assertEquals(1, inquiries());
        add.mTitleEditText.setText("Strap size");
        add.mContentEditText.setText("Is there a larger strap?");
        add.findViewById(R.id.confirm_button).performClick();
        // The screen finishes once the write succeeds; one write request and the completion toast
        // are recorded.
        waitFor(add::isFinishing);
        assertEquals(1, sent("POST /board/inquiry/writeInquiry"));
        assertEquals(add.getString(R.string.complete_qna), toast());

        menu.findViewById(R.id.qna_list_layout).performClick();
        QNAListActivity list = next(menu, QNAListActivity.class);
        // The new question comes first with the waiting status, and the seeded one follows as
        // answered.
        waitFor(() -> list.items.size() == 2);
        RecyclerView rows = list.mQnaListRecyclerView;
        assertEquals("Strap size", text(rows, 0, R.id.qna_title_text_view));
        assertEquals(list.getString(R.string.qna_status_waiting), text(rows, 0, R.id.qna_status_text_view));
        assertEquals("Battery life", text(rows, 1, R.id.qna_title_text_view));
        assertEquals(list.getString(R.string.qna_status_answered), text(rows, 1, R.id.qna_status_text_view));
        rows.getChildAt(1).performClick();
        QNADetailActivity detail = next(list, QNADetailActivity.class);
        assertEquals("How long does the battery last?", detail.mQnaContextTextView.getText().toString());
        String answer = ((TextView) detail.findViewById(R.id.text_view_answer_content)).getText().toString();
        // The answer text starts with its date in dotted form and contains the answer body.
        assertTrue(answer, answer.startsWith("2025.02.02"));
        assertTrue(answer, answer.contains("About eight hours of exercise."));

        // After a process restart the static item is gone; the screen is rebuilt from its intent.
        QNADetailActivity.inquiry = null;
        // inquiry was cleared above, so the rebuilt screen can only take its content from the
        // intent extras.
        detail = Robolectric.buildActivity(QNADetailActivity.class, detail.getIntent()).setup().get();
        assertEquals("How long does the battery last?", detail.mQnaContextTextView.getText().toString());
    }

    @Test
    public void deletingAQuestionAsksFirst() throws Exception {
        openMyPage();
        QNAActivity menu = open(MyPageType.QNA, QNAActivity.class);
        menu.findViewById(R.id.qna_list_layout).performClick();
        QNAListActivity list = next(menu, QNAListActivity.class);
        waitFor(() -> list.items.size() == 1);
        // Forces a layout so the RecyclerView creates its row view; before that getChildAt(0)
        // finds nothing.
        layout(list.mQnaListRecyclerView);
        list.mQnaListRecyclerView.getChildAt(0).performClick();
        QNADetailActivity detail = next(list, QNADetailActivity.class);
        detail.findViewById(R.id.delete_button).performClick();
        Dialog ask = dialog();
        assertEquals(detail.getString(R.string.ask_delete), message(ask));
        ask.findViewById(R.id.cancel_button).performClick();
        idle();
        // The cancel sent no delete request and the inquiry is still stored; confirming sends one
        // request, finishes the screen, shows a toast and empties the server's list.
        assertEquals(0, sent("PUT /board/inquiry/delete"));
        assertEquals(1, inquiries());

        detail.findViewById(R.id.delete_button).performClick();
        dialog().findViewById(R.id.confirm_button).performClick();
        waitFor(detail::isFinishing);
        assertEquals(1, sent("PUT /board/inquiry/delete"));
        assertEquals(detail.getString(R.string.delete_complete), toast());
        assertEquals(0, inquiries());
    }

    @Test
    public void faqCategoriesReloadTheRowsAndARowOpensItsAnswer() throws Exception {
        openMyPage();
        FAQActivity faq = open(MyPageType.FAQ, FAQActivity.class);
        // Three rows load for the first category; selecting spinner entry 2 reloads the list with
        // one row.
        waitFor(() -> faq.faqAdapter.getItemCount() == 3);
        faq.mFaqCategorySpinner.setSelection(2);
        idle();
        waitFor(() -> faq.faqAdapter.getItemCount() == 1);
        RecyclerView rows = faq.mFaqRecyclerView;
        assertEquals("How do I change my password?", text(rows, 0, R.id.faq_title_text));
        // Tapping a row inserts its answer as a detail row right after it, so the count becomes 2;
        // tapping the row again removes it.
        rows.getChildAt(0).performClick();
        assertEquals(2, faq.faqAdapter.getItemCount());
        assertEquals("Open My page, then Change password.", text(rows, 1, R.id.faq_detail_text));
        rows.getChildAt(0).performClick();
        assertEquals(1, faq.faqAdapter.getItemCount());
    }
}
