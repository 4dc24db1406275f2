package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's HTTP backend (see Backend): accounts — verify codes, register, login, the user, its
 * configuration, password and logout.
 */
class Accounts {

    private static final Random RANDOM = new Random();

    static void register(BackendServer server, Backend backend) {
        server.route("GET", "/message/auth", request -> {
            String phone = request.query.get("number");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            backend.verifyCodes.put(request.intParam("type", 0) + ":" + phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return new JsonObject();
        });
        server.route("POST", "/user", request -> {
            JsonObject login = JsonParser.parseString(request.text()).getAsJsonObject();
            String phone = string(login, "userName");
            checkCode(backend, 0, phone, string(login, "authCode"));
            if (findByPhone(backend, phone) != null) {
                throw Backend.error("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            long id = backend.newId();
            user.addProperty("id", id);
            user.addProperty("name", phone);
            user.addProperty("cellPhone", phone);
            user.addProperty("type", request.intParam("type", 0));
            user.addProperty("status", 2);
            backend.users.put(id, user);
            backend.passwords.put(id, string(login, "password"));
            return user;
        });
        server.route("POST", "/login", request -> {
            JsonObject login = JsonParser.parseString(request.text()).getAsJsonObject();
            JsonObject user = findByPhone(backend, string(login, "userName"));
            String authCode = string(login, "authCode");
            if (authCode != null) {
                checkCode(backend, 1, string(login, "userName"), authCode);
            }
            if (user == null || authCode == null
                    && !backend.passwords.get(user.get("id").getAsLong()).equals(string(login, "password"))) {
                throw Backend.error("用户名或密码错误");
            }
            String session = UUID.randomUUID().toString();
            backend.sessions.put(session, user.get("id").getAsLong());
            return new BackendServer.WithSession(user, session);
        });
        server.route("POST", "/logout", request -> {
            backend.sessions.remove(request.session);
            return new JsonObject();
        });
        server.route("GET", "/user/(\\d+)", request -> {
            backend.sessionUser(request);
            JsonObject user = backend.users.get(request.id(1));
            if (user == null) {
                throw new BackendServer.ApiError(404, "404", "没有这个用户");
            }
            return Couriers.detail(backend, user);
        });
        server.route("GET", "/user/(\\d+)/configuration", request -> {
            backend.pathUser(request, 1);
            JsonObject configuration = backend.seed.getAsJsonObject("configuration").deepCopy();
            JsonObject splash = configuration.getAsJsonObject("splash");
            splash.addProperty("expireTime", System.currentTimeMillis() + splash.remove("validDays").getAsLong() * 86400000L);
            return configuration;
        });
        server.route("PUT", "/user/(\\d+)/password", request -> {
            JsonObject user = backend.pathUser(request, 1);
            backend.passwords.put(user.get("id").getAsLong(), request.text());
            return new JsonObject();
        });
        server.route("GET", "/splash/(.+)", request -> new BackendServer.Raw(
                BackendServer.readAll(Accounts.class.getResourceAsStream("/splash.png")), "image/png"));
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject findByPhone(Backend backend, String phone) {
        for (JsonObject user : backend.users.values()) {
            if (user.has("cellPhone") && user.get("cellPhone").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private static void checkCode(Backend backend, int type, String phone, String code) {
        if (code == null || !code.equals(backend.verifyCodes.get(type + ":" + phone))) {
            throw Backend.error("验证码错误");
        }
        backend.verifyCodes.remove(type + ":" + phone);
    }
}
