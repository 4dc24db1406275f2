package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's HTTP backend (see Backend): each user's contacts, paged, with one default at most.
 */
class Contacts {

    private static final String[] FIELDS = {"name", "cellPhone", "road", "number", "number1", "address"};

    static void register(BackendServer server, Backend backend) {
        server.route("GET", "/user/(\\d+)/contact", request -> {
            List<JsonElement> all = new ArrayList<JsonElement>();
            for (JsonObject contact : backend.contacts(backend.pathUser(request, 1).get("id").getAsLong())) {
                all.add(reply(backend, contact));
            }
            return Backend.wrap("contacts", Backend.page(all, request));
        });
        server.route("POST", "/user/(\\d+)/contact", request -> {
            List<JsonObject> contacts = backend.contacts(backend.pathUser(request, 1).get("id").getAsLong());
            JsonObject body = JsonParser.parseString(request.text()).getAsJsonObject();
            JsonObject contact = new JsonObject();
            contact.addProperty("id", backend.newId());
            write(backend, contact, body);
            boolean isDefault = body.has("isDefault") && body.get("isDefault").getAsBoolean();
            if (isDefault) {
                clearDefault(contacts);
            }
            contact.addProperty("isDefault", isDefault);
            contacts.add(contact);
            return reply(backend, contact);
        });
        server.route("GET", "/user/(\\d+)/contact/(\\d+)", request -> reply(backend, find(backend, request)));
        server.route("PUT", "/user/(\\d+)/contact/(\\d+)", request -> {
            JsonObject contact = find(backend, request);
            write(backend, contact, JsonParser.parseString(request.text()).getAsJsonObject());
            return reply(backend, contact);
        });
        server.route("DELETE", "/user/(\\d+)/contact/(\\d+)", request -> {
            JsonObject contact = find(backend, request);
            backend.contacts(request.id(1)).remove(contact);
            return new JsonObject();
        });
        server.route("GET", "/user/(\\d+)/contact/(\\d+)/default", request -> {
            JsonObject contact = find(backend, request);
            boolean isDefault = request.intParam("isDefault", 0) == 1;
            if (isDefault) {
                clearDefault(backend.contacts(request.id(1)));
            }
            contact.addProperty("isDefault", isDefault);
            return new JsonObject();
        });
    }

    private static JsonObject find(Backend backend, BackendServer.Request request) {
        for (JsonObject contact : backend.contacts(backend.pathUser(request, 1).get("id").getAsLong())) {
            if (contact.get("id").getAsLong() == request.id(2)) {
                return contact;
            }
        }
        throw new BackendServer.ApiError(404, "404", "没有这个联系人");
    }

    /** Takes the typed fields and the region (by its id) from the app's contact; the default flag has its own call. */
    private static void write(Backend backend, JsonObject contact, JsonObject body) {
        for (String field : FIELDS) {
            contact.add(field, body.get(field));
        }
        JsonObject region = new JsonObject();
        region.addProperty("id", body.getAsJsonObject("region").get("id").getAsLong());
        Regions.find(backend, region.get("id").getAsLong());
        contact.add("region", region);
    }

    private static void clearDefault(List<JsonObject> contacts) {
        for (JsonObject contact : contacts) {
            contact.addProperty("isDefault", false);
        }
    }

    /** The contact as the app reads it: the region with its parent chain. */
    private static JsonObject reply(Backend backend, JsonObject contact) {
        JsonObject reply = contact.deepCopy();
        reply.add("region", Regions.chain(backend, contact.get("region").getAsJsonObject().get("id").getAsLong()));
        return reply;
    }
}
