package com.ixvafen.muliao.presenter;

import com.ixvafen.muliao.base.BasePresenter;

/**
 * Presenter with no members of its own; it only inherits what BasePresenter provides.
 */
public class MapPresenter extends BasePresenter {
}
