package com.myapp.weimilan.contract;

import android.content.Context;
import android.content.Intent;

import com.myapp.weimilan.callback.PhotoUploadPresenter;

import java.io.File;
import java.util.List;

/**
 * The merchant-join screen as PhotoUploadPresenter drives it. The presenter's names (files,
 * onPhotoPicked, showMessage, setState) lead to the screen's own methods.
 */
public interface PhotoView {
    void setPresenter(PhotoUploadPresenter presenter);

    String getType();

    Context getContext();

    void startActivityForResult(Intent intent, int requestCode);

    List<File> getSelectedImages();

    void onImageSelected(int imageId, String imagePath);

    void showToast(String msg, int length);

    /**
     * -99 closes the screen; any other code is set as its result first.
     */
    void finishWithResult(int code);

    default List<File> getFiles() {
        return getSelectedImages();
    }

    default void onPhotoPicked(int imageId, String imagePath) {
        onImageSelected(imageId, imagePath);
    }

    default void showMessage(String msg, int length) {
        showToast(msg, length);
    }

    default void setState(int code) {
        finishWithResult(code);
    }
}
