package com.app.ui.view.texthtmlview;

/**
 * 对于富文本类型的注解.
 */
public @interface RichType {
}
