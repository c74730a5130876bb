/*
 * Fixed identifiers for analysis records. baseTagId and the three step ids fill str1 of the four
 * open-app records built by AnalysisBeanBuilder.
 */
package com.jalnoren.plugin.parentcenterinsert.analysis;

public interface AnalysisConstants {
    interface Ids {
        /**
         * Goes on the status "1" record; the numbered steps follow.
         */
        String baseTagId = "47bc5f5a68794230b2951bc2becb7da4";
        String dataFlowId = "a3e447f94904450dbda5afc17f5e09c6";
        /**
         * 盒子数据分析中step id，第2步
         */
        String secondStepId = "ae74ab1a57ff43e78195b5c93089ec61";
        /**
         * 盒子数据分析中，step id，第3步
         */
        String thirdStepId = "14064e42231447ea9bb53c75c4d309e4";
        /**
         * 盒子数据分析中，step id，第4步
         */
        String fourthStepId = "d216e70441ed4889b127cba5a53abeee";
        String openFlowId = "3bc152f714a549b1a41f817f8953fdaa";
        String releaseFlowId = "1BCF516E5EC7DB0F1AD5736B8020634F";
        String closeFlowId = "F1786F6CBA1FDCE6B6845C97E9BE5AD8";
    }
}
