/*
 * Groups fixed analytics event keys by area: app-open flow, play segments, network state and push.
 * Interface fields are implicitly public static final, so each key is a compile-time String
 * constant. AnalyticsHelper uses the open-app start, load, show and finish keys as str1 values,
 * plus playDurationEvent, networkStatusId and the push received, opened, clicked and completed
 * keys. PlayTimeTracker uses segmentStartEvent.
 */
package com.jalnoren.plugin.videool.analytics;

/**
 * 统计事件ID
 */
public interface AnalyticsKeys {

    interface OpenAppEventKeys {
        String openAppErrorEvent = "04B459F0A44D566359C295D6066D540C";
        String openAppSkipEvent = "ECD38E13179642D44064B4D7AA3599F1";
        String openAppRetryEvent = "0E2A91551F986FF29AA914DDBCEFFA3D";
        String openAppCloseEvent = "62BFCD52DD50D85FAA3E03F3788B55B3";
        String openAppStartEvent = "F0E3E283663EBD30E22D10C169C1A82D";
        String openAppShowEvent = "937421106F221C1FBF6EE301E814E229";
        String openAppFinishEvent = "6765587E73CF53B61A938C5FE6358329";
        String openAppLoadEvent = "1F84AA5CE9A11FC2EF9194DA0B2EF8B3";
    }

    interface PlaySegmentEventKeys {
        String segmentStartEvent = "EEB756CD9B0A954749651EB73599B480";
        String playMvEvent = "E96FFA10DB6AE408312AA2BB4D48E0F3";
        String playDurationEvent = "30D95761F9BE6E5F10AF467201340C21";
    }


    //网络状况
    interface NetworkEventKeys {
        String networkWifiId = "D6CA4A76A5564BBFED61845790B53F64";
        String networkDataId = "07C038067B05F32FF159F410E4C7A01B";
        String networkOfflineId = "A26859EEA87AD3BA41B314AA2BA2E7C2";
        String networkStatusId = "7B0B45A9FBA4376ABEAFD66BDEA804D8";
    }

    //push
    interface PushEventKeys {
        String pushShownEvent = "9aa286b3c8174e299db3c6a739effe7b";
        String pushReceivedEvent = "afae1258b339441da3a39709ac91716f";
        String pushClickedEvent = "f8106d0a96ed46748b6086ecd14fa0d0";
        String pushOpenedEvent = "25f04e6056254b8fab75408ba436c005";
        String pushCompletedEvent = "9ad8fec477a7401993a3368314233608";
        String pushIgnoredEvent = "2fc7a3dadef04b5b8cf1c0a304958401";
    }
}
