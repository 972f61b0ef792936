package com.myapp.weimilan.utils

import android.app.Activity
import droidninja.filepicker.FilePickerBuilder

/**
 * Opens the FilePicker gallery for photos and videos. The chosen paths come back in the result
 * extra "SELECTED_PHOTOS".
 */
object PhotoPicker {

    fun builder(): Builder = Builder()

    class Builder {
        private var maxCount = 1
        private var camera = true
        private var multiple = true
        private var theme = 0

        fun setMaxCount(count: Int): Builder {
            maxCount = count
            return this
        }

        fun setCamera(camera: Boolean): Builder {
            this.camera = camera
            return this
        }

        /**
         * The picker always shows its items as thumbnails, so there is nothing to switch.
         */
        fun setPreview(preview: Boolean): Builder = this

        fun setMultiple(multiple: Boolean): Builder {
            this.multiple = multiple
            return this
        }

        fun setTheme(theme: Int): Builder {
            this.theme = theme
            return this
        }

        fun start(activity: Activity, requestCode: Int) {
            FilePickerBuilder.getInstance()
                .setMaxCount(if (multiple) maxCount else 1)
                .enableVideoPicker(true)
                .enableCameraSupport(camera)
                .setActivityTheme(theme)
                .pickPhoto(activity, requestCode)
        }
    }
}
