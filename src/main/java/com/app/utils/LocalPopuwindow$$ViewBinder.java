package com.app.utils;

import butterknife.ButterKnife;

/**
 * LocalPopuwindow itself declares no bound fields or click methods, so binding a plain
 * LocalPopuwindow finds nothing to set; subclasses with annotations have their own binder.
 */
public class LocalPopuwindow$$ViewBinder<T extends com.app.utils.LocalPopuwindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override
  public void unbind(T target) {
  }
}
