/*
 * Part of the server stand-in (see BackendServer): the legacy Holography engine's activation
 * server (com.ixnerel.util.Constants). It takes form posts and answers {flag, result} without the
 * envelope: flag 0 with the activation payload held for the phone type (opaque bytes of the seed,
 * which the app's native Decrypt takes), 8 for a phone type it doesn't hold, 9 for an activation
 * code it doesn't hold or one issued for another phone type.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;

final class Holography {

    private static final int MODEL_NOT_MATCH = 8;
    private static final int NOT_CHECK_PARM = 9;

    private Holography() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        try {
            store.merge(Store.read("holography.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.on("holography/activateByModel", call -> activation(store, call.str("phoneType")));
        server.on("holography/activate", call -> {
            JsonObject code = store.find("activationCodes", "jmCode", call.str("jmCode"));
            if (code == null || !code.get("phoneType").getAsString().equals(call.str("phoneType"))) {
                return answer(NOT_CHECK_PARM, "");
            }
            return activation(store, call.str("phoneType"));
        });
    }

    private static BackendServer.Raw activation(Store store, String phoneType) {
        JsonObject model = store.find("holographyModels", "phoneType", phoneType);
        return model == null ? answer(MODEL_NOT_MATCH, "") : answer(0, model.get("activation").getAsString());
    }

    private static BackendServer.Raw answer(int flag, String result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", String.valueOf(flag));
        answer.addProperty("result", result);
        return new BackendServer.Raw(answer);
    }
}
