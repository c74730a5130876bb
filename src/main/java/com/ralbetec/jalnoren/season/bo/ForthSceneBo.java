/*
 * Runs the jigsaw scene on the layer it holds, keeping shared state in that layer's fields: list
 * holds the pieces, part holds the piece being dragged, and falldownFinish and moveAction are
 * flags. The pieces are cut from one season texture, shuffled and dropped across the screen. After
 * the drop, touch down picks a piece, touch move drags it and touch up either snaps it into place
 * or sends it back. Each snap runs a move and then a sparkle effect, and that effect checks
 * whether all pieces are placed before scheduling the next scene.
 */
package com.ralbetec.jalnoren.season.bo;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.layer.ForthSceneLayer;
import com.ralbetec.jalnoren.season.sprite.PuzzlePart;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 第四个场景的逻辑类
 * 
 */
public class ForthSceneBo implements Const {

	public ForthSceneLayer layer;

	/** 构造函数 **/
	public ForthSceneBo(ForthSceneLayer layer) {
		this.layer = layer;
	}

	/** 背景图片 **/
	public void addBackGround() {
		Sprite bgSprite = (Sprite) Sprite.make(Textures.layer4_bg).autoRelease();
		bgSprite.setScale(1.0f, 1.0f);
		bgSprite.setPosition(screen_w / 2.0f, screen_h / 2.0f);
		layer.addChild(bgSprite);
	}

	/** 回到首页,上一个场景,下一个场景按钮 **/
	public void addButton() {
		Sprite s = (Sprite) Sprite.make(Textures.home).autoRelease();
		// TargetSelector finds the layer method by its signature string, so goFirstScene(float)
		// must exist on the layer under that exact name and parameter list.
		Button homeBtn = Button.make(s,s,s,s, new TargetSelector(
				layer, "goFirstScene(float)", new Object[] { 0f }));
		homeBtn.setScale(1.2f, 1.2f);
		homeBtn.setPosition(830f, 540f);
		layer.addChild(homeBtn);

		Sprite left = (Sprite) Sprite.make(Textures.leftBtn).autoRelease();
		Button leftBtn = Button.make(left, left, left, left,
				new TargetSelector(layer, "goLastScene(float)",
						new Object[] { 0f }));
		leftBtn.setScale(1.2f, 1.2f);
		leftBtn.setPosition(710f, 480f);
		layer.addChild(leftBtn);

		Sprite right = (Sprite) Sprite.make(Textures.rightBtn).autoRelease();
		Button rightBtn = Button.make(right, right, right, right,
				new TargetSelector(layer, "goNextScene(float)",
						new Object[] { 0f }));
		rightBtn.setScale(1.2f, 1.2f);
		rightBtn.setPosition(950f, 480f);
		layer.addChild(rightBtn);
	}

	/** 拼图的结束图片 **/
	public void addPuzzleBg(int season, int page) {

		// The finished picture sits at (320, 374), the point the piece target positions in
		// getPuzzlePart are built around.
		Sprite sprite = (Sprite) Sprite.make(SeasonBo.getPuzzleBg(season, page))
				.autoRelease();
		sprite.setScale(1f, 1f);
		sprite.setPosition(320f, 374f);
		layer.addChild(sprite);
	}

	/** 依次下落碎片 **/
	public void addPuzzlePart(float t, int season, int page) {
		// Replaces any earlier piece list on the layer, so the touch methods and allPartisFinish
		// always work on the newest set.
		layer.list = getPuzzlePart(season, page);

		// 如果存在拼图碎片，则按宽度均分，依次下落
		if (layer.list != null && layer.list.size() > 0) {
			// Splits the screen width into equal slots and centres piece i in slot i. With 4
			// pieces, the x values are 1/8, 3/8, 5/8 and 7/8 of screen_w.
			float per_width = screen_w / layer.list.size();
			for (int i = 0; i < layer.list.size(); i++) {
				PuzzlePart part = layer.list.get(i);
				// The z-order is stored on the piece so endTouch can restore it after clickPart
				// lifts the piece to 100.
				part.zOrder = (i + 1);
				layer.addChild(part, part.zOrder);
				part.dropDown(per_width / 2.0f + i * per_width, part.getHeight()
						/ 2.0f, i, layer);
			}
		}
	}

	/** 获取拼图部分 **/
	public static List<PuzzlePart> getPuzzlePart(int season, int page) {
		Texture2D texture = null;
		// texture stays null when season matches none of the four constants.
		switch (season) {
		case SPRING:
			texture = Textures.spring;
			break;
		case SUMMER:
			texture = Textures.summer;
			break;
		case AUTUMN:
			texture = Textures.autumn;
			break;
		case WINTER:
			texture = Textures.winter;
			break;
		}

		List<PuzzlePart> list = new ArrayList<PuzzlePart>();
		// The three pages cut the same 515 by 386 texture region into 2x2, 2x3 and 3x3 pieces.
		// Each target centre is taken from the picture centred at (320, 374). For page 0, 320 -
		// 128.75 = 191.25 for the left column, and 374 + 96.5 = 470.5 for the top row.
		switch (page) {
		case 0:
			list.add(new PuzzlePart(texture, WYRect.make(0f, 0f, 257.5f, 193f),
					191.25f, 470.5f));
			list.add(new PuzzlePart(texture, WYRect.make(257.5f, 0f, 257.5f,
					193f), 448.75f, 470.5f));
			list.add(new PuzzlePart(texture, WYRect.make(0f, 193f, 257.5f, 193f),
					191.25f, 277.5f));
			list.add(new PuzzlePart(texture, WYRect.make(257.5f, 193f, 257.5f,
					193f), 448.75f, 277.5f));
			break;
		case 1:
			list.add(new PuzzlePart(texture, WYRect
					.make(0f, 0f, 257.5f, 128.6f), 191.25f, 502.6f));
			list.add(new PuzzlePart(texture, WYRect.make(257.5f, 0f, 257.5f,
					128.6f), 448.75f, 502.6f));
			list.add(new PuzzlePart(texture, WYRect.make(0f, 128.6f, 257.5f,
					128.6f), 191.25f, 374.0f));
			list.add(new PuzzlePart(texture, WYRect.make(257.5f, 128.6f, 257.5f,
					128.6f), 448.75f, 374.0f));
			list.add(new PuzzlePart(texture, WYRect.make(0f, 257.2f, 257.5f,
					128.6f), 191.25f, 245.4f));
			list.add(new PuzzlePart(texture, WYRect.make(257.5f, 257.2f, 257.5f,
					128.6f), 448.75f, 245.4f));
			break;
		case 2:
			list.add(new PuzzlePart(texture,
					WYRect.make(0f, 0f, 171.6f, 128.6f), 147.4f + 1, 502.6f));
			list.add(new PuzzlePart(texture, WYRect.make(171.6f, 0f, 171.6f,
					128.6f), 319f + 1, 502.6f));
			list.add(new PuzzlePart(texture, WYRect.make(343.2f, 0f, 171.6f,
					128.6f), 490.6f + 1, 502.6f));

			list.add(new PuzzlePart(texture, WYRect.make(0f, 128.6f, 171.6f,
					128.6f), 147.4f + 1, 374));
			list.add(new PuzzlePart(texture, WYRect.make(171.6f, 128.6f, 171.6f,
					128.6f), 319f + 1, 374));
			list.add(new PuzzlePart(texture, WYRect.make(343.2f, 128.6f, 171.6f,
					128.6f), 490.6f + 1, 374));

			list.add(new PuzzlePart(texture, WYRect.make(0f, 257.2f, 171.6f,
					128.6f), 147.4f + 1, 245.4f));
			list.add(new PuzzlePart(texture, WYRect.make(171.6f, 257.2f, 171.6f,
					128.6f), 319f + 1, 245.4f));
			list.add(new PuzzlePart(texture, WYRect.make(343.2f, 257.2f, 171.6f,
					128.6f), 490.6f + 1, 245.4f));
			break;
		}

		// 打乱顺序
		Collections.shuffle(list);
		list.get(list.size() - 1).isLastOne = true;
		return list;
	}

	/** 让一个拼图跳动 **/
	public void puzzlePartJump(float t) {
		if (layer.list != null && layer.list.size() > 0) {
			// Picks one random piece per call. Nothing jumps if the draw lands on the dragged
			// piece or on a placed one.
			int index = Utilities.rand(layer.list.size());
			PuzzlePart part = layer.list.get(index);
			if (part != layer.part && !part.finish) {
				part.startJump();
			}
		}
	}

	// 选中一个拼图
	public void clickPart(float x, float y) {
		if (!layer.falldownFinish) {
			return;
		}

		if (layer.list != null && layer.list.size() > 0) {
			int size = layer.list.size();
			for (int i = 0; i < size; i++) {
				PuzzlePart part = layer.list.get(i);
				// Takes the first hit in list order, which is the lowest z-order among overlapping
				// pieces.
				if (part.hitTest(x, y) && !part.finish) {

					// Stops any fall or jump action and puts the piece back at its stored x, y, so
					// the drag starts from a known spot.
					part.stopAllActions();
					part.setPosition(part.x, part.y);
					AudioManager.playEffect(R.raw.touchpic);
					if (!part.isLastOne) {
						part.setRotation(0);
					}
					layer.reorderChild(part, 100);
					layer.part = part;

					break;
				}
			}
		}
	}

	// 移动一个拼图
	public void movePart(float x, float y) {
		if (!layer.falldownFinish) {
			return;
		}
		if (layer.part != null) {
			layer.part.setPosition(x, y);
		}
	}

	// 一个拼图结束
	public void endTouch(float x, float y) {
		if (!layer.falldownFinish) {
			return;
		}

		if (layer.part != null) {
			// Without a drag, the piece only gets back its z-order and rotation and stays where
			// clickPart left it.
			if (layer.moveAction) {
				layer.moveAction = false;
				float dis_x = Math.abs(layer.part.correct_x - x);
				float dis_y = Math.abs(layer.part.correct_y - y);

				// Snap tolerance is half the piece size on each axis. A 257.5 by 193 piece is
				// accepted within 128.75 horizontally and 96.5 vertically of its correct centre.
				if (dis_x < layer.part.getWidth() / 2.0f
						&& dis_y < layer.part.getHeight() / 2.0f) {
					// finish is set before the animation runs, so later taps and jumps skip this
					// piece at once. Z-order 0 puts it under pieces still loose.
					layer.part.finish = true;
					layer.reorderChild(layer.part, 0);

					MoveTo moveTo = (MoveTo) MoveTo.make(1f, x, y, layer.part.correct_x,
							layer.part.correct_y).autoRelease();
					// movex and movey form the bottom-left corner of the target rectangle, which
					// the sparkle effect traces once the move ends.
					float movex = layer.part.correct_x - 1f
							* layer.part.getWidth() / 2;
					float movey = layer.part.correct_y - 1f
							* layer.part.getHeight() / 2;
					float width = 1f * layer.part.getWidth();
					float height = 1f * layer.part.getHeight();

					// 产生星光粒子效果
					CallFunc callFunc = (CallFunc) CallFunc.make(new TargetSelector(this,
							"addPraticleEffect(float,float,float,float)",
							new Object[] { movex, movey, width, height }))
							.autoRelease();
					Sequence seq = (Sequence) Sequence.make(moveTo, callFunc).autoRelease();
					layer.part.runAction(seq);
				} else {
					layer.part.setPosition(layer.part.x, layer.part.y);
					layer.reorderChild(layer.part, layer.part.zOrder);
					layer.part.setRotation((layer.part.isLastOne) ? 0 : 30);
				}
			} else {
				layer.reorderChild(layer.part, layer.part.zOrder);
				layer.part.setRotation((layer.part.isLastOne) ? 0 : 30);
			}
			// Clearing part ends the drag, so touch moves that follow do nothing until a new piece
			// is picked.
			layer.part = null;
		}
	}

	// 检查是否所有的拼图都插入完毕
	public boolean allPartisFinish() {
		// A null or empty list counts as finished.
		if (layer.list != null && layer.list.size() > 0) {
			for (int i = 0; i < layer.list.size(); i++) {
				PuzzlePart part = layer.list.get(i);
				if (!part.finish) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

	// 产生星星闪光的效果
	public void addPraticleEffect(float x, float y, float width, float height) {
		WYRect wyRect = WYRect.make(x, y, width, height);
		PraticleBo.addPraticle(layer, wyRect);
		// 检查是否所有的拼图都插入完毕
		if (allPartisFinish()) {
			AudioManager.playEffect(R.raw.applaud);
			layer.scheduleOnce(new TargetSelector(layer, "goNextScene(float)",
					new Object[] { 0f }), 2f);
		}
	}

}
