/*
 * Static helper that writes a presenter into a BaseBackFragment's protected field. Its private
 * constructor blocks instances.
 */
package com.jess.arms.base;

public final class BaseBackFragment_MembersInjector {
  private BaseBackFragment_MembersInjector() {
  }

  public static <P> void injectMPresenter(BaseBackFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
