/*
 * Every lookup scans the seed's flat "regions" array by id: the route lists descendants at the
 * requested level (none when the level parameter is absent, since it then defaults to 0) by
 * climbing parentId links, and chain nests parents while they are at province level or deeper.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's HTTP backend (see Backend): the region tree of the seed data (levels as the app's
 * RegionLevel ordinals: 1 country, 2 province, 3 city, 4 district).
 */
class Regions {

    static final int PROVINCE = 2;

    static void register(BackendServer server, Backend backend) {
        server.route("GET", "/region/(\\d+)", request -> {
            JsonObject region = find(backend, request.id(1));
            int level = request.intParam("level", 0);
            JsonArray children = new JsonArray();
            for (JsonElement element : backend.seed.getAsJsonArray("regions")) {
                JsonObject child = element.getAsJsonObject();
                if (child.get("level").getAsInt() == level && isBelow(backend, child, request.id(1))) {
                    children.add(node(child));
                }
            }
            JsonObject reply = node(region);
            reply.add("children", children);
            return reply;
        });
    }

    /** The region with its parents up to the province, as the app shows it. */
    static JsonObject chain(Backend backend, long id) {
        JsonObject region = find(backend, id);
        JsonObject node = node(region);
        if (region.has("parentId") && find(backend, region.get("parentId").getAsLong()).get("level").getAsInt() >= PROVINCE) {
            node.add("parent", chain(backend, region.get("parentId").getAsLong()));
        }
        return node;
    }

    static JsonObject find(Backend backend, long id) {
        for (JsonElement element : backend.seed.getAsJsonArray("regions")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(404, "404", "没有这个地区");
    }

    private static boolean isBelow(Backend backend, JsonObject region, long ancestorId) {
        while (region.has("parentId")) {
            if (region.get("parentId").getAsLong() == ancestorId) {
                return true;
            }
            region = find(backend, region.get("parentId").getAsLong());
        }
        return false;
    }

    private static JsonObject node(JsonObject region) {
        JsonObject node = new JsonObject();
        node.add("id", region.get("id"));
        node.add("name", region.get("name"));
        return node;
    }
}
