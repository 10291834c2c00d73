/*
 * A countdown timer for a verification-code button. With no listener, it disables the TextView,
 * shows the remaining seconds with the first two characters highlighted, and at the end re-enables
 * the view with retry text. A listener given to the four-argument constructor takes over both
 * steps entirely.
 */
package com.bratenor.readnote2.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
    private TextView textView;
    /**
     * Used only by the default tick display; set it before the timer starts.
     */
    private int highlightColor = Color.RED;
    private VerifyCodeListener listener;

    public VerifyCodeTimer(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = view;
    }

    public interface VerifyCodeListener {
        void onTicked(TextView textView, long millisUntilFinished);
        void onFinished(TextView textView);
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    @Override
    public void onFinish() {
        if (listener != null) listener.onFinished(textView);
        else {
            textView.setText("重新获取");
            textView.setClickable(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTicked(textView, millisUntilFinished);
            return;
        }
        textView.setClickable(false);// 设置不可点击
        // Shows whole seconds left, truncated: 59500 ms shows 59.
        textView.setText(millisUntilFinished / 1000 + "");// 设置倒计时时间

        // 高亮倒计时数字
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        try {
            ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
            // Highlights two characters. For a single-digit count the span end passes the text
            // length and setSpan throws, so the catch leaves the number unhighlighted.
            spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public VerifyCodeTimer(TextView textView, long millisInFuture, long countDownInterval, VerifyCodeListener listener) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.listener = listener;
    }
}
