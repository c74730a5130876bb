/*
 * Holds the game's textures in public static fields and swaps the per-season sets in and out of
 * the engine's TextureManager. loadCommon fills the shared interface, index and background
 * textures, and none of the unload methods here removes those paths. Each season's load method
 * first calls the other three seasons' unload methods and then builds its own textures, so of the
 * four season sets only the last one loaded stays registered through these methods. load and
 * unload pick a season from a key, keep the CommonData loading flags in step, and load also runs
 * Sounds.load.
 */
package com.ralbetec.jalnoren.base;

import com.ralbetec.jalnoren.season.util.Texture2DUtil;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.ralbetec.jalnoren.season.common.CommonData;
import com.ralbetec.jalnoren.season.common.Sounds;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

/**
 * Static-only holder: every field and method is static, so all screens share one set of texture
 * references.
 */
public class Textures extends BoxTextures {

	/** 四季界面sprite纹理 */
	public static Texture2D home, rightBtn, leftBtn, sound1, sound2, index,
			indexwt, indexau, indexsu, indexsp, fire, star, snow, update_tips;
	/** 四季界面sprite纹理 */

	/** 背景图片 */
	public static Texture2D sr, sm, am, wt, layer4_bg;
	/** 背景图片 */

	public static Texture2D btn_return, btn_return1, btn_return2;

	/** 以下是春夏秋冬中散落sprite的纹理 */
	public static Texture2D wt1, wt2, wt3, wt4, wt5, wt6, wt7, wt8, wt9,
			winterBack, winter, winter1, winter2, winter3;
	/**
	 * Filled by loadSpring and removed from the manager by unloadSpring.
	 */
	public static Texture2D sr1, sr2, sr3, sr4, sr5, sr6, sr7, sr8, sr9,
			springBack, sun, taohua1, taohua2, yun, bird1, bird2, birdfly1,
			birdfly2, butterfly1, butterfly2, butterfly3, butterfly4,
			butterfly5, falls, spring, spring1, spring2, spring3;
	/**
	 * Filled by loadSummer; cocoleft, coco and the other summer sprites below come from the same
	 * method.
	 */
	public static Texture2D sm1, sm2, sm3, sm4, sm5, sm6, sm7, sm8, sm9,
			summer, summer1, summer2, summer3, summerBack;
	/**
	 * Filled by loadAutumn together with stream, dragonfly1, dragonfly2, sunset and waterfall.
	 */
	public static Texture2D am1, am2, am3, am4, am5, am6, am7, am8, am9,
			autumn, autumn1, autumn2, autumn3, autumnBack;
	/**
	 * All of these are built in loadSummer from the img/sm folder.
	 */
	public static Texture2D cocoleft, coco, greenfish, redfish, seamew,
			rainbow, walking, tumble;

	/**
	 * Weather sprites built in loadSummer.
	 */
	public static Texture2D blackCloud, lightning, rain;
	/**
	 * Built in loadWinter from the img/wt folder.
	 */
	public static Texture2D comet, stars, eclipse, volcano1, volcano2;
	/**
	 * Mixed group: summer_sun and summer_sun2 come from loadSummer, the rest from loadAutumn.
	 */
	public static Texture2D stream, dragonfly1, dragonfly2, summer_sun,
			summer_sun2, sunset, waterfall;

	/** 以下是春夏秋冬中散落sprite的纹理 */

	/**
	 * 载入公共的纹理文件
	 * 
	 */
	public static void loadCommon() {
		// Each call builds a new texture from the asset path; calling this method again reassigns
		// every field listed here.
		home = Texture2DUtil.makePNG("img/b1.png");
		rightBtn = Texture2DUtil.makePNG("img/b3.png");
		leftBtn = Texture2DUtil.makePNG("img/b2.png");
		sound1 = Texture2DUtil.makePNG("img/musicOpen.png");
		sound2 = Texture2DUtil.makePNG("img/musicClose.png");
		fire = Texture2DUtil.makePNG("img/fire.png");
		star = Texture2DUtil.makePNG("img/stars.png");
		snow = Texture2DUtil.makePNG("img/snow.png");
		indexau = Texture2DUtil.makePNG("img/indexau.png");
		indexsp = Texture2DUtil.makePNG("img/indexsp.png");
		indexsu = Texture2DUtil.makePNG("img/indexsu.png");
		indexwt = Texture2DUtil.makePNG("img/indexwt.png");
		// The index screen background and the four season backgrounds below are JPGs, while the
		// buttons and icons above are PNGs.
		index = Texture2DUtil.makeJPG("img/index.jpg");
		am = Texture2DUtil.makeJPG("img/am/am.jpg");
		sm = Texture2DUtil.makeJPG("img/sm/sm.jpg");
		sr = Texture2DUtil.makeJPG("img/sr/sr.jpg");
		wt = Texture2DUtil.makeJPG("img/wt/wt.jpg");
		layer4_bg = Texture2DUtil.makeJPG("img/puzzle/bg.jpg");
		btn_return = Texture2DUtil.makePNG("box/btn_return.png");
		btn_return1 = Texture2DUtil.makePNG("box/xiongmao.png");
		btn_return2 = Texture2DUtil.makePNG("box/yangjingback.png");
	}

	/**
	 * 载入春天需要的纹理文件
	 * 
	 */
	public static void loadSpring() {
		// Unloading the other three seasons first means only spring's set is left registered;
		// these calls touch only the manager, not the CommonData flags.
		unloadSummer();
		unloadAutumn();
		unloadWinter();
		sr1 = Texture2DUtil.makeJPG("img/sr/sr1.jpg");
		sr2 = Texture2DUtil.makeJPG("img/sr/sr2.jpg");
		sr3 = Texture2DUtil.makeJPG("img/sr/sr3.jpg");
		sr4 = Texture2DUtil.makeJPG("img/sr/sr4.jpg");
		sr5 = Texture2DUtil.makeJPG("img/sr/sr5.jpg");
		sr6 = Texture2DUtil.makeJPG("img/sr/sr6.jpg");
		sr7 = Texture2DUtil.makeJPG("img/sr/sr7.jpg");
		sr8 = Texture2DUtil.makeJPG("img/sr/sr8.jpg");
		sr9 = Texture2DUtil.makeJPG("img/sr/sr9.jpg");
		springBack = Texture2DUtil.makeJPG("img/sr/springBack.jpg");
		sun = Texture2DUtil.makePNG("img/sr/sun.png");
		taohua1 = Texture2DUtil.makePNG("img/sr/taohua1.png");
		taohua2 = Texture2DUtil.makePNG("img/sr/taohua2.png");
		yun = Texture2DUtil.makePNG("img/sr/yun.png");
		bird1 = Texture2DUtil.makePNG("img/sr/bird1.png");
		bird2 = Texture2DUtil.makePNG("img/sr/bird2.png");
		birdfly1 = Texture2DUtil.makePNG("img/sr/birdfly1.png");
		birdfly2 = Texture2DUtil.makePNG("img/sr/birdfly2.png");
		butterfly1 = Texture2DUtil.makePNG("img/sr/butterfly1.png");
		butterfly2 = Texture2DUtil.makePNG("img/sr/butterfly2.png");
		butterfly3 = Texture2DUtil.makePNG("img/sr/butterfly3.png");
		butterfly4 = Texture2DUtil.makePNG("img/sr/butterfly4.png");
		butterfly5 = Texture2DUtil.makePNG("img/sr/butterfly5.png");
		falls = Texture2DUtil.makePNG("img/sr/fall.png");
		// The puzzle images live under img/puzzle but belong to the spring set, and unloadSpring
		// removes them too.
		spring = Texture2DUtil.makeJPG("img/puzzle/spring.jpg");
		spring1 = Texture2DUtil.makeJPG("img/puzzle/spring1.jpg");
		spring2 = Texture2DUtil.makeJPG("img/puzzle/spring2.jpg");
		spring3 = Texture2DUtil.makeJPG("img/puzzle/spring3.jpg");
	}

	public static void unloadSpring() {
		// Removal goes by path string, so each path must match the one passed in loadSpring
		// exactly. The static fields are not cleared and keep their last values until loadSpring
		// reassigns them.
		TextureManager tm = TextureManager.getInstance();
		tm.removeTexture("img/sr/sr1.jpg");
		tm.removeTexture("img/sr/sr2.jpg");
		tm.removeTexture("img/sr/sr3.jpg");
		tm.removeTexture("img/sr/sr4.jpg");
		tm.removeTexture("img/sr/sr5.jpg");
		tm.removeTexture("img/sr/sr6.jpg");
		tm.removeTexture("img/sr/sr7.jpg");
		tm.removeTexture("img/sr/sr8.jpg");
		tm.removeTexture("img/sr/sr9.jpg");
		tm.removeTexture("img/sr/springBack.jpg");
		tm.removeTexture("img/sr/sun.png");
		tm.removeTexture("img/sr/taohua1.png");
		tm.removeTexture("img/sr/taohua2.png");
		tm.removeTexture("img/sr/yun.png");
		tm.removeTexture("img/sr/bird1.png");
		tm.removeTexture("img/sr/bird2.png");
		tm.removeTexture("img/sr/birdfly1.png");
		tm.removeTexture("img/sr/birdfly2.png");
		tm.removeTexture("img/sr/butterfly1.png");
		tm.removeTexture("img/sr/butterfly2.png");
		tm.removeTexture("img/sr/butterfly3.png");
		tm.removeTexture("img/sr/butterfly4.png");
		tm.removeTexture("img/sr/butterfly5.png");
		tm.removeTexture("img/sr/fall.png");
		tm.removeTexture("img/puzzle/spring.jpg");
		tm.removeTexture("img/puzzle/spring1.jpg");
		tm.removeTexture("img/puzzle/spring2.jpg");
		tm.removeTexture("img/puzzle/spring3.jpg");
	}

	public static void loadSummer() {
		// Same pattern as loadSpring: remove the other three seasons, then build every summer
		// texture.
		unloadSpring();
		unloadAutumn();
		unloadWinter();
		sm1 = Texture2DUtil.makeJPG("img/sm/sm1.jpg");
		sm2 = Texture2DUtil.makeJPG("img/sm/sm2.jpg");
		sm3 = Texture2DUtil.makeJPG("img/sm/sm3.jpg");
		sm4 = Texture2DUtil.makeJPG("img/sm/sm4.jpg");
		sm5 = Texture2DUtil.makeJPG("img/sm/sm5.jpg");
		sm6 = Texture2DUtil.makeJPG("img/sm/sm6.jpg");
		sm7 = Texture2DUtil.makeJPG("img/sm/sm7.jpg");
		sm8 = Texture2DUtil.makeJPG("img/sm/sm8.jpg");
		sm9 = Texture2DUtil.makeJPG("img/sm/sm9.jpg");
		cocoleft = Texture2DUtil.makePNG("img/sm/cocoleft.png");
		summerBack = Texture2DUtil.makeJPG("img/sm/summerBack.jpg");
		rainbow = Texture2DUtil.makePNG("img/sm/rainbow.png");
		greenfish = Texture2DUtil.makePNG("img/sm/greenfish.png");
		redfish = Texture2DUtil.makePNG("img/sm/redfish.png");
		seamew = Texture2DUtil.makePNG("img/sm/seamew.png");
		tumble = Texture2DUtil.makePNG("img/sm/tumble.png");
		walking = Texture2DUtil.makePNG("img/sm/walking.png");
		coco = Texture2DUtil.makePNG("img/sm/coco.png");
		// summer_sun and summer_sun2 come from two different file names, and unloadSummer lists
		// both paths.
		summer_sun = Texture2DUtil.makePNG("img/sm/summesrSun.png");
		summer_sun2 = Texture2DUtil.makePNG("img/sm/summerSun.png");
		blackCloud = Texture2DUtil.makePNG("img/sm/blackCloud.png");
		lightning = Texture2DUtil.makePNG("img/sm/lightning.png");
		rain = Texture2DUtil.makePNG("img/sm/rain.png");

		summer = Texture2DUtil.makeJPG("img/puzzle/summer.jpg");
		summer1 = Texture2DUtil.makeJPG("img/puzzle/summer1.jpg");
		summer2 = Texture2DUtil.makeJPG("img/puzzle/summer2.jpg");
		summer3 = Texture2DUtil.makeJPG("img/puzzle/summer3.jpg");
	}

	public static void unloadSummer() {
		TextureManager tm = TextureManager.getInstance();
		// Mirrors loadSummer path for path, including the puzzle images and cocoleft at the end.
		tm.removeTexture("img/sm/sm1.jpg");
		tm.removeTexture("img/sm/sm2.jpg");
		tm.removeTexture("img/sm/sm3.jpg");
		tm.removeTexture("img/sm/sm4.jpg");
		tm.removeTexture("img/sm/sm5.jpg");
		tm.removeTexture("img/sm/sm6.jpg");
		tm.removeTexture("img/sm/sm7.jpg");
		tm.removeTexture("img/sm/sm8.jpg");
		tm.removeTexture("img/sm/sm9.jpg");
		tm.removeTexture("img/sm/summerBack.jpg");
		tm.removeTexture("img/sm/rainbow.png");
		tm.removeTexture("img/sm/greenfish.png");
		tm.removeTexture("img/sm/redfish.png");
		tm.removeTexture("img/sm/seamew.png");
		tm.removeTexture("img/sm/tumble.png");
		tm.removeTexture("img/sm/walking.png");
		tm.removeTexture("img/sm/coco.png");
		tm.removeTexture("img/sm/summesrSun.png");
		tm.removeTexture("img/sm/summerSun.png");
		tm.removeTexture("img/sm/blackCloud.png");
		tm.removeTexture("img/sm/lightning.png");
		tm.removeTexture("img/sm/rain.png");
		tm.removeTexture("img/puzzle/summer.jpg");
		tm.removeTexture("img/puzzle/summer1.jpg");
		tm.removeTexture("img/puzzle/summer2.jpg");
		tm.removeTexture("img/puzzle/summer3.jpg");
		// cocoleft is listed last here, but it is part of the set loadSummer builds, so loaded and
		// removed summer paths match one for one.
		tm.removeTexture("img/sm/cocoleft.png");
	}

	public static void loadAutumn() {
		// Spring, summer and winter are removed before the autumn textures are built.
		unloadSpring();
		unloadSummer();
		unloadWinter();
		am1 = Texture2DUtil.makeJPG("img/am/am1.jpg");
		am2 = Texture2DUtil.makeJPG("img/am/am2.jpg");
		am3 = Texture2DUtil.makeJPG("img/am/am3.jpg");
		am4 = Texture2DUtil.makeJPG("img/am/am4.jpg");
		am5 = Texture2DUtil.makeJPG("img/am/am5.jpg");
		am6 = Texture2DUtil.makeJPG("img/am/am6.jpg");
		am7 = Texture2DUtil.makeJPG("img/am/am7.jpg");
		am8 = Texture2DUtil.makeJPG("img/am/am8.jpg");
		am9 = Texture2DUtil.makeJPG("img/am/am9.jpg");
		autumnBack = Texture2DUtil.makeJPG("img/am/autumnBack.jpg");

		// waterfall, stream, dragonfly and sundown are PNG sprites, unlike the JPG tiles above.
		waterfall = Texture2DUtil.makePNG("img/am/waterfall.png");

		stream = Texture2DUtil.makePNG("img/am/stream.png");
		dragonfly1 = Texture2DUtil.makePNG("img/am/dragonfly1.png");
		dragonfly2 = Texture2DUtil.makePNG("img/am/dragonfly2.png");
		sunset = Texture2DUtil.makePNG("img/am/sundown.png");

		autumn = Texture2DUtil.makeJPG("img/puzzle/autumn.jpg");
		autumn1 = Texture2DUtil.makeJPG("img/puzzle/autumn1.jpg");
		autumn2 = Texture2DUtil.makeJPG("img/puzzle/autumn2.jpg");
		autumn3 = Texture2DUtil.makeJPG("img/puzzle/autumn3.jpg");
	}

	public static void unloadAutumn() {
		TextureManager tm = TextureManager.getInstance();
		// Mirrors loadAutumn; sundown.png is the path behind the sunset field.
		tm.removeTexture("img/am/am1.jpg");
		tm.removeTexture("img/am/am2.jpg");
		tm.removeTexture("img/am/am3.jpg");
		tm.removeTexture("img/am/am4.jpg");
		tm.removeTexture("img/am/am5.jpg");
		tm.removeTexture("img/am/am6.jpg");
		tm.removeTexture("img/am/am7.jpg");
		tm.removeTexture("img/am/am8.jpg");
		tm.removeTexture("img/am/am9.jpg");
		tm.removeTexture("img/am/autumnBack.jpg");
		tm.removeTexture("img/am/waterfall.png");

		tm.removeTexture("img/am/stream.png");
		tm.removeTexture("img/am/dragonfly1.png");
		tm.removeTexture("img/am/dragonfly2.png");
		tm.removeTexture("img/am/sundown.png");

		tm.removeTexture("img/puzzle/autumn.jpg");
		tm.removeTexture("img/puzzle/autumn1.jpg");
		tm.removeTexture("img/puzzle/autumn2.jpg");
		tm.removeTexture("img/puzzle/autumn3.jpg");
	}

	public static void loadWinter() {
		// Spring, summer and autumn are removed before the winter textures are built.
		unloadSpring();
		unloadSummer();
		unloadAutumn();
		wt1 = Texture2DUtil.makeJPG("img/wt/wt1.jpg");
		wt2 = Texture2DUtil.makeJPG("img/wt/wt2.jpg");
		wt3 = Texture2DUtil.makeJPG("img/wt/wt3.jpg");
		wt4 = Texture2DUtil.makeJPG("img/wt/wt4.jpg");
		wt5 = Texture2DUtil.makeJPG("img/wt/wt5.jpg");
		wt6 = Texture2DUtil.makeJPG("img/wt/wt6.jpg");
		wt7 = Texture2DUtil.makeJPG("img/wt/wt7.jpg");
		wt8 = Texture2DUtil.makeJPG("img/wt/wt8.jpg");
		wt9 = Texture2DUtil.makeJPG("img/wt/wt9.jpg");
		winterBack = Texture2DUtil.makeJPG("img/wt/winterBack.jpg");

		// img/wt/stars.png is a different path from the img/stars.png loaded in loadCommon, so
		// unloadWinter leaves the common star texture in place.
		comet = Texture2DUtil.makePNG("img/wt/comet.png");
		stars = Texture2DUtil.makePNG("img/wt/stars.png");
		eclipse = Texture2DUtil.makePNG("img/wt/eclipse.png");
		volcano1 = Texture2DUtil.makePNG("img/wt/volcano1.png");
		volcano2 = Texture2DUtil.makePNG("img/wt/volcano2.png");

		winter = Texture2DUtil.makeJPG("img/puzzle/winter.jpg");
		winter1 = Texture2DUtil.makeJPG("img/puzzle/winter1.jpg");
		winter2 = Texture2DUtil.makeJPG("img/puzzle/winter2.jpg");
		winter3 = Texture2DUtil.makeJPG("img/puzzle/winter3.jpg");
	}

	public static void unloadWinter() {
		TextureManager tm = TextureManager.getInstance();
		// Mirrors loadWinter path for path; the common textures from loadCommon are not touched.
		tm.removeTexture("img/wt/wt1.jpg");
		tm.removeTexture("img/wt/wt2.jpg");
		tm.removeTexture("img/wt/wt3.jpg");
		tm.removeTexture("img/wt/wt4.jpg");
		tm.removeTexture("img/wt/wt5.jpg");
		tm.removeTexture("img/wt/wt6.jpg");
		tm.removeTexture("img/wt/wt7.jpg");
		tm.removeTexture("img/wt/wt8.jpg");
		tm.removeTexture("img/wt/wt9.jpg");
		tm.removeTexture("img/wt/winterBack.jpg");

		tm.removeTexture("img/wt/comet.png");
		tm.removeTexture("img/wt/stars.png");
		tm.removeTexture("img/wt/eclipse.png");
		tm.removeTexture("img/wt/volcano1.png");
		tm.removeTexture("img/wt/volcano2.png");

		tm.removeTexture("img/puzzle/winter.jpg");
		tm.removeTexture("img/puzzle/winter1.jpg");
		tm.removeTexture("img/puzzle/winter2.jpg");
		tm.removeTexture("img/puzzle/winter3.jpg");
	}

	/**
	 * 
	 * @param key
	 *            0 spring 1 summer 2 autumn 3 winter
	 */
	public static void load(int key, Label l) {
		// Example: a key equal to Const.SUMMER runs loadSummer, which drops the other three
		// seasons, and then sets loadingSummer; the other flags keep their values. A key that
		// matches no case loads nothing and sets no flag.
		switch (key) {
		case Const.SPRING:
			loadSpring();
			CommonData.loadingSpring = true;
			break;
		case Const.SUMMER:
			loadSummer();
			CommonData.loadingSummer = true;
			break;
		case Const.AUTUMN:
			loadAutumn();
			CommonData.loadingAutumn = true;
			break;
		case Const.WINTER:
			loadWinter();
			CommonData.loadingWinter = true;
			break;
		}
		// Runs after the switch for every key, including one that matched no case.
		Sounds.load();
	}

	public static void unload(int key, Label l) {
		// The else-if chain unloads at most one season per call: the first, in spring, summer,
		// autumn, winter order, whose flag is set and which differs from key. Example: with
		// loadingSpring and loadingWinter both true and key set to SUMMER, only spring is unloaded
		// and its flag cleared, while loadingWinter stays true.
		if (CommonData.loadingSpring && key != Const.SPRING) {
			unloadSpring();
			CommonData.loadingSpring = false;
		} else if (CommonData.loadingSummer && key != Const.SUMMER) {
			unloadSummer();
			CommonData.loadingSummer = false;
		} else if (CommonData.loadingAutumn && key != Const.AUTUMN) {
			unloadAutumn();
			CommonData.loadingAutumn = false;
		} else if (CommonData.loadingWinter && key != Const.WINTER) {
			unloadWinter();
			CommonData.loadingWinter = false;
		}
		// The label text is set even when no branch ran, so l must be non-null.
		l.setText("loading...");
	}
}
