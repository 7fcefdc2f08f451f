// Stand-in for zzhoujay RichText's RichTextConfig: holds the builder returned by RichText.fromHtml.
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public final class RichTextConfig {

    private RichTextConfig() {
    }

    public static final class RichTextConfigBuild {

        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Renders the HTML through Html.fromHtml and shows it in the TextView; null shows nothing. */
        @SuppressWarnings("deprecation")
        public void into(TextView textView) {
            String html = source == null ? "" : source;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(html));
            }
        }
    }
}
