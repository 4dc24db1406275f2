/*
 * Comment editor that TraceDetailActivity opens for a result. It fills the text box from the
 * "comment" extra. On submit it returns the trimmed text in a "comment" extra with RESULT_OK and
 * closes.
 */
package com.quanozo.mengsender.activity.trace;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.quanozo.menglib.util.StringUtils;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

public class TraceCommentActivity extends TitleActivity {

    private EditText commentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_trace_comment);
    }

    private void bindViews() {
        commentEdit = (EditText) findViewById(R.id.et_content);
        // Shows the current comment that the caller put in the "comment" extra, so the user edits
        // rather than retypes it.
        commentEdit.setText(StringUtils.nullToEmpty(getIntent().getStringExtra("comment")));
    }

    @Override
    public void setupTitleButtons() {
        getTitleBar().setRightButton(R.drawable.navi_submit, new CommentClickListener(
                this));
    }

    final void saveComment() {

        String content = commentEdit.getText().toString().trim();

        // Blank or whitespace-only input only shows a toast and keeps the screen open; no result
        // is set on this path.
        if (TextUtils.isEmpty(content)) {
            showToast("请填写备注");
        } else {
            Intent data = new Intent();
            data.putExtra("comment", content);
            // The caller reads this extra only after checking for RESULT_OK and its own request
            // code 3001.
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
