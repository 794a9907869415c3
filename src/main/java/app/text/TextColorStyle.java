/*
 * Character span that paints its text in a settable color, applying the stored color to the
 * TextPaint whenever the text is drawn.
 */
package app.text;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class TextColorStyle extends CharacterStyle implements UpdateAppearance {

    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(color);
    }
}
