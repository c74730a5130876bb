/*
 * Sets a multiplication question with one right and two wrong answers when the screen first
 * starts, and runs a 30 s countdown. Answer taps, the close button, Back and the countdown's end
 * all lead to pass or fail. end lets only the first of them report to the static listener.
 */
package com.jalnoren.plugin.verify.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.plugin.verify.R;
import com.jalnoren.plugin.verify.bean.Answer;
import com.jalnoren.plugin.verify.view.VerifyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The verification gate: a sum with three answers to choose from, within 30 s. The right answer
 * passes (result 1, verifySuccessful); a wrong one, closing, Back or the time running out fails
 * (verifyFailure). Extras: type (6: before using mobile data) and from (the asking screen).
 */
public class VerifyActivity extends BaseAppActivity implements VerifyView {

    /** Told the outcome of the gate being shown. */
    public static VerifyListener listener;

    private final Random random = new Random();
    private CountDownTimer timer;
    /**
     * Set by the first ending, so later taps or the countdown's finish are then ignored.
     */
    private boolean done;

    @Override
    public View initContentView() {
        return View.inflate(this, R.layout.activity_verify, null);
    }

    @Override
    public void initView() {
        findView(R.id.tv_verify_close).setOnClickListener(v -> fail());
    }

    /** Sets the question when the gate first shows. */
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again when the screen returns to the front; an existing timer means the
        // question is already set, so it stays and the countdown goes on.
        if (timer != null) {
            return;
        }
        showMessage(getString(getIntent().getIntExtra("type", 0) == 6 ? R.string.verify_flow_message : R.string.verify_message));
        // Each factor is 2 to 9, so the product runs from 4 to 81.
        int a = 2 + random.nextInt(8), b = 2 + random.nextInt(8);
        SpannableString title = new SpannableString(a + " × " + b + " = ?");
        // The span covers all but the last character, so in "3 × 4 = ?" only the "?" keeps the
        // default colour.
        title.setSpan(new ForegroundColorSpan(0xFFFF6600), 0, title.length() - 1, 0);
        showTitle(title);
        List<Answer> answers = new ArrayList<>();
        answers.add(new Answer(String.valueOf(a * b), true));
        // With a = 3 and b = 4 the right answer is 12, one wrong answer is 13 to 17 and the other
        // 9 to 11. One lies above and one below, so the three texts always differ, and the lower
        // one is at least 1 because the product is at least 4.
        answers.add(new Answer(String.valueOf(a * b + 1 + random.nextInt(5)), false));
        answers.add(new Answer(String.valueOf(a * b - 1 - random.nextInt(3)), false));
        Collections.shuffle(answers, random);
        showAnswers(answers);
        timer = new CountDownTimer(30_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showCountdown((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                fail();
            }
        }.start();
    }

    @Override
    public void showTitle(SpannableString title) {
        ((TextView) findView(R.id.tv_verify_title)).setText(title);
    }

    @Override
    public void showMessage(String message) {
        ((TextView) findView(R.id.tv_verify_message)).setText(message);
    }

    @Override
    public void showAnswers(List<Answer> answers) {
        ViewGroup group = findView(R.id.ll_verify_answers);
        group.removeAllViews();
        for (Answer answer : answers) {
            // Inflated against the group for its layout parameters but not attached, since addView
            // below attaches it.
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_verify_answer, group, false);
            view.setText(answer.text);
            view.setOnClickListener(v -> {
                if (answer.right) {
                    pass();
                } else {
                    fail();
                }
            });
            group.addView(view);
        }
    }

    @Override
    public void showCountdown(int millisUntilFinished) {
        ((TextView) findView(R.id.tv_verify_countdown)).setText((millisUntilFinished + 999) / 1000 + "s");
    }

    /** The gate keeps no score, shows no progress and loads nothing: it always has a question. */
    @Override
    public void showScore(int score) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showProgress(int progress) {
    }

    @Override
    public void onBackPressed() {
        fail();
    }

    private void pass() {
        if (end()) {
            // The opening activity's onActivityResult sees 1 under its requestCode; fail sets no
            // result, so it sees the default RESULT_CANCELED.
            setResult(1);
            listener.verifySuccessful();
            finish();
        }
    }

    private void fail() {
        if (end()) {
            listener.verifyFailure(false);
            finish();
        }
    }

    /** Ends the gate once; false when already ended. Without a listener it only closes. */
    private boolean end() {
        if (done) {
            return false;
        }
        done = true;
        timer.cancel();
        // With no listener the screen still closes, but returning false keeps pass and fail from
        // calling it.
        if (listener == null) {
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Null when the screen is destroyed before onStart set the question.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
