// Stand-in for the Amazon Chime SDK (not served here): only the members this app calls.
package com.amazonaws.services.chime.sdk.meetings.session;

public class MeetingSessionConfiguration {
    public final CreateMeetingResponse createMeetingResponse;
    public final CreateAttendeeResponse createAttendeeResponse;

    public MeetingSessionConfiguration(CreateMeetingResponse createMeetingResponse, CreateAttendeeResponse createAttendeeResponse) {
        this.createMeetingResponse = createMeetingResponse;
        this.createAttendeeResponse = createAttendeeResponse;
    }
}
