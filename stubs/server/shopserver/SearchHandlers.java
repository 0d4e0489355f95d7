/* Part of the shop server stand-in (see ShopServer): the requests of the search screens. */
package shopserver;

final class SearchHandlers {
	static void register(ShopServer server) {
	}
}
