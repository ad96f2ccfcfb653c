/*
 * Type and type id strings as the server names them. The Main list screens put one of the user's
 * own types, together with ID_0, into ExtraType and ExtraTypeID on their intents.
 */
package tsou.lib.config;

/**
 * Channel types and type ids as the server names them.
 */
public class TypeConstant {
	public static final String MENU = "menu";
	public static final String NEWS = "news";
	public static final String IMAGE = "image";
	public static final String PRODUCT = "product";
	public static final String COMPANY = "company";
	public static final String GROUP = "group";
	public static final String BLOG = "blog";
	public static final String NEEDS = "needs";
	public static final String SHOW = "show";
	// 用户自己的列表
	public static final String SHARE = "share";
	public static final String ADDRESS = "address";
	public static final String COMMENT = "comment";
	public static final String COLLECTION = "collection";
	public static final String BOOK = "book";
	public static final String SHOPCART = "shopcart";
	public static final String ORDER = "order";

	/**
	 * Each id is a digit string whose text its name gives; no code here parses any of them as a
	 * number.
	 */
	public static final String ID_0 = "0";
	public static final String ID_1 = "1";
	public static final String ID_2 = "2";
	public static final String ID_3 = "3";
	public static final String ID_5 = "5";
	public static final String ID_10 = "10";
	public static final String ID_11 = "11";
	public static final String ID_400 = "400";
	public static final String ID_1000 = "1000";
	public static final String ID_1001 = "1001";
	public static final String ID_2501 = "2501";
}
