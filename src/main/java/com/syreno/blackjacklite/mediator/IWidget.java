/*
 * Widget side of the mediator: a widget is handed its director and signals it through changed().
 */
package com.syreno.blackjacklite.mediator;

public interface IWidget {
	public void changed();
	public void setDirector(IGameSceneDirector director);

}
