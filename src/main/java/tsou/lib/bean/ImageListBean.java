/*
 * An item of the image, product, company or group lists that adds price, address, phone and hot
 * and new flags to TsouBean's common fields; every one of them is kept as a string.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * An image, product, company or group-buy item.
 */
public class ImageListBean extends TsouBean {
	private static final long serialVersionUID = 1L;

	private String price2;
	private String address;
	private String tel;
	private String isHot;
	private String isNew;

	public String getPrice2() {
		return price2;
	}

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}

	public String getIsHot() {
		return isHot;
	}

	public String getIsNew() {
		return isNew;
	}
}
