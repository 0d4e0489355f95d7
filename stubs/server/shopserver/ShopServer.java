/*
 * Stand-in for the shop's server, which can't be had: a small HTTP server on this machine that
 * takes the app's request JSON {"request":NAME,"param":{...}} and answers {"code":N,"result":...}
 * from state kept in memory, loaded at start from a JSON data file (stubs/data/shop.json unless
 * another path is given). It also serves one plain placeholder picture for every image address.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ShopServer {
	public static final int DONE = 1000;
	public static final int NOTHING = 1001;

	/** One request kind: computes the answer from the server's state and the request's param. */
	public interface Handler {
		Map<String, Object> handle(ShopServer server, JsonObject param);
	}

	private static final Gson GSON = new GsonBuilder().serializeNulls().create();
	private final Map<String, Handler> handlers = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final HttpServer http;
	/** The whole state: the data file's content, changed in place by the handlers. */
	public final JsonObject data;
	public final String baseUrl;

	public ShopServer(int port, Path dataFile) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
		data = JsonParser.parseString(text.replace("${server}", baseUrl)).getAsJsonObject();
		HomeHandlers.register(this);
		StoreHandlers.register(this);
		SearchHandlers.register(this);
		GoodsHandlers.register(this);
		CartHandlers.register(this);
		OrderHandlers.register(this);
		UserHandlers.register(this);
		MessageHandlers.register(this);
		http.createContext("/", this::serve);
		http.createContext("/img/", this::servePicture);
		http.start();
	}

	/** The data file given by the system property "shop.data", or the one in stubs/data. */
	public static Path defaultData() {
		return Paths.get(System.getProperty("shop.data", "stubs/data/shop.json"));
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8611;
		ShopServer server = new ShopServer(port, args.length > 1 ? Paths.get(args[1]) : defaultData());
		System.out.println("shop server stand-in at " + server.baseUrl);
	}

	public void stop() {
		http.stop(0);
	}

	public void on(String request, Handler handler) {
		handlers.put(request, handler);
	}

	public synchronized Map<String, Object> dispatch(String body) {
		JsonObject request = JsonParser.parseString(body).getAsJsonObject();
		String name = request.has("request") ? request.get("request").getAsString() : "";
		JsonObject param = request.has("param") && request.get("param").isJsonObject()
				? request.getAsJsonObject("param") : new JsonObject();
		Handler handler = handlers.get(name);
		return handler == null ? answer(1003, "unknown request " + name) : handler.handle(this, param);
	}

	private void serve(HttpExchange exchange) throws IOException {
		byte[] reply;
		try (InputStream in = exchange.getRequestBody()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			reply = GSON.toJson(dispatch(body)).getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			reply = GSON.toJson(answer(1004, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private void servePicture(HttpExchange exchange) throws IOException {
		byte[] picture = Placeholder.PNG;
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, picture.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(picture);
		}
	}

	// ---- helpers the handlers share ----

	public static Map<String, Object> answer(int code, Object result) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("code", code);
		answer.put("result", result);
		return answer;
	}

	public static String text(JsonObject param, String name) {
		JsonElement value = param.get(name);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	public JsonArray list(String name) {
		if (!data.has(name)) {
			data.add(name, new JsonArray());
		}
		return data.getAsJsonArray(name);
	}

	/** The entry of the named list whose field has the value, or null. */
	public JsonObject find(String listName, String field, String value) {
		for (JsonElement e : list(listName)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(field) && o.get(field).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	/**
	 * One page of a list ordered as given: with action "DOWN" the entries after the one whose
	 * idField is lastId, else the first page; size entries at most.
	 */
	public static JsonArray page(JsonArray all, String idField, String lastId, String action, int size) {
		int start = 0;
		if ("DOWN".equals(action) && lastId != null && lastId.length() != 0) {
			start = all.size();
			for (int i = 0; i < all.size(); i++) {
				if (all.get(i).getAsJsonObject().get(idField).getAsString().equals(lastId)) {
					start = i + 1;
					break;
				}
			}
		}
		JsonArray page = new JsonArray();
		for (int i = start; i < all.size() && page.size() < size; i++) {
			page.add(all.get(i));
		}
		return page;
	}

	/** A page as an answer: 1000 with the entries, 1001 when there are none. */
	public static Map<String, Object> pageAnswer(JsonArray page) {
		return page.size() == 0 ? answer(NOTHING, new JsonArray()) : answer(DONE, page);
	}

	// ---- users and tokens ----

	public static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Gives the user of that phone a new token. */
	public String login(String phone) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, phone);
		return token;
	}

	/** The user that the param's token belongs to, or null. */
	public JsonObject user(JsonObject param) {
		String phone = tokens.get(text(param, "token"));
		return phone == null ? null : find("users", "phone", phone);
	}

	/** The user's own list (cart, addresses, orders, ...), made empty when missing. */
	public static JsonArray userList(JsonObject user, String name) {
		if (!user.has(name)) {
			user.add(name, new JsonArray());
		}
		return user.getAsJsonArray(name);
	}

	/**
	 * A goods entry as the app's goods rows read it: id and gid (the same), name, pic, price,
	 * dprice (the discounted price, empty when none), des, uid and app_name (its shop).
	 */
	public JsonObject goodsRow(JsonObject goods) {
		JsonObject row = new JsonObject();
		row.addProperty("id", goods.get("id").getAsString());
		row.addProperty("gid", goods.get("id").getAsString());
		row.addProperty("name", goods.get("name").getAsString());
		row.addProperty("pic", goods.get("pic").getAsString());
		row.addProperty("price", goods.get("price").getAsString());
		row.addProperty("dprice", goods.get("discount_price").getAsString());
		row.addProperty("des", goods.get("des").getAsString());
		JsonObject shop = find("shops", "uid", goods.get("shop").getAsString());
		row.addProperty("uid", goods.get("shop").getAsString());
		row.addProperty("app_name", shop == null ? "" : shop.get("name").getAsString());
		return row;
	}

	/** Goods rows for the goods entries that pass the filter, in data order. */
	public JsonArray goodsRows(java.util.function.Predicate<JsonObject> filter) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : list("goods")) {
			if (filter.test(e.getAsJsonObject())) {
				rows.add(goodsRow(e.getAsJsonObject()));
			}
		}
		return rows;
	}
}
