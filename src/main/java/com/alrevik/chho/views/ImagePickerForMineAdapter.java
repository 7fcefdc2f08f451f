package com.alrevik.chho.views;

import android.content.Context;

import com.alrevik.chho.ui.healthrecord.bean.ImageItem;

import java.util.List;

/**
 * Grid of picked images (ImageItem.path is a local file or a URL); with onlyShow set there is no
 * "add" cell.
 */
public class ImagePickerForMineAdapter extends PickedImagesAdapter<ImageItem> {

    public ImagePickerForMineAdapter(Context context, List<ImageItem> data, int maxImgCount, boolean onlyShow,
                                     OnRecyclerViewItemClickListener listener) {
        super(context, data, maxImgCount, onlyShow, listener);
    }

    @Override
    protected String path(ImageItem item) {
        return item.path;
    }
}
