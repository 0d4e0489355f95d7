/* Part of the shop server stand-in (see ShopServer): the requests of the goods screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class GoodsHandlers {
	static void register(ShopServer server) {
		// The snap-up sales end hours_left hours after the server's start.
		final long start = System.currentTimeMillis();

		// BUYEARLY: the snap-up goods whose sale has not ended, paged by the last gid and "DOWN";
		// "limit" sets the page size (10 when not given). dprice is the snap-up price, endtime
		// the sale's end in ms since epoch.
		server.on("BUYEARLY", (s, param) -> {
			long now = System.currentTimeMillis();
			JsonArray all = new JsonArray();
			for (JsonElement e : s.list("snapups")) {
				JsonObject snapup = e.getAsJsonObject();
				JsonObject goods = s.find("goods", "id", snapup.get("gid").getAsString());
				long end = start + (long) (snapup.get("hours_left").getAsDouble() * 3600000L);
				if (goods == null || end <= now) {
					continue;
				}
				JsonObject row = s.goodsRow(goods);
				row.addProperty("dprice", snapup.get("price").getAsString());
				row.addProperty("endtime", String.valueOf(end));
				all.add(row);
			}
			String limit = ShopServer.text(param, "limit");
			int size = limit.matches("\\d+") && Integer.parseInt(limit) > 0 ? Integer.parseInt(limit) : 10;
			return ShopServer.pageAnswer(ShopServer.page(all, "gid", ShopServer.text(param, "id"),
					ShopServer.text(param, "action"), size));
		});

		// GOODSINFO: the goods of "gid" with its store's name; 1001 when there is none.
		server.on("GOODSINFO", (s, param) -> {
			JsonObject goods = s.find("goods", "id", ShopServer.text(param, "gid"));
			return goods == null ? ShopServer.answer(ShopServer.NOTHING, "") : ShopServer.answer(ShopServer.DONE, s.goodsRow(goods));
		});
	}
}
