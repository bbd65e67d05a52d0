// Stand-in for the channel framework (the host that loads this plug-in): its binary reader, big-endian.
package com.belsanex.cn.ganga.offline.basic;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class IPR {
	private final ByteBuffer buffer;

	IPR(byte[] data) {
		buffer = ByteBuffer.wrap(data);
	}

	public int readU16() {
		return buffer.getShort() & 0xffff;
	}

	public short readI16() {
		return buffer.getShort();
	}

	public int readI32() {
		return buffer.getInt();
	}

	public long readU32() {
		return buffer.getInt() & 0xffffffffL;
	}

	/** A UTF-8 string behind a length prefix of lengthWidth bytes. */
	public String readUTF8AsStringWithLength(int lengthWidth) {
		int length = 0;
		for (int i = 0; i < lengthWidth; i++) {
			length = (length << 8) | (buffer.get() & 0xff);
		}
		byte[] bytes = new byte[length];
		buffer.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
