package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.myapp.weimilan.binding.AnimViewBinding;

/**
 * The picture group of a guide page (view_anim1: a centre picture between a left and a right
 * one). setPos takes the page's offset from the centre in page widths: the side pictures drift
 * outwards and the centre one fades as the page leaves.
 */
public class AnimView1 extends FrameLayout {
    private AnimViewBinding binding;

    public AnimView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AnimViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setPos(float position) {
        if (binding == null) {
            return;
        }
        float offset = Math.max(-1f, Math.min(1f, position));
        float shift = getWidth() * offset / 2f;
        binding.viewLeft.setTranslationX(shift - Math.abs(shift));
        binding.viewRight.setTranslationX(shift + Math.abs(shift));
        binding.viewCenter.setAlpha(1f - Math.abs(offset));
    }

    public void dispose() {
        if (binding == null) {
            return;
        }
        binding.viewCenter.setImageDrawable(null);
        binding.viewLeft.setImageDrawable(null);
        binding.viewRight.setImageDrawable(null);
        removeAllViews();
        binding = null;
    }
}
