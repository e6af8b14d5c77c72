package com.jalnoto.radio;

/**
 * One entry of the channel list: a favourite from tbl_favour or a channel of the server list.
 */
public class Channel {
	public int pkey;
	public String title;
	public String desc;
	public String source_type;
	public String source_link;
	public String url;
	public String pic;
	public String local_title;
	public String local_pic;
	public boolean is_local_banner;
	public boolean is_default;
	/**
	 * A server channel saved as a favourite comes back with is_favour and is_default both set.
	 */
	public boolean is_favour;
}
