// Stand-in for the channel framework (the host that loads this plug-in): the helpers it offers its channel plug-ins.
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SFUtilsInterface {
	/** The file in the app's files folder that stands for the host's report store. */
	public static final String REPORT_STORE = "sf_reports";
	private static final int HOST_VERSION = 1;
	private static final List<byte[]> queued = new ArrayList<byte[]>();
	private static long id;
	private static boolean paying;

	public static IPR ir(byte[] data) {
		return new IPR(data);
	}

	public static IPW iw() {
		return new IPW();
	}

	/** The host's decoding of a channel's data; this stand-in hands the bytes back as they are. */
	public static byte[] d(byte[] data, int key) {
		return data;
	}

	/** The leading magic number of a channel's config ("SFMM"). */
	public static int m() {
		return 0x53464D4D;
	}

	public static String ba() {
		return "ganga";
	}

	public static String cc() {
		return "_channel";
	}

	/** The version that the host holds for an adapter class. */
	public static int gv(String adapterClass) {
		return HOST_VERSION;
	}

	/** The channel that the host holds for an adapter class: the package part before its last one. */
	public static String gc(String adapterClass) {
		String[] parts = adapterClass.split("\\.");
		return parts.length > 2 ? parts[parts.length - 3] : "";
	}

	/** An id that the host makes once. */
	public static synchronized long gi() {
		if (id == 0) {
			id = new Random().nextLong() & Long.MAX_VALUE;
		}
		return id;
	}

	/** Queues the first length bytes of a report record. */
	public static synchronized void a(byte[] record, int length) {
		byte[] copy = new byte[length];
		System.arraycopy(record, 0, copy, 0, length);
		queued.add(copy);
	}

	/** Sends the queued records to the host's report store. */
	public static synchronized void up(Context context) {
		try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), REPORT_STORE), true)) {
			for (byte[] record : queued) {
				out.write(record);
			}
			queued.clear();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void sp(boolean isPaying) {
		paying = isPaying;
	}

	/** Reads the hex digits of the id text as one long. */
	public static long pl(String idText) {
		return Long.parseUnsignedLong(idText.replaceAll("[^0-9A-Fa-f]", ""), 16);
	}
}
