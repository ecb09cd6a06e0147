// Stand-in for the RxSocketClient library (TCP client on RxJava 2), not served here: only the members this app calls.
package net.socket.client;

import java.nio.charset.Charset;

/** Address and settings of a SocketClient. timeout is the connect timeout in ms. */
public final class SocketConfig {
    public final String ip;
    public final int port;
    public final int threadStrategy;
    public final int timeout;

    private SocketConfig(Builder builder) {
        ip = builder.ip;
        port = builder.port;
        threadStrategy = builder.threadStrategy;
        timeout = builder.timeout;
    }

    public static final class Builder {
        private String ip;
        private int port;
        private int threadStrategy;
        private int timeout;

        public Builder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        /** The client passes bytes as they are, so the charset changes nothing. */
        public Builder setCharset(Charset charset) {
            return this;
        }

        public Builder setThreadStrategy(int threadStrategy) {
            this.threadStrategy = threadStrategy;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public SocketConfig build() {
            return new SocketConfig(this);
        }
    }
}
