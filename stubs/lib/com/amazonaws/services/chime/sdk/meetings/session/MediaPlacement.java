// Stand-in for the Amazon Chime SDK (not served here): only the members this app calls.
package com.amazonaws.services.chime.sdk.meetings.session;

public class MediaPlacement {
    public final String audioFallbackUrl, audioHostUrl, signalingUrl, turnControlUrl;

    public MediaPlacement(String audioFallbackUrl, String audioHostUrl, String signalingUrl, String turnControlUrl) {
        this.audioFallbackUrl = audioFallbackUrl;
        this.audioHostUrl = audioHostUrl;
        this.signalingUrl = signalingUrl;
        this.turnControlUrl = turnControlUrl;
    }
}
