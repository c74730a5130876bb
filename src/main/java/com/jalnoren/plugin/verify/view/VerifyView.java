package com.jalnoren.plugin.verify.view;

import android.text.SpannableString;

import com.jalnoren.plugin.verify.bean.Answer;

import java.util.List;

/**
 * 验证挂件
 */
public interface VerifyView {
    /*展示题目*/
    void showTitle(SpannableString title);

    /*展示提示语*/
    void showMessage(String message);

    /*展示答案*/
    void showAnswers(List<Answer> answers);

    /*展示积分*/
    void showScore(int score);

    /*展示倒计时*/
    void showCountdown(int millisUntilFinished);

    /*隐藏Loading*/
    void hideLoading();

    /*无数据*/
    void showEmpty();

    /*开始时执行*/
    void onStart();

    /*展示进度条*/
    void showProgress(int progress);
}
