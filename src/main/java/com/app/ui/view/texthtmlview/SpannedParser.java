package com.app.ui.view.texthtmlview;

import android.text.Html;
import android.text.Spanned;

/**
 *
 * 富文本解析器的接口
 *
 */

public interface SpannedParser {

    /**
     * 解析 HTML内容.
     *
     * @param source 富文本HTML内容.
     * @param imageGetter 图片解析器.
     * @return 解析过后的 {@link Spanned} 实例.
     */
    Spanned parse(String source, final Html.ImageGetter imageGetter);

}
