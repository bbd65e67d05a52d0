package com.belsanex.cn.ganga.offline.mm.stub;

/**
 * One entry of ConfigData.items, filled by ConfigLoader.parseConfig.
 */
public final class ConfigItem {
	public int count;
	public int id;
	public int value;
	public String name;
	public int type;
}
