// Stand-in for Qiyu customer service's com.qiyukf.unicorn.api.OnMessageItemClickListener: a link tapped in a chat.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
