package com.syreno.blackjacklite.interfaces;

/**
 * Define basic operations that you can do on a table item
 *
 */
public interface ITableItem extends IClickOnItem {
	void animOut();
	void animIn();
	void setActive(boolean active);
	/**
	 * isIn reports whether the item is currently animated in.
	 */
	boolean isIn();
	void setModifier();
}
