package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's HTTP backend (see Backend): each user's messages of a type, newest first, which the user
 * deletes one by one or a whole type at once; and the discount information, newest first.
 */
class Messages {

    static void register(BackendServer server, Backend backend) {
        server.route("GET", "/user/(\\d+)/message", request -> {
            List<JsonElement> found = new ArrayList<JsonElement>(ofType(backend, request));
            found.sort(Comparator.comparingLong((JsonElement m) -> m.getAsJsonObject().get("createTime").getAsLong()).reversed());
            return Backend.wrap("messages", Backend.page(found, request));
        });
        server.route("DELETE", "/user/(\\d+)/message", request -> {
            backend.messages.removeAll(ofType(backend, request));
            return new JsonObject();
        });
        server.route("DELETE", "/user/(\\d+)/message/(\\d+)", request -> {
            backend.pathUser(request, 1);
            if (!backend.messages.removeIf(m -> m.get("userId").getAsLong() == request.id(1)
                    && m.get("id").getAsLong() == request.id(2))) {
                throw new BackendServer.ApiError(404, "404", "消息不存在");
            }
            return new JsonObject();
        });
        server.route("GET", "/discount_info", request -> {
            List<JsonElement> infos = new ArrayList<JsonElement>();
            backend.seed.getAsJsonArray("discountInfos").forEach(infos::add);
            infos.sort(Comparator.comparingLong((JsonElement i) -> i.getAsJsonObject().get("date").getAsLong()).reversed());
            JsonArray page = new JsonArray();
            Backend.page(infos, request).forEach(page::add);
            return page;
        });
    }

    /** The messages of the path's user (the session's) and the type asked for. */
    private static List<JsonObject> ofType(Backend backend, BackendServer.Request request) {
        long userId = backend.pathUser(request, 1).get("id").getAsLong();
        int type = request.intParam("type", 0);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject message : backend.messages) {
            if (message.get("userId").getAsLong() == userId && message.get("type").getAsInt() == type) {
                found.add(message);
            }
        }
        return found;
    }
}
