package de.hp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.hp.quiz.R;

/**
 * Countdown of a question (circle_count_down_view in the fragen layout). The remaining time is
 * drawn as a circle sector in cFillColor with a cStrokeColor outline, from cAngleStart to
 * cAngleEnd at the start and shrinking toward cAngleStart as time runs out; the ring of
 * layout_count_down_view fills with the elapsed time and its text shows the seconds left.
 */
public class CircleCountDownView extends FrameLayout {

    private ProgressBar progressBarView;
    private TextView progressTextView;

    private float angleStart;
    private float angleEnd;
    private float radius;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int progress = 0;
    private int endTime = 0;

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Angles are in degrees, clockwise from three o'clock; -90 is twelve o'clock. A radius of
        // 0 means half of the view's smaller side.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circleview);
        angleStart = a.getFloat(R.styleable.circleview_cAngleStart, -90f);
        angleEnd = a.getFloat(R.styleable.circleview_cAngleEnd, 270f);
        radius = a.getDimension(R.styleable.circleview_cRadius, 0f);
        fillPaint.setColor(a.getColor(R.styleable.circleview_cFillColor, Color.LTGRAY));
        strokePaint.setColor(a.getColor(R.styleable.circleview_cStrokeColor, Color.DKGRAY));
        a.recycle();

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);

        inflate(context, R.layout.layout_count_down_view, this);
        progressBarView = findViewById(R.id.view_progress_bar);
        progressTextView = findViewById(R.id.view_progress_text);

        // A FrameLayout draws nothing of its own unless this is cleared.
        setWillNotDraw(false);
    }

    /**
     * progress seconds of endTime have passed; the view shows endTime - progress seconds left.
     */
    public void setProgress(int progress, int endTime) {
        this.progress = progress;
        this.endTime = endTime;
        progressBarView.setMax(endTime);
        progressBarView.setProgress(progress);
        progressTextView.setText(String.valueOf(Math.max(endTime - progress, 0)));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f - strokePaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);

        // Before the first setProgress the whole sector is shown.
        float remaining = endTime > 0 ? Math.max(endTime - progress, 0) / (float) endTime : 1f;
        canvas.drawArc(oval, angleStart, (angleEnd - angleStart) * remaining, true, fillPaint);
        canvas.drawArc(oval, angleStart, angleEnd - angleStart, false, strokePaint);
    }
}
