// Stand-in for the Amazon Chime SDK (not served here): only the members this app calls.
package com.amazonaws.services.chime.sdk.meetings.session;

public class CreateMeetingResponse {
    public final Meeting meeting;

    public CreateMeetingResponse(Meeting meeting) {
        this.meeting = meeting;
    }
}
