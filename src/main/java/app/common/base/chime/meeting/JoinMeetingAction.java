/*
 * invoke does its work synchronously and returns Unit.INSTANCE without suspending. Gson parses
 * activity.meetingId into the app's Meeting model, and its fields are copied one by one into the
 * Chime SDK's Meeting, MediaPlacement and Attendee to build the session configuration. The session
 * uses activity.logger, and only the lifecycle observer keeps a reference to it.
 */
package app.common.base.chime.meeting;

import com.amazonaws.services.chime.sdk.meetings.session.Attendee;
import com.amazonaws.services.chime.sdk.meetings.session.CreateAttendeeResponse;
import com.amazonaws.services.chime.sdk.meetings.session.CreateMeetingResponse;
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession;
import com.amazonaws.services.chime.sdk.meetings.session.MediaPlacement;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.garlevio.rebless.chime.activity.HomeActivity;
import com.garlevio.rebless.models.telemedicine.Meeting;
import com.garlevio.rebless.models.telemedicine.MeetingIn;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that joins the meeting whose JSON ({Meeting:{...}, Attendee:{...}}) HomeActivity
 * holds in meetingId: it builds the Chime session configuration from it and starts the session. The visit ends when
 * that screen closes: the session stops and "MeetingActivityBack" tells the clinic list to reload.
 */
public final class JoinMeetingAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeActivity activity;
    public final Continuation<? super Unit> completion;

    public JoinMeetingAction(HomeActivity activity, Continuation<? super Unit> completion) {
        this.activity = activity;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // A null meetingId makes Gson return null and malformed JSON throws, so either way the
        // getters below fail before any session exists.
        Meeting meeting = new Gson().fromJson(activity.meetingId, Meeting.class);
        MeetingIn in = meeting.getMeeting();
        com.garlevio.rebless.models.telemedicine.MediaPlacement placement = in.getMediaPlacement();
        com.garlevio.rebless.models.telemedicine.Attendee attendee = meeting.getAttendee();
        // The arguments follow the SDK constructors in order: external meeting id, media
        // placement, media region and meeting id, then attendee id, external user id and join
        // token.
        MeetingSessionConfiguration configuration = new MeetingSessionConfiguration(
                new CreateMeetingResponse(new com.amazonaws.services.chime.sdk.meetings.session.Meeting(in.getExternalMeetingId(),
                        new MediaPlacement(placement.getAudioFallbackUrl(), placement.getAudioHostUrl(), placement.getSignalingUrl(), placement.getTurnControlUrl()),
                        in.getMediaRegion(), in.getMeetingId())),
                new CreateAttendeeResponse(new Attendee(attendee.getAttendeeId(), attendee.getExternalUserId(), attendee.getJoinToken())));
        // activity.logger must already be set, because the session is built with it here.
        DefaultMeetingSession session = new DefaultMeetingSession(configuration, activity.logger, activity.getApplicationContext());
        session.getAudioVideo().start();
        // The observer captures session, so the stop call on destroy can reach it without any
        // field holding it.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                session.getAudioVideo().stop();
                // The post comes after stop, so listeners reload the clinic list only once audio
                // and video have stopped.
                LiveEventBus.get("MeetingActivityBack").post("MeetingActivityBack");
            }
        });
        return Unit.INSTANCE;
    }
}
