/*
 * Shows a single phone-binding dialog over a BaseActivity and handles its two buttons. One button
 * requests an SMS code and starts a 60-second resend countdown. The other sends the phone and code
 * to bind the account, then writes the phone into the stored user info. The dialog, handler,
 * countdown and dismiss listener are static, so only one dialog flow is tracked at a time, and the
 * dismiss handler resets all of them. The shared instance returned by getCallback shows the dialog
 * again on resume and releases it when the activity is removed.
 */
package com.myapp.weimilan.utils;

import android.app.Activity;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.colorful.widget.util.ApiExecutor;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.R;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.ShopApi;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.db.UserInfoRepository;
import com.myapp.weimilan.db.entity.UserInfo2;
import com.myapp.weimilan.ui.view.PhoneBindDialog;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class BindPhoneDialogHelper implements AppHelper.ActivityListener, BaseActivity.ActivityLifecycleListener {
    private static PhoneBindDialog dialog;

    private static DismissListener listener;

    private static BindPhoneDialogHelper instance = new BindPhoneDialogHelper();

    /**
     * Ticks counted since the last code was sent; reset to 0 when the countdown ends or the dialog
     * is dismissed.
     */
    private static int countdownSeconds;
    private static Handler handler;

    public static BaseActivity.ActivityLifecycleListener getCallback() {
        return instance;
    }

    public static void setListener(DismissListener l) {
        listener = l;
    }

    public static void showBindPhoneDialog(BaseActivity activity) {
        // Bound to the activity's main looper so countdown ticks update the button on the UI
        // thread; each call replaces it.
        handler = new Handler(activity.getMainLooper());
        (dialog = new PhoneBindDialog(activity).build().setCancelable(false).setVerifyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The entered phone is read from the clicked view's tag under the phone field id.
                String phone = (String) (v.getTag(R.id.ed_bind_phone));
                String androidID = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                Disposable disposable = ShopApi.INSTANCE.fetchVertifyCode(phone, androidID, new BeanCallback() {
                    @Override
                    public void onSuccess(int id, BaseBean result) {
                        Toast.makeText(activity, "短信发送成功！~ID", Toast.LENGTH_SHORT).show();

                        TextView tv = (TextView) v;
                        // The button stays disabled until the countdown ends, which blocks
                        // repeated requests.
                        tv.setEnabled(false);

                        final Runnable timerRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Example: the first tick sets 1 and shows 59; after the tick that
                                // shows 0, the next tick enables the button again, about 61
                                // seconds after success.
                                if (countdownSeconds >= 60) {
                                    tv.setEnabled(true);
                                    countdownSeconds = 0;
                                    tv.setText("获取验证码");
                                } else {
                                    countdownSeconds++;
                                    tv.setText("重新发送(" + (60 - countdownSeconds) + ")");
                                    // The null check stops rescheduling once dismiss has cleared
                                    // the handler.
                                    if (handler != null) handler.postDelayed(this, 1000);
                                }
                            }
                        };
                        if (handler != null) handler.postDelayed(timerRunnable, 1000);
                    }

                    @Override
                    public void onFail(int stateCode) {
                        Toast.makeText(activity, "验证码错误！~", Toast.LENGTH_SHORT).show();
                    }
                });
                // Only a non-null disposable is bound to the activity's lifecycle.
                if (disposable != null)
                    ApiExecutor.bindToLifecycle(disposable, activity);
            }
        }).setSureClickListener(v -> {
            String phone = (String) (v.getTag(R.id.ed_bind_phone));
            String vertifyCode = (String) (v.getTag(R.id.ed_code));
            AppHelper.INSTANCE.checkLogin(activity);

            // Disabled while the bind request runs, and enabled again on either outcome.
            v.setEnabled(false);
            Disposable disposable = ShopApi.INSTANCE.bindPhone(phone, vertifyCode, new BeanCallback() {
                        @Override
                        public void onSuccess(int id, BaseBean result) {
                            Toast.makeText(activity, "绑定成功！~", Toast.LENGTH_SHORT).show();
                            final int userId = AppHelper.INSTANCE.checkLogin(activity);
                            // The new phone is set on the user info observed for the logged-in
                            // user id.
                            UserInfoRepository.INSTANCE.observeUserInfo(userId, activity, new Function1<UserInfo2, Unit>() {
                                @Override
                                public Unit invoke(UserInfo2 userInfo) {
                                    userInfo.setPhone(phone);
                                    return null;
                                }
                            });
                            v.setEnabled(true);
                            if (dialog != null) dialog.release();
                        }

                        @Override
                        public void onFail(int stateCode) {
                            Toast.makeText(activity, "验证码错误！~", Toast.LENGTH_SHORT).show();
                            v.setEnabled(true);
                        }
                    }
            );
            ApiExecutor.bindToLifecycle(disposable, activity);
        })).setOnDismissListener(dialog -> {
            // The activity listener is removed and onDismiss fired only when a dismiss listener
            // was set; that listener then fires only once.
            if (listener != null) {
                activity.removeListener(instance);
                listener.onDismiss();
                listener = null;
            }
            BindPhoneDialogHelper.dialog = null;
            // Pending countdown ticks are dropped, so a later dialog starts from 0 with a fresh
            // handler.
            if (BindPhoneDialogHelper.handler != null) BindPhoneDialogHelper.handler.removeCallbacksAndMessages(null);
            BindPhoneDialogHelper.countdownSeconds = 0;
            BindPhoneDialogHelper.handler = null;
        });
        // If the activity is not resumed, nothing is shown now; onResume shows it later, provided
        // this instance is registered.
        if (activity.isResume()) dialog.show2();
    }

    @Override
    public void onActivityRemoved(Activity activity) {
        // Releases the dialog when its activity goes away.
        if (dialog != null) dialog.release();
    }

    @Override
    public void onResume() {
        if (dialog != null) dialog.show2();
    }

    /**
     * Gets one callback when the dialog is dismissed; the listener is cleared afterward.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
