/* Part of the shop server stand-in (see ShopServer): the requests of the cart screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The cart of the user of the token, kept in that user's "cart" list ({gid, count}).
 * SHOPPINGCAR lists it as rows (id, gid, name, picture, price, dprice "0" when no discount,
 * count, ...), NUMEDIT changes a count by one (mark "+" or "-"; never beyond the goods' stock nor
 * below 1), CARCUT removes a goods. Codes: 1000 done, 1001 nothing there (empty cart, goods not in
 * the cart), 1002 refused, 1005 not logged in.
 */
final class CartHandlers {
	static final int REFUSED = 1002;
	static final int LOGIN_NEEDED = 1005;

	static void register(ShopServer server) {
		server.on("SHOPPINGCAR", (s, param) -> {
			JsonObject user = s.user(param);
			if (user == null) {
				return ShopServer.answer(LOGIN_NEEDED, "login needed");
			}
			JsonArray rows = new JsonArray();
			for (JsonElement e : ShopServer.userList(user, "cart")) {
				JsonObject item = e.getAsJsonObject();
				JsonObject goods = s.find("goods", "id", item.get("gid").getAsString());
				if (goods != null) {
					JsonObject row = s.goodsRow(goods);
					row.addProperty("picture", goods.get("pic").getAsString());
					row.addProperty("count", item.get("count").getAsString());
					if (row.get("dprice").getAsString().isEmpty()) {
						row.addProperty("dprice", "0");
					}
					rows.add(row);
				}
			}
			return ShopServer.pageAnswer(rows);
		});
		server.on("NUMEDIT", (s, param) -> {
			JsonObject user = s.user(param);
			if (user == null) {
				return ShopServer.answer(LOGIN_NEEDED, "login needed");
			}
			JsonObject item = cartItem(user, ShopServer.text(param, "gid"));
			JsonObject goods = item == null ? null : s.find("goods", "id", item.get("gid").getAsString());
			if (goods == null) {
				return ShopServer.answer(ShopServer.NOTHING, "not in the cart");
			}
			int count = item.get("count").getAsInt() + ("-".equals(ShopServer.text(param, "mark")) ? -1 : 1);
			if (count < 1) {
				return ShopServer.answer(REFUSED, "at least one");
			}
			if (count > goods.get("stock").getAsInt()) {
				return ShopServer.answer(REFUSED, "not enough stock");
			}
			item.addProperty("count", count);
			return ShopServer.answer(ShopServer.DONE, String.valueOf(count));
		});
		server.on("CARCUT", (s, param) -> {
			JsonObject user = s.user(param);
			if (user == null) {
				return ShopServer.answer(LOGIN_NEEDED, "login needed");
			}
			JsonObject item = cartItem(user, ShopServer.text(param, "gid"));
			if (item == null) {
				return ShopServer.answer(ShopServer.NOTHING, "not in the cart");
			}
			ShopServer.userList(user, "cart").remove(item);
			return ShopServer.answer(ShopServer.DONE, String.valueOf(ShopServer.userList(user, "cart").size()));
		});
	}

	/** The user's cart entry of that goods, or null. */
	static JsonObject cartItem(JsonObject user, String gid) {
		for (JsonElement e : ShopServer.userList(user, "cart")) {
			if (e.getAsJsonObject().get("gid").getAsString().equals(gid)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
