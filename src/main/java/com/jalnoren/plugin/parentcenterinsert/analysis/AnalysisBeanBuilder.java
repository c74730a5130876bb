/*
 * Builds four analysis records, status "1" to "4", describing how the app was opened. A push
 * notification path is used when pushId is set; otherwise a default path carries describe and
 * adId. In both paths each later record starts from a clone of the first, with status and the step
 * id in str1 overwritten.
 */
package com.jalnoren.plugin.parentcenterinsert.analysis;

import android.text.TextUtils;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;

import java.util.ArrayList;
import java.util.List;

public class AnalysisBeanBuilder {

    public static List<AnalysisBean> buildOpenAppAnalysis(OpenAppBean bean) {
        // Null input yields null, not an empty list.
        if (bean == null) return null;
        // A non-empty pushId wins, and describe and adId are then ignored.
        if(!TextUtils.isEmpty(bean.pushId)){
            //打开来源是通知栏
            return buildPushAnalysis(bean);
        }
        List<AnalysisBean> analysisBeanList = new ArrayList<>();
        try {
            AnalysisBean analysisBean1 = new AnalysisBean();
            analysisBean1.status = "1";
            analysisBean1.apiTag = "2";
            analysisBean1.str1 = AnalysisConstants.Ids.baseTagId;
            analysisBean1.str2 = bean.describe;
            analysisBean1.str3 = bean.adId;

            AnalysisBean analysisBean2 = analysisBean1.clone();
            analysisBean2.status = "2";
            analysisBean2.str1 = AnalysisConstants.Ids.secondStepId;

            AnalysisBean analysisBean3 = analysisBean1.clone();
            analysisBean3.status = "3";
            analysisBean3.str1 = AnalysisConstants.Ids.thirdStepId;

            AnalysisBean analysisBean4 = analysisBean1.clone();
            analysisBean4.status = "4";
            analysisBean4.str1 = AnalysisConstants.Ids.fourthStepId;

            analysisBeanList.add(analysisBean1);
            analysisBeanList.add(analysisBean2);
            analysisBeanList.add(analysisBean3);
            analysisBeanList.add(analysisBean4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return analysisBeanList;
    }

    /**
     * Uses apiTag "1", fixed step ids in str1 and the push id in str2. A null bean throws inside
     * the try, is caught, and ends in an empty list.
     */
    public static List<AnalysisBean> buildPushAnalysis(OpenAppBean bean) {
        List<AnalysisBean> analysisBeanList = new ArrayList<>();
        try {
            AnalysisBean analysisBean1 = new AnalysisBean();
            analysisBean1.status = "1";
            analysisBean1.apiTag = "1";
            analysisBean1.str1 = "afae1258b339441da3a39709ac91716f";
            analysisBean1.str2 = bean.pushId;

            AnalysisBean analysisBean2 = analysisBean1.clone();
            analysisBean2.status = "2";
            analysisBean2.str1 = "25f04e6056254b8fab75408ba436c005";
            analysisBean2.str2 = bean.pushId;

            AnalysisBean analysisBean3 = analysisBean1.clone();
            analysisBean3.status = "3";
            analysisBean3.str1 = "f8106d0a96ed46748b6086ecd14fa0d0";
            analysisBean3.str2 = bean.pushId;

            AnalysisBean analysisBean4 = analysisBean1.clone();
            analysisBean4.status = "4";
            analysisBean4.str1 = "9ad8fec477a7401993a3368314233608";
            analysisBean4.str2 = bean.pushId;

            analysisBeanList.add(analysisBean1);
            analysisBeanList.add(analysisBean2);
            analysisBeanList.add(analysisBean3);
            analysisBeanList.add(analysisBean4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return analysisBeanList;
    }
}
