// Stand-in for zzhoujay RichText: entry point that renders HTML into a TextView.
package com.zzhoujay.richtext;

public class RichText {

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}
