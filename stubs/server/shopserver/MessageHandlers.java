/* Part of the shop server stand-in (see ShopServer): the requests of the message screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MessageHandlers {
	static final int LOGIN_NEEDED = 1002;

	static void register(ShopServer server) {
		// the token's user's favourites: type "1" goods (goods rows), else stores (uid, name, pic, info)
		server.on("FAVLIST", (s, param) -> {
			JsonObject user = s.user(param);
			if (user == null) {
				return ShopServer.answer(LOGIN_NEEDED, "not logged in");
			}
			boolean goods = "1".equals(ShopServer.text(param, "type"));
			JsonArray rows = new JsonArray();
			for (JsonElement id : ShopServer.userList(user, goods ? "favourite_goods" : "favourite_shops")) {
				JsonObject entry = goods ? s.find("goods", "id", id.getAsString()) : s.find("shops", "uid", id.getAsString());
				if (entry != null) {
					rows.add(goods ? s.goodsRow(entry) : shopRow(entry));
				}
			}
			return ShopServer.pageAnswer(rows);
		});
		// the mall's own messages (shop ""), or those of the store "uid"; with the user's questions
		server.on("SHOPMESSAGE", (s, param) -> messages(s, param, ""));
		server.on("STOREMESSAGE", (s, param) -> messages(s, param, ShopServer.text(param, "uid")));
		// a question of the token's user, kept in its "asks" until answered
		server.on("UASK", (s, param) -> {
			JsonObject user = s.user(param);
			if (user == null) {
				return ShopServer.answer(LOGIN_NEEDED, "not logged in");
			}
			String text = ShopServer.text(param, "ask").trim();
			if (text.length() == 0) {
				return ShopServer.answer(ShopServer.NOTHING, "");
			}
			JsonArray asks = ShopServer.userList(user, "asks");
			JsonObject ask = new JsonObject();
			ask.addProperty("id", "q" + (asks.size() + 1));
			ask.addProperty("ask", text);
			ask.addProperty("answer", "");
			ask.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			asks.add(ask);
			return ShopServer.answer(ShopServer.DONE, ask.get("id").getAsString());
		});
		// the events: id, title, addtime, pic and the pictures of their goods under "good"
		server.on("EVENTLIST", (s, param) -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : s.list("events")) {
				JsonObject event = eventRow(e.getAsJsonObject());
				JsonArray good = new JsonArray();
				for (JsonObject goods : eventGoods(s, e.getAsJsonObject())) {
					JsonObject node = new JsonObject();
					node.addProperty("gid", goods.get("id").getAsString());
					node.addProperty("picture", goods.get("pic").getAsString());
					good.add(node);
				}
				event.add("good", good);
				rows.add(event);
			}
			return ShopServer.pageAnswer(rows);
		});
		// one event by id, with its info and its goods as goods rows under "good"
		server.on("EVENT", (s, param) -> {
			JsonObject found = s.find("events", "id", ShopServer.text(param, "id"));
			if (found == null) {
				return ShopServer.answer(ShopServer.NOTHING, new JsonObject());
			}
			JsonObject event = eventRow(found);
			event.addProperty("info", found.get("info").getAsString());
			JsonArray good = new JsonArray();
			for (JsonObject goods : eventGoods(s, found)) {
				good.add(s.goodsRow(goods));
			}
			event.add("good", good);
			return ShopServer.answer(ShopServer.DONE, event);
		});
	}

	private static JsonObject shopRow(JsonObject shop) {
		JsonObject row = new JsonObject();
		row.addProperty("uid", shop.get("uid").getAsString());
		row.addProperty("name", shop.get("name").getAsString());
		row.addProperty("pic", shop.get("logo").getAsString());
		row.addProperty("info", shop.get("intro").getAsString());
		return row;
	}

	/** The messages of the shop (id, title, content, addtime) and the user's questions, newest first. */
	private static Map<String, Object> messages(ShopServer s, JsonObject param, String shop) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : s.list("messages")) {
			JsonObject message = e.getAsJsonObject();
			if (message.get("shop").getAsString().equals(shop)) {
				JsonObject row = new JsonObject();
				for (String key : new String[] {"id", "title", "content", "addtime"}) {
					row.addProperty(key, message.get(key).getAsString());
				}
				rows.add(row);
			}
		}
		JsonObject user = s.user(param);
		if (user != null) {
			for (JsonElement e : ShopServer.userList(user, "asks")) {
				JsonObject ask = e.getAsJsonObject();
				JsonObject row = new JsonObject();
				row.addProperty("id", ask.get("id").getAsString());
				row.addProperty("title", ask.get("ask").getAsString());
				row.addProperty("content", ask.get("answer").getAsString());
				row.addProperty("addtime", ask.get("addtime").getAsString());
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparing((JsonObject row) -> row.get("addtime").getAsString()).reversed());
		JsonArray list = new JsonArray();
		rows.forEach(list::add);
		return ShopServer.pageAnswer(list);
	}

	private static JsonObject eventRow(JsonObject event) {
		JsonObject row = new JsonObject();
		for (String key : new String[] {"id", "title", "addtime", "pic"}) {
			row.addProperty(key, event.get(key).getAsString());
		}
		return row;
	}

	private static List<JsonObject> eventGoods(ShopServer s, JsonObject event) {
		List<JsonObject> goods = new ArrayList<>();
		for (JsonElement gid : event.getAsJsonArray("goods")) {
			JsonObject found = s.find("goods", "id", gid.getAsString());
			if (found != null) {
				goods.add(found);
			}
		}
		return goods;
	}
}
