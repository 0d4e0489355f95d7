/* Part of the shop server stand-in (see ShopServer): the requests of the home screens. */
package shopserver;

final class HomeHandlers {
	static void register(ShopServer server) {
	}
}
