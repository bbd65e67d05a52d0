/*
 * Holds parsed app credentials and the items that ConfigLoader reads.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import java.util.ArrayList;
import java.util.List;

public final class ConfigData {
	public String appId;
	public String appKey;
	public List items;

	public ConfigData() {
		items = new ArrayList();
	}
}
