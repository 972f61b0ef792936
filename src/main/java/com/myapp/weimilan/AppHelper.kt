/*
 * Holds process-wide helpers: the Application reference, a stack of live activities, and shortcuts
 * over the default SharedPreferences. addActivity pushes onto the stack and removeActivity takes
 * an activity off it, also notifying an optional listener. topActivity and findActivity read that
 * stack. Every preference read or write goes through prefs, which needs the application set by
 * init or setApplication first. loadPhone and checkLogin rely on the stored userId and user_openId
 * preferences to fetch the user's phone or send the user to login.
 */
package com.myapp.weimilan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Environment
import android.preference.PreferenceManager
import android.text.TextUtils

import androidx.core.content.SharedPreferencesCompat

import com.myapp.weimilan.base.BaseActivity
import com.myapp.weimilan.db.UserInfoRepository
import com.myapp.weimilan.db.entity.UserInfo2
import com.myapp.weimilan.ui.activity.LoginActivity
import com.myapp.weimilan.utils.BindPhoneDialogHelper
import com.myapp.weimilan.utils.RxTransformer

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.Stack

object AppHelper {
    /**
     * Lets Java callers reach the object as AppHelper.instance or getInstance(); both give the
     * object itself.
     */
    @JvmField val instance = this
    @JvmStatic fun getInstance() = this
    const val requestCode = 219351
    /**
     * Needs the application set first; with none, the nullable chain's toString puts the word null
     * at the start of the path.
     */
    val cachePath: String
        get() = application?.cacheDir?.path.toString()+File.separator+"vmilan"+File.separator
    /**
     * Computed once, when the object is first used, from the external storage root.
     */
    val externalPath = Environment.getExternalStorageDirectory().toString()+File.separator+"vmilan"
    private var application: Application? = null
    private var activityListener: ActivityListener? = null
    /**
     * Ordered oldest first; the last element is the most recently added activity.
     */
    private val activityStack = Stack<Activity>()

    @JvmStatic
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * Precondition: the stack is non-empty and its last entry is a BaseActivity, otherwise
     * lastElement or the cast throws.
     */
    private val topActivity: BaseActivity
        get() = activityStack.lastElement() as BaseActivity

    @JvmStatic
    fun isOnlyOneActivity(): Boolean {
        // False both when none and when several activities are tracked.
        return activityStack.size == 1
    }

    @JvmStatic
    fun removeActivity(item: Activity) {
        // Stack.remove drops only the first matching entry; the listener is notified even if the
        // activity was not in the stack.
        activityStack.remove(item)
        if (activityListener != null) {
            activityListener!!.onActivityRemoved(item)
        }
    }

    fun putStringPref(key: String?, value: String?) {
        prefs.edit().run {
            putString(key, value)
            // apply updates the in-memory values at once, while the file write may still be
            // pending afterwards.
            SharedPreferencesCompat.EditorCompat.getInstance().apply(this)
        }
    }

    fun removePref(key: String?) {
        // Skips creating an editor when the key is absent.
        if (prefs.contains(key)) {
            prefs.edit().remove(key).run {
                SharedPreferencesCompat.EditorCompat.getInstance().apply(this)
            }
        }
    }

    fun setApplication(app: Application?) {
        application = app
    }

    fun setActivityListener(listener: ActivityListener?) {
        activityListener = listener
    }

    interface ActivityListener {
        fun onActivityRemoved(activity: Activity?)
    }

    /**
     * Returns null and never calls result when the repository gives no source for the stored
     * userId; otherwise the caller owns the returned Disposable.
     */
    fun loadPhone(result: (String) -> Unit): Disposable? {
        val key = getStringPref("user_openId", "")
        val id = getIntPref("userId", 0)
        var disposable: Disposable? = null
        UserInfoRepository.getUserById(id)?.let {
            disposable = it
                    .compose(RxTransformer.applySchedulers())
                    ?.subscribe({ h: UserInfo2? ->
                        if (h != null) {
                            val phone = h.phone ?: ""
                            // A stored openId with no phone shows the bind-phone dialog on the top
                            // activity, yet result still receives the empty phone.
                            if (!TextUtils.isEmpty(key) && TextUtils.isEmpty(phone)) {
                                val activity = topActivity
                                BindPhoneDialogHelper.showBindPhoneDialog(activity)
                            }
                            result(phone)
                        } else {
                            // A missing user and any error both report an empty string, the same
                            // value as a user without a phone.
                            result("")
                        }
                    }) { e: Throwable? ->
                        result("")
                    }
        }
        return disposable
    }

    /**
     * 检测是否登录
     *
     * @param context 当前activity
     * @return 0:未登录    大于0，已经登录
     */
    fun checkLogin(context: Context?): Int {
        // A null context returns 0 without opening login; a stored userId of 0 opens LoginActivity
        // and returns 0, and any other id is returned unchanged.
        context ?: return 0
        val userId = getIntPref("userId", 0)
        if (userId == 0) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
        return userId
    }

    fun getBooleanPref(key: String?, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun getApplication(): Application? {
        return application
    }

    fun getIntPref(key: String?, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    fun getActivityListener(): ActivityListener? {
        return activityListener
    }

    fun getLongPref(key: String?, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(application)

    fun getStringPref(key: String?, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }

    fun init(ctx: Application) {
        // Sets the same field as setApplication; AppContext.onCreate calls this before any
        // preference access.
        application = ctx
    }

    fun findActivity(clazz: Class<out Activity>): Activity? {
        var activity: Activity? = null
        // Searches from the oldest entry and matches the exact class, so subclasses are not found
        // and the first of several instances wins; null when none match.
        for (item in activityStack) {
            if (item.javaClass == clazz) {
                activity = item
                break
            }
        }
        return activity
    }

    fun putBooleanPref(key: String?, value: Boolean) {
        prefs.edit().run {
            putBoolean(key, value)
            SharedPreferencesCompat.EditorCompat.getInstance().apply(this)
        }
    }

    fun putFloatPref(key: String?, value: Float) {
        prefs.edit().run {
            putFloat(key, value)
            SharedPreferencesCompat.EditorCompat.getInstance().apply(this)
        }
    }

    fun putIntPref(key: String?, value: Int) {
        prefs.edit().run {
            putInt(key, value)
            SharedPreferencesCompat.EditorCompat.getInstance().apply(this)
        }
    }

    fun putLongPref(key: String?, value: Long) {
        prefs.edit().run {
            putLong(key, value)
            SharedPreferencesCompat.EditorCompat.getInstance().apply(this)
        }
    }
}
