/*
 * A presenter with no members of its own, extending the raw BasePresenter type.
 */
package com.ixvafen.muliao.presenter;

import com.ixvafen.muliao.base.BasePresenter;

public class ConverPresenter extends BasePresenter {
}
