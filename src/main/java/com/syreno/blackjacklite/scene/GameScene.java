/*
 * Builds and runs the blackjack table screen on AndEngine, and turns touches on it into game
 * actions. The static loadResources fills shared static texture regions, which the constructor and
 * createWidgets use to build panels, buttons and chips, so it must run before any GameScene is
 * constructed. Touches go from onSceneTouchEvent to each item's isClickOnItem, and widgets report
 * back through widgetChanged, which maps each one to a call on the IGameViewListener. The game
 * logic drives the view back through the IGameScene methods: it swaps button groups in and out,
 * deals card sprites onto the dealer, player and split panels, and shows results after a short
 * timer.
 */
package com.syreno.blackjacklite.scene;

import android.graphics.Color;

import com.syreno.blackjacklite.BlackJack;
import com.syreno.blackjacklite.Card;
import com.syreno.blackjacklite.extension.TableBtn;
import com.syreno.blackjacklite.extension.TransparentBitmapTextureAtlasSource;
import com.syreno.blackjacklite.factory.CardFactory;
import com.syreno.blackjacklite.factory.DialogFactory;
import com.syreno.blackjacklite.interfaces.IGameScene;
import com.syreno.blackjacklite.interfaces.IGameViewListener;
import com.syreno.blackjacklite.interfaces.ITableItem;
import com.syreno.blackjacklite.mediator.IGameSceneDirector;
import com.syreno.blackjacklite.mediator.IWidget;
import com.syreno.blackjacklite.mediator.WidgetSprite;
import com.syreno.blackjacklite.panel.ChipPanel;
import com.syreno.blackjacklite.panel.DealerPanel;
import com.syreno.blackjacklite.panel.GamerPanel;
import com.syreno.blackjacklite.panel.InsurancePanel;
import com.syreno.blackjacklite.panel.PlayerPanel;
import com.syreno.blackjacklite.panel.ScorePanel;
import com.syreno.blackjacklite.panel.WinPanel;
import com.syreno.blackjacklite.widget.CardSprite;
import com.syreno.blackjacklite.widget.ChipWidget;

import java.util.LinkedList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameScene extends Scene implements IGameSceneDirector,Scene.IOnSceneTouchListener, IGameScene{


	/**
	 * Vertical offset in pixels: the split and stand buttons sit 20 pixels higher than the hit
	 * button.
	 */
	private final static int DIST = 20;
	
	/**
	 * Table buttons in the order createWidgets adds them; used for touch hit-testing and for
	 * showing or hiding button groups in bulk.
	 */
	private LinkedList<ITableItem> mItemList;
	private IGameViewListener mGameViewListener;

	private WidgetSprite mFalseInsurance;

	private WidgetSprite mTrueInsurance;

	private TableBtn mDoubleButton;

	private TableBtn mNewHandButton;

	private TableBtn mSplitBtn;

	private TableBtn mSurrBtn;

	private ChipWidget mFiftyChipSprite;

	private TableBtn mClearButton;

	private ChipWidget mCentChipSprite;

	private TableBtn mAllInBtn;

	private TableBtn mReBetButton;

	private ChipWidget mFiveHChipeSprite;

	private TableBtn mShareBtn;

	private ChipWidget mTwentyChipSprite;

	private ChipWidget mTenChipSprite;

	private TableBtn mStandBtn;

	private TableBtn mDealButton;

	private TableBtn mHitBtn;
	/**
	 * Chip widgets that are hit-tested on touch and enabled or disabled together by setChipStatus.
	 */
	private LinkedList<ChipWidget> mChipsList;
	private ScorePanel mScorePanel;
	private PlayerPanel mPlayerPanel;
	private DealerPanel mDealerPanel;
	/**
	 * Second PlayerPanel that holds the split hand; the constructor shifts it 240 pixels to the
	 * right of the main hand.
	 */
	private PlayerPanel mSplitPanel;
	private WinPanel mWinPanel;
	private ChipPanel mChipPanel;
	private InsurancePanel mInsurancePanel;

	/**
	 * Static references set by loadResources; the activity is used to post work to the UI thread
	 * and to show dialogs and toasts.
	 */
	private static Engine mEngine;
	private static BaseGameActivity mActivity;
	private static BitmapTextureAtlas mBkgAtlas;
	private static BitmapTextureAtlas mGameBtnsAtlas;
	private static BitmapTextureAtlas mChipAtlas;
	private static BitmapTextureAtlas mTopBarAtlas;
	private static BitmapTextureAtlas mScorerAtlas;
	private static BitmapTextureAtlas mHintBoxAtlas;
	private static BitmapTextureAtlas mInsuranceAtlas;
	private static BitmapTextureAtlas mWinTbleAtlas;
	

	/**
	 * Regions are static, so every GameScene instance shares the textures loaded once by
	 * loadResources.
	 */
	private static TextureRegion topBarRegion;
	private static TiledTextureRegion mHitBtnRegion;
	private static TiledTextureRegion mSplitBtnRegion;
	private static TiledTextureRegion mSurrBtnRegion;
	private static TiledTextureRegion mStandBtnRegion;
	private static TiledTextureRegion mDoubleBtnRegion;
	private static TiledTextureRegion mDealBtnRegion;
	
	private static TiledTextureRegion mClearBtnRegion;
	private static TiledTextureRegion mNewGameRegion;
	private static TiledTextureRegion mReBetRegion;
	private static TiledTextureRegion mAllInRegion;
	private static TiledTextureRegion mShareBtnRegion;
	
	private static TiledTextureRegion mFiveHChipRegion;
	private static TiledTextureRegion mTenChipRegion;
	private static TiledTextureRegion mTwentyChipRegion;
	private static TiledTextureRegion mFiftyChipRegion;
	private static TiledTextureRegion mCentChipRegion;
	private static TextureRegion bkg;
	private static TextureRegion mScorerRegion;
	private static TiledTextureRegion mHintBoxRegion;
	
	private static TextureRegion mInsuranceBkgRegion;
	private static TextureRegion mTrueRegion;
	private static TextureRegion mFalseRegion;
	
	private static TextureRegion mWinTableBkgRegion;
	
	private CardFactory mCardFactory;
	
	public static void loadResources(BaseGameActivity activity,Engine engine){
		mEngine = engine;
		mActivity = activity;
		// Every createFromAsset call below resolves its file name against this base path, so
		// "chips/500_chip.png" is read from its chips subfolder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("images/game_scene/");
        	
        mBkgAtlas = new BitmapTextureAtlas(512,1024,TextureOptions.BILINEAR);
        bkg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBkgAtlas, activity, "green_table.png", 0, 0);
        
        mTopBarAtlas = new BitmapTextureAtlas(512,128,TextureOptions.BILINEAR);
        // The whole atlas is first covered by a TransparentBitmapTextureAtlasSource of the same
        // size at 0,0, and the asset is then placed over it at the same origin.
        BitmapTextureAtlasTextureRegionFactory.createFromSource(mTopBarAtlas, new TransparentBitmapTextureAtlasSource(512, 128), 0, 0);
        topBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTopBarAtlas, activity, "top_bar.png", 0, 0);
        
        mGameBtnsAtlas = new BitmapTextureAtlas(512,1024,TextureOptions.BILINEAR);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(mGameBtnsAtlas, new TransparentBitmapTextureAtlasSource(512, 1024), 0, 0);
        // Each button is a tiled region of 1 column by 3 rows, placed at x steps of 90 in rows
        // starting at y 0, 270 and 540; for example, deal sits at (0,270) and share at (0,540).
        mHitBtnRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBtnsAtlas, activity, "hit_button.png", 0, 0,1,3);
        mSplitBtnRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBtnsAtlas, activity, "split_button.png", 90, 0,1,3);
        mSurrBtnRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBtnsAtlas, activity, "surr_button.png", 180, 0,1,3);
        mStandBtnRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBtnsAtlas, activity, "stand_button.png", 270, 0,1,3);
        mDoubleBtnRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBtnsAtlas, activity, "double_button.png", 360, 0,1,3);
        mDealBtnRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBtnsAtlas, activity, "deal_button.png", 0, 270,1,3);
        mClearBtnRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBtnsAtlas, activity, "clear_button.png", 90, 270,1,3);
        mNewGameRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBtnsAtlas, activity, "new_game_button.png", 180, 270,1,3);
        mReBetRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBtnsAtlas, activity, "rebet_button.png", 270, 270,1,3);
        mAllInRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBtnsAtlas, activity, "all_in_button.png", 360, 270,1,3);
        mShareBtnRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameBtnsAtlas, activity, "share_button.png", 0, 540,1,3);
        
        mChipAtlas = new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(mChipAtlas, new TransparentBitmapTextureAtlasSource(512, 512), 0, 0);
        // Chip strips follow the same 90-pixel x stepping in a 512x512 atlas, three tiles each.
        mFiveHChipRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mChipAtlas, activity, "chips/500_chip.png", 0, 0,1,3);        
        mTenChipRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mChipAtlas, activity, "chips/10_chip.png", 90, 0,1,3);        
        mTwentyChipRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mChipAtlas, activity, "chips/20_chip.png", 180, 0,1,3);        
        mFiftyChipRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mChipAtlas, activity, "chips/50_chip.png", 270, 0,1,3);        
        mCentChipRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mChipAtlas, activity, "chips/100_chip.png", 360, 0,1,3);        
        
        mScorerAtlas = new BitmapTextureAtlas(64,64,TextureOptions.BILINEAR);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(mScorerAtlas, new TransparentBitmapTextureAtlasSource(64, 64), 0, 0);
        mScorerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mScorerAtlas, activity, "segnapunti.png", 0, 0);
        
        mHintBoxAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(mHintBoxAtlas, new TransparentBitmapTextureAtlasSource(128, 128), 0, 0);
        // Hint boxes use two tiles stacked in one column.
        mHintBoxRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mHintBoxAtlas, activity, "hint_boxes.png", 0, 0,1,2);
        
        mInsuranceAtlas = new BitmapTextureAtlas(512,128,TextureOptions.BILINEAR);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(mInsuranceAtlas, new TransparentBitmapTextureAtlasSource(512, 128), 0, 0);
        mInsuranceBkgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInsuranceAtlas, mActivity, "insurance_box.png", 0, 0);
        // The true and false icons share the insurance atlas, placed at x 301 and 351 to the right
        // of the box background.
        mTrueRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInsuranceAtlas, mActivity, "true.png", 301, 0);
        mFalseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mInsuranceAtlas, mActivity, "false.png", 351, 0);
        
        mWinTbleAtlas = new BitmapTextureAtlas(512,128,TextureOptions.BILINEAR);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(mWinTbleAtlas, new TransparentBitmapTextureAtlasSource(512, 128), 0, 0);
        mWinTableBkgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mWinTbleAtlas, mActivity, "mischia_carte_window.png", 0, 0);
        
        		// All eight atlases are handed to the engine's texture manager in one call; each
        		// region built above refers to one of them.
        		engine.getTextureManager().loadTextures(
        			mBkgAtlas, 
        			mTopBarAtlas,
        			mGameBtnsAtlas,
        			mChipAtlas,
        			mScorerAtlas,
        			mHintBoxAtlas,
        			mInsuranceAtlas,
        			mWinTbleAtlas);
        		
       	// Card textures are loaded separately by CardFactory with the same activity and engine.
       	CardFactory.loadResources(activity,engine);
	}
	
	public GameScene(IGameViewListener lsnr){
		super();
        // Reads the static bkg region, so it is null unless loadResources has already run.
        setBackground(new SpriteBackground(new Sprite(0, 0,bkg)));
        // The scene is its own touch listener, so every scene touch reaches onSceneTouchEvent.
        setOnSceneTouchListener(this);
        
        setGameViewListener(lsnr);
        mItemList = new LinkedList<ITableItem>();
		mChipsList = new LinkedList<ChipWidget>();
        
		mScorePanel = new ScorePanel(0, 0, topBarRegion);
		mPlayerPanel = new PlayerPanel(mScorerRegion,mHintBoxRegion);
		mDealerPanel = new DealerPanel(mScorerRegion,mHintBoxRegion);
		mSplitPanel = new PlayerPanel(mScorerRegion,mHintBoxRegion);
		mSplitPanel.addX(240);
		mWinPanel = new WinPanel(0,mWinTableBkgRegion);
		
		mCardFactory = new CardFactory();
		
		// Panels are attached before createWidgets runs, so the buttons and chip panel attached
		// later draw on top of them.
		attachChild(mScorePanel);
		attachChild(mPlayerPanel);
		attachChild(mDealerPanel);
		attachChild(mSplitPanel);
		attachChild(mWinPanel);
		
		createWidgets();
	}
	
	public void setGameViewListener(IGameViewListener lnsr){
		mGameViewListener = lnsr;
	}
	
	/**
	 * Appends each item to mItemList and calls its setModifier; the order of the arguments becomes
	 * the iteration order used by the show and hide loops.
	 */
	private void addItems(ITableItem... items){
		for(ITableItem i: items){
			mItemList.add(i);
			i.setModifier();
		}
	}
	
	/**
	 * Same as addItems, but for the chip list.
	 */
	private void addChipsItems(ChipWidget... chips){
		for(ChipWidget i: chips){
			mChipsList.add(i);
			i.setModifier();
		}
	}


	@Override
	public void createWidgets() {
		mHitBtn = new TableBtn(0, 0, mHitBtnRegion, this);
		// Centers the hit button horizontally at y 608; for camera width C and button width W, x =
		// (C - W) / 2.
		mHitBtn.setPosition((BlackJack.CAMERA_WIDTH-mHitBtn.getWidth())/2, 608);	
		attachChild(mHitBtn);
		registerTouchArea(mHitBtn);
		
		mSplitBtn = new TableBtn(0, 0, mSplitBtnRegion, this);
		// The split button sits 1.2 of its width to the left of hit; for example, hit at x 200
		// with a split width of 90 puts split at 200 - 108 = 92, 20 pixels higher.
		mSplitBtn.setPosition( mHitBtn.getX() - mSplitBtn.getWidth()*1.2f,mHitBtn.getY() - DIST);
		attachChild(mSplitBtn);
		registerTouchArea(mSplitBtn);
		
		mSurrBtn = new TableBtn(0, 0, mSurrBtnRegion, this);
		// Surrender is pinned near the left edge at x 5, raised by half the split button's height
		// above split.
		mSurrBtn.setPosition(5,mSplitBtn.getY() - mSplitBtn.getHeight()/2);
		
		attachChild(mSurrBtn);
		registerTouchArea(mSurrBtn);
		
		mStandBtn = new TableBtn(0, 0, mStandBtnRegion, this);
		// Stand mirrors split to the right of hit, also using the split button's width for the
		// gap.
		mStandBtn.setPosition(mHitBtn.getX() + mSplitBtn.getWidth()*1.2f,mHitBtn.getY() - DIST);
		attachChild(mStandBtn);
		registerTouchArea(mStandBtn);
		
		mDoubleButton = new TableBtn(0, 0, mDoubleBtnRegion, this);
		// The double button's right edge is placed at x 475.
		mDoubleButton.setPosition(475-mDoubleButton.getWidth(),mSplitBtn.getY() - mSplitBtn.getHeight()/2);
		attachChild(mDoubleButton);
		registerTouchArea(mDoubleButton);
		
		mDealButton = new TableBtn(0, 0, mDealBtnRegion, this);
		// setPosition with an entity copies that entity's position, so deal shares stand's spot,
		// clear shares double's, new hand shares split's, rebet shares stand's, and all-in and
		// share share hit's. The startNew* methods animate one group in while the other goes out,
		// which keeps buttons on the same spot from showing together.
		mDealButton.setPosition(mStandBtn);
		attachChild(mDealButton);
		registerTouchArea(mDealButton);
		
		mClearButton = new TableBtn(0, 0, mClearBtnRegion, this);
		mClearButton.setPosition(mDoubleButton);
		attachChild(mClearButton);
		registerTouchArea(mClearButton);
		
		mNewHandButton = new TableBtn(0, 0, mNewGameRegion, this);
		mNewHandButton.setPosition(mSplitBtn);
		attachChild(mNewHandButton);
		registerTouchArea(mNewHandButton);
		
		mReBetButton = new TableBtn(0, 0, mReBetRegion, this);
		mReBetButton.setPosition(mStandBtn);
		attachChild(mReBetButton);
		registerTouchArea(mReBetButton);
		
		mAllInBtn = new TableBtn(0, 0, mAllInRegion, this);
		mAllInBtn.setPosition(mHitBtn);
		attachChild(mAllInBtn);
		registerTouchArea(mAllInBtn);
		
		mShareBtn = new TableBtn(0, 0, mShareBtnRegion, this);
		mShareBtn.setPosition(mHitBtn);
		attachChild(mShareBtn);
		registerTouchArea(mShareBtn);
		
		addItems(mHitBtn,mSplitBtn,mSurrBtn,
				mStandBtn,mDoubleButton,mDealButton,
				mClearButton,mNewHandButton,mReBetButton,mAllInBtn,mShareBtn);
		
		// Chips are created at 0,0 with their face value as the first argument and are not
		// attached to the scene here; the four passed to ChipPanel are added through that panel.
		mFiveHChipeSprite = new ChipWidget(500,0, 0, mFiveHChipRegion,this);
		registerTouchArea(mFiveHChipeSprite);
		
		mTenChipSprite = new ChipWidget(10,0, 0, mTenChipRegion,this);
		registerTouchArea(mTenChipSprite);
		
		mTwentyChipSprite = new ChipWidget(20,0, 0, mTwentyChipRegion,this);
		registerTouchArea(mTwentyChipSprite);

		mFiftyChipSprite = new ChipWidget(50,0, 0, mFiftyChipRegion,this);
		registerTouchArea(mFiftyChipSprite);
		
		mCentChipSprite = new ChipWidget(100,0, 0, mCentChipRegion,this);
		registerTouchArea(mCentChipSprite);
		
		// ChipPanel receives the 10, 20, 100 and 500 chips.
		mChipPanel = new ChipPanel(mTenChipSprite, mTwentyChipSprite, mCentChipSprite, mFiveHChipeSprite);
		attachChild(mChipPanel);
		
		addChipsItems(mFiveHChipeSprite, mTenChipSprite, mTwentyChipSprite, mCentChipSprite);
		
		// The true and false insurance widgets are registered for touch here and shown inside the
		// InsurancePanel built from them.
		mTrueInsurance = new WidgetSprite(0, 0, mTrueRegion, this);
		registerTouchArea(mTrueInsurance);
		
		mFalseInsurance = new WidgetSprite(0, 0, mFalseRegion, this);
		registerTouchArea(mFalseInsurance);
		
		mInsurancePanel = new InsurancePanel(mInsuranceBkgRegion,mTrueInsurance,mFalseInsurance);
		attachChild(mInsurancePanel);
	}
	@Override
	public void widgetChanged(IWidget widget) {
		if(widget == mHitBtn)
			mGameViewListener.playerCallCard();
		else if(widget == mClearButton)
			mGameViewListener.resetFiches();
		else if(widget == mSurrBtn)
			mGameViewListener.playerSurrender();
		else if(widget == mFiveHChipeSprite)
			mGameViewListener.touchFiche(500);
		else if(widget == mTenChipSprite)
			mGameViewListener.touchFiche(10);
		else if(widget == mTwentyChipSprite)
			mGameViewListener.touchFiche(20);
		else if(widget == mFiftyChipSprite)
			mGameViewListener.touchFiche(50);
		else if(widget == mCentChipSprite)
			mGameViewListener.touchFiche(100);
		else if(widget == mDealButton)
			mGameViewListener.onStartHand();
		else if(widget == mStandBtn)
			mGameViewListener.playerCallStand();
		else if(widget == mDoubleButton)
			mGameViewListener.playerCallDouble();
		else if(widget == mSplitBtn)
			mGameViewListener.playerCallSplit();
		else if(widget == mNewHandButton)
			mGameViewListener.startNewHand(false);
		else if(widget == mReBetButton)
			mGameViewListener.startNewHand(true);
		else if(widget == mAllInBtn)
			mGameViewListener.touchAllIn();
		else if(widget == mTrueInsurance){
			// The insurance panel is animated out before the listener is told the choice.
			mInsurancePanel.animOut();
			mGameViewListener.playerCallInsurance();
		}
		else if(widget == mFalseInsurance){
			mInsurancePanel.animOut();
			mGameViewListener.playerNotCallInsurance();
		}else if(widget == mShareBtn)
			mGameViewListener.playerCallShareScore();
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// On any action that is not a finger-up, such as down or move, every button and chip is
		// asked whether the point hits it, with no early stop at the first hit, and the event is
		// consumed; finger-up events return false.
		if(!pSceneTouchEvent.isActionUp()){
			for(ITableItem item : mItemList)
				item.isClickOnItem(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			for(ITableItem item : mChipsList)
				item.isClickOnItem(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			return true;
		}else return false;
	}

	@Override
	public void addFiche(int value) {
		// Deal is enabled only for a positive bet total; for example, clearing to 0 disables it
		// again.
		if(value >0)
			mDealButton.setActive(true);
		else
			mDealButton.setActive(false);
		
		mScorePanel.setBetValue(value);
	}

	@Override
	public void startNewGame() {
		// Clears the table, then shows deal, clear and all-in and hides every other shown button;
		// the bet starts at 0 with deal disabled until addFiche receives a positive value.
		resetTable();
		for(ITableItem t:mItemList){
			if(t == mDealButton || 
				t == mClearButton || 
				t == mAllInBtn) t.animIn();
			else if(t.isIn()) t.animOut();
		}
		mChipPanel.entryAnim();
		mScorePanel.setBetValue(0);
		mDealButton.setActive(false);
	}

	@Override
	public void startNewHand(int bet) {
		// The reverse of the betting layout: betting and end-of-round buttons go out, and hit,
		// split, surrender, stand and double come in.
		for(ITableItem t:mItemList){
			boolean cond = t == mDealButton || 
							t == mClearButton || 
							t == mReBetButton || 
							t == mNewHandButton || 
							t == mAllInBtn ||
							t == mShareBtn;
			if(cond) t.animOut();
			else t.animIn();
		}	
		// Split and double start disabled even though they were just animated in; the
		// setSplitactive and setDoubleActive callbacks turn them on.
		mSplitBtn.setActive(false);
		mDoubleButton.setActive(false);
		
		// The chip tray leaves the table, and every panel is cleared before the new bet is shown.
		mChipPanel.exitAnim();
		

		mPlayerPanel.resetPanel();
		mDealerPanel.resetPanel();
		mSplitPanel.resetPanel();
		mInsurancePanel.resetPanel();
		mWinPanel.resetPanel();
		
		mScorePanel.setBetValue(bet);
	}

	@Override
	public void distributeCardToPlayer(Card c, int points,int hand) {
		// Hand 0 is the main hand, hand 1 is the split hand, and any other index falls back to the
		// main panel.
		GamerPanel panel = null;
		switch(hand){
		case 0:
			panel = mPlayerPanel;
			break;
		case 1:
			panel = mSplitPanel;
			break;
		default:
			panel = mPlayerPanel;
			break;
		}
		// Highlights the panel of the hand being dealt to; setPanels ignores indexes other than 0
		// and 1.
		setPanels(hand);
		distributeCard(panel, c, points);
	}
	
	@Override
	public void distributeCardToDealer(final Card c,final int points) {
		// Unlike distributeCardToPlayer, the dealer's card work is posted to the Android UI
		// thread, so it runs after this method returns.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				CardSprite card;
				// the dealer's second card is dealt face down
				if(mDealerPanel.getCardCount() == 1)
					card = mCardFactory.getCardWithBack(c.getSuit(),c.getIdx());
				else card= mCardFactory.getCard(c.getSuit(),c.getIdx());
				attachChild(card);
				// The card is attached to the scene before the panel positions and animates it,
				// and the score is updated afterward.
				mDealerPanel.insertAndAnimate(card);
				mDealerPanel.setCardsScore(points);
			}
		});
	}
	
	/**
	 * Takes a sprite for the card's suit and index from the factory, attaches it to the scene,
	 * lets the panel insert and animate it, then shows the points.
	 */
	private void distributeCard(final GamerPanel panel,Card c, final int points){
		final CardSprite card = mCardFactory.getCard(c.getSuit(),c.getIdx());
		attachChild(card);
		panel.insertAndAnimate(card);
		panel.setCardsScore(points);
	}

	@Override
	public void onPlayerLoose(int hand) {
		// Hand 1 labels only the split panel; any other hand labels the player and dealer with
		// opposite results, here LOOSE for the player and WIN for the dealer.
		if(hand == 1)
			onHandEnd("LOOSE", Color.RED);
		else 
			onGameEnd("LOOSE", Color.RED, "WIN", Color.GREEN);
	}

	@Override
	public void onPlayerWin(int hand) {
		if(hand == 1)
			onHandEnd("WIN", Color.GREEN);
		else 
			onGameEnd("WIN", Color.GREEN, "LOOSE", Color.RED);
	}

	@Override
	public void onPlayersDraw(int hand) {
		// A draw labels both sides DRAW in red.
		if(hand == 1)
			onHandEnd("DRAW", Color.RED);
		else 
			onGameEnd("DRAW", Color.RED, "DRAW", Color.RED);
	}

	/**
	 * An insurance payout labels the player INSURED and the dealer PASS.
	 */
	@Override
	public void onReceiveInsurance() {
		onGameEnd("INSURED", Color.GREEN, "PASS", Color.RED);
	}
	
	private void onGameEnd(final String player,final int pl_color, 
			final String dealer,final int dl_color){
		// Result display is delayed by a one-shot 0.75-second timer.
		TimerHandler timer = new TimerHandler(0.75f, false, 
				new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// The callback resets and unregisters its own handler, so it fires once
						// and leaves the scene's update list.
						pTimerHandler.reset();
						unregisterUpdateHandler(pTimerHandler);
						
						// Reveals the dealer's hidden card and score before labeling both result
						// boxes, then tells the listener the hand is finished.
						mDealerPanel.showCards();
						mPlayerPanel.animInBox(player, pl_color);
						mDealerPanel.setScorerVisible(true);
						mDealerPanel.animInBox(dealer, dl_color);
						mGameViewListener.playerFinishHand();
					}
				});
		registerUpdateHandler(timer);
		
	}
	
	/**
	 * Split-hand variant: after the same 0.75-second delay, only the split panel gets a result box
	 * before playerFinishHand is called.
	 */
	private void onHandEnd(final String player,final int pl_color){
		TimerHandler timer = new TimerHandler(0.75f, false, 
				new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						pTimerHandler.reset();
						unregisterUpdateHandler(pTimerHandler);
						mSplitPanel.animInBox(player, pl_color);
						mGameViewListener.playerFinishHand();
					}
				});
		registerUpdateHandler(timer);
		
	}

	@Override
	public void onError(String error) {
		// Errors are shown as a toast on the stored activity.
		DialogFactory.showToast(mActivity, error);
	}

	@Override
	public void onScoreBuyChanged(int new_value) {
		// non usata in Lite version
	}

	@Override
	public void onScoreFreeChanged(long new_value) {
		// The free balance, which is a long, is forwarded to the score bar.
		mScorePanel.setFreeValue(new_value);
	}

	@Override
	public void setSplitactive(boolean value) {
		mSplitBtn.setActive(value);
	}

	@Override
	public void onPlayerSplit(int points) {
		// splitPanel takes points and returns a card sprite from the main hand; that sprite is
		// then moved into the split panel with insert.
		CardSprite tmp = mPlayerPanel.splitPanel(points);
		mPlayerPanel.setCardsScore(points);
		// Both hands are shown with the same points value passed in.
		mSplitPanel.setCardsScore(points);
		mSplitPanel.setScorerVisible(true);
		mSplitPanel.insert(tmp);
	}

	@Override
	public void setSurrenderActive(boolean value) {
		mSurrBtn.setActive(value);		
	}

	@Override
	public void setDoubleActive(boolean value) {
		mDoubleButton.setActive(value);		
	}

	@Override
	public void setHitActive(boolean value) {
		mHitBtn.setActive(value);		
	}

	@Override
	public void setStandActive(boolean value) {
		mStandBtn.setActive(value);
	}

	@Override
	public void activateInsurance() {
		mInsurancePanel.animIn();
	}

	@Override
	public void activateDealerTurn() {
		// Hides every shown button, reveals the dealer's cards and score, and marks both player
		// panels active.
		allItemOut();
		mDealerPanel.showCards();
		mDealerPanel.setScorerVisible(true);
		mPlayerPanel.setCardsActive(true);
		mSplitPanel.setCardsActive(true);
	}
	
	/**
	 * Only items that report isIn are animated out, so hidden items are left alone.
	 */
	private void allItemOut(){
		for(ITableItem t:mItemList){
			if(t.isIn()) t.animOut();
		}
	}

	@Override
	public void allGameItemIn() {
		// Shows the play buttons without hiding the betting or end-of-round ones that are
		// currently shown.
		for(ITableItem t:mItemList){
			boolean cond = t == mDealButton || 
					t == mClearButton || 
					t == mReBetButton || 
					t == mNewHandButton || 
					t == mAllInBtn ||
					t == mShareBtn;
			if(!cond) t.animIn();
		}
		
	}

	@Override
	public void disactiveTableBtns() {
		// Disables every table button in mItemList; chips and insurance widgets are not affected.
		for(ITableItem t:mItemList){
			t.setActive(false);
		}
		
	}

	@Override
	public void resetTable() {
		// Clears all five panels and zeroes the displayed bet, without touching button visibility.
		mDealerPanel.resetPanel();
		mPlayerPanel.resetPanel();
		mInsurancePanel.resetPanel();
		mSplitPanel.resetPanel();
		mWinPanel.resetPanel();
		
		mScorePanel.setBetValue(0);
	}

	@Override
	public void onFinishGame(int win) {
		// Ends the round with only rebet and new hand shown; share is disabled first.
		allItemOut();
		mReBetButton.animIn();
		mNewHandButton.animIn();
		mPlayerPanel.setCardsActive(true);
		mSplitPanel.setCardsActive(true);
		mShareBtn.setActive(false);
		
		// The win panel and share button appear only for a positive win; for example, win 0 leaves
		// just rebet and new hand.
		if(win > 0){
			mWinPanel.setTextWin(win);
			mWinPanel.animIn();
			mShareBtn.animIn();
		}
		
	}

	@Override
	public void setPanels(int currentHand) {
		// Switches which hand's cards are active; any value other than 0 or 1 changes nothing.
		switch(currentHand){
		case 0:
			mPlayerPanel.setCardsActive(true);
			mSplitPanel.setCardsActive(false);
			break;
		case 1:
			mPlayerPanel.setCardsActive(false);
			mSplitPanel.setCardsActive(true);
			break;
		}
		
	}

	@Override
	public void notifyNoMoney() {
		// Tells the player the money has run out through a no-money dialog with a fixed title and
		// message.
		DialogFactory.showNoMoneyDialog(mActivity, "Finish money", "You have finish your money. Start a New Game");
	}

	@Override
	public void setChipStatus(long value) {
		// Passes the same balance to each chip's setActive(long), and each chip uses it to decide
		// its own state.
		for(ChipWidget w: mChipsList) w.setActive(value);
		
	}

	@Override
	public void showShareScore(long totMoney) {
		// The share dialog also receives the share button.
		DialogFactory.showShareDialog(mActivity, totMoney, mShareBtn);
	}
	
}
