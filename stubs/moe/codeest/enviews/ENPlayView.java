// Stand-in for ENViews' moe.codeest.enviews.ENPlayView: a play/pause button that draws a triangle when paused and
// two bars when playing, without the library's animation.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mCurrentState = STATE_PAUSE;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed white and attrs reach only View. The library's ENPlayView instead
        // reads its own line colour, background line colour and line width attributes from attrs.
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void play() {
        if (mCurrentState != STATE_PLAY) {
            mCurrentState = STATE_PLAY;
            invalidate();
        }
    }

    public void pause() {
        if (mCurrentState != STATE_PAUSE) {
            mCurrentState = STATE_PAUSE;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (mCurrentState == STATE_PLAY) {
            canvas.drawRect(w * 0.3f, h * 0.25f, w * 0.45f, h * 0.75f, mPaint);
            canvas.drawRect(w * 0.55f, h * 0.25f, w * 0.7f, h * 0.75f, mPaint);
        } else {
            mPath.reset();
            mPath.moveTo(w * 0.35f, h * 0.25f);
            mPath.lineTo(w * 0.75f, h * 0.5f);
            mPath.lineTo(w * 0.35f, h * 0.75f);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
