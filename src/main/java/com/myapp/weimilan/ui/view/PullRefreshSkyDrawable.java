/*
 * Draws a pull-to-refresh header as layered bitmaps (sky, a spinning sun, buildings) plus a hint
 * text, each moved and scaled from the current pull percent. onWidthChanged computes all sizes
 * once the host view has a width and then calls loadBitmaps, which uses cached advert images when
 * matching adverts and non-empty cache files exist and bundled resources otherwise. onPull stores
 * the pull percent, and draw composes the layers in a fixed order inside a clip ending at the drag
 * distance. start feeds animProgress from an endless one-second linear animation on the host view;
 * stop clears it and resets pull and progress to zero.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.R;
import com.myapp.weimilan.db.entity.Advert;
import com.myapp.weimilan.utils.DensityUtils;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PullRefreshSkyDrawable extends PullRefreshHeader implements Animatable {

    private static final int ANIMATION_DURATION_MS = 1000;

    /**
     * Spin multiplier the sun reaches at a full pull; it grows toward this from SUN_SCALE_BASE
     * past the threshold.
     */
    private static final float MAX_PULL_RATIO = 1.5f;
    private static final float HEIGHT_RATIO = 0.65f;
    /**
     * Sky scale up to half pull; it shrinks back to 1 as the pull goes from 0.5 to 1.
     */
    private static final float MAX_SCALE = 1.05f;
    private static final float BUILDING_RATIO = 0.22f; // 建筑高度相对宽度的比例
    private static final float SUN_SCALE_BASE = 1.2f; // 太阳旋转速度的基础倍数，超过阀值后根据下拉比例增大
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    private static final float HALF_PULL = 0.5f; // 阀值
    private static final float BUILDING_SCALE_BASE = 1.2f; // 建筑模拟下拉变化的缩放。
    private static final float BUILDING_SHIFT_RATIO = 1.3f; // 建筑最终的缩放及上移比例，是buildingHeight的比例
    private static final float SUN_FADE_RATIO = 3f / 4f;
    private Matrix matrix;
    private int width;
    private int height;
    private int buildingHeight;
    /**
     * Set to 0.38 of the sky height; lifts the sky so only its lower part shows.
     */
    private float skyOffset;
    /**
     * Extra downward sky shift of 15dp, applied in proportion to the pull.
     */
    private float skyDragFactor;
    /**
     * Can exceed 1 while the user overpulls; drawSun compresses values above 1, other layers clamp
     * to 1.
     */
    private float pullPercent = 0f;
    private float animProgress = 0f;
    /**
     * Used as a vertical position: the buildings' top before the threshold.
     */
    private float buildingStartX;
    private float buildingEndX;
    private float buildingTravelY;
    private float sunStartY; // 太阳下拉的起始位置
    private float sunX; // 太阳的x轴位置
    private int sunSize = 100;
    /**
     * Starts at minus the drag distance and is changed by offsetBy; draw translates the canvas by
     * it.
     */
    private int offsetY;
    /**
     * True between start and stop; selects the sun's spin direction and multiplier.
     */
    private boolean running = false;
    private Bitmap skyBitmap;
    private Bitmap sunBitmap;
    private Bitmap buildingsBitmap;
    private PullToRefreshView refreshView;
    private Realm realm;
    private Animation spinAnimation;

    public PullRefreshSkyDrawable(Context context, final PullToRefreshView refreshView) {
        super(context, refreshView);

        this.refreshView = refreshView;

        matrix = new Matrix();
        realm = Realm.getDefaultInstance();

        initAnimation();

        // Posting defers reading the width until after layout; until then width stays 0 and draw
        // returns without drawing.
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                PullRefreshSkyDrawable.this.onWidthChanged(refreshView.getWidth());
            }
        });
    }

    /**
     * Needs width, height and buildingHeight to be set, so it is only called from onWidthChanged.
     */
    private void loadBitmaps() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        File skyFrontImg = new File(
                AppHelper.instance.getCachePath() + "bottom"
                        + File.separator + "27.png");

        File buildingImg = new File(
                AppHelper.instance.getCachePath() + "bottom"
                        + File.separator + "29.png");

        // Only whether any advert has id 27 or 29 matters here; the list contents are not used
        // further.
        List<Advert> list = new ArrayList<Advert>();
        if(refreshView.getAdvertEntity()!=null) {
            List<Advert> downloadList = refreshView.getAdvertList();
            for (Advert advert : downloadList) {
                if (advert.getAdvertId() !=  27 && advert.getAdvertId() != 29) continue;
                list.add(advert);
            }
        }

        if (list.size() > 0 && skyFrontImg.exists() && skyFrontImg.length() > 0 && buildingImg.exists() && buildingImg.length() > 0) {
            skyBitmap = BitmapFactory.decodeFile(skyFrontImg.getAbsolutePath());
            // If the cached sky file cannot be decoded, all three layers fall back to resources,
            // with buildings sized from BUILDING_RATIO instead of buildingHeight.
            if (skyBitmap == null) {
                skyBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sky, options);
                skyBitmap = Bitmap.createScaledBitmap(skyBitmap, width, height, true);

                buildingsBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.buildings, options);
                buildingsBitmap = Bitmap.createScaledBitmap(buildingsBitmap, width, (int) (width * BUILDING_RATIO),
                        true);

                sunBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sun, options);
                sunBitmap = Bitmap.createScaledBitmap(sunBitmap, sunSize, sunSize, true);
            }else{
                skyBitmap = Bitmap.createScaledBitmap(skyBitmap, width, height, true);

                buildingsBitmap = BitmapFactory.decodeFile(buildingImg.getAbsolutePath());
                if (buildingsBitmap == null) {
                    buildingsBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.buildings, options);
                }
                // In the advert case buildingHeight equals the advert-derived height set in
                // onWidthChanged.
                buildingsBitmap = Bitmap.createScaledBitmap(buildingsBitmap, width, buildingHeight,
                        true);

                sunBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sun, options);
                sunBitmap = Bitmap.createScaledBitmap(sunBitmap, sunSize, sunSize, true);
            }
        } else {

            skyBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sky, options);
            skyBitmap = Bitmap.createScaledBitmap(skyBitmap, width, height, true);

            buildingsBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.buildings, options);
            buildingsBitmap = Bitmap.createScaledBitmap(buildingsBitmap, width, (int) (width * BUILDING_RATIO),
                    true);

            sunBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sun, options);
            sunBitmap = Bitmap.createScaledBitmap(sunBitmap, sunSize, sunSize, true);
        }

    }

    private void drawSky(Canvas canvas) {
        matrix.reset();

        float scale = MAX_SCALE;
        float yTranslate;
        // Clamped to 1 so an overpull does not move the sky any further.
        float yPullPercent =  Math.min(1f, Math.abs(pullPercent));

        float normalizedPercent = Math.abs(yPullPercent) - HALF_PULL;
        if (normalizedPercent > 0) {
            // 超过阀值后，天空逐渐缩回原始大小
            scale = MAX_SCALE - (normalizedPercent / HALF_PULL) * (MAX_SCALE - 1);
        }
        // Shifts left by half the extra width so the scaled sky stays centred; width 1000 at scale
        // 1.05 gives -25.
        float xTranslate = -(width * scale - width) / 2f; // 缩放后保持水平居中

        // 1-percent   是考虑到 yPullPercent  不等于pullPercent  的情况 比如下拉1.8时  高度percent实际等于0

        yTranslate = (1-yPullPercent) * refreshView.getTotalDragDistance() - skyOffset - height * (scale - 1) / 2f + skyDragFactor * yPullPercent;

        if (sunBitmap != null) {
            matrix.postScale(scale, scale);
            matrix.postTranslate(xTranslate, yTranslate);
        } else {
            matrix.postScale(scale, scale);
            matrix.postTranslate(xTranslate, yTranslate);
        }

        // Drawn first so the sun, buildings and hint cover it.
        canvas.drawBitmap(skyBitmap, matrix, null); // 这是最底层

    }

    private void drawSun(Canvas canvas) {
        matrix.reset();
        float percent = pullPercent;
        if (percent > 1f) {
            // Compresses overpull to a tenth: 1.5 becomes 1.05, so the sun barely moves past a
            // full pull.
            percent = (percent + 9f) / 10f;
        }
        float rotateBase = 1f; // 默认的自旋转base
        float scale = SUN_SCALE_BASE;
        float tempSunSize = sunSize; // 动态的太阳大小
        // Moves from sunStartY plus half the drag distance at pull 0 up to sunStartY at pull 1;
        // subtracting offsetY cancels the canvas translation in draw.
        float tempSunStartY = sunStartY + refreshView.getTotalDragDistance()/2 * (1 - percent) - offsetY; // 动态的太阳下拉y坐标。
        float tempSunShiftX = sunX ; // 动态的太阳下拉x坐标。
        float rotateX = tempSunShiftX + tempSunSize / 2f; // 初始的旋转中心点
        float rotateY = tempSunStartY + tempSunSize / 2f;
        float normalizedPercent = percent - HALF_PULL;
        if (normalizedPercent > 0) {
            // 计算需要变小的width和height的百分比
            float widthHeightPercent = 1 - ((normalizedPercent / HALF_PULL) * 0.25f);
            // 当前太阳图片的width height
            float tempSunWidth = sunSize * widthHeightPercent;

            tempSunShiftX += sunSize / 2f - tempSunWidth;
            // 需要平移的y
            float tempYPercent = 2-widthHeightPercent;
            // Pushes the sun down as it shrinks: at 0.875 the y is multiplied by 1.125.
            tempSunStartY = tempSunStartY * tempYPercent;

            // With pre-concatenation the bitmap is scaled first and then translated.
            matrix.preTranslate(tempSunShiftX, tempSunStartY);
            matrix.preScale(widthHeightPercent, widthHeightPercent);
            rotateX = sunX + tempSunSize / 2f;
            rotateY = tempSunStartY + tempSunWidth;
            // Raises the spin multiplier from 1.2 at the threshold to 1.5 at a full pull.
            scale = SUN_SCALE_BASE + (normalizedPercent / HALF_PULL) * (MAX_PULL_RATIO - SUN_SCALE_BASE);
        } else {
            matrix.postTranslate(tempSunShiftX, tempSunStartY);
        }
        // While refreshing, the animation turns the sun the opposite way, one full turn per cycle.
        float degrees = (running ? -360 : 360) * animProgress;
        // While running the multiplier is rotateBase (1), otherwise the pull-dependent scale.
        matrix.postRotate(degrees * (running ? rotateBase : scale), rotateX, rotateY);

        if (sunBitmap != null) {
            canvas.drawBitmap(sunBitmap, matrix, null);
        }
    }

    private void drawHint(Canvas canvas){
        // The hint only shows from half pull on.
        if((Math.abs(pullPercent))<HALF_PULL){
            return;
        }

        String mHint = "继续下拉松开有惊喜";
        Paint paint = new Paint();
        paint.setTextSize(DensityUtils.toPixels(getContext(), 18f)); //字号
        paint.setColor(Color.argb(255, 255, 255, 255)); //颜色

        //计算文字宽度
        int mTextWidth = (int) paint.measureText(mHint);
        float yPullPercent =  Math.min(1f, pullPercent);
        // The two terms cancel for any clamped pull: y is always 120dp minus 10 pixels.
        float y = DensityUtils.toPixels(getContext(), 120f) * yPullPercent - 10 + (1 - yPullPercent) * DensityUtils.toPixels(getContext(), 120f);

        // Centres the text horizontally.
        canvas.drawText(mHint, width/2- mTextWidth/2, y , paint);

    }

    private void drawBuildings(Canvas canvas) {
        matrix.reset();

        float scale = BUILDING_SCALE_BASE; // 默认的缩放比例
        float yTranslate = this.buildingStartX; // 默认的起始y位置

        float buildingPullPercent = Math.min(1f, Math.abs(pullPercent));
        float normalizedPercent = Math.abs(buildingPullPercent) - HALF_PULL;
        if (normalizedPercent > 0) { // 超过阀值时，建筑变大并上移

            // 1、超过阀值部分的比率
            float tempPercent = normalizedPercent / HALF_PULL;
            // 2、计算新的图片大小
            scale += (BUILDING_SHIFT_RATIO - BUILDING_SCALE_BASE) * tempPercent;
            // 3、y轴平移
            yTranslate =  buildingStartX - (buildingEndX - buildingStartX) * tempPercent + buildingTravelY * (1 - tempPercent);

        } else { // 当下拉小于阀值的时候，建筑随下拉下移。
            // Below the threshold the buildings sink by up to buildingTravelY, reaching it at half
            // pull.
            yTranslate += buildingTravelY * (buildingPullPercent /  HALF_PULL);
        }

        float xTranslate = -(width * scale - width) / 2f;

        // Same drag-distance shift as the sky, plus centring of the scaled height.
        yTranslate += (1-buildingPullPercent) * refreshView.getTotalDragDistance() - buildingHeight * (scale - 1) / 2f;
        if (sunBitmap != null) {
            matrix.postScale(scale, scale);
            matrix.postTranslate(xTranslate, yTranslate);
        }

        canvas.drawBitmap(buildingsBitmap, matrix, null); // 画建筑
    }

    private void initAnimation() {
        spinAnimation = new Animation() {
            @Override
            public void applyTransformation(float factor, Transformation t) {
                // Each repeat feeds 0..1 into animProgress, which also invalidates to redraw.
                setAnimProgress(factor);
            }
        };
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setRepeatMode(Animation.RESTART);
        spinAnimation.setInterpolator(LINEAR_INTERPOLATOR);
        spinAnimation.setDuration(ANIMATION_DURATION_MS);
    }

    @Override
    public void draw(Canvas canvas) {

        // Bitmaps and sizes exist only after onWidthChanged has seen a positive width.
        if (width <= 0) {
            return;
        }
        int saveCount = canvas.save();

        canvas.translate(0, offsetY);
        // In translated coordinates this clip runs from the view's top down to the drag distance.
        canvas.clipRect(0, -offsetY, width, refreshView.getTotalDragDistance());
        // Order sets the layering: sky at the bottom, hint on top.
        drawSky(canvas);
        drawSun(canvas);
        drawBuildings(canvas);
        drawHint(canvas);
        canvas.restoreToCount(saveCount);

    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void offsetBy(int offset) {
        // Offsets accumulate; onWidthChanged resets them to minus the drag distance.
        this.offsetY += offset;
        this.invalidateSelf();
    }

    @Override
    public void onPull(float percent, boolean animating) {
        setPullPercent(percent);

        // When the pull is being animated, the same percent also sets the sun's angle.
        if (animating) {
            setAnimProgress(percent);
        }
    }

    public void onWidthChanged(int width) {
        // Zero and unchanged widths are ignored, so sizes and bitmaps are rebuilt only on a real
        // width change.
        if (width > 0 && width != this.width) {
            List<Advert> list = new ArrayList<Advert>();
            if(refreshView.getAdvertEntity()!=null) {
                List<Advert> downloadList = refreshView.getAdvertList();
                for (Advert advert : downloadList) {
                    if (advert.getAdvertId() !=  27 && advert.getAdvertId() != 29) continue;
                    list.add(advert);
                }
            }

            File skyFrontImg = new File(
                    AppHelper.instance.getCachePath() + "bottom"
                            + File.separator + "27.png");

            File buildingImg = new File(
                    AppHelper.instance.getCachePath() + "bottom"
                            + File.separator + "29.png");
            if (list.size() > 0 && skyFrontImg.exists() && skyFrontImg.length() > 0 && buildingImg.exists() && buildingImg.length() > 0) {
                this.width = width;
                this.height = (int) (width * 0.5);
                // 按广告图片宽高比计算的高度
                int advertHeight = (int) (list.get(0).getHeight() / ((list.get(0).getWidth() * 1.0f) / this.width));
                this.height = advertHeight;
                // The compound assignment truncates: 432 * 1.4 becomes 604.
                this.height *= 1.4;
                skyOffset = this.height * 0.38f;
                skyDragFactor = DensityUtils.toPixels(getContext(), 15f);
                buildingHeight = advertHeight;
                buildingStartX = refreshView.getTotalDragDistance() - buildingHeight * 1.0f;
                buildingEndX = refreshView.getTotalDragDistance() - buildingHeight * 1.0f;
                buildingTravelY = DensityUtils.toPixels(getContext(), 10f);
                sunX = this.width * 0.3f;
                sunStartY = refreshView.getTotalDragDistance() * 0.1f;
                // Resets the offset so the header starts hidden one drag distance above.
                offsetY = -refreshView.getTotalDragDistance();
            }else{
                this.width = width;
                // Width 1080 gives a sky height of 702 and a buildingHeight of 237.
                height = (int) (width * HEIGHT_RATIO);
                skyOffset = height * 0.38f;
                skyDragFactor = DensityUtils.toPixels(getContext(), 15f);
                buildingHeight = (int) (this.width * BUILDING_RATIO);
                buildingStartX = refreshView.getTotalDragDistance() - buildingHeight * BUILDING_SCALE_BASE;
                buildingEndX = refreshView.getTotalDragDistance() - buildingHeight * BUILDING_SHIFT_RATIO;
                buildingTravelY = DensityUtils.toPixels(getContext(), 10f);
                sunX = this.width * 0.3f;
                sunStartY = refreshView.getTotalDragDistance() * 0.1f;
                offsetY = -refreshView.getTotalDragDistance();
            }
            // Runs after all sizes are set, since it scales the bitmaps to them.
            loadBitmaps();
        }
    }

    public void resetState() {
        setPullPercent(0f);
        setAnimProgress(0f);
    }

    public void setPullPercent(float pullPercent) {
        this.pullPercent = pullPercent;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    public void setAnimProgress(float animProgress) {
        this.animProgress = animProgress;
        // Invalidating makes every progress change redraw the header.
        this.invalidateSelf();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Height is always the computed sky height, whatever bottom the caller passes.
        super.setBounds(left, top, right, top + height);
    }

    @Override
    public void start() {
        // Resetting makes the spin start from progress 0 each time.
        spinAnimation.reset();
        running = true;
        refreshView.startAnimation(spinAnimation);
    }

    @Override
    public void stop() {
        refreshView.clearAnimation();
        running = false;
        // Returns pull and progress to 0 so the next pull draws from the rest pose.
        resetState();
    }
}
