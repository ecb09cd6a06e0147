package com.garlevio.rebless.today;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.rebless.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The Today area's screens as a signed-in user sees them: the session LoginCallback keeps, then the screen. */
abstract class SignedInTest extends AppTest {
    protected Context app;

    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        signIn();
    }

    @After
    public void runPosted() {
        idle();
    }

    /** The row at the adapter position, after a layout pass of the list. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
