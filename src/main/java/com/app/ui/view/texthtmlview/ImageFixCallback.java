package com.app.ui.view.texthtmlview;

/**
 * Receives the holder after its attributes are cleared, so size or scale values are set here.
 */
public interface ImageFixCallback {

	/**
	 * 清除后回调图片属性.
	 *
	 * @param holder
	 *            图片属性清除 after.
	 * @param loading
	 *            图片是否从网上加载
	 */
	void onFix(ImageHolder holder, boolean loading);

}
