// Stand-in for the Amazon Chime SDK (not served here): only the members this app calls.
package com.amazonaws.services.chime.sdk.meetings.session;

public class Attendee {
    public final String attendeeId, externalUserId, joinToken;

    public Attendee(String attendeeId, String externalUserId, String joinToken) {
        this.attendeeId = attendeeId;
        this.externalUserId = externalUserId;
        this.joinToken = joinToken;
    }
}
