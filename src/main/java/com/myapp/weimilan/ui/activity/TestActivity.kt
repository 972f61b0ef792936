/*
 * Shows five inflated page layouts in a ViewPager as a swipeable sequence, each page holding an
 * anim view that is driven by that page's scroll position. init builds the page list, installs an
 * adapter over it and registers the activity as both page listener and page transformer. It then
 * stores a preference, reads it back and, when it is true, queues ten image downloads.
 * transformPage feeds each page's offset to its anim view and cancels the normal slide, so pages
 * cross-fade in place. onDestroy disposes the anim views before the activity is torn down.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.api.ResponseBodyCallback
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.ActivityTestBinding
import com.myapp.weimilan.fragment.SlideAnimFragment as AnimFirstFragment
import com.myapp.weimilan.ui.view.AnimView1
import com.myapp.weimilan.ui.view.AnimView4
import com.myapp.weimilan.utils.MilanLogger
import kotlin.math.abs
import kotlin.math.max
import okhttp3.ResponseBody

class TestActivity : BaseViewBindActivity<ActivityTestBinding>(), ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private var fragment: AnimFirstFragment? = null

    var anim_view1: AnimView1? = null
    var anim_view2: AnimView4? = null
    var anim_view3: AnimView4? = null
    var anim_view4: AnimView4? = null
    var anim_view5: AnimView1? = null
    /**
     * Despite its name this holds Views, not Fragments; list order is page order, and the adapter
     * indexes into it by position.
     */
    var fragments = mutableListOf<View>()


    class ZhongDownloadCallback : ResponseBodyCallback {
        override fun onSuccess(code: Int, baseResponse: ResponseBody) {
        }

        override fun onFail(code: Int) {
        }
    }

    class PngDownloadCallback : ResponseBodyCallback {
        override fun onSuccess(code: Int, baseResponse: ResponseBody) {
        }

        override fun onFail(code: Int) {
        }
    }

    override fun setBinding(inflater: LayoutInflater): ActivityTestBinding {
        return ActivityTestBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {
    }

    /**
     * Index of the currently selected page, written by onPageSelected.
     */
    var position = 0

    override fun init(bundle: Bundle?) {
        fragment = AnimFirstFragment()
        // Inflated with a null parent so the adapter can attach each view to the pager later; each
        // layout must contain R.id.anim_view for the lookup below to find its anim view.
        val anim1 = LayoutInflater.from(mContext).inflate(R.layout.fragment_anim_first, null)
        anim_view1 = anim1.findViewById(R.id.anim_view)
        fragments.add(anim1)

        val anim2 = LayoutInflater.from(mContext).inflate(R.layout.fragment_anim_second, null)
        anim_view2 = anim2.findViewById(R.id.anim_view)
        fragments.add(anim2)

        val anim3 = LayoutInflater.from(mContext).inflate(R.layout.fragment_anim_third, null)
        anim_view3 = anim3.findViewById(R.id.anim_view)
        fragments.add(anim3)

        val anim4 = LayoutInflater.from(mContext).inflate(R.layout.fragment_anim_fourth, null)
        anim_view4 = anim4.findViewById(R.id.anim_view)
        fragments.add(anim4)

        val anim5 = LayoutInflater.from(mContext).inflate(R.layout.fragment_anim_fifth, null)
        anim_view5 = anim5.findViewById(R.id.anim_view)
        fragments.add(anim5)

        // Only the fifth page gets a click handler, which leaves this screen for MainActivity.
        anim5.findViewById<View>(R.id.anim_small2_tv).setOnClickListener(::launchMainActivity)
        AppHelper.instance.putBooleanPref("first_flag", true)

        // Pages are prebuilt views that are reused rather than recreated, so anim view state
        // carries over when a page is removed and added again. instantiateItem returns the view
        // itself as the page key, which is what the identity check in isViewFromObject relies on.
        binding?.viewPager?.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(fragments.get(position))
                return fragments.get(position)
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(fragments.get(position))
            }
        }

        binding?.viewPager?.addOnPageChangeListener(this)

        // Passing true reverses drawing order, so lower-index pages are drawn over higher-index
        // ones while they overlap.
        binding?.viewPager?.setPageTransformer(true, this)

        val first_flag = AppHelper.instance.getBooleanPref("first_flag",false)


        if (first_flag){
            // The range 1..5 is inclusive, and each pass issues two downloads, ten in total; for
            // example, i = 2 saves "zhong2.png" and "2.png".
            for (i in 1..5) {
                ApiRequester.getInstance().downloadFile(
                    "http://img.example/zhong/$i@3x.png", "zhong$i.png", ZhongDownloadCallback()
                )
                ApiRequester.getInstance().downloadFile(
                    "http://img.example/png/$i@3x.png", "$i.png", PngDownloadCallback()
                )
            }
        }

    }

    private fun launchMainActivity(view: View) {
        val intent = Intent(mContext, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }


    override fun onPageSelected(position: Int) {
        this.position = position
    }

    /**
     * positionOffset is 0 for the centred page, -1 one page to the left and 1 one page to the
     * right.
     */
    override fun transformPage(view: View, positionOffset: Float) {
        MilanLogger.debug("anim index :${view.id}; position$positionOffset")

        val pageWidth = view.width

        // Matching is done on the page root's id, so a page whose root id matches none of these
        // gets no setPos call.
        if (view.id == R.id.anim1)
            anim_view1?.setPos(positionOffset)
        if (view.id == R.id.anim2)
            anim_view2?.setPos(positionOffset)
        if (view.id == R.id.anim3)
            anim_view3?.setPos(positionOffset)
        if (view.id == R.id.anim4)
            anim_view4?.setPos(positionOffset)
        if (view.id == R.id.anim5)
            anim_view5?.setPos(positionOffset)

        when {
            positionOffset < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            // Setting translationX to -offset × width cancels the pager's own slide. With width
            // 1000 and offset 0.25, translationX is -250 and alpha is 0.75.
            positionOffset <= 1 -> { // [-1,1]
                if (positionOffset < ZERO_OFFSET) {
                    view.translationX = pageWidth * -positionOffset
                } else {
                    view.translationX = pageWidth.toFloat()
                    view.translationX = pageWidth * -positionOffset
                }

                // Fade the page by its distance from the centre.
                view.alpha = max(0f, 1 - abs(positionOffset))
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }



    /**
     * Each anim view is disposed and its reference cleared before super.onDestroy runs.
     */
    override fun onDestroy() {
        anim_view1?.dispose()
        anim_view1 = null
        anim_view5?.dispose()
        anim_view5 = null
        anim_view2?.dispose()
        anim_view2 = null
        anim_view3?.dispose()
        anim_view3 = null
        anim_view4?.dispose()
        anim_view4 = null
        super.onDestroy()
    }


    companion object {

        /**
         * Threshold for the sign test in transformPage; both branches of that test end by setting
         * the same translation.
         */
        private const val ZERO_OFFSET = 0f
    }
}
