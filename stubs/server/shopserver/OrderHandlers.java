/* Part of the shop server stand-in (see ShopServer): the requests of the order screens. */
package shopserver;

final class OrderHandlers {
	static void register(ShopServer server) {
	}
}
