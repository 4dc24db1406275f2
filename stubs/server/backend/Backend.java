package backend;

import java.io.IOException;

/**
 * Stand-in for the app's HTTP backend (not available here): the in-memory state behind both server ports, the release
 * and the debug domain of the app's settings, each on this machine.
 */
public class Backend {

    public static final int RELEASE_PORT = 18080;
    public static final int DEBUG_PORT = 18081;

    public BackendServer release;
    public BackendServer debug;

    public Backend start() throws IOException {
        release = new BackendServer(RELEASE_PORT, this).start();
        debug = new BackendServer(DEBUG_PORT, this).start();
        return this;
    }

    /** Forgets everything the app stored. */
    public synchronized void reset() {
        release.requests.clear();
        debug.requests.clear();
    }

    void register(BackendServer server) {
    }
}
