package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's HTTP backend (see Backend): each user's return orders from the seed data ("returnOrders" by
 * user id), paged and filtered by brand, one by one, and deleted; the brand and goods images that the seed names.
 */
class Returns {

    static void register(BackendServer server, Backend backend) {
        server.route("GET", "/user/(\\d+)/returnorder", request -> {
            Long brandId = request.longParam("brandId");
            List<JsonElement> orders = new ArrayList<JsonElement>();
            for (JsonElement order : orders(backend, request)) {
                if (brandId == null || brandId == order.getAsJsonObject().getAsJsonObject("brand").get("id").getAsLong()) {
                    orders.add(order);
                }
            }
            return Backend.wrap("returnOrders", Backend.page(orders, request));
        });
        server.route("GET", "/user/(\\d+)/returnorder/(\\d+)", request -> find(backend, request));
        server.route("DELETE", "/user/(\\d+)/returnorder/(\\d+)", request -> {
            orders(backend, request).remove(find(backend, request));
            return new JsonObject();
        });
        server.route("GET", "(/(brand|goods)/.+)", request -> backend.seedImage(request.matcher.group(1)));
    }

    /** The return orders of the path's user (the session's), as stored. */
    private static JsonArray orders(Backend backend, BackendServer.Request request) {
        JsonObject all = backend.seed.getAsJsonObject("returnOrders");
        String userId = backend.pathUser(request, 1).get("id").getAsString();
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    private static JsonObject find(Backend backend, BackendServer.Request request) {
        for (JsonElement order : orders(backend, request)) {
            if (order.getAsJsonObject().get("id").getAsLong() == request.id(2)) {
                return order.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(404, "404", "没有这个退单");
    }
}
