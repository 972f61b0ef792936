/*
 * Collects small Android helpers: unit conversions and screen size from the system display
 * metrics, an image's aspect ratio from MediaStore, showing one fragment by tag while hiding the
 * others, a write-storage permission request, and toasts. The permission requests pass their
 * Boolean result to a private check that either runs the callback or shows a short toast. The
 * AppUtils object at the end forwards a few of these functions to the top-level versions. The
 * screen width and height are read once, when the file's top-level properties are initialized.
 */
package com.myapp.weimilan.utils

import android.Manifest
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.provider.MediaStore.Images
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.transition.Fade
import androidx.transition.TransitionSet

import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppContext
import com.myapp.weimilan.R
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Uses the system Resources rather than an activity's, and is captured once, so getScreenWidth
 * keeps returning this first value even after the screen rotates.
 */
private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

@ColorInt
fun Context.getColor(colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Each call builds a new set, a 300 ms linear fade. showFragment uses it as the enter transition
 * for a fragment it adds for the first time.
 */
private fun createTransition() = TransitionSet().apply {
    setInterpolator(LinearInterpolator())
    setDuration(300L)
    addTransition(Fade())
}

/**
 * Scales by the system density: at a density of 3.0, 16f becomes 48f.
 */
fun dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
    )
}

/**
 * Takes an Int but returns an unrounded Float, the same as dpToPx(dp.toFloat()).
 */
fun dpToPxInt(dp: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
    )
}

/**
 * COMPLEX_UNIT_PX returns the value unchanged, so normalizePx(12f) is 12f.
 */
fun normalizePx(px: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_PX, px, Resources.getSystem().displayMetrics
    )
}

/**
 * Width over height from the MediaStore columns: 1080 by 1920 gives 0.5625. It falls back to 1.0f
 * when the cursor is null or has no row.
 */
fun Uri.getImageAspectRatio(context: Context): Float {
    // 获取图片的宽度和高度
    val projection = arrayOf(Images.Media.WIDTH, Images.Media.HEIGHT)
    var aspectRatio = 1.0f
    try {
        val cursor = context.contentResolver.query(this, projection, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                // A null or non-numeric column makes the toFloat calls below throw. The catch then
                // resets the ratio to 1.0f.
                val width = it.getString(0)
                val height = it.getString(1)
                aspectRatio = width.toFloat() / height.toFloat()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        aspectRatio = 1.0f
    }

    return aspectRatio
}

fun getScreenHeight(): Int {
    return screenHeight
}

fun getScreenWidth(): Int {
    return screenWidth
}

/**
 * Unlike dpToPx, this also applies the system font scale.
 */
fun spToPx(sp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics
    )
}

/**
 * Adds replaceFragment under tag only when no fragment has that tag yet. In the same transaction
 * it shows the fragments whose tag matches and hides every other fragment, then commits allowing
 * state loss.
 */
fun FragmentActivity.showFragment(
    replaceFragment: Fragment,
    tag: String,
    contentId: Int = R.id.frame,
) {
    // If a fragment with this tag already exists, it is reused and replaceFragment is never added.
    val containerFragment = supportFragmentManager.findFragmentByTag(tag)
    val transaction = supportFragmentManager.beginTransaction()
    try {
        if (containerFragment == null) {
            replaceFragment.enterTransition = createTransition()
            transaction.add(contentId, replaceFragment, tag)
                .setMaxLifecycle(replaceFragment, Lifecycle.State.RESUMED)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // This is the manager's list before the commit, so a fragment added above is not in it yet. It
    // is not hidden, so it appears.
    val fragmentList = supportFragmentManager.fragments
    var index = 0
    // With no fragments, max is -1 and the loop never runs.
    val max = fragmentList.size - 1
    while (index <= max) {
        if (index in 0..max) {
            val fragment = fragmentList[index]
            if (fragment.tag == tag) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
        }
        if (index == max) {
            break
        }
        index++
    }
    transaction.commitAllowingStateLoss()
}

/**
 * The Boolean result goes to invokeIfGranted. The subscription is passed to
 * ApiExecutor.bindLifecycle together with this fragment.
 */
fun Fragment.requestWriteStorageForFragment(suc: () -> Unit) {
    val subscribe =
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .compose(RxTransformer.async())
            .subscribe {
                invokeIfGranted(suc, it)
            }
    ApiExecutor.bindLifecycle(subscribe, this)
}

fun FragmentActivity.requestWriteStorageForActivity(suc: () -> Unit) {
    val subscribe =
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .compose(RxTransformer.async())
            .subscribe {
                invokeIfGrantedForActivity(suc, it)
            }
    ApiExecutor.bindLifecycle(subscribe, this)
}

/**
 * Only true runs suc. False or null shows the permission toast instead.
 */
private fun invokeIfGranted(suc: () -> Unit, allow: Boolean?) {
    if (allow == true) {
        suc.invoke()
    } else {
        showShortToast(R.string.user_share_need_permission)
    }
}

private fun invokeIfGrantedForActivity(suc: () -> Unit, allow: Boolean?) {
    if (allow == true) {
        suc.invoke()
    } else {
        showShortToast(R.string.user_share_need_permission)
    }
}

fun showToast(
    textRes: Int,
    duration: Int,
) {
    // Uses the Context from AppContext.getInstance(), so callers pass none.
    Toast.makeText(AppContext.getInstance(), textRes, duration).show()
}

fun String.showToastText(
    duration: Int,
) {
    Toast.makeText(AppContext.getInstance(), this, duration).show()
}
fun showLongToast(textRes: Int) {
    showToast(textRes, Toast.LENGTH_LONG)
}
fun showShortToast(textRes: Int) {
    showToast(textRes, Toast.LENGTH_SHORT)
}

fun String.showShortText() {
    showToastText(Toast.LENGTH_SHORT)
}

/**
 * The helpers above under the name that callers qualify them with.
 */
object AppUtils {
    /**
     * Each member calls the top-level function by its full package name. An unqualified call here
     * would resolve to the member itself and recurse.
     */
    fun showShortToast(textRes: Int) = com.myapp.weimilan.utils.showShortToast(textRes)

    fun dpToPx(dp: Float) = com.myapp.weimilan.utils.dpToPx(dp)

    fun requestWriteStorageForActivity(activity: FragmentActivity, suc: () -> Unit) =
        activity.requestWriteStorageForActivity(suc)

    fun requestWriteStorageForFragment(fragment: Fragment, suc: () -> Unit) =
        fragment.requestWriteStorageForFragment(suc)
}
