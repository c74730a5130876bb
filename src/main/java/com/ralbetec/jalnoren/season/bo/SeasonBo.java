/*
 * Maps the four season constants to that season's background texture, spoken name effect, looping
 * background track and the finished puzzle picture for page 0, 1 or 2. An index that matches no
 * season gives null from the two texture getters and plays no sound. getPuzzleBg is what
 * ForthSceneBo places under the pieces.
 */
package com.ralbetec.jalnoren.season.bo;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

/** 季节背景播放声音及背景音乐控制 **/
public class SeasonBo {

	// 获取背景图片
	public static Texture2D getSeasonBg(int index) {
		switch (index) {
		case Const.SPRING:
			return Textures.sr;
		case Const.SUMMER:
			return Textures.sm;
		case Const.AUTUMN:
			return Textures.am;
		case Const.WINTER:
			return Textures.wt;
		}
		return null;
	}

	// 播放每个季节的语音文字
	public static void playSeason(int index) {
		switch (index) {
		case Const.SPRING:
			AudioManager.playEffect(R.raw.spring);
			break;
		case Const.SUMMER:
			AudioManager.playEffect(R.raw.summer);
			break;
		case Const.AUTUMN:
			AudioManager.playEffect(R.raw.autumn);
			break;
		case Const.WINTER:
			AudioManager.playEffect(R.raw.winter);
			break;
		}
	}

	// 播放背景音乐
	public static void playBackgroundMusic(int index) {
		switch (index) {
		case Const.SPRING:
			AudioManager.playBackgroundMusic(R.raw.spring_bg, 1,-1);
			break;
		case Const.SUMMER:
			AudioManager.playBackgroundMusic(R.raw.summer_bg, 1,-1);
			break;
		case Const.AUTUMN:
			AudioManager.playBackgroundMusic(R.raw.autumn_bg, 1,-1);
			break;
		case Const.WINTER:
			AudioManager.playBackgroundMusic(R.raw.winter_bg, 1,-1);
			break;
		}
	}

	// 获取拼图完成时候的完整图片
	public static Texture2D getPuzzleBg(int season, int page) {
		switch (season) {
		case Const.SPRING:
			// A known season with a page outside 0..2 breaks out of the outer switch, and the
			// method returns null.
			switch (page) {
			case 0:
				return Textures.spring1;
			case 1:
				return Textures.spring2;
			case 2:
				return Textures.spring3;
			}
			break;
		case Const.SUMMER:
			switch (page) {
			case 0:
				return Textures.summer1;
			case 1:
				return Textures.summer2;
			case 2:
				return Textures.summer3;
			}
			break;
		case Const.AUTUMN:
			switch (page) {
			case 0:
				return Textures.autumn1;
			case 1:
				return Textures.autumn2;
			case 2:
				return Textures.autumn3;
			}
			break;
		case Const.WINTER:
			switch (page) {
			case 0:
				return Textures.winter1;
			case 1:
				return Textures.winter2;
			case 2:
				return Textures.winter3;
			}
			break;
		}
		return null;
	}

}
