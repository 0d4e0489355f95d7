/* Part of the shop server stand-in: the one plain picture it serves for every image address. */
package shopserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Placeholder {
	/** A 64x48 solid light grey PNG. */
	static final byte[] PNG = make(64, 48, 0xcc);

	private static byte[] make(int width, int height, int grey) {
		byte[] raw = new byte[height * (width * 3 + 1)];
		for (int i = 0; i < raw.length; i++) {
			raw[i] = (byte) (i % (width * 3 + 1) == 0 ? 0 : grey);
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		byte[] buffer = new byte[raw.length + 64];
		int length = deflater.deflate(buffer);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
				.put((byte) 0).put((byte) 0).put((byte) 0).array());
		byte[] idat = new byte[length];
		System.arraycopy(buffer, 0, idat, 0, length);
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes());
		crc.update(body);
		out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
		out.writeBytes(type.getBytes());
		out.writeBytes(body);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
