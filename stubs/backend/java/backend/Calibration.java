/*
 * Part of the server stand-in (see BackendServer): the table PCs' calibration server
 * (ParamsManage.url, which the system property videos.params.url points here). It holds a 20-byte
 * calibration file per serial (seed calibration.json) under /files/tablePC/SERIAL/; a serial it
 * doesn't hold is answered 404.
 */
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;

final class Calibration {

    private Calibration() {
    }

    static void register(BackendServer server) {
        try {
            server.store.merge(Store.read("calibration.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
