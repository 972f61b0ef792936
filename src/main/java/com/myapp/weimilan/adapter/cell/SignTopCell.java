/*
 * Builds the single header row of a sign-in and lucky-draw screen from a list of prize maps, each
 * read by its "name", "pic" and "prizeid" keys. Binding fills a radio group with one
 * non-interactive button per prize, shows the user's next sign-in count as separate digits from
 * the score repository, and wires the sign-in and draw buttons. Pressing draw posts a runnable
 * that checks the buttons in turn every 200 ms while the server picks a prize. Once prizeIndex is
 * known and three rounds have passed, it stops on that slot and reports it through the listener.
 * The runnable, its step counter and prizeIndex are fields, so they outlive one bind and are
 * cleared in releaseResource.
 */
package com.myapp.weimilan.adapter.cell;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.R;
import com.myapp.weimilan.api.ApiCallback;
import com.myapp.weimilan.api.ApiRequester;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.netbean.BaseBean;
import com.myapp.weimilan.bean.netbean.UserInfoNet;
import com.myapp.weimilan.db.ScoreRepository;
import com.myapp.weimilan.db.entity.UserScore;
import com.myapp.weimilan.ui.view.FlexRadioGroup;
import com.myapp.weimilan.utils.DensityUtils;
import com.myapp.weimilan.utils.RxTransformer;

import java.util.List;
import java.util.Map;

public class SignTopCell extends BaseCell<List<Map<String,String>>> {

    /**
     * Set by the group's checked-change callback and consumed by the next button click, so a click
     * right after a change does not clear the selection.
     */
    private boolean                   mProtectFromCheckedChange;
    private OnItemClickListener       listener;
    /**
     * Drives the spinning animation; created with the thread that constructs the cell, so posted
     * steps run there.
     */
    private Handler                   handler  = new Handler();
    /**
     * Number of animation steps taken; the slot lit is index % 8, and it is only reset to 0 when
     * the spin finishes with a listener.
     */
    private int                       index;
    /**
     * Position in mData of the prize the server awarded; -1 means none yet, which keeps the spin
     * going.
     */
    private int                       prizeIndex = -1;
    /**
     * Assigned at the end of every bind; the draw button does nothing until it exists.
     */
    private Runnable                  runnable;

    public SignTopCell(List<Map<String,String>> data,OnItemClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_top, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        FlexRadioGroup radioGroup = (FlexRadioGroup) holder.getView(R.id.radio_group);
        // Buttons are rebuilt from mData on each bind, so old children are removed first to avoid
        // duplicates.
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        float width = DensityUtils.getScreenWidth(holder.getItemView().getContext());
        float px = DensityUtils.dp2px(holder.getItemView().getContext(), 50.0F);
        for (Map<String, String> prise : mData) {
            RadioButton rb = (RadioButton) LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_prize, null);
            rb.setText(prise.get("name"));
            rb.setClickable(false);
            rb.setEnabled(false);
            // Each cell is a square a quarter of the screen minus 50dp wide, so four fit per row;
            // e.g. 1080px wide at density 3 gives (1080 - 150) / 4 = 232px.
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams((int) (width - px) / 4, (int) (width - px) / 4);
            lp.setMargins(0, DensityUtils.dp2px(holder.getItemView().getContext(), 10.0F), DensityUtils.dp2px(holder.getItemView().getContext(), 10.0F), 0);
            Glide.with(holder.getItemView()).load(prise.get("pic")).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The loaded icon is drawn 1.3 times its own size above the prize name, with
                    // 8px padding.
                    resource.setBounds(0, 0, (int) (resource.getIntrinsicWidth() * 1.3), (int) (resource.getIntrinsicHeight() * 1.3));
                    rb.setCompoundDrawablePadding(8);
                    rb.setCompoundDrawables(null, resource, null, null);
                }
            });
            rb.setLayoutParams(lp);
            radioGroup.addView(rb);
            radioGroup.setOnCheckedChangeListener(new FlexRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(@IdRes int checkId) {
                    mProtectFromCheckedChange = true;
                }
            });
            // If no checked change preceded this click and the button was already checked, the
            // group is cleared first; the button is then checked either way.
            rb.setOnClickListener(view -> {
                if (!mProtectFromCheckedChange) {
                    if (((RadioButton) view).isChecked()) {
                        radioGroup.clearSelection();
                    }
                } else {
                    mProtectFromCheckedChange = false;
                }
                ((RadioButton) view).setChecked(true);
            });
        }
        // After a rebind the awarded prize is checked again so a finished draw stays visible.
        if (prizeIndex != -1) {
            ((RadioButton) radioGroup.getChildAt(prizeIndex)).setChecked(true);
        }
        Button btn_prize = holder.findView(R.id.btn_sign_prize);
        holder.findView(R.id.btn_sign).setText("签到");
        int userId = AppHelper.INSTANCE.checkLogin(holder.getItemView().getContext());
        // Only the first emission of the scores stream is used; the loop stops at the row for the
        // logged-in user.
        ScoreRepository.INSTANCE.observeScores().take(1).compose(RxTransformer.ioToMainThread()).subscribe(scores -> {
            for (UserScore userScore : scores) {
                if (userScore.getUserId() != userId) {
                    continue;
                }
                // The count shown is the last sign-in score plus one, split into one digit per
                // view, right-aligned in tv_sign_4; e.g. 1234 gives 1, 2, 3, 4 and 305 gives 3, 0,
                // 5 in the last three views, leaving the leading views untouched.
                int i = userScore.getSignInLastScore() + 1;
                if (i > 999) {
                    int q = i / 1000;
                    int r1 = i % 1000 / 100;
                    int r2 = i % 100 / 10;
                    int r3 = i % 10;
                    holder.findTextView(R.id.tv_sign_1).setText(q + "");
                    holder.findTextView(R.id.tv_sign_2).setText(r1 + "");
                    holder.findTextView(R.id.tv_sign_3).setText(r2 + "");
                    holder.findTextView(R.id.tv_sign_4).setText(r3 + "");
                } else if (i > 99) {
                    int r1 = i / 100;
                    int r2 = i % 100 / 10;
                    int r3 = i % 10;
                    holder.findTextView(R.id.tv_sign_2).setText(r1 + "");
                    holder.findTextView(R.id.tv_sign_3).setText(r2 + "");
                    holder.findTextView(R.id.tv_sign_4).setText(r3 + "");
                } else if (i > 9) {
                    int r2 = i / 10;
                    int r3 = i % 10;
                    holder.findTextView(R.id.tv_sign_3).setText(r2 + "");
                    holder.findTextView(R.id.tv_sign_4).setText(r3 + "");
                } else {
                    int r3 = i % 10;
                    holder.findTextView(R.id.tv_sign_4).setText(r3 + "");
                }
                break;
            }

        });
        holder.findView(R.id.btn_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button btn=(Button)v;
                // Only the initial label starts a request; the label changes at once, so repeated
                // taps send nothing while it is pending.
                if(btn.getText().equals("签到")){
                    btn.setText("已签");
                    int userId = AppHelper.INSTANCE.checkLogin(holder.getItemView().getContext());
                    ApiRequester.getInstance().queryUserLevel(userId, new ApiCallback() {
                        @Override
                        public void onFail(int code) {
                            // Failure restores the original label so the user can try again.
                            btn.setText("签到");
                            Toast.makeText(holder.getItemView().getContext(), "签到失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(int code, BaseBean bean) {
                            // On success the stored score is read again and shown with the same
                            // digit split as at bind time.
                            ScoreRepository.INSTANCE.observeScores().take(1).compose(RxTransformer.ioToMainThread()).subscribe(scores -> {
                                for (UserScore userScore : scores) {
                                    if (userScore.getUserId() != userId) {
                                        continue;
                                    }
                                    UserScore score = userScore;
                                    if (score != null) {
                                        int i = score.getSignInLastScore() + 1;
                                        if (i > 999) {
                                            int q = i / 1000;
                                            int r1 = i % 1000 / 100;
                                            int r2 = i % 100 / 10;
                                            int r3 = i % 10;
                                            holder.findTextView(R.id.tv_sign_1).setText(q + "");
                                            holder.findTextView(R.id.tv_sign_2).setText(r1 + "");
                                            holder.findTextView(R.id.tv_sign_3).setText(r2 + "");
                                            holder.findTextView(R.id.tv_sign_4).setText(r3 + "");
                                        } else if (i > 99) {
                                            int r1 = i / 100;
                                            int r2 = i % 100 / 10;
                                            int r3 = i % 10;
                                            holder.findTextView(R.id.tv_sign_2).setText(r1 + "");
                                            holder.findTextView(R.id.tv_sign_3).setText(r2 + "");
                                            holder.findTextView(R.id.tv_sign_4).setText(r3 + "");
                                        } else if (i > 9) {
                                            int r2 = i / 10;
                                            int r3 = i % 10;
                                            holder.findTextView(R.id.tv_sign_3).setText(r2 + "");
                                            holder.findTextView(R.id.tv_sign_4).setText(r3 + "");
                                        } else {
                                            int r3 = i % 10;
                                            holder.findTextView(R.id.tv_sign_4).setText(r3 + "");
                                        }
                                    }
                                    Toast.makeText(holder.getItemView().getContext(), "签到成功", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            });
                        }
                    });
                }
            }
        });
        btn_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also guards against clicks before the first bind has created the runnable.
                if(handler==null||runnable==null){
                    return;
                }
                //抽奖
                handler.postDelayed(runnable,200);
                int userId = AppHelper.INSTANCE.checkLogin(holder.getItemView().getContext());
                Gson gson = new Gson();
                // Disabled to stop a second draw while one is in flight; only the failure path
                // turns it back on.
                btn_prize.setEnabled(false);
                // The whole prize list is sent to the server as JSON along with the user id.
                ApiRequester.getInstance().queryOrderDetail(userId,gson.toJson(mData), new ApiCallback() {
                    @Override
                    public void onFail(int code) {
                        btn_prize.setEnabled(true);
                        if(runnable!=null){
                            handler.removeCallbacks(runnable);
                        }
                        radioGroup.clearSelection();
                        Toast.makeText(holder.getItemView().getContext(),"网络错误",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int code, BaseBean bean) {
                        UserInfoNet userInfoNet = (UserInfoNet) bean;
                        int id = userInfoNet.USER_INFO_RSP.LOT.ID;
                        // The awarded LOT.ID is matched against each prize's "prizeid"; the last
                        // match sets prizeIndex, which lets the running animation stop.
                        for (Map<String, String> prise : mData) {
                            if (id == Integer.valueOf(prise.get("prizeid"))) {
                                prizeIndex = mData.indexOf(prise);
                            }
                        }
                        // An id of -1 means no draws remain: the spin is cancelled and the
                        // selection cleared.
                        if(id==-1){
                            Toast.makeText(holder.getItemView().getContext(),"你的抽奖机会已经用完了",Toast.LENGTH_SHORT).show();
                            if(runnable!=null){
                                handler.removeCallbacks(runnable);
                            }
                            radioGroup.clearSelection();
                        }
                    }
                });
            }
        });
        runnable=new Runnable() {
            @Override
            public void run() {
                ((RadioButton)radioGroup.getChildAt(index++ % 8)).setChecked(true);
                // stop after at least three rounds once the prize slot is reached
                if(index>24&&(index-1)%8==prizeIndex&&prizeIndex!=-1){
                    if(listener!=null){
                        index=0;
                        listener.onFinish(prizeIndex);
                    }
                }else{
                    // Until the condition holds, the next step is scheduled 200 ms later.
                    handler.postDelayed(this,200);
                }
            }
        };
    }
    @Override
    public void releaseResource(RecyclerViewHolder holder) {
        super.releaseResource(holder);
        // Cancels a pending step so the animation does not touch a recycled holder.
        if(runnable!=null){
            handler.removeCallbacks(runnable);
        }
    }



    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * The cell itself only calls onFinish, with the position in mData of the prize it stopped on.
     */
    public interface OnItemClickListener{
        void onSignClick();
        void onPrizeClick();
        void onFinish(int prizeIndex);
    }
}
