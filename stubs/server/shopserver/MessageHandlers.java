/* Part of the shop server stand-in (see ShopServer): the requests of the message screens. */
package shopserver;

final class MessageHandlers {
	static void register(ShopServer server) {
	}
}
