/*
 * Reveal screen for the chosen season. The screen is split into a 3x3 grid of tap regions, and the
 * first tap on a region adds that season's patch sprite centered in it and marks the region in
 * checklist. Every tap inside a region also spawns particles there. Once all nine regions are
 * marked, music stops and SecondSceneBo's goNextScene is scheduled one second later.
 */
package com.ralbetec.jalnoren.season.layer;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.season.R;
import com.ralbetec.jalnoren.season.bo.PraticleBo;
import com.ralbetec.jalnoren.season.bo.SecondSceneBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Arrays;
import java.util.List;

public class SecondSceneLayer extends SYLayer {

	SecondSceneBo bo=new SecondSceneBo(this);
	public int season;
	
	/**
	 * Columns are 341, 341 and 342 wide (edges 0, 341, 682, 1024) and rows are 200 high, in GL
	 * coordinates, so the grid covers 1024x600; region index i is also the patch index.
	 */
	WYRect patch1=WYRect.make(0, 0, 341, 200);
	WYRect patch2=WYRect.make(341, 0, 341, 200);
	WYRect patch3=WYRect.make(682, 0, 342, 200);
	WYRect patch4=WYRect.make(0, 200, 341, 200);
	WYRect patch5=WYRect.make(341, 200, 341, 200);
	WYRect patch6=WYRect.make(682, 200, 342, 200);
	WYRect patch7=WYRect.make(0, 400, 341, 200);
	WYRect patch8=WYRect.make(341, 400, 341, 200);
	WYRect patch9=WYRect.make(682, 400, 342, 200);
	List<WYRect> list=Arrays.asList(patch1,patch2,patch3,patch4,patch5,patch6,patch7,patch8,patch9);
	/**
	 * Fixed-size list: set works, but add or remove would throw.
	 */
	List<Boolean> checklist=Arrays.asList(false,false,false,false,false,false,false,false,false);
	
	public SecondSceneLayer(int season) {
		this.season=season;
		
		//切换场景 播放声音
		AudioManager.playBackgroundMusic(R.raw.bg,1,-1);
		AudioManager.playEffect(R.raw.pagecover);
		
		//添加背景什么的
		bo.addBackGround(season);
		
		setTouchEnabled(true);
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint point=Director.getInstance().convertToGL(event.getX(), event.getY());
		
		float x=point.x;
		float y=point.y;
		
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){	
				WYRect rect=list.get(i);
				if(rect.containsPoint(x,y)){
					if(checklist.get(i)==false){//如果还没点过
						Sprite part=bo.getSeasonPatch(season, i);
						part.setScale(1, 1);
						part.setPosition(rect.midX(), rect.midY());
						this.addChild(part);
						
						checklist.set(i, true);//切割图片已经点过
						if(!checklist.contains(false)){//全部点过
							AudioManager.stopBackgroundMusic();
							scheduleOnce(new TargetSelector(bo, "goNextScene(float,int)", new Object[]{0f,season}), 1f);//开启定时器,一秒后切换场景
						}
					}
					PraticleBo.addPraticle(this, rect);
					
					break;
				}
			}
		}
		
		return super.wyTouchesBegan(event);
	}
}
