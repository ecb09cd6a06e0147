/*
 * Joins the meeting of a schedule entry when the observed bundle arrives. The entry is picked by
 * the bundle's pos from the view model's schedule list. If it has a meeting with an inner meeting,
 * the whole meeting is serialised with Gson and posted on the meetingIn event channel, and then
 * the meeting activity is started from the view's context.
 */
package app.medical.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garlevio.rebless.activity.telemedicine.TelemedicineFragment;
import com.garlevio.rebless.chime.activity.HomeActivity;
import com.garlevio.rebless.models.telemedicine.Meeting;
import com.garlevio.rebless.models.telemedicine.MeetingIn;
import com.garlevio.rebless.models.telemedicine.ScheduleList;
import com.garlevio.rebless.models.telemedicine.Telemedicine;

import java.util.ArrayList;

import app.common.base.DebugLog;

public final class TelemedicineMeetingClickObserver<T> implements Observer<Bundle> {
    public final TelemedicineFragment fragment;
    public final View view;

    public TelemedicineMeetingClickObserver(TelemedicineFragment telemedicineFragment, View view) {
        this.fragment = telemedicineFragment;
        this.view = view;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Bundle bundle) {
        ArrayList<ScheduleList> scheduleList;
        if (bundle != null) {
            // A missing pos means entry 0, and an out of range pos throws from get.
            int i = bundle.getInt("pos", 0);
            Telemedicine value = TelemedicineFragment.getViewModel(this.fragment).telemedicine.getValue();
            if (!(value == null || (scheduleList = value.getScheduleList()) == null)) {
                DebugLog.logInfo("test", "TelemedicineClick : " + i);
                StringBuilder sb = new StringBuilder();
                sb.append("TelemedicineClick data[pos] : ");
                sb.append(scheduleList.get(i).getSchedule().getSeqSchedule());
                DebugLog.logInfo("test", sb.toString());
                Meeting meeting = scheduleList.get(i).getMeeting();
                // Entries without a meeting, or without its inner part, do nothing beyond the log
                // lines.
                if (meeting != null) {
                    MeetingIn meetingIn = meeting.getMeeting();
                    if (meetingIn != null) {
                        DebugLog.logInfo("test", new StringBuilder("TelemedicineClick in : ").append(meetingIn.getMeetingId()).toString());
                        // The outer Meeting object, not only its MeetingIn, is serialised. It is
                        // posted before the activity is started.
                        LiveEventBus.get("meetingIn").post(new Gson().toJson(meeting));
                        this.fragment.startActivity(new Intent(this.view.getContext(), HomeActivity.class));
                    }
                }
            }
        }
    }
}
