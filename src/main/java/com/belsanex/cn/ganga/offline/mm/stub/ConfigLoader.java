/*
 * Loads the configuration resource once and caches the parsed ConfigData in a static field. The
 * resource name is built from SFUtilsInterface parts, and the bytes are read in full and then
 * handed to parseConfig. A failed load leaves the cache null, so the next call tries again.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import com.belsanex.cn.ganga.offline.basic.IPR;
import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

import java.io.InputStream;

public class ConfigLoader {
	private static ConfigLoader instance;

	private static ConfigData config;

	private ConfigLoader() {
	}

	public static ConfigLoader getInstance() {
		if (instance == null) {
			instance = new ConfigLoader();
		}
		return instance;
	}

	/**
	 * Reads appId and appKey, skips two U16 values, then reads count items, each holding an I16, a
	 * U16, an I32, a name, a skipped string and a U16 type. Any throw is swallowed and returns
	 * false.
	 */
	private static boolean parseConfig(byte[] data) {
		boolean result = false;
		try {
			config = new ConfigData();
			IPR ipr = SFUtilsInterface.ir(SFUtilsInterface.d(data, 7));
			// If this header check fails, the method returns false with config holding an empty
			// ConfigData, which loadConfig then resets to null.
			if ((int) ipr.readU32() == SFUtilsInterface.m()) {
				config.appId = ipr.readUTF8AsStringWithLength(2);
				config.appKey = ipr.readUTF8AsStringWithLength(2);
				ipr.readU16();
				ipr.readU16();
				int count = ipr.readU16();
				for (int i = 0; i < count; i++) {
					ConfigItem item = new ConfigItem();
					item.count = ipr.readI16();
					item.id = ipr.readU16();
					item.value = ipr.readI32();
					item.name = ipr.readUTF8AsStringWithLength(2);
					ipr.readUTF8AsStringWithLength(2);
					item.type = ipr.readU16();
					config.items.add(item);
				}
				result = true;
			}
		} catch (Throwable e) {
		}
		return result;
	}

	public static ConfigData loadConfig() {
		if (config == null) {
			try {
				InputStream is = ConfigLoader.class.getResourceAsStream(""
						+ SFUtilsInterface.ba() + SFUtilsInterface.cc()
						+ "_mm.data");
				IPW ipw = SFUtilsInterface.iw();
				byte[] buffer = new byte[4096];
				while (true) {
					// A read of zero bytes is skipped and the loop continues; only a negative
					// length ends the loop.
					int length = is.read(buffer, 0, buffer.length);
					if (length < 0) {
						break;
					}
					if (length > 0) {
						ipw.write(buffer, 0, length);
					}
				}
				if (!parseConfig(ipw.toByteArray())) {
					config = null;
				}
			} catch (Throwable e) {
			}
		}
		return config;
	}
}
