/*
 * Builds the season-dependent parts of the second scene for a SecondSceneLayer and then moves on
 * to the matching third scene. Every method switches on the season constants from Const.
 * addBackGround adds a centered full background to the layer. getSeasonPatch maps a season and a
 * slot index 0 to 8 to a new puzzle-piece sprite without adding it anywhere. goNextScene swaps the
 * running scene for the season's third-scene layer behind a fade. The methods share no state
 * except the layer, and only addBackGround uses it.
 */
package com.ralbetec.jalnoren.season.bo;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.layer.SecondSceneLayer;
import com.ralbetec.jalnoren.season.layer.ThirdSceneLayerAutumn;
import com.ralbetec.jalnoren.season.layer.ThirdSceneLayerSpring;
import com.ralbetec.jalnoren.season.layer.ThirdSceneLayerSummer;
import com.ralbetec.jalnoren.season.layer.ThirdSceneLayerWinter;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;

/**
 * 二级场景：SecondScene
 * 
 * 
 */
public class SecondSceneBo implements Const {

	/** 布景containedLayer */
	public SecondSceneLayer layer;

	/**
	 * Only addBackGround attaches anything to this layer; the other two methods leave it alone.
	 */
	public SecondSceneBo(SecondSceneLayer layer) {
		this.layer = layer;
	}

	/**
	 * 添加背景
	 */
	public void addBackGround(int season) {
		// Stays null unless season equals one of the four season constants; each branch picks that
		// season's full background texture.
		Sprite bgSprite = null;
		switch (season) {
		case SPRING:
			bgSprite = (Sprite) Sprite.make(Textures.sr).autoRelease();
			break;
		case SUMMER:
			bgSprite = (Sprite) Sprite.make(Textures.sm).autoRelease();
			break;
		case AUTUMN:
			bgSprite = (Sprite) Sprite.make(Textures.am).autoRelease();
			break;
		case WINTER:
			bgSprite = (Sprite) Sprite.make(Textures.wt).autoRelease();
			break;
		default:
			break;
		}

		// Scale 1 keeps the texture's own size, and half of screen_w and screen_h puts its center
		// at the screen center, for example 400,240 on an 800 by 480 screen.
		bgSprite.setScale(1, 1);
		bgSprite.setPosition(screen_w / 2.0f, screen_h / 2.0f);
		layer.addChild(bgSprite);
	}

	/**
	 * 获取季节的拼图或者等待拼图的位置模板
	 * 
	 * @param season
	 *            季节
	 * @param i
	 *            第i或者第i个位置
	 */
	public Sprite getSeasonPatch(int season, int i) {
		// Season picks the texture family and i picks the piece within it, counting i from zero
		// against one-based texture names: SUMMER with i 4 gives a sprite of Textures.sm5. Any
		// other season, or any i outside 0 to 8, leaves the result null, so callers must check it.
		// Each call makes a fresh autoReleased sprite that nothing adds to a parent, so asking
		// twice for the same piece gives two separate nodes.
		Sprite sprite = null;
		switch (season) {
		case SPRING:
			switch (i) {
			case 0:
				sprite = (Sprite) Sprite.make(Textures.sr1).autoRelease();
				break;
			case 1:
				sprite = (Sprite) Sprite.make(Textures.sr2).autoRelease();
				break;
			case 2:
				sprite = (Sprite) Sprite.make(Textures.sr3).autoRelease();
				break;
			case 3:
				sprite = (Sprite) Sprite.make(Textures.sr4).autoRelease();
				break;
			case 4:
				sprite = (Sprite) Sprite.make(Textures.sr5).autoRelease();
				break;
			case 5:
				sprite = (Sprite) Sprite.make(Textures.sr6).autoRelease();
				break;
			case 6:
				sprite = (Sprite) Sprite.make(Textures.sr7).autoRelease();
				break;
			case 7:
				sprite = (Sprite) Sprite.make(Textures.sr8).autoRelease();
				break;
			case 8:
				sprite = (Sprite) Sprite.make(Textures.sr9).autoRelease();
				break;
			default:
				break;
			}
			break;
		case SUMMER:
			switch (i) {
			case 0:
				sprite = (Sprite) Sprite.make(Textures.sm1).autoRelease();
				break;
			case 1:
				sprite = (Sprite) Sprite.make(Textures.sm2).autoRelease();
				break;
			case 2:
				sprite = (Sprite) Sprite.make(Textures.sm3).autoRelease();
				break;
			case 3:
				sprite = (Sprite) Sprite.make(Textures.sm4).autoRelease();
				break;
			case 4:
				sprite = (Sprite) Sprite.make(Textures.sm5).autoRelease();
				break;
			case 5:
				sprite = (Sprite) Sprite.make(Textures.sm6).autoRelease();
				break;
			case 6:
				sprite = (Sprite) Sprite.make(Textures.sm7).autoRelease();
				break;
			case 7:
				sprite = (Sprite) Sprite.make(Textures.sm8).autoRelease();
				break;
			case 8:
				sprite = (Sprite) Sprite.make(Textures.sm9).autoRelease();
				break;
			default:
				break;
			}
			break;
		case AUTUMN:
			switch (i) {
			case 0:
				sprite = (Sprite) Sprite.make(Textures.am1).autoRelease();
				break;
			case 1:
				sprite = (Sprite) Sprite.make(Textures.am2).autoRelease();
				break;
			case 2:
				sprite = (Sprite) Sprite.make(Textures.am3).autoRelease();
				break;
			case 3:
				sprite = (Sprite) Sprite.make(Textures.am4).autoRelease();
				break;
			case 4:
				sprite = (Sprite) Sprite.make(Textures.am5).autoRelease();
				break;
			case 5:
				sprite = (Sprite) Sprite.make(Textures.am6).autoRelease();
				break;
			case 6:
				sprite = (Sprite) Sprite.make(Textures.am7).autoRelease();
				break;
			case 7:
				sprite = (Sprite) Sprite.make(Textures.am8).autoRelease();
				break;
			case 8:
				sprite = (Sprite) Sprite.make(Textures.am9).autoRelease();
				break;
			default:
				break;
			}
			break;
		case WINTER:
			switch (i) {
			case 0:
				sprite = (Sprite) Sprite.make(Textures.wt1).autoRelease();
				break;
			case 1:
				sprite = (Sprite) Sprite.make(Textures.wt2).autoRelease();
				break;
			case 2:
				sprite = (Sprite) Sprite.make(Textures.wt3).autoRelease();
				break;
			case 3:
				sprite = (Sprite) Sprite.make(Textures.wt4).autoRelease();
				break;
			case 4:
				sprite = (Sprite) Sprite.make(Textures.wt5).autoRelease();
				break;
			case 5:
				sprite = (Sprite) Sprite.make(Textures.wt6).autoRelease();
				break;
			case 6:
				sprite = (Sprite) Sprite.make(Textures.wt7).autoRelease();
				break;
			case 7:
				sprite = (Sprite) Sprite.make(Textures.wt8).autoRelease();
				break;
			case 8:
				sprite = (Sprite) Sprite.make(Textures.wt9).autoRelease();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

		return sprite;
	}

	/**
	 * 跳转到相应季节的第三场景
	 */
	public void goNextScene(float dt, int season) {
		// A fresh scene gets one new third-scene layer chosen by season; any other season value
		// leaves the scene with no child.
		Scene scene = Scene.make();
		switch (season) {
		case SPRING:
			scene.addChild(new ThirdSceneLayerSpring());
			break;
		case SUMMER:
			scene.addChild(new ThirdSceneLayerSummer());
			break;
		case AUTUMN:
			scene.addChild(new ThirdSceneLayerAutumn());
			break;
		case WINTER:
			scene.addChild(new ThirdSceneLayerWinter());
			break;
		default:
			break;
		}
		// The new scene is wrapped in a one-second color fade through white, given as RGB
		// 255,255,255.
		ColorFadeTransition ft = (ColorFadeTransition) ColorFadeTransition.make(
				1, scene, new WYColor3B(255, 255, 255)).autoRelease();

		// replaceScene puts the transition in place of the running scene, so the second scene is
		// not kept underneath to return to.
		Director.getInstance().replaceScene(ft);
	}

}
