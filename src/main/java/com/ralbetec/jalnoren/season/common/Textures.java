/*
 * Keeps the game's textures in public static fields, grouped by season plus a shared set used on
 * every screen. loadCommon fills the shared set, while load picks one season, fills that season's
 * fields through Texture2DUtil and sets the matching CommonData flag. unload and the unloadX
 * methods remove textures from the TextureManager singleton by their asset paths. Loading and
 * removal are paired only by these path strings, so each path in a loadX method must appear,
 * spelled the same way, in the matching unloadX method to be released. Each loadX first removes
 * the other three seasons, which keeps at most one season set loaded by these methods at a time.
 */
package com.ralbetec.jalnoren.season.common;

import com.ralbetec.jalnoren.season.util.Texture2DUtil;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

/**
 * All members are static, so this texture set is global state shared by every screen that reads
 * these fields.
 */
public class Textures {
	// common
	public static Texture2D index, indexsp, indexsu, indexau, indexwt;
	public static Texture2D home, rightBtn, leftBtn,fire, star, snow;
	public static Texture2D btn_return, btn_return1, btn_return2;
	public static Texture2D update_tips;
	public static Texture2D am, sm, sr, wt, layer4_bg;

	// spring
	public static Texture2D taohua1, taohua2;
	public static Texture2D spring, spring1, spring2, spring3;
	public static Texture2D yun, sun, springBack;
	public static Texture2D birdfly1, birdfly2, bird1, bird2;
	public static Texture2D butterfly1, butterfly2, butterfly3, butterfly4,
			butterfly5;
	public static Texture2D falls;
	/**
	 * sr1 to sr9 are loaded from img/sr/sr1.jpg through img/sr/sr9.jpg, in order.
	 */
	public static Texture2D sr1, sr2, sr3, sr4, sr5, sr6, sr7, sr8, sr9;

	// summer
	public static Texture2D greenfish;
	public static Texture2D redfish;
	public static Texture2D seamew;
	public static Texture2D tumble;
	public static Texture2D walking;
	public static Texture2D coco;
	public static Texture2D summer, summer1, summer2, summer3;
	public static Texture2D cocoleft;
	public static Texture2D summerBack;
	public static Texture2D rain;
	public static Texture2D lightning;
	public static Texture2D rainbow;
	/**
	 * summer_sun and summer_sun2 come from two separate files, img/sm/summesrSun.png and
	 * img/sm/summerSun.png, and unloadSummer removes both paths.
	 */
	public static Texture2D summer_sun;
	public static Texture2D summer_sun2;
	public static Texture2D blackCloud;
	public static Texture2D sm1, sm2, sm3, sm4, sm5, sm6, sm7, sm8, sm9;

	// autumn
	public static Texture2D waterfall;
	public static Texture2D stream;
	/**
	 * sunset is loaded from img/am/sundown.png, so a search by field name will not find its path.
	 */
	public static Texture2D sunset, dragonfly1, dragonfly2;
	public static Texture2D autumn, autumn1, autumn2, autumn3;
	public static Texture2D am1, am2, am3, am4, am5, am6, am7, am8, am9;
	public static Texture2D autumnBack;

	// winter
	public static Texture2D comet;
	/**
	 * This winter stars field comes from img/wt/stars.png and is separate from the shared star
	 * field, which comes from img/stars.png.
	 */
	public static Texture2D stars;
	public static Texture2D volcano1, volcano2;
	public static Texture2D eclipse;
	public static Texture2D winter, winter1, winter2, winter3;
	public static Texture2D wt1, wt2, wt3, wt4, wt5, wt6, wt7, wt8, wt9;
	public static Texture2D winterBack;

	/**
	 * Loads the textures for one season code from Const, then records that season as loaded in
	 * CommonData. The flag is set only after the loadX call returns, so if loading throws, the
	 * flag keeps its old value. Because each loadX already removes the other seasons' textures,
	 * load(Const.AUTUMN, label) leaves only the autumn season textures registered, but this method
	 * does not clear the other CommonData flags.
	 */
	public static void load(int type, Label label) {
		switch (type) {
		case Const.SPRING:
			loadSpring(label);
			CommonData.loadingSpring = true;
			break;
		case Const.SUMMER:
			loadSummer(label);
			CommonData.loadingSummer = true;
			break;
		case Const.AUTUMN:
			loadAutumn(label);
			CommonData.loadingAutumn = true;
			break;
		case Const.WINTER:
			loadWinter(label);
			CommonData.loadingWinter = true;
			break;
		// Any code outside 0 to 3 loads nothing, changes no flag and leaves the label untouched.
		default:

			break;
		}

	}

	/**
	 * Releases at most one season per call. The else-if chain stops at the first season whose flag
	 * is set and which differs from type, checking in the order spring, summer, autumn, winter.
	 * Example: with loadingSpring and loadingSummer both true and type SUMMER, spring is removed
	 * and its flag cleared. A second call then finds nothing to do, because summer matches type.
	 * The season given as type is never unloaded here.
	 */
	public static void unload(int type, Label label) {
		if (CommonData.loadingSpring && type != Const.SPRING) {
			unloadSpring();
			CommonData.loadingSpring = false;
		} else if (CommonData.loadingSummer && type != Const.SUMMER) {
			unloadSummer();
			CommonData.loadingSummer = false;
		} else if (CommonData.loadingAutumn && type != Const.AUTUMN) {
			unloadAutumn();
			CommonData.loadingAutumn = false;
		} else if (CommonData.loadingWinter && type != Const.WINTER) {
			unloadWinter();
			CommonData.loadingWinter = false;
		}
		// The label is updated whether or not anything was unloaded, so a null label throws
		// NullPointerException even when no season matched.
		label.setText("loading.");
	}

	/**
	 * Loads the textures shared by all seasons. The season load and unload methods never touch
	 * these paths, so they stay registered across season switches.
	 */
	public static void loadCommon(Label label) {
		label.setText("loading...");
		home = Texture2DUtil.makePNG("img/b1.png");
		rightBtn = Texture2DUtil.makePNG("img/b3.png");
		leftBtn = Texture2DUtil.makePNG("img/b2.png");
		fire = Texture2DUtil.makePNG("img/fire.png");
		star = Texture2DUtil.makePNG("img/stars.png");
		snow = Texture2DUtil.makePNG("img/snow.png");

		indexau = Texture2DUtil.makePNG("img/indexau.png");
		indexsp = Texture2DUtil.makePNG("img/indexsp.png");
		indexsu = Texture2DUtil.makePNG("img/indexsu.png");
		indexwt = Texture2DUtil.makePNG("img/indexwt.png");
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
	 * Removes the summer, autumn and winter textures before creating spring's. It neither checks
	 * nor changes the CommonData flags, so calling it directly instead of through load leaves
	 * loadingSpring unchanged.
	 */
	public static void loadSpring(Label label) {
		unloadSummer();
		unloadAutumn();
		unloadWinter();
		label.setText("loading...");
		// Each path created here has a matching removeTexture call in unloadSpring; a new path
		// added here is not released unless it is added there as well.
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

		spring = Texture2DUtil.makeJPG("img/puzzle/spring.jpg");
		spring1 = Texture2DUtil.makeJPG("img/puzzle/spring1.jpg");
		spring2 = Texture2DUtil.makeJPG("img/puzzle/spring2.jpg");
		spring3 = Texture2DUtil.makeJPG("img/puzzle/spring3.jpg");

	}

	/**
	 * Removes every path that loadSpring creates, using the same strings. The static fields are
	 * not reset to null and still hold the Texture2D objects from the last load.
	 */
	public static void unloadSpring() {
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

		// The four spring puzzle images are removed here, but the shared puzzle background
		// img/puzzle/bg.jpg is left in place.
		tm.removeTexture("img/puzzle/spring.jpg");
		tm.removeTexture("img/puzzle/spring1.jpg");
		tm.removeTexture("img/puzzle/spring2.jpg");
		tm.removeTexture("img/puzzle/spring3.jpg");

	}

	/**
	 * Follows the same steps as loadSpring: it drops the other three seasons, then creates
	 * summer's textures; the loadingSummer flag is set only by load.
	 */
	public static void loadSummer(Label label) {

		unloadSpring();
		unloadAutumn();
		unloadWinter();
		label.setText("loading...");
		sm1 = Texture2DUtil.makeJPG("img/sm/sm1.jpg");
		sm2 = Texture2DUtil.makeJPG("img/sm/sm2.jpg");
		sm3 = Texture2DUtil.makeJPG("img/sm/sm3.jpg");
		sm4 = Texture2DUtil.makeJPG("img/sm/sm4.jpg");
		sm5 = Texture2DUtil.makeJPG("img/sm/sm5.jpg");
		sm6 = Texture2DUtil.makeJPG("img/sm/sm6.jpg");
		sm7 = Texture2DUtil.makeJPG("img/sm/sm7.jpg");
		sm8 = Texture2DUtil.makeJPG("img/sm/sm8.jpg");
		sm9 = Texture2DUtil.makeJPG("img/sm/sm9.jpg");
		// cocoleft is created among the JPG backgrounds but removed last in unloadSummer; the
		// position does not matter because removal is matched by path.
		cocoleft = Texture2DUtil.makePNG("img/sm/cocoleft.png");
		summerBack = Texture2DUtil.makeJPG("img/sm/summerBack.jpg");

		rainbow = Texture2DUtil.makePNG("img/sm/rainbow.png");
		greenfish = Texture2DUtil.makePNG("img/sm/greenfish.png");
		redfish = Texture2DUtil.makePNG("img/sm/redfish.png");
		seamew = Texture2DUtil.makePNG("img/sm/seamew.png");
		tumble = Texture2DUtil.makePNG("img/sm/tumble.png");
		walking = Texture2DUtil.makePNG("img/sm/walking.png");
		coco = Texture2DUtil.makePNG("img/sm/coco.png");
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

	/**
	 * Removes each path that loadSummer creates, including both sun images and cocoleft, which is
	 * listed last.
	 */
	public static void unloadSummer() {
		TextureManager tm = TextureManager.getInstance();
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
		tm.removeTexture("img/sm/cocoleft.png");

	}

	/**
	 * Drops the spring, summer and winter sets before creating autumn's, and leaves the shared am
	 * texture from loadCommon in place.
	 */
	public static void loadAutumn(Label label) {
		unloadSpring();
		unloadSummer();
		unloadWinter();
		label.setText("loading...");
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

	/**
	 * Removes the autumn season paths. img/am/am.jpg, loaded by loadCommon, is not in this list,
	 * so the shared am texture stays registered.
	 */
	public static void unloadAutumn() {
		TextureManager tm = TextureManager.getInstance();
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

	/**
	 * Drops spring, summer and autumn before creating winter's textures. img/wt/stars.png is a
	 * different path from the shared img/stars.png, so the two are loaded and removed
	 * independently.
	 */
	public static void loadWinter(Label label) {
		unloadSpring();
		unloadSummer();
		unloadAutumn();
		label.setText("loading...");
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

	/**
	 * Removes every winter path that loadWinter creates and none of the shared ones, such as
	 * img/wt/wt.jpg or img/stars.png.
	 */
	public static void unloadWinter() {
		TextureManager tm = TextureManager.getInstance();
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

		// The winter puzzle images are removed by the same paths loadWinter used to create them.
		tm.removeTexture("img/puzzle/winter.jpg");
		tm.removeTexture("img/puzzle/winter1.jpg");
		tm.removeTexture("img/puzzle/winter2.jpg");
		tm.removeTexture("img/puzzle/winter3.jpg");

	}
}
