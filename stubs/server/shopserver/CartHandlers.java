/* Part of the shop server stand-in (see ShopServer): the requests of the cart screens. */
package shopserver;

final class CartHandlers {
	static void register(ShopServer server) {
	}
}
