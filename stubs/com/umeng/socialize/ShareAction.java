// Stand-in for Umeng share's com.umeng.socialize.ShareAction. open() shows the share board as a plain list dialog
// (the display list, then the added buttons, each with the word of its string resource and its drawable); a pick goes
// to the board callback, with a null SHARE_MEDIA for an added button, or without one straight to share(). share()
// answers the callback as UMShareAPI says (by default: the user cancels).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity mActivity;
    private final List<SHARE_MEDIA> mDisplayList = new ArrayList<>();
    private final List<SnsPlatform> mButtons = new ArrayList<>();
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private ShareBoardlistener mBoardListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList.clear();
        for (SHARE_MEDIA media : list) {
            mDisplayList.add(media);
        }
        return this;
    }

    /** showWord names a string resource (its name itself where there is none) and icon a drawable, both of the app's res. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        Resources res = mActivity.getResources();
        int word = res.getIdentifier(showWord, "string", mActivity.getPackageName());
        SnsPlatform button = new SnsPlatform(keyword, word == 0 ? showWord : res.getString(word));
        button.mIcon = icon;
        mButtons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> platforms = new ArrayList<>();
        final List<SHARE_MEDIA> medias = new ArrayList<>();
        for (SHARE_MEDIA media : mDisplayList) {
            platforms.add(media.toSnsPlatform());
            medias.add(media);
        }
        for (SnsPlatform button : mButtons) {
            platforms.add(button);
            medias.add(null);
        }
        CharSequence[] words = new CharSequence[platforms.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = platforms.get(i).mShowWord;
        }
        final Resources res = mActivity.getResources();
        ArrayAdapter<CharSequence> items = new ArrayAdapter<CharSequence>(mActivity, android.R.layout.select_dialog_item,
                android.R.id.text1, words) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                String icon = platforms.get(position).mIcon;
                view.setCompoundDrawablesWithIntrinsicBounds(
                        icon == null ? 0 : res.getIdentifier(icon, "drawable", mActivity.getPackageName()), 0, 0, 0);
                view.setCompoundDrawablePadding(view.getPaddingLeft());
                return view;
            }
        };
        new AlertDialog.Builder(mActivity)
                .setTitle(config.getTitleText())
                .setAdapter(items, (dialog, which) -> {
                    SHARE_MEDIA media = medias.get(which);
                    if (mBoardListener != null) {
                        mBoardListener.onclick(platforms.get(which), media);
                    } else if (media != null) {
                        setPlatform(media).share();
                    }
                })
                .show();
    }

    public void share() {
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        if (UMShareAPI.sUserAnswer == null) {
            mListener.onCancel(mPlatform);
        } else {
            mListener.onResult(mPlatform);
        }
    }
}
