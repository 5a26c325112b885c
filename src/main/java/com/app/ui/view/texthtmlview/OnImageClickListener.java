package com.app.ui.view.texthtmlview;

import java.util.List;

/**
 *
 * 监听器用于单击 图片在富文本中的TextView.
 */

public interface OnImageClickListener {

    /**
     * 此方法用于提供 当前的图片的可用图片.
     *
     * @param imageUrls 图片的url列表.
     * @param position  被点击图片的位置.
     */
    void imageClicked(List<String> imageUrls, int position);

}
