package com.alrevik.chho.views;

import android.content.Context;

import com.alrevik.chho.ui.healthrecord.bean.ImageItem;

import java.util.List;

/**
 * Grid of picked images (ImageItem.path is a local file or a URL), with the "add" cell while fewer
 * than maxImgCount are picked.
 */
public class ImagePickerCaseReportAdapter extends PickedImagesAdapter<ImageItem> {

    public ImagePickerCaseReportAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        super(context, data, maxImgCount, false, null);
    }

    @Override
    protected String path(ImageItem item) {
        return item.path;
    }
}
