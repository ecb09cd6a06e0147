/*
 * Inquiry detail screen that shows the title, the body and every reply. The replies are joined
 * into one HTML string and set on a text view. createIntent keeps the item in a static field and
 * also puts it in the intent as a parcelable extra, and initViews reads it back from the extra
 * when the static field is null. The static deleteInquiry sends a delete request for the same
 * static item, and QnaDetailCallback handles the reply.
 */
package com.garlevio.rebless.activity.mypage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.InQueryItem;
import com.garlevio.rebless.models.ReplyItem;
import com.garlevio.rebless.models.RequestInquiryDelete;

import app.common.ApiHeaders;
import app.mypage.callback.QnaDetailCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import app.net.ApiClient;

/**
 * Q&A Detail Activity
 */
public class QNADetailActivity extends BaseCompatActivity {

  /**
   * Set by createIntent, which also puts it in the intent, and read by initViews and deleteInquiry.
   */
  public static InQueryItem inquiry;

  /**
   * The extra key "inquiry" must match the one initViews reads.
   */
  public static Intent createIntent(Context context,InQueryItem item) {
    Intent i = new Intent(context, QNADetailActivity.class);
    inquiry = item;
    i.putExtra("inquiry", item);
    return i;
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_qna_detail;
  }

  @BindView(R.id.qna_title_text_view) public AppCompatTextView mQnaTitleTextView;
  @BindView(R.id.qna_context_text_view) public AppCompatTextView mQnaContextTextView;
  /**
   * Not a ButterKnife field; initViews looks it up with findViewById.
   */
  public TextView answerTextView;

  @Override public void initViews() {
    // 문의 타이틀 표시.
    mToolbarTitle.setText(getString(R.string.qna));
    // After the process was restarted the static field is empty; the intent still holds the item.
    if (inquiry == null) inquiry = getIntent().getParcelableExtra("inquiry");
    // Both text views must already be bound, since onCreate binds them only after super.onCreate
    // has run.
    mQnaTitleTextView.setText(inquiry.boardTitle);
    mQnaContextTextView.setText(inquiry.boardContext);
    answerTextView = findViewById(R.id.text_view_answer_content);
    String replyText = "";
    // With no replies the answer text stays empty, so the answer view shows nothing.
    if(inquiry.replyList.size() == 0) {
      replyText = "";
    } else {
      // Each reply adds one block: a gray date, the bold answer heading, and the reply body, in
      // list order.
      for(ReplyItem item : inquiry.replyList) {
        // 작성일시를 yyyy.MM.dd 형식으로 변환. 실패 시 빈 문자열.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        String dateText;
        try {
          // The input pattern expects an ISO-style timestamp with a zone offset such as +09:00 or
          // Z. The output keeps only year, month and day, separated by dots.
          Date date = format.parse(item.createDatetime);
          dateText = new SimpleDateFormat("yyyy.MM.dd").format(date);
        } catch (ParseException e) {
          e.printStackTrace();
          dateText = "";
        }
        // On a parse failure the date is empty, but the font tag and the rest of the block are
        // still appended.
        replyText += "<font color='#AAAAAA'>" + dateText + "</font>";
        replyText += "<br><br><font color='#343434'><b>" + getString(R.string.question_answer) +  "</b></font>";
        // Both the two-character sequence backslash-n and real newlines become <br>, so either
        // form breaks lines in the shown text.
        replyText += ("<br><br><font color='#343434'>" + item.boardReplyContext + "</font><br><br>").replace("\\n", "<br>").replace("\n", "<br>");
      }
    }
    // Html.fromHtml turns the font, b and br tags into styled text.
    answerTextView.setText(Html.fromHtml(replyText));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the annotated title and body views through QNADetailActivity_ViewBinding.
    ButterKnife.bind(this);
  }

  @Override public void initData() {

  }

  @Override public void initListeners() {

  }

  /**
   * Deletes the inquiry held in the static field, not one read from the passed activity, so it
   * needs createIntent or initViews to have set that field first.
   */
  public static void deleteInquiry(QNADetailActivity activity) {
    RequestInquiryDelete item = new RequestInquiryDelete();
    // The seqUser number falls back to 0 when none is stored. seqBoard identifies which inquiry to
    // delete.
    item.seqUser = ApiHeaders.getInt("seqUser", 0);
    item.seqBoard = inquiry.seqBoard;
    Map<String, String> headerMap = ApiHeaders.getHeaders();
    // The call is asynchronous, and the activity is passed to QnaDetailCallback twice.
    ApiClient.getInstance().deleteInquiry(ApiHeaders.toRequestBody(item), headerMap)
        .enqueue(new QnaDetailCallback(activity, activity));
  }
}
