/*
 * Channel identifiers, held as string constants and compared against the channel name read from
 * the manifest, such as the `CHANNEL_SOGOU` check in GameActivity.
 */
package com.lanrodex.comm;

public class ChannelConsts 
{
	// 渠道标示
	public static final String CHANNEL_LOCAL   = "LOCAL";        // 本地联网测试
	public static final String CHANNEL_UC      = "UC";          // UC
	public static final String CHANNEL_KUPAD   = "KUPAD";       // KUPAD
	public static final String CHANNEL_LENOVO  = "LENOVO";      // LENOVO
	public static final String CHANNEL_JFYD    = "JFYD";        // JiFeng
	public static final String CHANNEL_QIHOO   = "QIHOO";       // qihoo
	public static final String CHANNEL_YIJIE   = "YIJIE";       // yijie
	public static final String CHANNEL_SOGOU   ="SOGOU";        // sogou
}
