/* Part of the shop server stand-in (see ShopServer): the requests of the home screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeHandlers {
	/** Goods rows on one page of the home goods list. */
	static final int GOODS_PAGE = 10;
	/** Shops on one page of the brand page's shop list. */
	static final int SHOP_PAGE = 6;

	static void register(ShopServer server) {
		// the home banners: id (the event it opens) and pic
		server.on("BANNER", (s, param) -> s.list("banners").size() == 0
				? ShopServer.answer(ShopServer.NOTHING, new JsonArray())
				: ShopServer.answer(ShopServer.DONE, s.list("banners")));
		// the ads of the home's ad layer: picture and link
		server.on("ADVERT", (s, param) -> ShopServer.pageAnswer(s.list("ads")));
		server.on("MALLSERVICE", (s, param) -> ShopServer.answer(ShopServer.DONE, s.data.getAsJsonObject("mall")));
		server.on("BRANDRECOMMEND", (s, param) -> s.data.has("brand_recommend")
				? ShopServer.answer(ShopServer.DONE, s.data.getAsJsonObject("brand_recommend"))
				: ShopServer.answer(ShopServer.NOTHING, new JsonObject()));
		// typeid "1": the brand street (all its shops); else all shops, paged by uid
		server.on("SHOPLIST", (s, param) -> {
			boolean street = "1".equals(ShopServer.text(param, "typeid"));
			JsonArray shops = new JsonArray();
			for (JsonElement e : s.list("shops")) {
				JsonObject shop = e.getAsJsonObject();
				if (!street || shop.get("street").getAsBoolean()) {
					shops.add(shopRow(s, shop));
				}
			}
			return ShopServer.pageAnswer(street ? shops : ShopServer.page(shops, "uid",
					ShopServer.text(param, "uid"), ShopServer.text(param, "action"), SHOP_PAGE));
		});
		// the first-level categories: id, name, des, img
		server.on("MALLTYPE", (s, param) -> {
			JsonArray types = new JsonArray();
			for (JsonElement e : s.list("categories")) {
				JsonObject type = e.getAsJsonObject().deepCopy();
				type.remove("children");
				type.remove("billboard");
				types.add(type);
			}
			return ShopServer.pageAnswer(types);
		});
		// the second level of one category and its billboard picture
		server.on("TYPETWO", (s, param) -> {
			JsonObject type = s.find("categories", "id", ShopServer.text(param, "id"));
			if (type == null || type.getAsJsonArray("children").size() == 0) {
				return ShopServer.answer(ShopServer.NOTHING, new JsonObject());
			}
			JsonObject result = new JsonObject();
			result.addProperty("pic", type.get("billboard").getAsString());
			result.add("list", type.getAsJsonArray("children"));
			return ShopServer.answer(ShopServer.DONE, result);
		});
		// the home goods list, paged by the last goods id
		server.on("GOODS", (s, param) -> ShopServer.pageAnswer(ShopServer.page(s.goodsRows(g -> true), "gid",
				ShopServer.text(param, "id"), ShopServer.text(param, "action"), GOODS_PAGE)));
	}

	/** A shop as the lists read it: uid, name, app_name, pic (its logo), threegood (three of its goods). */
	static JsonObject shopRow(ShopServer s, JsonObject shop) {
		JsonObject row = new JsonObject();
		row.addProperty("uid", shop.get("uid").getAsString());
		row.addProperty("name", shop.get("name").getAsString());
		row.addProperty("app_name", shop.get("app_name").getAsString());
		row.addProperty("pic", shop.get("logo").getAsString());
		JsonArray three = new JsonArray();
		for (JsonElement e : s.list("goods")) {
			JsonObject goods = e.getAsJsonObject();
			if (three.size() < 3 && goods.get("shop").getAsString().equals(shop.get("uid").getAsString())) {
				JsonObject item = new JsonObject();
				item.addProperty("gid", goods.get("id").getAsString());
				item.addProperty("name", goods.get("name").getAsString());
				item.addProperty("picture", goods.get("pic").getAsString());
				three.add(item);
			}
		}
		row.add("threegood", three);
		return row;
	}
}
