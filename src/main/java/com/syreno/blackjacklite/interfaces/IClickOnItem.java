package com.syreno.blackjacklite.interfaces;

/**
 * this interface provides the isClickOnItem method. it takes the coordinates returned by the event
 *  and check if this event occurred over this area. return true if the event occurred over the area.
 *   false otherwise
 *
 */
public interface IClickOnItem {
	/**
	 * Every table item gets this through ITableItem, so touch handling can test any item.
	 */
	boolean isClickOnItem(float tX, float tY);
}
