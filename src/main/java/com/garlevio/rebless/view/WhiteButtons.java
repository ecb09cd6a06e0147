/*
 * Compound button view that inflates the white_buttons layout into itself. It exposes the inner
 * background layout and title view and applies the PrimaryButton XML attributes. The setters let
 * callers change colours and text after creation.
 */
package com.garlevio.rebless.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.garlevio.rebless.R;

public class WhiteButtons extends RelativeLayout {

  public RelativeLayout buttonBackgroundLayout;
  public AppCompatTextView buttonTitleView;

  public WhiteButtons(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without attaching and then added with addView, so the layout's root becomes this
    // view's child and the findViewById calls below can find the inner views.
    View view = inflater.inflate(R.layout.white_buttons, this, false);

    addView(view);

    buttonBackgroundLayout = findViewById(R.id.button_background);
    buttonTitleView = findViewById(R.id.button_title);

    // The attributes are recycled in finally, even if applying them throws.
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PrimaryButton);
    try {
      setTypeArray(typedArray);
    } finally {
      typedArray.recycle();
    }
  }

  private void setTypeArray(TypedArray typedArray) {
    // Indices 0, 1 and 2 are read as background colour, title colour and title. A missing colour
    // defaults to 0, which is fully transparent, and a missing title gives null.
    int background = typedArray.getColor(0, 0);
    buttonBackgroundLayout.setBackgroundColor(background);

    int buttonTitleColor = typedArray.getColor(1, 0);
    String title = typedArray.getString(2);
    buttonTitleView.setTextColor(buttonTitleColor);
    buttonTitleView.setText(title);
  }

  public void setButtonBackgroundColor(int color) {
    buttonBackgroundLayout.setBackgroundColor(color);
  }

  public void setButtonTitleColor(int color) {
    buttonTitleView.setTextColor(color);
  }

  public void setButtonTitleText(String text) {
    buttonTitleView.setText(text);
  }
}
