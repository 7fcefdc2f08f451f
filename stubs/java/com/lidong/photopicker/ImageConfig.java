// Stand-in for lidong PhotoPicker's ImageConfig: which images the picker offers.
package com.lidong.photopicker;

import java.io.Serializable;

public class ImageConfig implements Serializable {

    /** Smallest width and height in pixels. */
    public int minWidth;
    public int minHeight;
    /** Allowed MIME types; null allows any. */
    public String[] mimeType;
    /** Smallest file size in bytes. */
    public long minSize;
}
