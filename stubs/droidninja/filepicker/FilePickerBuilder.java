// Stand-in for droidninja FilePicker's droidninja.filepicker.FilePickerBuilder: starts FilePickerActivity for a
// result; the picked paths come back in the "SELECTED_PHOTOS" string list extra. There is no camera tile, so
// enableCameraSupport has no effect.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class FilePickerBuilder {
    private int mMaxCount = 9;
    private boolean mVideoPicker;
    private int mTheme;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        mVideoPicker = enable;
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean enable) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        mTheme = theme;
        return this;
    }

    public void pickPhoto(Activity context, int requestCode) {
        context.startActivityForResult(intent(context), requestCode);
    }

    public void pickPhoto(Fragment context, int requestCode) {
        context.startActivityForResult(intent(context.requireContext()), requestCode);
    }

    private Intent intent(Context context) {
        return new Intent(context, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, mMaxCount)
                .putExtra(FilePickerActivity.EXTRA_VIDEO, mVideoPicker)
                .putExtra(FilePickerActivity.EXTRA_THEME, mTheme);
    }
}
