/* Part of the shop server stand-in (see ShopServer): the requests of the order screens. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class OrderHandlers {
	/** Order states as the app reads them: mstatus 0 cancelled, 1 waiting for delivery, 2 on the road, 3 done; type 0 unpaid, 1 paid; paytype 1 cash on delivery, 2 online. */
	static void register(ShopServer server) {
		// The address and freight for a new order: the chosen address (aid), else the default one.
		server.on("ORDERADDRESS", (s, param) -> {
			JsonObject user = s.user(param);
			if (user == null) {
				return ShopServer.answer(ShopServer.NOTHING, "");
			}
			JsonObject address = address(user, ShopServer.text(param, "aid"));
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("address", address == null ? "" : addressRow(address));
			result.put("kd", s.data.get("freight").getAsString());
			return ShopServer.answer(ShopServer.DONE, result);
		});
		server.on("SUBMITORDER", OrderHandlers::submit);
		// The user's orders, newest first, all or those of one state (1 unpaid, 2 waiting for delivery, 3 on the road).
		server.on("MYORDER", (s, param) -> {
			JsonObject user = s.user(param);
			if (user == null) {
				return ShopServer.answer(ShopServer.NOTHING, new JsonArray());
			}
			String status = ShopServer.text(param, "status");
			JsonArray orders = new JsonArray();
			JsonArray all = ShopServer.userList(user, "orders");
			for (int i = all.size() - 1; i >= 0; i--) {
				JsonObject order = all.get(i).getAsJsonObject();
				if (status.length() == 0 || status.equals(state(order))) {
					orders.add(withStatus(order));
				}
			}
			return ShopServer.pageAnswer(orders);
		});
		server.on("ORDERDETAIL", (s, param) -> {
			JsonObject order = order(s, param);
			if (order == null) {
				return ShopServer.answer(ShopServer.NOTHING, "");
			}
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("order", withStatus(order));
			result.put("goods", order.get("goods"));
			return ShopServer.answer(ShopServer.DONE, result);
		});
		// Only an order still waiting for delivery can be cancelled; its goods go back to stock and
		// its points to the user.
		server.on("CANCELLORDER", (s, param) -> {
			JsonObject order = order(s, param);
			if (order == null || !order.get("mstatus").getAsString().equals("1")) {
				return ShopServer.answer(ShopServer.NOTHING, "");
			}
			order.addProperty("mstatus", "0");
			JsonObject user = s.user(param);
			if (order.has("points")) {
				user.addProperty("points", user.get("points").getAsInt() + order.get("points").getAsInt());
			}
			for (JsonElement e : order.getAsJsonArray("goods")) {
				JsonObject goods = s.find("goods", "id", e.getAsJsonObject().get("gid").getAsString());
				if (goods != null) {
					goods.addProperty("stock", goods.get("stock").getAsInt() + e.getAsJsonObject().get("count").getAsInt());
				}
			}
			return ShopServer.answer(ShopServer.DONE, order.get("order_code").getAsString());
		});
		// An unpaid order still waiting for delivery changes its pay type.
		server.on("CHANGEPAYTYPE", (s, param) -> {
			JsonObject order = order(s, param);
			String payType = ShopServer.text(param, "paytype");
			if (order == null || !state(order).equals("1") || !(payType.equals("1") || payType.equals("2"))) {
				return ShopServer.answer(ShopServer.NOTHING, "");
			}
			order.addProperty("paytype", payType);
			return ShopServer.answer(ShopServer.DONE, order.get("order_code").getAsString());
		});
		// The app's report of a finished online payment: the payment answer says success="true".
		server.on("PAYRESULT", (s, param) -> {
			JsonObject order = order(s, param);
			if (order == null || !ShopServer.text(param, "result").replace("\"", "").contains("success=true")) {
				return ShopServer.answer(ShopServer.NOTHING, "");
			}
			order.addProperty("type", "1");
			return ShopServer.answer(ShopServer.DONE, order.get("order_code").getAsString());
		});
		// The counts of the user's orders by state, as texts, empty when there are none.
		server.on("ORDERSTATUS", (s, param) -> {
			JsonObject user = s.user(param);
			if (user == null) {
				return ShopServer.answer(ShopServer.NOTHING, "");
			}
			int[] counts = new int[5];
			for (JsonElement e : ShopServer.userList(user, "orders")) {
				String state = state(e.getAsJsonObject());
				if (state.length() != 0) {
					counts[Integer.parseInt(state) - 1]++;
				}
			}
			Map<String, Object> result = new LinkedHashMap<>();
			String[] names = {"unpay", "wait", "road", "evaluate", "refund"};
			for (int i = 0; i < names.length; i++) {
				result.put(names[i], counts[i] == 0 ? "" : String.valueOf(counts[i]));
			}
			return ShopServer.answer(ShopServer.DONE, result);
		});
	}

	/**
	 * Places an order: the goods lines (gid, count) at their prices (the snap-up price for a
	 * snap-up order, else the discounted price when there is one), plus freight. 1005 when a line
	 * asks for more than the stock, 1002 when the goods' points exceed the user's, 1001 when there
	 * is no user, address or goods; 1000 with the trade number and amount, keeping the order.
	 */
	private static Map<String, Object> submit(ShopServer s, JsonObject param) {
		JsonObject user = s.user(param);
		JsonObject address = user == null ? null : address(user, ShopServer.text(param, "aid"));
		if (address == null || !param.has("goods") || !param.get("goods").isJsonArray()) {
			return ShopServer.answer(ShopServer.NOTHING, "");
		}
		boolean snapUp = ShopServer.text(param, "type").equals("StartSnapUp");
		JsonArray lines = new JsonArray();
		double sum = 0;
		int points = 0;
		for (JsonElement e : param.getAsJsonArray("goods")) {
			JsonObject line = e.getAsJsonObject();
			String count = ShopServer.text(line, "count");
			int n = count.length() == 0 ? 0 : (int) Double.parseDouble(count);
			JsonObject goods = s.find("goods", "id", ShopServer.text(line, "gid"));
			if (n <= 0 || goods == null) {
				continue;
			}
			if (n > goods.get("stock").getAsInt()) {
				return ShopServer.answer(1005, goods.get("name").getAsString());
			}
			JsonObject snap = snapUp ? s.find("snapups", "gid", goods.get("id").getAsString()) : null;
			String price = snap != null && snap.get("price").getAsString().length() != 0 ? snap.get("price").getAsString()
					: goods.get("discount_price").getAsString().length() != 0 && Double.parseDouble(goods.get("discount_price").getAsString()) != 0
					? goods.get("discount_price").getAsString() : goods.get("price").getAsString();
			sum += Double.parseDouble(price) * n;
			points += goods.has("points") ? goods.get("points").getAsInt() * n : 0;
			JsonObject row = new JsonObject();
			row.addProperty("gid", goods.get("id").getAsString());
			row.addProperty("name", goods.get("name").getAsString());
			row.addProperty("pic", goods.get("pic").getAsString());
			row.addProperty("price", price);
			row.addProperty("count", String.valueOf(n));
			row.addProperty("shop", goods.get("shop").getAsString());
			lines.add(row);
		}
		if (lines.size() == 0) {
			return ShopServer.answer(ShopServer.NOTHING, "");
		}
		int userPoints = user.has("points") ? user.get("points").getAsInt() : 0;
		if (points > userPoints) {
			return ShopServer.answer(1002, String.valueOf(userPoints));
		}
		user.addProperty("points", userPoints - points);
		JsonArray cart = ShopServer.userList(user, "cart");
		for (JsonElement e : lines) {
			JsonObject row = e.getAsJsonObject();
			JsonObject goods = s.find("goods", "id", row.get("gid").getAsString());
			goods.addProperty("stock", goods.get("stock").getAsInt() - row.get("count").getAsInt());
			for (int i = cart.size() - 1; i >= 0 && ShopServer.text(param, "type").equals("shoppingcar"); i--) {
				if (cart.get(i).getAsJsonObject().get("gid").getAsString().equals(row.get("gid").getAsString())) {
					cart.remove(i);
				}
			}
		}
		double freight = Double.parseDouble(s.data.get("freight").getAsString());
		JsonObject shop = s.find("shops", "uid", lines.get(0).getAsJsonObject().get("shop").getAsString());
		JsonArray orders = ShopServer.userList(user, "orders");
		Date now = new Date();
		JsonObject order = new JsonObject();
		order.addProperty("order_code", "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%03d", orders.size() + 1));
		order.addProperty("uid", shop == null ? "" : shop.get("uid").getAsString());
		order.addProperty("app_name", shop == null ? "" : shop.get("name").getAsString());
		order.addProperty("pic", shop == null ? "" : shop.get("logo").getAsString());
		JsonObject to = addressRow(address);
		for (String key : to.keySet()) {
			order.add(key, to.get(key));
		}
		order.addProperty("type", "0");
		order.addProperty("points", points);
		order.addProperty("paytype", ShopServer.text(param, "paytype").equals("1") ? "1" : "2");
		order.addProperty("mstatus", "1");
		order.addProperty("sum", String.format("%.2f", sum + freight));
		order.addProperty("kd", String.format("%.2f", freight));
		order.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
		order.addProperty("description", ShopServer.text(param, "description"));
		order.add("goods", lines);
		orders.add(order);
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("order_code", order.get("order_code").getAsString());
		result.put("amount", order.get("sum").getAsString());
		return ShopServer.answer(ShopServer.DONE, result);
	}

	/** The user's address of that id, else the default one, else the first; null when none. */
	private static JsonObject address(JsonObject user, String aid) {
		JsonObject first = null;
		JsonObject chosen = null;
		for (JsonElement e : ShopServer.userList(user, "addresses")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("id").getAsString().equals(aid)) {
				return a;
			}
			first = first == null ? a : first;
			chosen = chosen == null && a.has("default") && a.get("default").getAsBoolean() ? a : chosen;
		}
		return chosen != null ? chosen : first;
	}

	private static JsonObject addressRow(JsonObject address) {
		JsonObject row = new JsonObject();
		row.addProperty("aid", address.get("id").getAsString());
		row.addProperty("receiver", address.get("name").getAsString());
		row.addProperty("phone", address.get("phone").getAsString());
		row.addProperty("address", address.get("address").getAsString());
		return row;
	}

	/** The token's user's order of the param's order_code, or null. */
	private static JsonObject order(ShopServer s, JsonObject param) {
		JsonObject user = s.user(param);
		if (user == null) {
			return null;
		}
		for (JsonElement e : ShopServer.userList(user, "orders")) {
			if (e.getAsJsonObject().get("order_code").getAsString().equals(ShopServer.text(param, "order_code"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The order's state number as the order list asks for it: 1 unpaid, 2 waiting for delivery, 3 on the road, 4 done; "" when cancelled. */
	private static String state(JsonObject order) {
		String mstatus = order.get("mstatus").getAsString();
		if (mstatus.equals("1")) {
			return order.get("type").getAsString().equals("0") && order.get("paytype").getAsString().equals("2") ? "1" : "2";
		}
		return mstatus.equals("2") ? "3" : mstatus.equals("3") ? "4" : "";
	}

	/** A copy of the order with its state in words under "status". */
	private static JsonObject withStatus(JsonObject order) {
		JsonObject copy = order.deepCopy();
		String[] words = {"Cancelled", "Unpaid", "Waiting for delivery", "On the road", "Done"};
		String state = state(order);
		copy.addProperty("status", words[state.length() == 0 ? 0 : Integer.parseInt(state)]);
		return copy;
	}
}
