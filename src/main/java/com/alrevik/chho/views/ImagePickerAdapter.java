package com.alrevik.chho.views;

import android.content.Context;

import java.util.List;

/**
 * Grid of picked image paths, with the "add" cell while fewer than maxImgCount are picked.
 */
public class ImagePickerAdapter extends PickedImagesAdapter<String> {

    public ImagePickerAdapter(Context context, List<String> data, int maxImgCount) {
        super(context, data, maxImgCount, false, null);
    }

    @Override
    protected String path(String item) {
        return item;
    }
}
