// Stand-in for the Amazon Chime SDK (not served here): only the members this app calls.
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

/** No media here: start() only logs. */
public class AudioVideoFacade {
    private final Logger logger;

    public AudioVideoFacade(Logger logger) {
        this.logger = logger;
    }

    public void start() {
        logger.info("AudioVideoFacade", "start");
    }
}
