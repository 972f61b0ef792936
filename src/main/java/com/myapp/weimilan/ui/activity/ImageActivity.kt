/*
 * Shows the images whose URLs come from the launching intent in a full-screen pager, opens at a
 * given position, and closes on a single tap. init first lets the window draw behind a transparent
 * status bar. It then wraps each URL in an Advert for DetailBannerAdapter and builds one gesture
 * detector. Both the banner's touch listener and the activity's own onTouchEvent feed that
 * detector. If the "url" extra is missing or empty, the activity finishes before the pager is set
 * up.
 */
package com.myapp.weimilan.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.myapp.weimilan.adapter.DetailBannerAdapter
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.ActivityImageBinding
import com.myapp.weimilan.db.entity.Advert
import com.myapp.weimilan.ui.view.DetailBanner

class ImageActivity : BaseViewBindActivity<ActivityImageBinding>() {
    /**
     * Resolved from binding on first access; lazy caches that result, so if binding is still null
     * then, the banner stays null for the life of the activity.
     */
    private val imageViewLazy: DetailBanner? by lazy { binding?.banner }
    val imageView get() = imageViewLazy
    private var mGestureDetector: GestureDetector? = null
    override fun setBinding(inflater: LayoutInflater): ActivityImageBinding {
        return ActivityImageBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {}
    override fun init(savedInstanceState: Bundle?) {
        // Clearing translucent status and setting the fullscreen and stable layout flags lets
        // content extend under the status bar while insets stay fixed.
        window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //设置状态栏颜色
        window.statusBarColor = Color.TRANSPARENT
        // takeIf turns an empty list into null, so a missing and an empty "url" extra both end in
        // finish(), and the return skips the rest of init.
        val urls: List<String?> = intent.getStringArrayListExtra("url")?.takeIf { it.isNotEmpty() } ?: run {
            finish()
            return
        }
        // Defaults to 0, the first image, when "position" is absent.
        val current: Int = intent.getIntExtra("position", 0)
        val list: MutableList<Advert> = ArrayList<Advert>()
        // Each URL becomes one Advert with only picUrl set, null entries included, and order is
        // kept, so position indexes the same list; with 3 URLs and position 2 the pager opens on
        // the third.
        for (url in urls) {
            val a: Advert = Advert()
            a.picUrl=(url)
            list.add(a)
        }
        val adapter: DetailBannerAdapter = DetailBannerAdapter(mContext, list)
        imageView?.setAdapter(adapter)
        imageView?.setCurrentItem(current)
        // 创建一个手势检测器，处理长按和点击事件
        mGestureDetector = GestureDetector(this,
            object : GestureDetector.SimpleOnGestureListener() {
                // Finishes on any single tap, then returns the base listener's result.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    finish()
                    return super.onSingleTapUp(e)
                }

                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)
                }
            })
        // The listener returns the detector's result.
        imageView?.setOnTouchListener{
            view,event -> handleTouch(view, event)
        }
    }

    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        // 将MotionEvent传递给手势检测器处理
        return mGestureDetector!!.onTouchEvent(event)
    }

    /**
     * Touches that no view consumes arrive here and go through the same detector.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 将MotionEvent传递给手势检测器处理
        return mGestureDetector!!.onTouchEvent(event)
    }
}
