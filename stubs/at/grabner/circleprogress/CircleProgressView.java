package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the circle progress library, which no registry serves here: a small working
 * replacement with only the members this app calls. It draws the arc for a value of 0 to 100 in
 * the bar colour and, in the middle, the text given by setText, or else the value with its unit.
 */
public class CircleProgressView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;
    private String text;
    private int textColor = Color.BLACK, unitColor = Color.BLACK;
    private ValueAnimator animator;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Every caller turns seek mode off, so this view never seeks on touch. */
    public void setSeekModeEnabled(boolean seekModeEnabled) {
    }

    /**
     * In this stub, any non-null text shows at once. The library shows it only when its text mode
     * is TEXT.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setValue(float value) {
        if (animator != null) {
            animator.cancel();
        }
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setValueAnimated(float value, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.value, Math.max(0, Math.min(100, value)));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircleProgressView.this.value = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setUnitColor(int color) {
        unitColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        barPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, size - stroke, size - stroke);
        oval.offset((getWidth() - size) / 2f, (getHeight() - size) / 2f);
        canvas.drawArc(oval, -90, value * 3.6f, false, barPaint);

        textPaint.setTextSize(size / 4f);
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        if (text != null) {
            textPaint.setColor(textColor);
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
        } else {
            String number = String.valueOf(Math.round(value));
            float half = textPaint.measureText(number + "%") / 2f;
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(textColor);
            canvas.drawText(number, getWidth() / 2f - half, y, textPaint);
            textPaint.setColor(unitColor);
            canvas.drawText("%", getWidth() / 2f - half + textPaint.measureText(number), y, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
