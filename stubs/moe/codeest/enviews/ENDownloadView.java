// Stand-in for ENViews' moe.codeest.enviews.ENDownloadView: the loading view of the player layouts, a plain View
// (the stand-in player loads nothing).
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {

    public ENDownloadView(Context context) {
        super(context);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
