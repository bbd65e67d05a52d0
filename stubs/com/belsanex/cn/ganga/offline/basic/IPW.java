// Stand-in for the channel framework (the host that loads this plug-in): its binary writer, big-endian.
package com.belsanex.cn.ganga.offline.basic;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class IPW extends ByteArrayOutputStream {
	IPW() {
	}

	private void writeBytes(long value, int width) {
		for (int shift = (width - 1) * 8; shift >= 0; shift -= 8) {
			write((int) (value >>> shift));
		}
	}

	public void writeI16(int value) {
		writeBytes(value, 2);
	}

	public void writeI32(int value) {
		writeBytes(value, 4);
	}

	public void writeU32(long value) {
		writeBytes(value, 4);
	}

	public void writeI64(long value) {
		writeBytes(value, 8);
	}

	/** Writes value over the four bytes at offset. */
	public void writeI32At(int value, int offset) {
		for (int i = 0; i < 4; i++) {
			buf[offset + i] = (byte) (value >>> (24 - 8 * i));
		}
	}

	/** A UTF-8 string behind a length prefix of lengthWidth bytes; null is written as "". */
	public void writeUTF8WithLength(String text, int lengthWidth) {
		byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
		writeBytes(bytes.length, lengthWidth);
		write(bytes, 0, bytes.length);
	}

	public int getLength() {
		return size();
	}
}
