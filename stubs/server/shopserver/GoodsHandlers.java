/* Part of the shop server stand-in (see ShopServer): the requests of the goods screens. */
package shopserver;

final class GoodsHandlers {
	static void register(ShopServer server) {
	}
}
