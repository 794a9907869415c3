/*
 * Text view that fades its text in or out one character at a time. Each character gets its own
 * color span and a random offset. The animator moves a shared alpha between 0 and 2, so characters
 * reach full or zero opacity at different moments. Every setText rebuilds the spans and offsets.
 * show, hide and toggle set the direction and restart the animator.
 */
package com.GarbeDor.sowingcalendar.utls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.text.TextColorStyle;

public class SecretTextView extends AppCompatTextView {
  /**
   * Guards applySpans against re-entry: applyAlpha calls setText, which would otherwise rebuild
   * the spans and offsets mid-update.
   */
  private boolean updating = false;
  private boolean visible;
  private String text;

  private SpannableString spannable;
  private TextColorStyle[] spans;
  private double[] offsets;

  private int duration = 2500;

  ValueAnimator animator;

  public SecretTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Clamps to [0, 1], then scales to 0–255 and truncates; for example, 0.5 gives 127.
   */
  private int toAlpha(double d) {
    return (int) (Math.min(Math.max(d, 0), 1.0) * 0xFF);
  }

  private void init() {
    visible = false;
    animator = ValueAnimator.ofFloat(0, 2.0f);
    animator.addUpdateListener(updateListener);
    animator.setDuration(duration);
  }

  ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
    @Override public void onAnimationUpdate(ValueAnimator animation) {
      Float value = (Float) animation.getAnimatedValue();
      // When hiding, the value is mirrored, so alpha runs from 2 down to 0.
      double alpha = visible ? value.floatValue() : 2.0f - value.floatValue();
      applyAlpha(alpha);
    }
  };

  private void initOffsets(int count) {
    offsets = new double[count];
    for (int i = 0; i < offsets.length; ++i) {
      // Each offset lies in [-1, 0), so at alpha 2 every character is opaque and at alpha 0 every
      // one is transparent.
      offsets[i] = (Math.random() - 1.0f);
    }
  }

  private void applySpans() {
    if (updating) return;
    text = getText().toString();

    spannable = new SpannableString(text);
    spans = new TextColorStyle[text.length()];
    for (int i = 0; i < text.length(); ++i) {
      TextColorStyle span = new TextColorStyle();
      spannable.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spans[i] = span;
    }

    initOffsets(text.length());

    applyAlpha(visible ? 2.0f : 0.0f);
  }

  private void applyAlpha(double alpha) {
    updating = true;

    final int color = getCurrentTextColor();
    for (int i = 0; i < text.length(); ++i) {
      // For example, alpha 1.0 with offset -0.5 gives 0.5, so this character's alpha is 127.
      int imin = toAlpha(alpha + offsets[i]);
      int alha = Color.argb(imin, Color.red(color), Color.green(color), Color.blue(color));
      spans[i].setColor(alha);
    }

    setText(spannable);
    updating = false;
  }

  public boolean getIsVisible() {
    return visible;
  }

  public void hide() {
    visible = false;
    animator.start();
  }

  public void setDuration(int millis) {
    duration = millis;
    animator.setDuration(millis);
  }

  public void setIsVisible(boolean visible) {
    this.visible = visible;

    applyAlpha(visible ? 2.0f : 0.0f);
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    super.setText(text, type);
    applySpans();
  }

  public void setText(String text) {
    super.setText(text);
    applySpans();
  }

  public void show() {
    visible = true;
    animator.start();
  }

  public void toggle() {
    if (visible) hide();
    else show();
  }
}
