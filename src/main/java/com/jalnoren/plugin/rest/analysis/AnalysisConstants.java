/*
 * Groups fixed identifier strings as interface fields, which Java makes public, static and final.
 * The event builder in this package reads taskId from here for each event it creates.
 */
package com.jalnoren.plugin.rest.analysis;

/**
 * Describe:分析属性
 */
public interface AnalysisConstants {
    String taskId = "70ae44c0183945db96bd0f03d46f76c8";
    String sdkKey = "9fd0627636a44c3e9a1e562fdae197d1";
    String zmtCode = "ZMT015";
    String channelId = "98a97ae5861b4c44bad7fc28ba445545";
    String deviceGuid = "E42235AE-7BB3-1908-7576-F369EB48D3B2";
    String deviceKey = "0d3b5b8528b7413f9ddf316e5c03db85";
    String productId = "ffc441b244b8400fad125ce15dd79b3b";
    String accountId = "c2175d99932e417ea3fd61b651b08f54";
}
