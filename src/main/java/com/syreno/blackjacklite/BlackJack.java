/*
 * Hosts the blackjack game as an AndEngine activity with a fixed 480x800 portrait engine. It loads
 * fonts and scene resources, then creates the start menu, game and settings scenes and the table
 * model, and wires them through one GameController. changeScene is the single switch for
 * navigation: it either swaps engine scenes or launches other activities, and the back key routes
 * through it too. Continuing a game reads PrefManager flags to choose a fresh game, a fresh game
 * with the saved money total, or a full restore of the saved table.
 */
package com.syreno.blackjacklite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.syreno.blackjacklite.activities.Help;
import com.syreno.blackjacklite.activities.RankActivity;
import com.syreno.blackjacklite.extension.LayoutSplashGameActivity;
import com.syreno.blackjacklite.factory.DialogFactory;
import com.syreno.blackjacklite.interfaces.IGameModel;
import com.syreno.blackjacklite.managers.FontManager;
import com.syreno.blackjacklite.managers.PrefManager;
import com.syreno.blackjacklite.scene.GameScene;
import com.syreno.blackjacklite.scene.SettingsScene;
import com.syreno.blackjacklite.scene.StartMenuScene;
import com.syreno.tools.MoreGames;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;

public class BlackJack extends LayoutSplashGameActivity {

	public static final String TAG = "blackjack_game";
			
	// ===========================================================
	// Constants
	// ===========================================================
	
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	
	/**
	 * Scene codes passed to changeScene; a value outside this set matches no case and does
	 * nothing.
	 */
	public static final int START_MENU_SCENE = 1000;
	public static final int GAME_SCENE = 1001;
	public static final int SETTINGS_SCENE = 1002;
	public static final int MORE_GAMES_SCENE = 1003;
	public static final int RANKING_SCENE = 1004;
	public static final int CONTINUE_GAME_SCENE = 1005;
	public static final int HELP = 1006;
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private Camera mCamera;

	/**
	 * These are created in onLoadGameResources, and the key, navigation and continue methods below
	 * assume that has already run.
	 */
	private StartMenuScene start_menu_scene;
	private GameScene game_scene;
	private SettingsScene settings_scene;
	private TableGame table_game;
	private GameController mGameController;
	private PrefManager mPrefManager;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	public Engine onLoadEngine() {
		// RatioResolutionPolicy keeps the 480:800 aspect ratio on any screen, so scene coordinates
		// stay in this fixed camera space.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions eo = new EngineOptions(true,
						EngineOptions.ScreenOrientation.PORTRAIT,
						new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
						mCamera)
						.setNeedsSound(true);
		
		// Touch events are processed on the engine's update thread rather than the UI thread, so
		// scene touch handlers run in step with game updates.
		eo.getTouchOptions().setRunOnUpdateThread(true);
		eo.getRenderOptions().disableExtensionDrawTexture(); //disabilito le texture full size
		eo.getRenderOptions().disableExtensionVertexBufferObjects();
		return new Engine(eo);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always reported as handled, so the default back behaviour never runs for
		// it.
		boolean handled = true;
	    switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK: 
	        	Scene actual = mEngine.getScene();
	        	
	        	if(actual.equals(start_menu_scene)){
	        		DialogFactory.showExitDialog(this);
	        	}else if(actual.equals(game_scene)){
	        		// While isDealerPlay() is true, back does nothing on the game scene; otherwise
	        		// the quit dialog lets the user choose whether to save.
	        		if(!table_game.isDealerPlay()) showFinishGameDialog(this, table_game);
	        	}else{
	        		// Any other scene, such as settings, goes straight back to the start menu.
	        		changeScene(START_MENU_SCENE);
	        	}
	        	
	        	break;
	        default:
	            handled = super.onKeyDown(keyCode, event);
	    }
	    return handled;
	}
	
	public void changeScene(int type_scene) {
		switch (type_scene) {
			case START_MENU_SCENE:
				trackScene("start_menu_scene");
				getEngine().setScene(start_menu_scene);
				break;
			case GAME_SCENE:
				trackScene("game_scene");
				// The scene is shown first, then the table is reset and the controller starts a
				// new game.
				getEngine().setScene(game_scene);
				
				game_scene.resetTable();
				mGameController.startNewGame();
				break;
			case SETTINGS_SCENE:
				trackScene("settings_scene");
				getEngine().setScene(settings_scene);
				break;
			case MORE_GAMES_SCENE:
				// More games and ranking leave the engine scene unchanged and open separate
				// activities instead.
				Intent i = new Intent(this, MoreGames.class);
				i.putExtra("packageName",getPackageName());
				
				startActivity(i);
				break;
			case RANKING_SCENE:
				// When offline, ranking shows a no-connection dialog instead of opening.
				if(!Tools.isOnline(this)){
					DialogFactory.showSimpleDialog(this,getString(R.string.app_name), getString(R.string.no_connection));
				}
				else{
					startActivity(new Intent(this, RankActivity.class));
				}
				
				break;
			case CONTINUE_GAME_SCENE:
				trackScene("game_scene");
				
				// There is no scene switch here; continueGame picks the scene path from the
				// saved-game flags.
				continueGame();
				break;
			case HELP:
				startActivity(new Intent(this, Help.class));
				break;
		}
	}
	
	@Override
	public Scene onLoadGameScene() {	
		trackScene("start_menu_scene");
		// Returns the start menu built in onLoadGameResources, so that method must have run before
		// the engine asks for its first scene.
		return start_menu_scene;
	}

	@Override
	public void onLoadGameResources() {
		// Fonts and scene resources are loaded before any scene or the table is constructed below.
		FontManager.loadResources(this, mEngine);
		StartMenuScene.loadResources(this, mEngine);
		GameScene.loadResources(this, mEngine);
		SettingsScene.loadResources(this, mEngine);
		
		mGameController = new GameController();
		mPrefManager = new PrefManager(this);
		
		start_menu_scene = new StartMenuScene(mCamera);
		game_scene = new GameScene(mGameController);
		settings_scene = new SettingsScene(mCamera, mPrefManager);
		table_game = new TableGame(mGameController, mPrefManager);
		
		// The controller is wired to the model and the view only after both exist; until these two
		// calls it has nothing to forward events to.
		mGameController.setIGameModel(table_game);
		mGameController.setIGameScene(game_scene);
		
	}
	
	 @Override
     public void onLoadGameSceneComplete() {}    
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public static void showFinishGameDialog(final BlackJack activity, final IGameModel game){
		// The dialog is not cancelable, so the back key cannot dismiss it and the user must pick
		// save, cancel or exit.
		new AlertDialog.Builder(activity)
		.setTitle("BlackJack")
		.setMessage("Are you sure you want to quit?")
		.setIcon(R.drawable.ic_launcher)
		.setCancelable(false)
		.setPositiveButton("Save and exit ", new DialogInterface.OnClickListener() {
		    
			public void onClick(DialogInterface dialog, int which) {
				// The game is saved before switching to the start menu.
				game.saveGame();
				activity.changeScene(START_MENU_SCENE);
			}
		})
		.setNegativeButton("Cancel", null)
		.setNeutralButton("Exit", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Leaves for the start menu without calling saveGame.
				activity.changeScene(START_MENU_SCENE);
			}
		})
		.show();
	}
	
	private void continueGame() {
			
		// With no saved game, a fresh game starts. With a saved but non-restorable game, a fresh
		// game starts and its money is then overwritten with the saved total. Otherwise the table
		// is reset and a hand started in the view before the model restores its saved state.
		if(!mPrefManager.getIsSavedGame()){
				changeScene(GAME_SCENE);
			}
			else if(!mPrefManager.getIsGameRestorable()){
				changeScene(GAME_SCENE);
				table_game.setTotMoney(mPrefManager.getTotMoneyPref());
			}
			else{
				game_scene.resetTable();
				getEngine().setScene(game_scene);
				game_scene.startNewHand(500);
				table_game.restoreSavedGame();
			}
	}	
	
	@Override
	public void onResume() {
		super.onResume(); 
		
		// A new ad request is built and loaded on every resume.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		
		adView.loadAd(adRequest);
	}
	
}
