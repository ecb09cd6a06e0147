// Stand-in for the Amazon Chime SDK (not served here): only the members this app calls.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** No media here: start() joins the meeting at its signaling URL with the attendee's join token, stop() leaves it. */
public class AudioVideoFacade {
    private final MeetingSessionConfiguration configuration;
    private final Logger logger;
    private final ExecutorService signals = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "meeting-signal");
        t.setDaemon(true);
        return t;
    }); // join and leave in order

    public AudioVideoFacade(MeetingSessionConfiguration configuration, Logger logger) {
        this.configuration = configuration;
        this.logger = logger;
    }

    public void start() {
        signal("join");
    }

    public void stop() {
        signal("leave");
    }

    private void signal(String action) {
        String meetingId = configuration.createMeetingResponse.meeting.meetingId;
        String body = "{\"action\":\"" + action + "\",\"MeetingId\":\"" + meetingId
                + "\",\"AttendeeId\":\"" + configuration.createAttendeeResponse.attendee.attendeeId
                + "\",\"JoinToken\":\"" + configuration.createAttendeeResponse.attendee.joinToken + "\"}";
        // Unlike the Chime SDK, which streams media and reports session events to observers,
        // start() and stop() return at once and the POST runs later on this one thread; its
        // outcome only reaches the logger.
        signals.execute(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(configuration.createMeetingResponse.meeting.mediaPlacement.signalingUrl).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
                logger.info("AudioVideoFacade", action + " " + meetingId + ": " + c.getResponseCode());
                c.disconnect();
            } catch (Exception e) {
                logger.error("AudioVideoFacade", action + " " + meetingId + ": " + e);
            }
        });
    }
}
