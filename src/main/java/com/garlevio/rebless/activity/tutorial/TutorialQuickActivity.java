/*
 * Shows a single tutorial page whose text, image and toolbar title all depend on the
 * SingleTutorialType passed in the intent. initViews reads the type back and looks up the three
 * resources through static helpers on that type. The binding class handles the back and confirm
 * buttons.
 */
package com.garlevio.rebless.activity.tutorial;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;
import com.garlevio.rebless.models.common.SingleTutorialType;

import java.util.Map;

public class TutorialQuickActivity extends BaseCompatActivity {
    @BindView(R.id.textView)
    public TextView tv;

    @BindView(R.id.imageView)
    public ImageView iv;

    public SingleTutorialType tutorialType;

    public static Intent createIntent(final Context context, final SingleTutorialType tutorialType,
                                      final Map<String, String> extraData) {
        final Intent intent = new Intent(context, TutorialQuickActivity.class);
        // Stored as a Serializable extra under the key SingleTutorialType, the same key initViews
        // reads.
        intent.putExtra("SingleTutorialType", tutorialType);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tutorial_quick;
    }

    @Override
    public void initViews() {
        tutorialType = (SingleTutorialType) getIntent().getSerializableExtra("SingleTutorialType");
        // The string resource is parsed as HTML so its markup shows as formatting; flag 0 is
        // Html.FROM_HTML_MODE_LEGACY.
        tv.setText(Html.fromHtml(getString(SingleTutorialType.getSingleTutorialString(tutorialType)), 0));
        iv.setImageResource(SingleTutorialType.getSingleTutorialImageResource(tutorialType));
        mToolbarTitle.setText(SingleTutorialType.getSingleTutorialImageTitleString(tutorialType));

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
