/*
 * Builds a fixed list of four analysis events that share one task id and step through status "1"
 * to "4": download start, download success, install start and install success.
 */
package com.jalnoren.plugin.rest.analysis;

import com.jalnoren.bean.AnalysisBean;

import java.util.ArrayList;
import java.util.List;

public class AnalysisEventBuilder {
    
    /**
     * Describe:建立分析事件
     */
    public static List<AnalysisBean> buildStatusEvents() {
        // The beans are added only after all four are built, so if anything in the try block
        // throws, the caller gets an empty list rather than a partial one.
        List<AnalysisBean> eventList = new ArrayList<>();
        try {
            AnalysisBean analysisBean = new AnalysisBean();
            analysisBean.status = "1";
            analysisBean.apiTag = "1";
            analysisBean.str1 = AnalysisConstants.taskId;
            analysisBean.str2 = "start downloading";
            
            // Each later bean starts from clone() of an earlier bean, then has status, apiTag,
            // str1 and str2 overwritten, so those four fields never carry over from the source.
            AnalysisBean analysisBeanSucDown = analysisBean.clone();
            analysisBeanSucDown.status = "2";
            analysisBeanSucDown.apiTag = "1";
            analysisBeanSucDown.str1 = AnalysisConstants.taskId;
            analysisBeanSucDown.str2 = "sucessfully downloaded";
            
            AnalysisBean analysisBeanStartInstalling = analysisBean.clone();
            analysisBeanStartInstalling.status = "3";
            analysisBeanStartInstalling.apiTag = "1";
            analysisBeanStartInstalling.str1 = AnalysisConstants.taskId;
            analysisBeanStartInstalling.str2 = "start installing";
            
            // Cloned from the install-start bean rather than the first one; any fields this method
            // does not set come from that copy.
            AnalysisBean analysisBeanSucInstall = analysisBeanStartInstalling.clone();
            analysisBeanSucInstall.status = "4";
            analysisBeanSucInstall.apiTag = "1";
            analysisBeanSucInstall.str1 = AnalysisConstants.taskId;
            analysisBeanSucInstall.str2 = "sucessfully installed";
            
            // List order matches status order, from "1" at index 0 to "4" at index 3.
            eventList.add(analysisBean);
            eventList.add(analysisBeanSucDown);
            eventList.add(analysisBeanStartInstalling);
            eventList.add(analysisBeanSucInstall);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventList;
    }
}
