/* Part of the shop server stand-in (see ShopServer): the requests of the store screens. */
package shopserver;

final class StoreHandlers {
	static void register(ShopServer server) {
	}
}
