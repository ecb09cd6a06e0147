/*
 * Shows the language choice as two radio buttons and checks the one that matches the stored
 * language. The buttons are kept in a list whose index also serves as each button's tag. A stored
 * "en" checks index 0, "ko" checks index 1, and any other value leaves both buttons unchecked.
 */
package com.garlevio.rebless.activity.mypage;

import android.widget.RadioButton;

import butterknife.BindView;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.BaseCompatActivity;

import app.common.ApiHeaders;

import java.util.ArrayList;

public class LanguageActivity extends BaseCompatActivity {

    @BindView(R.id.radio_button_english) public RadioButton mRadioButtonEnglish;
    @BindView(R.id.radio_button_korean) public RadioButton mRadioButtonKorean;
    public ArrayList<RadioButton> radioButtons = new ArrayList<>();

    @Override
    public void initViews() {

        mToolbarTitle.setText(R.string.title_language);

        radioButtons.add(mRadioButtonEnglish);
        radioButtons.add(mRadioButtonKorean);

        // Tag i matches the button's position in radioButtons, the same index that selectLanguage
        // takes.
        for(int i=0; i<radioButtons.size(); i++) {
            RadioButton button = radioButtons.get(i);
            button.setTag(i);
        }

        String defaultLang =  ApiHeaders.getString("language", "en");

        switch (defaultLang) {


            case "en":
                selectLanguage(0);
                break;
            case "ko":
                selectLanguage(1);
                break;

            default:
                break;
        }

    }

    /**
     * Checks the button at index and unchecks every other one; an index outside 0 to 1 leaves all
     * of them unchecked.
     */
    public final void selectLanguage(int index) {
        for(int i=0; i<radioButtons.size(); i++) {
            RadioButton button = radioButtons.get(i);
            button.setChecked(index == i);
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_language;
    }

    @Override
    public void initData() {
    }
}
