// Stand-in for lidong PhotoPicker's PhotoPickerIntent: starts PhotoPickerActivity with its options.
package com.lidong.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.lidong.photopicker.ImageConfig;
import com.lidong.photopicker.PhotoPickerActivity;
import com.lidong.photopicker.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    /** The picker always selects several; MULTI is the only mode. */
    public void setSelectModel(SelectModel model) {
    }

    public void setImageConfig(ImageConfig config) {
        putExtra(PhotoPickerActivity.EXTRA_IMAGE_CONFIG, config);
    }

    /** The picker has no camera cell; every caller passes false. */
    public void setShowCarema(boolean showCamera) {
    }

    /** How many images may be picked. */
    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_COUNT, total);
    }

    /** Paths shown as already chosen; they are not picked again and not returned. */
    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, paths);
    }
}
