/*
 * Binds the inquiry writing form and handles its confirm button. A tap builds a
 * RequestWriteInquiry from the stored seqUser number and the text of both inputs. It sends the
 * inquiry only when the title has non-blank text, and otherwise shows a toast. QnaAddCallback
 * handles the server reply.
 */
package com.garlevio.rebless.activity.mypage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity_ViewBinding;
import com.garlevio.rebless.models.RequestWriteInquiry;

import app.common.ApiHeaders;
import app.mypage.callback.QnaAddCallback;

import java.util.Map;

import app.net.ApiClient;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QNAAddActivity_ViewBinding extends BaseCompatActivity_ViewBinding {
  public QNAAddActivity target;

  public View confirmButtonView;

  @UiThread
  public QNAAddActivity_ViewBinding(final QNAAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both inputs must exist and be AppCompatEditText views, or binding throws.
    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.title_edit_text, "field 'mTitleEditText'", AppCompatEditText.class);
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.content_edit_text, "field 'mContentEditText'", AppCompatEditText.class);
    // The confirm button gets a click handler only and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirmTouched'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        RequestWriteInquiry inquiry = new RequestWriteInquiry();
        // Falls back to 0 when ApiHeaders has no value stored under "seqUser".
        inquiry.seqUser = ApiHeaders.getInt("seqUser", 0);
        inquiry.boardTitle = target.mTitleEditText.getText().toString();
        // Only the title is checked below; an empty body is still sent.
        inquiry.boardContext = target.mContentEditText.getText().toString();
        // 제목이 비어 있지 않을 때만 문의 작성 요청.
        if (!inquiry.boardTitle.equals("") && inquiry.boardTitle.trim().length() > 0) {
          // Reached only for a non-blank title. A title of "   " trims to length 0 and gets the
          // toast instead, while " a " passes.
          Map<String, String> headerMap = ApiHeaders.getHeaders();
          ApiClient.getInstance().writeInquiry(ApiHeaders.toRequestBody(inquiry), headerMap)
              .enqueue(new QnaAddCallback(target, target));
        } else {
          // The toast text is the qna_add string resource.
          target.showToast(target.getString(R.string.qna_add));
        }
      }
    });
  }
}
