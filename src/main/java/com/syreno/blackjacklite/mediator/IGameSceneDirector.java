/*
 * Mediator contract that widgets notify through widgetChanged whenever they change.
 */
package com.syreno.blackjacklite.mediator;

public interface IGameSceneDirector {
	public void widgetChanged(IWidget w);
	public void createWidgets();
}
