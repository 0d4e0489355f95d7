/* Part of the shop server stand-in (see ShopServer): the requests of the store screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

final class StoreHandlers {
	/** Goods rows per page of the store's lists. */
	static final int PAGE = 10;

	static void register(ShopServer server) {
		server.on("STOREINFO", StoreHandlers::storeInfo);
		server.on("STOREEVENT", StoreHandlers::storeEvent);
		server.on("WEEK", (s, p) -> {
			JsonArray rows = s.goodsRows(g -> isOf(g, p) && g.get("week").getAsBoolean());
			JsonArray three = ShopServer.page(rows, "id", "", "", 3);
			for (JsonElement row : three) {
				JsonObject r = row.getAsJsonObject();
				r.addProperty("picture", r.get("pic").getAsString());
			}
			return ShopServer.pageAnswer(three);
		});
		server.on("STORETYPE", (s, p) -> {
			JsonObject shop = s.find("shops", "uid", ShopServer.text(p, "uid"));
			JsonArray types = new JsonArray();
			for (JsonElement e : shop == null ? new JsonArray() : shop.getAsJsonArray("categories")) {
				JsonObject t = e.getAsJsonObject();
				JsonObject type = new JsonObject();
				type.addProperty("id", t.get("id").getAsString());
				type.addProperty("name", t.get("name").getAsString());
				type.addProperty("picture", t.get("img").getAsString());
				types.add(type);
			}
			return ShopServer.pageAnswer(types);
		});
		server.on("NEWGOOD", (s, p) -> goodsPage(s, p, g -> g.get("isnew").getAsBoolean()));
		server.on("GLIST", (s, p) -> goodsPage(s, p, g -> true));
		server.on("STORETYPEGOODS", (s, p) -> goodsPage(s, p,
				g -> g.get("store_type").getAsString().equals(ShopServer.text(p, "cid"))));
		server.on("AFAV", (s, p) -> favourite(s, p, true));
		server.on("FAVDEL", (s, p) -> favourite(s, p, false));
	}

	private static boolean isOf(JsonObject goods, JsonObject param) {
		return goods.get("shop").getAsString().equals(ShopServer.text(param, "uid"));
	}

	/** One page of the store's goods that pass the filter, by the last id and "DOWN". */
	private static Map<String, Object> goodsPage(ShopServer s, JsonObject p, Predicate<JsonObject> filter) {
		JsonArray rows = s.goodsRows(g -> isOf(g, p) && filter.test(g));
		return ShopServer.pageAnswer(ShopServer.page(rows, "id", ShopServer.text(p, "id"),
				ShopServer.text(p, "action"), PAGE));
	}

	private static int count(JsonArray list, Predicate<JsonObject> filter) {
		int n = 0;
		for (JsonElement e : list) {
			if (filter.test(e.getAsJsonObject())) {
				n++;
			}
		}
		return n;
	}

	/** The store's header and contact data, its counts and whether the token's user follows it. */
	private static Map<String, Object> storeInfo(ShopServer s, JsonObject p) {
		String uid = ShopServer.text(p, "uid");
		JsonObject shop = s.find("shops", "uid", uid);
		if (shop == null) {
			return ShopServer.answer(ShopServer.NOTHING, "");
		}
		JsonPrimitive id = new JsonPrimitive(uid);
		JsonObject user = s.user(p);
		int followers = count(s.list("users"), u -> u.has("favourite_shops")
				&& u.getAsJsonArray("favourite_shops").contains(id));
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("uid", uid);
		info.put("app_name", shop.get("app_name").getAsString());
		info.put("pic", shop.get("logo").getAsString());
		info.put("brand", shop.get("banner").getAsString());
		info.put("fans", String.valueOf(shop.get("fans").getAsInt() + followers));
		info.put("goods", String.valueOf(count(s.list("goods"), g -> isOf(g, p))));
		info.put("newIn", String.valueOf(count(s.list("goods"), g -> isOf(g, p) && g.get("isnew").getAsBoolean())));
		info.put("discount", String.valueOf(count(s.list("goods"),
				g -> isOf(g, p) && g.get("discount_price").getAsString().length() != 0)));
		info.put("news", String.valueOf(count(s.list("messages"), m -> m.get("shop").getAsString().equals(uid))));
		info.put("collect", user != null && ShopServer.userList(user, "favourite_shops").contains(id) ? "Y" : "N");
		info.put("info", shop.get("intro").getAsString());
		info.put("address", shop.get("address").getAsString());
		info.put("phone", shop.get("phone").getAsString());
		return ShopServer.answer(ShopServer.DONE, info);
	}

	/** The store's event (id, title, picture), or 1001 when it has none. */
	private static Map<String, Object> storeEvent(ShopServer s, JsonObject p) {
		JsonObject shop = s.find("shops", "uid", ShopServer.text(p, "uid"));
		JsonObject event = shop == null ? null : s.find("events", "id", shop.get("event").getAsString());
		if (event == null) {
			return ShopServer.answer(ShopServer.NOTHING, "");
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("id", event.get("id").getAsString());
		info.put("title", event.get("title").getAsString());
		info.put("picture", event.get("pic").getAsString());
		return ShopServer.answer(ShopServer.DONE, info);
	}

	/**
	 * AFAV adds, FAVDEL removes the oid in the token's user's favourites: type "1" goods
	 * (favourite_goods), else stores (favourite_shops). 1002 without a logged-in user, 1001 for an
	 * unknown oid.
	 */
	private static Map<String, Object> favourite(ShopServer s, JsonObject p, boolean add) {
		JsonObject user = s.user(p);
		if (user == null) {
			return ShopServer.answer(1002, "not logged in");
		}
		String oid = ShopServer.text(p, "oid");
		boolean goods = "1".equals(ShopServer.text(p, "type"));
		if (goods ? s.find("goods", "id", oid) == null : s.find("shops", "uid", oid) == null) {
			return ShopServer.answer(ShopServer.NOTHING, "");
		}
		JsonArray list = ShopServer.userList(user, goods ? "favourite_goods" : "favourite_shops");
		JsonPrimitive id = new JsonPrimitive(oid);
		list.remove(id);
		if (add) {
			list.add(id);
		}
		return ShopServer.answer(ShopServer.DONE, "");
	}
}
