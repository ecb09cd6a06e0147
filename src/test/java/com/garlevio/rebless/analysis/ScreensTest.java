/*
 * Opens screens that are only reachable when a host starts them, and checks what each one draws. A
 * fragment is reached by navigating MainActivity's nav host after signIn. Activities are built
 * directly, or from the intent the previous screen started. Static state the screen reads, such as
 * the selected mode, is set before building.
 */
package com.garlevio.rebless.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ArcView;
import com.garlevio.rebless.AppTest;
import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.ProgressViewTestActivity;
import com.garlevio.rebless.activity.main.MainActivity;
import com.garlevio.rebless.activity.remote.RemoteFragment;
import com.garlevio.rebless.activity.today.GuideActivity;
import com.garlevio.rebless.activity.today.SelectPartActivity;
import com.garlevio.rebless.models.common.ExcerciseMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screens nothing in the app starts: each opens when a host starts it and shows what its code puts on it. */
public class ScreensTest extends AppTest {

    @Test
    public void remoteFragmentShowsTheSampleScheduleAndTurnsMonths() throws Exception {
        signIn();
        tutorialsSeen();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The remote fragment is reached by navigating to its destination, since no screen of the
        // app leads there.
        host.navHostFragment.getNavController().navigate(R.id.remoteFragment);
        idle();
        // After navigation the shown fragment is the nav host's primary navigation fragment.
        RemoteFragment remote = (RemoteFragment) host.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(host.getString(R.string.remote), remote.mToolbarTitle.getText().toString());
        SimpleDateFormat month = new SimpleDateFormat("yyyy.MM");
        Calendar now = Calendar.getInstance();
        // The title is the current month as yyyy.MM followed by the schedule string.
        assertEquals(month.format(now.getTime()) + host.getString(R.string.schedule), remote.mMonthTextView.getText().toString());
        RecyclerView list = remote.mRemoteRecyclerView;
        list.measure(0, 0);
        // Laying out the list creates the rows that getChildAt reads.
        list.layout(0, 0, 1080, 6000);
        // The schedule holds 10 fixed entries, with day labels that do not depend on the month
        // shown.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("1. (Fri)", ((TextView) list.getChildAt(0).findViewById(R.id.date_text_view)).getText().toString());
        assertEquals("3. (Sun)", ((TextView) list.getChildAt(3).findViewById(R.id.date_text_view)).getText().toString());
        remote.getView().findViewById(R.id.right_arrow_button).performClick();
        idle();
        // The expected title moves one month on with Calendar, so December rolls over into January
        // of the next year.
        now.add(Calendar.MONTH, 1);
        assertEquals(month.format(now.getTime()) + host.getString(R.string.schedule), remote.mMonthTextView.getText().toString());
    }

    @Test
    public void progressViewTestShowsTheArc() {
        ProgressViewTestActivity screen = Robolectric.buildActivity(ProgressViewTestActivity.class).setup().get();
        LinearLayout graph = screen.findViewById(R.id.graph_view);
        // The screen's graph container holds exactly one view, the ArcView.
        assertEquals(1, graph.getChildCount());
        assertTrue(graph.getChildAt(0) instanceof ArcView);
    }

    @Test
    public void selectPartOpensTheGuideOfTheMode() {
        // The mode is read from a static field, so it is set before the activity is built and
        // shows in the title.
        SelectPartActivity.selectedMode = ExcerciseMode.ACTIVE;
        SelectPartActivity select = Robolectric.buildActivity(SelectPartActivity.class).setup().get();
        assertEquals(select.getString(R.string.active_mode), select.mToolbarTitle.getText().toString());
        // The direction choice stays hidden until a part is picked, and picking part 2 selects it
        // and shows the direction choice.
        assertEquals(View.GONE, select.mDirectionLayout.getVisibility());
        select.mPart2Layout.performClick();
        idle();
        assertTrue(select.mPart2Layout.isSelected());
        assertEquals(View.VISIBLE, select.mDirectionLayout.getVisibility());
        select.findViewById(R.id.right_button).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // Building the guide from the started intent passes on what SelectPartActivity put in it.
        // The guide shows the same mode with 5 pages.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertEquals(select.getString(R.string.active_mode), guide.mToolbarTitle.getText().toString());
        assertEquals(5, guide.mGuideViewpager.getAdapter().getCount());
    }
}
