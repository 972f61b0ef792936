/*
 * Compound view with minus and plus buttons around a number field, used to choose a quantity. The
 * buttons step the amount within 1 to goodsStorage. Typed values are checked only against the
 * upper limit; a value that is too large is replaced with the last accepted value. Changes reach
 * an OnAmountChangeListener from both the click handler and the text watcher. Call
 * setGoods_storage before setAmount, because the text change made by setAmount is checked against
 * the current limit, which starts at 1.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.myapp.weimilan.R;
import com.myapp.weimilan.utils.ToastHelper;

/**
 * <pre>
 *     desc   : 数量控制选择View
 * </pre>
 */

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = "AmountView";
    private EditText amountEdit; //数量输入
    private ImageView decreaseButton; //减号
    private ImageView increaseButton; //加号
    /**
     * Current amount; it follows the last parsed text, even for a moment when that text is over
     * the limit.
     */
    private int amount = 1; //初始值为1
    /**
     * Upper limit for both the buttons and typed input.
     */
    private int goodsStorage = 1;//store
    /**
     * Value restored when typed input exceeds the limit. It starts at 0, so an over-limit entry
     * made before any accepted one resets the field to 0.
     */
    private int lastValidAmount = 0; //last valid amount

    public AmountView(Context context) {
        this(context, null);
    }

    /**
     * 外部调用这个方法来设置初始值
     */
    public void setAmount(int amount) {
        // setText runs afterTextChanged, which checks the value against goodsStorage and notifies
        // the listener.
        this.amount = amount;
        amountEdit.setText(amount + "");
    }
    public void setGoods_storage(int storage) {
        this.goodsStorage = storage;
    }

    private OnAmountChangeListener listener;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amount, this);

        amountEdit = this.findViewById(R.id.etAmount);
        decreaseButton = this.findViewById(R.id.btnDecrease);
        increaseButton = this.findViewById(R.id.btnIncrease);

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);

        //添加控件的属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // Attributes are read by index, so the order of entries in the AmountView styleable
        // decides which index is button width, text size and text width. Button width defaults to
        // wrap_content and text width to 80 px.
        int buttonWidth = typedArray.getDimensionPixelSize(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        int textWidth = typedArray.getDimensionPixelSize(2, 80);
        // 0 means no size was given, and the layout's own text size is then kept.
        int textSize = typedArray.getDimensionPixelSize(1, 0);

        typedArray.recycle();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(params);
        increaseButton.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        amountEdit.setLayoutParams(params);

        if (textSize != 0) {
            amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Example: at amount 1 the minus button does nothing; with storage 3, at amount 3 the plus
        // button does nothing.
        if (id == R.id.btnDecrease) {
            if (amount > 1) { //大于1则减
                amount = amount - 1;
                amountEdit.setText(amount + "");
            }

        } else if (id == R.id.btnIncrease) {
            if (amount < goodsStorage) {  //不超过最大库存
                amount = amount + 1;
                amountEdit.setText(amount + "");
            }
        }
        //clear editText focus
        amountEdit.clearFocus();
        // Runs even when the button made no change. When it did change the amount, the setText
        // above has already notified once through afterTextChanged, so the listener hears it
        // twice.
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, as when the user clears the field, is ignored and amount keeps its previous
        // value.
        if (s.toString().isEmpty()) {
            return;
        }
        int editable = Integer.valueOf(s.toString());
        this.amount = editable;
        // Example: storage 5, last accepted 3, user types 9. A toast shows the limit and the text
        // is reset to 3. That setText re-enters this method, which sets amount back to 3 and
        // notifies the listener with 3.
        if (editable > goodsStorage) {
            ToastHelper.showToast("最多可选" + goodsStorage + "个");
            amountEdit.setText("" + lastValidAmount);
            // Puts the cursor after the restored text.
            amountEdit.setSelection(amountEdit.getText().length());
        } else {
            // Values below 1, such as 0, are accepted here because only the upper limit is
            // checked.
            lastValidAmount = editable;
            if (listener != null) {
                listener.onAmountChange(this, editable);
            }
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    /**
     * A single listener is kept; a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        listener = onAmountChangeListener;
    }
}
