/*
 * Refreshes the presenter's count label on every text change with the symptoms field's character
 * count followed by " / 500", e.g. 42 characters shows "42 / 500".
 */
package app.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class WordCountWatcher implements TextWatcher {
    public final SymptomsPresenter viewModel;

    public WordCountWatcher(SymptomsPresenter symptomsPresenter) {
        this.viewModel = symptomsPresenter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Reads the presenter's symptoms field rather than the callback's charSequence argument.
        String text = viewModel.getTextSymptoms().getText().toString();
        TextView textWordCount = viewModel.textWordCount;
        if (textWordCount != null) {
            textWordCount.setText(String.valueOf(text.length()) + " / 500");
            return;
        }
        // If the label was never assigned, typing throws UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("textWordCount");
        throw null;
    }
}
