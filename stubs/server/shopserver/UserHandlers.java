/* Part of the shop server stand-in (see ShopServer): the requests of the user screens. */
package shopserver;

final class UserHandlers {
	static void register(ShopServer server) {
	}
}
