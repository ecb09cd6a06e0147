/*
 * Compound button view that inflates its own layout, keeps handles to its background and title
 * views, and styles them from XML attributes at construction. The public setters change colour or
 * text afterwards, replacing the values read from XML.
 */
package com.garlevio.rebless.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.garlevio.rebless.R;

public class PrimaryButtons extends RelativeLayout {

    public RelativeLayout backgroundLayout;
    public AppCompatTextView titleTextView;

    public PrimaryButtons(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates without attaching and then adds the view, so it becomes a child of this layout
        // and the findViewById calls below can find both parts.
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.primary_buttons, this, false);
        addView(view);
        backgroundLayout = (RelativeLayout) findViewById(R.id.button_background);
        titleTextView = (AppCompatTextView) findViewById(R.id.button_title);
        // Must run after both lookups, because setTypeArray writes into backgroundLayout and
        // titleTextView.
        setTypeArray(getContext().obtainStyledAttributes(attrs, R.styleable.PrimaryButton));
    }

    public void setButtonBackgroundColor(int color){
        backgroundLayout.setBackgroundColor(color);
    }

    public void setButtonTitleColor(int color){
        titleTextView.setTextColor(color);
    }

    /**
     * res is a string resource id, not a number to display.
     */
    public void setText(int res)
    {
        titleTextView.setText(res);
    }

    public void setButtonTitleText(String text){
        titleTextView.setText(text);
    }

    /**
     * Indices 0, 1 and 2 are background colour, text colour and title within
     * R.styleable.PrimaryButton. Missing colours fall back to 0, and a missing title gives null.
     */
    private void setTypeArray(TypedArray types){
        int buttonBackgroundColor = types.getColor(0, 0);
        backgroundLayout.setBackgroundColor(buttonBackgroundColor);
        int txtColor = types.getColor(1, 0);
        String title = types.getString(2);
        titleTextView.setTextColor(txtColor);
        titleTextView.setText(title);
        types.recycle();
    }
}
