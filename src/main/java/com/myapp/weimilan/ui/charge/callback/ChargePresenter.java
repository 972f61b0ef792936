/*
 * Drives the recharge screens. It checks the chosen pay way and amount, asks the shop service to
 * create a charge, and then hands the returned pay code to the Alipay or WeChat SDK on a worker
 * thread. It also loads the available pay ways and the member's charge history grouped by day.
 * Results go back through ChargePayView or ChargeHistoryView, and the pay flow signals the view
 * with Message objects sent through postMessage. Each instance serves one view, chosen by the
 * constructor that built it.
 */
package com.myapp.weimilan.ui.charge.callback;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.myapp.weimilan.AppContext;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.ShopApi;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.ExOrder;
import com.myapp.weimilan.ui.charge.model.ChargeHistoryNetBean;
import com.myapp.weimilan.ui.charge.view.ChargeHistoryView;
import com.myapp.weimilan.ui.charge.view.ChargePayView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargePresenter {
    List<ExOrder.PayHistoryBean> history;
    String tag = "ChargePresenter";
    /**
     * Records keyed by the first ten characters of their c_time; loadHistory fills it.
     */
    Map<String, List<ExOrder.PayHistoryBean>> historyByDate;
    private ChargeHistoryView historyView;
    private ChargePayView payView;
    /**
     * Pay ways from the last successful loadPayWays response.
     */
    List<ExOrder.PayBean> payWays;
    /**
     * Codes compared against the view's selected index in pay; index 4 also takes the Alipay path.
     */
    public static final int PAY_WAY_WECHAT = 2;
    private static final int PAY_WAY_ALIPAY = 1;

    /**
     * Set in the charge callback and read by the WeChat worker thread.
     */
    private String prepayId;
    private String nonceStr;
    private String sign;

    /**
     * Builds a presenter for the payment screen; historyView stays null, so loadHistory must not
     * be called on this instance.
     */
    public ChargePresenter(ChargePayView payView) {
        this.payView = payView;
    }

    /**
     * Each rejected input shows a toast and posts a message with what set to 2 before returning,
     * the same signal the view gets after a WeChat request. Only when all three checks pass is the
     * logged-in member id fetched and the charge sent, with pay way, member id and amount passed
     * as strings.
     */
    public void pay(String value) {
        int payWay = payView.getSelectedPayWayIndex();
        if (payWay < 0) {
            payView.showToast("请选择充值方式");
            Message msg = Message.obtain();
            msg.what = 2;
            payView.postMessage(msg);
            return;
        }
        if (TextUtils.isEmpty(value)) {
            payView.showToast("请输入金额");
            Message msg = Message.obtain();
            msg.what = 2;
            payView.postMessage(msg);
            return;
        }
        // parseInt needs value to be a whole-number string; inputs such as "0" or "-5" are
        // rejected here with a toast.
        if (Integer.parseInt(value) <= 0) {
            payView.showToast("充值金额必须大于0");
            Message msg = Message.obtain();
            msg.what = 2;
            payView.postMessage(msg);
            return;
        }
        int memberId = AppHelper.instance.checkLogin(payView.getContext());
        ShopApi.INSTANCE.charge(String.valueOf(payWay),
            String.valueOf(memberId), value, new BeanCallback() {
                @Override
                public void onFail(int errCode) {
                    // A network failure only shows an error; no message is posted.
                    payView.showError("网络连接失败，请稍后重试");
                }

                @Override
                public void onSuccess(int code, BaseBean bean) {
                    // Ways 1 and 4 both pass the noncestr field of the returned paycode to
                    // PayTask.payV2 as its order string.
                    if (payWay == PAY_WAY_ALIPAY || payWay == 4) {
                        nonceStr = bean.getData().paycode.getNoncestr();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask((Activity) payView.getContext());
                                Map<String, String> result = alipay.payV2(nonceStr, true);

                                // The result map from payV2 reaches the view in a message with
                                // what set to 1.
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = result;
                                payView.postMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();


                    } else if (payWay == PAY_WAY_WECHAT) {
                        // WeChat path: every PayReq field comes from the paycode except
                        // packageValue, which is fixed.
                        prepayId = bean.getData().paycode.getPrepayid();
                        final String appId = bean.getData().paycode.getAppid();
                        final String partnerId = bean.getData().paycode.getPartnerid();
                        nonceStr = bean.getData().paycode.getNoncestr();
                        sign = bean.getData().paycode.getSign();
                        final String timeStamp = bean.getData().paycode.getTimestamp();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    PayReq req = new PayReq();

                                    Map<String, String> signParams = new HashMap<>();
                                    signParams.put("appid", appId);
                                    signParams.put("partnerid", partnerId);
                                    signParams.put("prepayid", prepayId);
                                    signParams.put("package", "Sign=WXPay");
                                    signParams.put("noncestr", nonceStr);
                                    signParams.put("timestamp", timeStamp);

                                    req.appId = appId;
                                    req.partnerId = partnerId;
                                    req.prepayId = prepayId;
                                    req.nonceStr = nonceStr;
                                    req.timeStamp = timeStamp;
                                    req.packageValue = "Sign=WXPay";
                                    req.sign = sign;
                                    AppContext.getWxApi().sendReq(req);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Posted from finally, so the view receives the what 2 message
                                    // whether sendReq succeeded or threw.
                                    Message msg = Message.obtain();
                                    msg.what = 2;
                                    payView.postMessage(msg);
                                }
                            }
                        }).start();
                    }
                }
            });

    }

    /**
     * Builds a presenter for the history screen; payView stays null, so pay and loadPayWays must
     * not be called on this instance.
     */
    public ChargePresenter(ChargeHistoryView historyView) {
        this.historyView = historyView;
    }

    public void loadHistory() {
        int memberId = AppHelper.instance.checkLogin(historyView.getContext());
        ShopApi.INSTANCE.fetchChargeHistory(memberId, new HistoryCallback() {
            @Override
            public void onHistoryLoaded(int code, ChargeHistoryNetBean bean) {
                history = bean.getData();
                historyByDate = new HashMap<>();
                for (ExOrder.PayHistoryBean ph : history) {
                    // Records whose c_time values share their first ten characters land in one
                    // list, in response order. A time string shorter than ten characters makes
                    // substring throw.
                    String time = ph.getC_time().substring(0, 10);
                    List<ExOrder.PayHistoryBean> tmps = historyByDate.get(time);
                    if (tmps == null) {
                        tmps = new ArrayList<>();
                        historyByDate.put(time, tmps);
                    }
                    tmps.add(ph);
                }
                // HashMap keeps no key order, so the day groups reach the view unsorted.
                historyView.showHistory(historyByDate);
            }

            @Override
            public void onFail(int code) {
                historyView.showError("网络连接失败，请稍后重试");
            }
        });
    }

    public void loadPayWays() {
        ShopApi.INSTANCE.fetchChargeWays(new BeanCallback() {
            @Override
            public void onFail(int code) {
                payView.showError("网络连接失败，请稍后重试");
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                payWays = bean.getData().paylist;
                payView.showPayWays(payWays);
            }
        });
    }

    /**
     * Used by fetchChargeHistory: success carries the parsed history bean, and failure carries an
     * error code.
     */
    public interface HistoryCallback {
        void onHistoryLoaded(int errNo, ChargeHistoryNetBean history);
        void onFail(int errCode);
    }
}
