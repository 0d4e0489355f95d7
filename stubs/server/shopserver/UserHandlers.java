/* Part of the shop server stand-in (see ShopServer): the requests of the user screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserHandlers {
	static void register(ShopServer server) {
		// Login: the phone and the password's MD5; the data keeps plain passwords, registered users
		// their MD5 under "pwd_md5".
		server.on("ULOGIN", (s, param) -> {
			JsonObject user = s.find("users", "phone", ShopServer.text(param, "phone"));
			if (user == null || !ShopServer.text(param, "pwd").equals(user.has("password")
					? ShopServer.md5(user.get("password").getAsString()) : ShopServer.text(user, "pwd_md5"))) {
				return ShopServer.answer(ShopServer.NOTHING, "wrong phone or password");
			}
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("token", s.login(user.get("phone").getAsString()));
			result.put("phone", user.get("phone").getAsString());
			return ShopServer.answer(ShopServer.DONE, result);
		});
		// Registration: 1002 when the phone is taken, 1001 when phone or password is missing.
		server.on("UREGISTER", (s, param) -> {
			String phone = ShopServer.text(param, "phone").trim();
			String pwd = ShopServer.text(param, "pwd");
			if (phone.length() == 0 || pwd.length() == 0 || pwd.equals(ShopServer.md5(""))) {
				return ShopServer.answer(ShopServer.NOTHING, "phone and password needed");
			}
			if (s.find("users", "phone", phone) != null) {
				return ShopServer.answer(1002, "user exists");
			}
			JsonObject user = new JsonObject();
			user.addProperty("phone", phone);
			user.addProperty("pwd_md5", pwd);
			user.addProperty("points", 0);
			s.list("users").add(user);
			return ShopServer.answer(ShopServer.DONE, phone);
		});
		server.on("ADDRESSLIST", (s, param) -> {
			JsonObject user = s.user(param);
			if (user == null) {
				return ShopServer.answer(1005, "login needed");
			}
			JsonArray rows = new JsonArray();
			for (JsonElement e : ShopServer.userList(user, "addresses")) {
				rows.add(row(e.getAsJsonObject()));
			}
			return ShopServer.pageAnswer(rows);
		});
		server.on("ADDRESSDETAIL", (s, param) -> {
			JsonObject address = address(s, param);
			return address == null ? ShopServer.answer(ShopServer.NOTHING, "no such address")
					: ShopServer.answer(ShopServer.DONE, row(address));
		});
		server.on("ADDRESSADD", (s, param) -> {
			JsonObject user = s.user(param);
			if (user == null) {
				return ShopServer.answer(1005, "login needed");
			}
			JsonArray addresses = ShopServer.userList(user, "addresses");
			int next = addresses.size() + 1;
			while (find(addresses, "a" + next) != null) {
				next++;
			}
			JsonObject address = new JsonObject();
			address.addProperty("id", "a" + next);
			return save(addresses, address, param, true);
		});
		server.on("ADDRESSEDIT", (s, param) -> {
			JsonObject address = address(s, param);
			return address == null ? ShopServer.answer(ShopServer.NOTHING, "no such address")
					: save(ShopServer.userList(s.user(param), "addresses"), address, param, false);
		});
	}

	/** The address of the param's "aid" among the token's user's addresses, or null. */
	private static JsonObject address(ShopServer s, JsonObject param) {
		JsonObject user = s.user(param);
		return user == null ? null : find(ShopServer.userList(user, "addresses"), ShopServer.text(param, "aid"));
	}

	private static JsonObject find(JsonArray addresses, String id) {
		for (JsonElement e : addresses) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Fills the address from the param (all three texts needed); a new default clears the others. */
	private static Map<String, Object> save(JsonArray addresses, JsonObject address, JsonObject param, boolean add) {
		String name = ShopServer.text(param, "receiver").trim();
		String phone = ShopServer.text(param, "phone").trim();
		String text = ShopServer.text(param, "address").trim();
		if (name.length() == 0 || phone.length() == 0 || text.length() == 0) {
			return ShopServer.answer(ShopServer.NOTHING, "receiver, phone and address needed");
		}
		boolean isDefault = "1".equals(ShopServer.text(param, "isdefault")) || addresses.size() == 0;
		if (isDefault) {
			for (JsonElement e : addresses) {
				e.getAsJsonObject().addProperty("default", false);
			}
		}
		address.addProperty("name", name);
		address.addProperty("phone", phone);
		address.addProperty("address", text);
		address.addProperty("default", isDefault);
		if (add) {
			addresses.add(address);
		}
		return ShopServer.answer(ShopServer.DONE, row(address));
	}

	/** An address as the app reads it: id, receiver, phone, address, isdefault "1" or "0". */
	private static JsonObject row(JsonObject address) {
		JsonObject row = new JsonObject();
		row.addProperty("id", address.get("id").getAsString());
		row.addProperty("receiver", address.get("name").getAsString());
		row.addProperty("phone", address.get("phone").getAsString());
		row.addProperty("address", address.get("address").getAsString());
		row.addProperty("isdefault", address.has("default") && address.get("default").getAsBoolean() ? "1" : "0");
		return row;
	}
}
