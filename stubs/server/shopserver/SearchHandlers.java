/* Part of the shop server stand-in (see ShopServer): the requests of the search screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class SearchHandlers {
	/** Rows on one page of a search result or product list. */
	static final int PAGE = 10;

	static void register(ShopServer server) {
		// goods whose name holds every word of "wd", paged by the last goods id
		server.on("GOODS_SEARCH", (s, param) -> page(s.goodsRows(g -> matches(g, ShopServer.text(param, "wd"))), "id", param));
		// shops whose name holds every word of "wd": uid, name, logo, intro; paged by the last uid
		server.on("STORE_SEARCH", (s, param) -> {
			JsonArray shops = new JsonArray();
			for (JsonElement e : s.list("shops")) {
				JsonObject shop = e.getAsJsonObject();
				if (matches(shop, ShopServer.text(param, "wd"))) {
					JsonObject row = new JsonObject();
					row.addProperty("uid", shop.get("uid").getAsString());
					row.addProperty("name", shop.get("name").getAsString());
					row.addProperty("logo", shop.get("logo").getAsString());
					row.addProperty("intro", shop.get("intro").getAsString());
					shops.add(row);
				}
			}
			return page(shops, "uid", param);
		});
		// the goods of category "cid" and of its second-level categories
		server.on("CATEGORY_GLIST", (s, param) -> {
			String cid = ShopServer.text(param, "cid");
			JsonObject category = s.find("categories", "id", cid);
			return page(s.goodsRows(g -> {
				String own = g.get("category").getAsString();
				if (own.equals(cid)) {
					return true;
				}
				if (category != null) {
					for (JsonElement child : category.getAsJsonArray("children")) {
						if (child.getAsJsonObject().get("id").getAsString().equals(own)) {
							return true;
						}
					}
				}
				return false;
			}), "id", param);
		});
		// the goods of shop "uid": type "2" its new goods, "1" its discounted ones
		server.on("store_GLIST", (s, param) -> {
			String uid = ShopServer.text(param, "uid");
			String type = ShopServer.text(param, "type");
			return page(s.goodsRows(g -> g.get("shop").getAsString().equals(uid)
					&& ("2".equals(type) ? g.get("isnew").getAsBoolean()
							: "1".equals(type) && g.get("discount_price").getAsString().length() != 0)), "id", param);
		});
	}

	/** Whether the entry's name holds every word of the search text (case ignored); a blank text finds nothing. */
	static boolean matches(JsonObject entry, String text) {
		String name = entry.get("name").getAsString().toLowerCase(Locale.ROOT);
		String[] words = text.trim().toLowerCase(Locale.ROOT).split("\\s+");
		if (text.trim().isEmpty()) {
			return false;
		}
		for (String word : words) {
			if (!name.contains(word)) {
				return false;
			}
		}
		return true;
	}

	/** The page after the entry "id" names when "action" is "DOWN", else the first page. */
	static java.util.Map<String, Object> page(JsonArray all, String idField, JsonObject param) {
		return ShopServer.pageAnswer(ShopServer.page(all, idField, ShopServer.text(param, "id"),
				ShopServer.text(param, "action"), PAGE));
	}
}
