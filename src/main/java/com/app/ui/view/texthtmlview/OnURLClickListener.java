package com.app.ui.view.texthtmlview;

/**
 * Return false to consume the click and stop the default link handling.
 */
public interface OnURLClickListener {

    /**
     * 链接被点击时回调.
     *
     * @param url 被点击的url.
     * @return 如果为true,继续处理默认单击事件。
     */
    boolean urlClicked(String url);

}
