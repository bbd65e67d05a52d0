/*
 * Adapter factory that creates each adapter lazily and keeps it, so repeated calls return the same
 * BasicAdapter, LogoAdapter or MmPayAdapter. A throw during creation is printed and null is
 * returned. getType always reports 1, and getId returns SFUtilsInterface.pl applied to the text of
 * the id bytes.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import android.content.Context;

import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

public class SFChannelAdapter implements SFIAdapterFactory {
	private static final byte[] id = new byte[] { '{', '0', 'F', '1', '0',
			'5', '2', '4', '0', '-', 'E', 'E', '5', '0', '0', '3', '5', 'D', '}'};
	private BasicAdapter basicAdapter;
	
	private LogoAdapter logoAdapter;
	
	private MmPayAdapter payAdapter;
	
	@Override
	public BasicAdapter createBasicAdapter(Context context, String package_name) {
		try {
			if (basicAdapter == null) {
				basicAdapter = new BasicAdapter();
			}
			return basicAdapter;
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public SFILogoAdapter createLogoAdapter(Context context, String package_name) {
		try {
			if (logoAdapter == null) {
				logoAdapter = new LogoAdapter();
			}
			return logoAdapter;
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public SFPayAdapter createPayAdapter(Context context, String package_name) {
		try {
			if (payAdapter == null) {
				payAdapter = new MmPayAdapter();
			}
			return payAdapter;
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public long getId() {
		return SFUtilsInterface.pl(new String(id));
	}

	@Override
	public int getType() {
		return 1;
	}

}
