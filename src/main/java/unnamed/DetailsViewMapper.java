package unnamed;

import android.view.View;
import android.widget.Button;

import io.reactivex.functions.Function;

/**
 * Maps each Unit emission to a button of the details view: kind 0 gives btn_symptom, 1
 * btn_appointment.
 */
public final class DetailsViewMapper<T, R> implements Function<T, R> {
    public final int kind;
    public final View root;

    @Override
    public final R apply(T t) {
        return (R) ((Button) this.root.findViewById(this.kind == 0 ? com.garlevio.rebless.R.id.btn_symptom : com.garlevio.rebless.R.id.btn_appointment));
    }

    public DetailsViewMapper(int n, View root) {
        this.kind = n;
        this.root = root;
    }
}
