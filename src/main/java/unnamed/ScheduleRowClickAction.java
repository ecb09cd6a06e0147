package unnamed;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

/**
 * Click on a telemedicine list row: posts the row's position under the key of the clicked view,
 * kind 0 the remoto button ("TelemedicineClick"), 1 delete ("TelemedicineDel"), 2 the row
 * ("TelemedicineClickDetails").
 */
public final class ScheduleRowClickAction<T> implements Consumer {
    public final int kind;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void accept(Object object) {
        String key = this.kind == 0 ? "TelemedicineClick" : this.kind == 1 ? "TelemedicineDel" : "TelemedicineClickDetails";
        LiveEventBus.get(key).post(BundleKt.bundleOf(new Pair<>("pos", this.position)));
    }

    public ScheduleRowClickAction(int n, int position, RecyclerView.ViewHolder holder) {
        this.kind = n;
        this.position = position;
        this.holder = holder;
    }
}
