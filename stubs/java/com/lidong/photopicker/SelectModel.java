// Stand-in for lidong PhotoPicker's SelectModel: the picker's selection mode.
package com.lidong.photopicker;

public enum SelectModel {
    MULTI
}
